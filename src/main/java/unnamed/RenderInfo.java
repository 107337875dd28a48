/*
 * Immutable pair of dimensions, fixed when the first frame is reported.
 */
package unnamed;

/** The size of the video whose first frame was shown. */
public final class RenderInfo {
    public final int width;
    public final int height;

    public RenderInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
