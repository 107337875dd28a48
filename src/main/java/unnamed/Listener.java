/*
 * Lets an event be run against any listener object.
 */
package unnamed;

/** An event that is run on one listener. */
public interface Listener {
    void accept(Object listener);
}
