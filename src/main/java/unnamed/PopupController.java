/*
 * Maps feature ids to open popups. closePanel removes a panel from the map before dismissing it,
 * and handleKeyEvent routes the back key to panel 0.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.function.IntConsumer;

/** Keeps the open popup panel of each feature id; BACK or an outside touch closes panel 0. */
public class PopupController {
    public final HashMap<Integer, PopupWindow> panels = new HashMap<>();
    /** Told the feature id of each panel closed with doCallback. */
    public IntConsumer onPanelClosed;

    public PopupWindow getPanel(int featureId) {
        return panels.get(featureId);
    }

    public void closePanel(PopupWindow panel, boolean doCallback) {
        if (panel == null) {
            return;
        }
        // Finds the id by identity. The break right after remove stops iterating a key set that
        // was just changed, which would throw ConcurrentModificationException.
        for (Integer featureId : panels.keySet()) {
            if (panels.get(featureId) == panel) {
                panels.remove(featureId);
                if (doCallback && onPanelClosed != null) {
                    onPanelClosed.accept(featureId);
                }
                break;
            }
        }
        // Dismisses even a popup that was not in the map; such a popup closes without a callback.
        panel.dismiss();
    }

    /** BACK closes panel 0 when there is one; the key is then consumed. */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        PopupWindow panel = getPanel(0);
        // Other keys, and BACK when no panel 0 exists, are left unconsumed.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || panel == null) {
            return false;
        }
        // Key down is consumed as well, but only the release closes, so one press closes the panel
        // once.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            closePanel(panel, true);
        }
        return true;
    }
}
