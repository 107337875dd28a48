/*
 * All three values are fixed at construction, so a new resume position needs a new Model.
 */
package unnamed;

/** The video about to play: its key, its saved resume position (ms) and its logo's address. */
public final class Model {
    public final String key;
    public final int position;
    public final String url;

    public Model(String key, int position, String url) {
        this.key = key;
        this.position = position;
        this.url = url;
    }
}
