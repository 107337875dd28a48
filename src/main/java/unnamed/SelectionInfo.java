/*
 * Immutable choice record. ids holds the line index and then the episode index, which is enough to
 * find the choice again.
 */
package unnamed;

import java.util.List;

/** One choice of the line popup: its title, its [line, episode] indices and the item it plays. */
public final class SelectionInfo {
    public final String title;
    public final List<Integer> ids;
    public final MediaEntry detail;

    public SelectionInfo(String title, List<Integer> ids, MediaEntry detail) {
        this.title = title;
        this.ids = ids;
        this.detail = detail;
    }
}
