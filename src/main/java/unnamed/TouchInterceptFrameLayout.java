/*
 * Wraps a popup panel's content so that the PopupController sees key events first, and a touch
 * that starts outside the view closes panel 0. Background resources are loaded through
 * ResourceHelper with this view's context.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class TouchInterceptFrameLayout extends ContentFrameLayout {
    public final PopupController popupController;

    public TouchInterceptFrameLayout(PopupController popupController, ThemedContext context) {
        super(context);
        this.popupController = popupController;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The controller gets the key first; only when it returns false does normal dispatch run.
        return popupController.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is checked. The 5-pixel margin keeps touches near the edge from
        // closing the panel.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch outside the bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                PopupController controller = this.popupController;
                controller.closePanel(controller.getPanel(0), true);
                // Returning true intercepts the gesture, so child views do not receive it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int i) {
        // The int is a drawable resource id, loaded with this view's context.
        setBackgroundDrawable(ResourceHelper.getDrawable(getContext(), i));
    }
}
