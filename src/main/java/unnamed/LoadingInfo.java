/*
 * Immutable argument of SequenceableLoader.continueLoading that carries only the playback position
 * in microseconds.
 */
package unnamed;

/** What a loader is told when asked to go on loading: the playback position in us. */
public final class LoadingInfo {
    public final long playbackPositionUs;

    public LoadingInfo(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }
}
