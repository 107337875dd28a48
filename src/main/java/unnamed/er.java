package unnamed;

import java.util.AbstractList;
import java.util.List;

/** An unmodifiable copy of a list. */
public final class er extends AbstractList {
    public final Object[] items;

    public er(Object[] items) {
        this.items = items;
    }

    public static er llv0Wwl0(List list) {
        return new er(list.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
