/*
 * Holds the views of the external-play dialog layout so code can reach them without looking each
 * one up.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of dialog_external. */
public final class ExternalBinding {
    /**
     * The root view is what the dialog shows.
     */
    public final LinearLayout root;
    public final TextView btnExitExternal;
    /**
     * Unlike the TextView buttons, this one is a LinearLayout, so it can hold more than one child.
     */
    public final LinearLayout btnLocalFile;
    public final TextView btnMediaLibrary;
    public final TextView btnPlayExternal;
    /**
     * The field where the user types the address to play.
     */
    public final EditText etExternalUrl;

    public ExternalBinding(LinearLayout root, TextView btnExitExternal, LinearLayout btnLocalFile, TextView btnMediaLibrary, TextView btnPlayExternal, EditText etExternalUrl) {
        this.root = root;
        this.btnExitExternal = btnExitExternal;
        this.btnLocalFile = btnLocalFile;
        this.btnMediaLibrary = btnMediaLibrary;
        this.btnPlayExternal = btnPlayExternal;
        this.etExternalUrl = etExternalUrl;
    }
}
