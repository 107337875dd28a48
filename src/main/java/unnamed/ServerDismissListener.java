/*
 * Ties the life of the remote-settings server to its dialog, so closing the dialog always ends the
 * server.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.WindowManager;

import com.example.diyvod.MainActivity;

/** Closing the remote-settings dialog stops its server and lets the screen sleep again. */
public final class ServerDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ServerDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check lets a second dismiss, or one with no server, pass. Clearing the field
        // lets a new server be created later.
        if (activity.remoteServer != null) {
            activity.remoteServer.stop();
            activity.remoteServer = null;
        }
        // Cleared whether or not a server was running.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
