/*
 * Listener interface whose one method, handle, receives an Event.
 */
package unnamed;

public interface Callback extends BaseListener {
    void handle(Event event);
}
