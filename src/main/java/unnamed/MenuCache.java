/*
 * Looks up Entry objects in a plain HashMap; missing keys yield null.
 */
package unnamed;

import java.util.HashMap;

public final class MenuCache extends AbstractCache {
    public final HashMap store = new HashMap();

    public final Entry findEntry(Object entryKey) {
        return (Entry)this.store.get(entryKey);
    }
}
