/*
 * Turns a text result into a short in-app message.
 */
package unnamed;

import com.example.diyvod.MainActivity;

/** Shows the remote-settings server's report (selector 4) in the app. */
public final class ErrorCallback implements ResultFunction {
    public final MainActivity activity;
    public final int selector;

    public ErrorCallback(MainActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Object apply(Object text) {
        // The message is posted to the main thread and shown for 1500 ms. The text must be a
        // String.
        activity.handler.post(() -> activity.showMessage(1500L, (String) text));
        // This returns at once, before the message is shown.
        return Status.INSTANCE;
    }
}
