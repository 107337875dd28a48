package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import unnamed.PlayerController;
import unnamed.RenderInfo;
import unnamed.Visitor;

/**
 * Stands in for media3-ui's PlayerView: a SurfaceView the player draws on, sized to the video by
 * the resize mode (0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom).
 */
public class PlayerView extends FrameLayout implements SurfaceHolder.Callback, Visitor {
    public final SurfaceView surfaceView;
    public PlayerController player;
    public int resizeMode;
    public int videoWidth;
    public int videoHeight;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(-1, -1, Gravity.CENTER));
        surfaceView.getHolder().addCallback(this);
    }

    public void setResizeMode(int mode) {
        resizeMode = mode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setPlayer(PlayerController player) {
        // Switching or clearing the player here leaves the previous one listening and drawing to
        // this surface. media3's PlayerView removes its listener from the old player and clears
        // its video surface first.
        if (player != null && player != this.player) {
            player.listeners.addListener(this);
            player.setDisplay(surfaceView.getHolder());
        }
        this.player = player;
    }

    @Override
    public void onRenderedFirstFrame(RenderInfo info) {
        videoWidth = info.width;
        videoHeight = info.height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight(), sw = w, sh = h;
        // Any aspect mismatch resizes the surface here. media3's AspectRatioFrameLayout leaves
        // sizes alone when the deformation is under one percent.
        if (videoWidth > 0 && videoHeight > 0 && h > 0 && resizeMode != 3) {
            float aspect = (float) videoWidth / videoHeight;
            boolean wider = aspect > (float) w / h;
            if (resizeMode == 1 || resizeMode == 0 && wider || resizeMode == 4 && !wider) {
                sh = Math.round(w / aspect);
            } else {
                sw = Math.round(h * aspect);
            }
        }
        surfaceView.measure(MeasureSpec.makeMeasureSpec(sw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(sh, MeasureSpec.EXACTLY));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
