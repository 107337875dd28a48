/*
 * Handles a button of the external-play dialog, which is always dismissed first. Selector 1 opens
 * the system content picker for video, and the chosen file comes back to MainActivity under
 * REQUEST_PICK_VIDEO. Any other selector builds the media library dialog: it reuses the
 * dialog_tv_api_browser layout and ApiBrowserBinding, retitles it, and wires its title line
 * through ClickHandler as the button that starts the storage scan.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.diyvod.MainActivity;
import com.example.diyvodtv.R;

/** Buttons of the external-play dialog: 1 picks a local video file, 2 opens the media library. */
public final class ViewDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;
    public final int selector;

    public ViewDialogListener(Dialog dialog, MainActivity activity, int selector) {
        this.dialog = dialog;
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (selector == 1) {
            // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(pick, MainActivity.REQUEST_PICK_VIDEO);
            return;
        }
        // Any selector other than 1 reaches the library.
        LinearLayout root = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_tv_api_browser, null, false);
        ApiBrowserBinding binding = new ApiBrowserBinding(root, (ImageButton) root.findViewById(R.id.btnCloseTvApiBrowser),
                (TextView) root.findViewById(R.id.btnTvTestManagedApis), (LinearLayout) root.findViewById(R.id.tvManagedApiList));
        Dialog library = activity.createDialog(root);
        ((TextView) root.findViewById(R.id.tvApiBrowserTitle)).setText("媒体库");
        // The title line also works as the start button; once the scan ends, its text is replaced
        // by the result.
        binding.titleView.setText("读取本机与USB媒体");
        binding.titleView.setOnClickListener(new ClickHandler(binding, activity, library));
        binding.closeButton.setOnClickListener(new DialogDismissListener(library, 6));
        library.show();
        activity.sizeDialog(library, 0.96f, 0.9f);
    }
}
