/*
 * Provides one listener class for several dialogs' close buttons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog's close button (1 remote settings, 5 interface browser, 6 API browser, 7 external play). */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * The dialog is dismissed the same way for every selector. The value is kept only to tell the
     * instances apart.
     */
    public final int selector;

    public DialogDismissListener(Dialog dialog, int selector) {
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Dismissing a dialog that is already gone is harmless on Android.
        dialog.dismiss();
    }
}
