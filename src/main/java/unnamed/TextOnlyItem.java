/*
 * Creates a BaseItem from a title alone, fixing the other arguments at null, false and 1.
 */
package unnamed;

public final class TextOnlyItem extends BaseItem {
    public TextOnlyItem(String title) {
        super(title, null, false, 1);
    }
}
