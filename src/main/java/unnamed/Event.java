/*
 * Pairs an event type with any data that comes with it.
 */
package unnamed;

/** Something that happened: its type and what goes with it. */
public class Event {
    public final int type;
    public final Object data;

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
