/*
 * The id, title and poster are fixed at construction. items starts empty and is a mutable list
 * that is appended to later. QueueAdapter reads the title and poster for each cell.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A video of an API: its id, title and poster, and its lines once its details are loaded. */
public final class PlayQueue extends ItemListener {
    public final String id;
    public final String title;
    public final String poster;
    public final List<MediaSource> items = new ArrayList<>();

    public PlayQueue(String id, String title, String poster) {
        this.id = id;
        this.title = title;
        this.poster = poster;
    }
}
