/*
 * Declares the listener methods that MediaEvent.sendTo calls. A completed load also arrives as a
 * LoadStartedEvent and is told apart from a start only by its kind.
 */
package unnamed;

/** Hears load events; each has an empty default so a listener takes only what it needs. */
public interface LoadEventListener {
    default void onLoadStarted(LoadStartedEvent event) {
    }

    default void onLoadCompleted(LoadStartedEvent event) {
    }

    default void onLoadError(LoadErrorEvent event) {
    }

    default void onUpstreamDiscarded(UpstreamDiscardedEvent event) {
    }
}
