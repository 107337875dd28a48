/*
 * Records which line choice an item was built from.
 */
package unnamed;

import java.util.List;

/** A choice within a group of lines: the group and the chosen indices. */
public final class ItemBinding {
    public final ItemListener group;
    /**
     * ItemBuilder uses this list's toString as the built item's id.
     */
    public final List ids;

    public ItemBinding(ItemListener group, List ids) {
        this.group = group;
        this.ids = ids;
    }
}
