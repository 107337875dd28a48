/*
 * Downloads and decodes a bitmap on a shared pool, then updates the view and the callback on the
 * main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads an image from its address off the main thread into a view, then tells the callback whether it loaded. */
public final class ImageLoader {
    /**
     * Two threads mean at most two images load at once. Further loads wait in the queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    static final Handler main = new Handler(Looper.getMainLooper());

    public static void load(ResultFunction callback, ImageView view, String url) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            // A blank address skips the network, and the load counts as failed.
            if (!StringExt.isBlank(url)) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Any failure to connect, read or decode leaves the bitmap null. decodeStream
                    // can also give null for data it cannot read.
                    bitmap = null;
                }
            }
            Bitmap loaded = bitmap;
            // View updates must happen on the main thread, so the result is posted there.
            main.post(() -> {
                // On failure the view keeps its current image.
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                }
                // The callback gets a Boolean and runs whether or not the image loaded.
                callback.apply(loaded != null);
            });
        });
    }
}
