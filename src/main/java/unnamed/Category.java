/*
 * Holds a video category as parsed from an API's category list.
 */
package unnamed;

/** A category of an API's videos; id 0 is "全部". */
public final class Category {
    public final int id;
    public final String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
