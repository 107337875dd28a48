/*
 * Runs a chosen piece of MainActivity view work once it is posted, which lets the views finish
 * layout first.
 */
package unnamed;

import android.view.View;

import com.example.diyvod.MainActivity;

/** Work posted to run after layout: 10 focuses the episode grid, 11 turns the video, 17 applies its resize mode. */
public final class DeferredAction implements Runnable {
    public final MainActivity activity;
    public final int selector;

    public DeferredAction(MainActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Each run reads the activity's binding and current state when it executes, not when it
        // was posted.
        PlayerControlViews binding = activity.binding;
        switch (selector) {
            case 10: {
                // Math.max clamps a negative index such as -1 to the first cell. getChildAt gives
                // null for an index past the last child, and then nothing is focused.
                View child = binding.gridLayout.getChildAt(Math.max(0, activity.currentEpisodeIndex));
                if (child != null) {
                    child.requestFocus();
                }
                return;
            }
            case 11:
                binding.playerView.setRotation(activity.rotation);
                return;
            // Selector 17 and any other value not listed above end up here.
            default:
                binding.playerView.setResizeMode(activity.resizeMode);
        }
    }
}
