package unnamed;

/** Marks an object that listens for events. */
public interface BaseListener {
}
