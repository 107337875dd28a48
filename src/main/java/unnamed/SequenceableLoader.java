/*
 * Contract for loaders that load in steps. Both positions are in microseconds, matching
 * LoadingInfo's playback position.
 */
package unnamed;

/** A loader that keeps loading in steps: is it loading, go on loading, its two positions (us), trim the buffer. */
public interface SequenceableLoader {
    boolean isLoading();

    boolean continueLoading(LoadingInfo loadingInfo);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    void reevaluateBuffer(long positionUs);
}
