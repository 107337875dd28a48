/*
 * Turns player callbacks into MainActivity updates. On the first rendered frame it resets the
 * resize mode, posts a deferred action and refreshes the controls. State 3 with pendingPlay set
 * either resumes play directly or, when a resume model exists and the player is ready, holds
 * playback paused, hides several views and starts an image load for the model's url. State 4 tries
 * to advance and otherwise pauses and reports the end. Errors and loading changes both stop
 * playback and release the session, and every binding or player read goes through the Checks.fail
 * null guard.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.example.diyvod.MainActivity;

public final class MainPlayerListener implements Visitor {
    public final MainActivity activity;

    public MainPlayerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRenderedFirstFrame(RenderInfo renderInfo) {
        renderInfo.getClass();
        final MainActivity activity = this.activity;

        PlayerControlViews binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        binding.playerView.setResizeMode(0);

        binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        // Posted to run later on the view's thread rather than inside this callback.
        binding.playerView.post(new DeferredAction(activity, 17));
        // The item now plays (a chosen line gets no other refresh once it does).
        activity.refreshControls(true, false);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        final MainActivity activity = this.activity;
        // Only two cases act: state 3 while pendingPlay is set, and state 4 while playbackEnded is
        // unset; any other combination returns here.
        if (state != 3 || !activity.pendingPlay) {
            if (state != 4 || activity.playbackEnded) {
                return;
            }

            // When tryAdvance reports it did not move on, playback is paused and stopped and the
            // controls refreshed with both flags set.
            if (!activity.tryAdvance(1, true)) {
                PlayerController player = activity.player;
                if (player == null) {
                    Checks.fail("player");
                    throw null;
                }
                player.setPlayWhenReady(false);
                activity.stopPlayback();
                activity.setStatusText("播放完毕 · 已暂停");
                activity.refreshControls(true, true);
            }
            return;
        }

        // Cleared first, so a repeated state 3 falls through the first check and returns.
        activity.pendingPlay = false;
        final Handler handler = activity.handler;
        Model model = activity.resumeModel;
        // Example: with no resume model and playerReady true, the UI resets and play resumes; with
        // playerReady false only resetUi runs.
        if (model == null || !activity.playerReady) {
            activity.resetUi();
            PlayerController controller = activity.player;
            if (controller != null && activity.playerReady) {
                controller.setPlayWhenReady(true);
            }
            return;
        }

        PlayerController player = activity.player;
        if (player == null) {
            Checks.fail("player");
            throw null;
        }

        // Playback is held paused during the resume check, and both pending delayed runnables are
        // removed from the handler.
        player.setPlayWhenReady(false);

        handler.removeCallbacks(activity.hideControlsRunnable);
        handler.removeCallbacks(activity.hideOverlayRunnable);
        PlayerControlViews binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        binding.errorView.setVisibility(View.GONE);

        binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        binding.gridLayout.setVisibility(View.GONE);

        binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        binding.footer.setVisibility(View.GONE);

        binding = activity.binding;
        if (binding == null) {
            Checks.fail("binding");
            throw null;
        }
        binding.tipView.setVisibility(View.GONE);

        binding = activity.binding;
        if (binding != null) {
            binding.loadingSpinner.setVisibility(View.VISIBLE);
            // The flag is set before the load starts; the target carries the current
            // resumeRequestId, the activity and the model.
            activity.resumeCheckPending = true;
            int requestId = activity.resumeRequestId;
            RequestTarget target = new RequestTarget(requestId, 1, activity, model);
            binding = activity.binding;
            if (binding != null) {
                String url = model.url;
                ImageLoader.load(target, binding.logoView, url);
                return;
            }
        }

        // Reached only when binding is null at either of the last two reads.
        Checks.fail("binding");
        throw null;
    }

    /** An item built for a line of the playing video (the line popup's choice): that line and episode become the current ones. */
    @Override
    public final void onMediaItemTransition(MediaEntry item) {
        MainActivity activity = this.activity;
        ItemBinding choice = item.binding;
        // Items without a binding, or bound to a group other than the current playQueue, are
        // ignored; a match needs at least two Integer ids, passed to selectEpisode as its two
        // arguments.
        if (choice != null && choice.group == activity.playQueue) {
            activity.currentEntry = item;
            activity.currentUrl = activity.selectEpisode((Integer) choice.ids.get(0), (Integer) choice.ids.get(1));
            activity.refreshControls(true, false);
        }
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        error.getClass();
        MainActivity activity = this.activity;
        // Playback is stopped and the session released before the error state and the message are
        // shown.
        activity.stopPlayback();
        activity.releaseSession();
        activity.setErrorState(true);
        activity.showMessage(1800L, "影片失效请选择其他影片。");
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        MainActivity activity = this.activity;
        // Every loading change stops playback and releases the session; only true starts playback
        // again, so false leaves it stopped.
        activity.stopPlayback();
        activity.releaseSession();
        if (isLoading) {
            activity.startPlayback();
        }
    }
}
