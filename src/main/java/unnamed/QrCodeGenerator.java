/*
 * Only allocates the 32-bit ARGB bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Makes the blank square bitmap, size pixels wide, that a QR code is drawn into. */
public final class QrCodeGenerator {
    public static Bitmap createQrBitmap(Context context, int size) {
        // createBitmap needs a positive size, so 0 or less throws IllegalArgumentException.
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }
}
