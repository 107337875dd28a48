/*
 * Callback object whose behavior depends on the fields it was built with. In apply, mode 1 decides
 * whether MainActivity shows its resume-playback prompt, and any other mode installs a freshly
 * loaded category list. Both paths first check that requestId and the target still match the
 * activity's current request, so stale results are ignored. accept instead casts activity and
 * target to Key and passes them with requestId to a Visitor.
 */
package unnamed;

import android.view.View;

import com.example.diyvod.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RequestTarget implements ResultFunction, Listener {
    public final int mode;
    public final int requestId;
    public final Object activity;
    public final Object target;

    public RequestTarget(int requestId, int mode, Object activity, Object target) {
        this.mode = mode;
        this.requestId = requestId;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        Status status = Status.INSTANCE;
        int index = 0;
        Object target = this.target;
        MainActivity activity = (MainActivity) this.activity;
        switch (mode) {
            case 1: {
                Model model = (Model) target;
                boolean booleanValue = (Boolean) input;
                // Acts only if this is still the latest resume check for the same model and
                // prompting is enabled; otherwise the result is discarded.
                if (requestId == activity.resumeRequestId && activity.resumeCheckPending && activity.resumeModel == model && activity.resumePromptEnabled) {
                    if (!booleanValue) {
                        activity.skipResumePrompt();
                    } else {
                        int position = model.position;
                        // Negative saved positions are clamped to 0, so for example -500 and 0
                        // both lead to skipResumePrompt rather than a prompt.
                        if (position < 0) {
                            position = 0;
                        }
                        activity.resumePosition = position;
                        if (position <= 0) {
                            activity.skipResumePrompt();
                        } else {
                            PlayerControlViews binding = activity.binding;
                            if (binding == null) {
                                Checks.fail("binding");
                                throw null;
                            }
                            binding.tipView.setVisibility(View.VISIBLE);
                            activity.handler.post(activity.resumePromptRunnable);
                        }
                    }
                }
                return status;
            }
            default: {
                InterfaceClient request = (InterfaceClient) target;
                Response response = (Response) input;
                int currentId = activity.categoryRequestId;
                ArrayList categories = activity.categories;
                if (requestId == currentId && request == activity.categoryRequest) {
                    Object data = response.value;
                    // Any result that is not an ErrorPayload is treated as the category List, and
                    // the old contents are cleared before the filtered ones are added.
                    if (!(data instanceof ErrorPayload)) {
                        Iterable iterable = (List) data;
                        categories.clear();
                        // keep entries with a positive id and a non-blank name, then drop duplicate ids
                        ArrayList list = new ArrayList();
                        for (Object item : iterable) {
                            Category current = (Category) item;
                            if (current.id > 0 && !StringExt.isBlank(current.name)) {
                                list.add(item);
                            }
                        }
                        // The first occurrence of each id wins: with ids 3, 5, 3 the second 3 is
                        // dropped and the filtered order is kept.
                        HashSet set = new HashSet();
                        ArrayList distinct = new ArrayList();
                        int size = list.size();
                        while (index < size) {
                            Object entry = list.get(index);
                            ++index;
                            if (set.add(((Category) entry).id)) {
                                distinct.add(entry);
                            }
                        }
                        categories.addAll(distinct);
                        MainActivity.refreshCategoryList(activity);
                    }
                    // On failure the previous categories are left in place but the list view is
                    // still refreshed, and a message is shown with a duration argument of 1000.
                    if (Response.exceptionOrNull(data) != null) {
                        MainActivity.refreshCategoryList(activity);
                        activity.showMessage(1000L, "\u5206\u7c7b\u52a0\u8f7d\u5931\u8d25");
                    }
                }
                return status;
            }
        }
    }

    @Override
    public void accept(Object input) {
        Key key = (Key)this.activity;
        Key target = (Key)this.target;
        Visitor visitor = (Visitor)input;
        // getClass acts as a null check, so a null visitor fails here before visit is reached.
        visitor.getClass();
        visitor.visit(key, target, this.requestId);
    }
}
