/*
 * Groups the views of a player screen into one immutable holder so they can be passed around
 * together; it has no behaviour beyond storing them. A caller builds it once with every view and
 * then reads the public final fields directly. Fields are declared in one order and the
 * constructor takes them in another, so any code that creates an instance must follow the
 * parameter order, not the field list.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Final and made only of fields, so adding a view means adding a field, a constructor parameter
 * and an assignment together; the constructor is the only place fields get values.
 */
public final class PlayerControlViews {
    public final LinearLayout actionRow;
    public final FrameLayout adOverlay;
    /**
     * loadingSpinner and progressBar are both ProgressBar, so passing one in the other's slot
     * compiles without complaint.
     */
    public final ProgressBar loadingSpinner;
    public final TextView captionView;
    public final TextView chapterLabel;
    public final FrameLayout contentFrame;
    public final TextView counterView;
    /**
     * codecView and codecInfo are separate TextView fields; the constructor takes codecView just
     * before codecInfo.
     */
    public final TextView codecView;
    public final HorizontalScrollView trackScroller;
    public final ImageButton rewindButton;
    public final RecyclerView recyclerView;
    public final TextView remainingView;
    public final ProgressBar progressBar;
    public final TextView errorView;
    public final ImageButton shuffleButton;
    public final LinearLayout centerControls;
    public final TextView noteView;
    public final TextView emptyView;
    public final TextView liveLabel;
    public final LinearLayout topBar;
    public final ImageButton previousButton;
    public final TextView subtitleView;
    public final TextView codecInfo;
    public final GridLayout gridLayout;
    /**
     * The only field of a media3 type; every other field is a plain Android widget or a
     * RecyclerView.
     */
    public final PlayerView playerView;
    public final TextView footerView;
    public final TextView tagView;
    public final FrameLayout rootLayout;
    /**
     * titleView and titleLabel are distinct TextView fields, as are subtitleView and
     * subtitleLabel; titleLabel and subtitleLabel are the last two constructor parameters, far
     * from titleView and subtitleView.
     */
    public final TextView titleView;
    public final SeekBar seekBar;
    public final TextView subtitleLabel;
    public final ImageButton playPauseButton;
    public final TextView sizeView;
    public final TextView infoView;
    public final ImageButton fastForwardButton;
    public final TextView positionView;
    public final TextView durationView;
    public final ImageView iconView;
    public final TextView repeatLabel;
    public final ImageButton settingsButton;
    public final TextView tipView;
    public final FrameLayout extraFrame;
    public final LinearLayout extraControls;
    public final LinearLayout bottomBar;
    public final ImageView artworkView;
    public final ImageView logoView;
    public final FrameLayout thumbnailContainer;
    public final FrameLayout surfaceFrame;
    /**
     * footer is a LinearLayout while footerView is a TextView, so the two are not interchangeable
     * even though their names are close.
     */
    public final LinearLayout footer;
    public final TextView hintView;
    public final TextView resolutionView;
    public final TextView titleLabel;
    public final TextView bitrateView;

    /**
     * Takes 53 views by position, 25 of them TextView, so the compiler catches a swap only between
     * different widget types; no argument is checked, and a null passed in is stored and seen only
     * when a caller reads that field.
     */
    public PlayerControlViews(FrameLayout rootLayout, ImageButton playPauseButton, TextView positionView, TextView durationView, ImageButton rewindButton, ImageButton fastForwardButton, TextView titleView, ImageButton previousButton, TextView subtitleView, TextView errorView, ImageButton shuffleButton, TextView repeatLabel, TextView liveLabel, ImageButton settingsButton, TextView infoView, LinearLayout bottomBar, LinearLayout topBar, HorizontalScrollView trackScroller, ImageView artworkView, ImageView logoView, FrameLayout adOverlay, LinearLayout centerControls, TextView remainingView, TextView bitrateView, TextView resolutionView, TextView codecView, TextView codecInfo, TextView sizeView, LinearLayout extraControls, FrameLayout extraFrame, FrameLayout thumbnailContainer, FrameLayout surfaceFrame, FrameLayout contentFrame, PlayerView playerView, ProgressBar loadingSpinner, RecyclerView recyclerView, SeekBar seekBar, LinearLayout footer, ProgressBar progressBar, GridLayout gridLayout, LinearLayout actionRow, TextView chapterLabel, ImageView iconView, TextView hintView, TextView captionView, TextView counterView, TextView emptyView, TextView footerView, TextView tipView, TextView tagView, TextView noteView, TextView titleLabel, TextView subtitleLabel) {
        // Assignments follow the parameter order, which makes it easy to check each field against
        // its argument.
        this.rootLayout = rootLayout;
        this.playPauseButton = playPauseButton;
        this.positionView = positionView;
        this.durationView = durationView;
        this.rewindButton = rewindButton;
        this.fastForwardButton = fastForwardButton;
        this.titleView = titleView;
        this.previousButton = previousButton;
        this.subtitleView = subtitleView;
        this.errorView = errorView;
        this.shuffleButton = shuffleButton;
        this.repeatLabel = repeatLabel;
        this.liveLabel = liveLabel;
        this.settingsButton = settingsButton;
        this.infoView = infoView;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.trackScroller = trackScroller;
        this.artworkView = artworkView;
        this.logoView = logoView;
        this.adOverlay = adOverlay;
        this.centerControls = centerControls;
        this.remainingView = remainingView;
        this.bitrateView = bitrateView;
        this.resolutionView = resolutionView;
        this.codecView = codecView;
        this.codecInfo = codecInfo;
        this.sizeView = sizeView;
        this.extraControls = extraControls;
        this.extraFrame = extraFrame;
        this.thumbnailContainer = thumbnailContainer;
        this.surfaceFrame = surfaceFrame;
        this.contentFrame = contentFrame;
        this.playerView = playerView;
        this.loadingSpinner = loadingSpinner;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.footer = footer;
        this.progressBar = progressBar;
        this.gridLayout = gridLayout;
        this.actionRow = actionRow;
        this.chapterLabel = chapterLabel;
        this.iconView = iconView;
        this.hintView = hintView;
        this.captionView = captionView;
        this.counterView = counterView;
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.tipView = tipView;
        this.tagView = tagView;
        this.noteView = noteView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }
}
