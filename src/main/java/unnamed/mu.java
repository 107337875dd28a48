package unnamed;

/** What a loader is told when asked to go on loading: the playback position in us. */
public final class mu {
    public final long playbackPositionUs;

    public mu(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }
}
