package unnamed;

/** Stands in for the media engine's (ExoPlayer's) Player interface: the type the app holds players as. */
public interface PlayerHandle {
}
