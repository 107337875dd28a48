// Stands in for androidx.appcompat.widget.ContentFrameLayout (appcompat is not served): the frame
// that holds an activity's content; only the constructor the code calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {
    public ContentFrameLayout(Context context) {
        super(context);
    }
}
