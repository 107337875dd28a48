/*
 * Pairs a cache key with its value.
 */
package unnamed;

/** A cache node: a key and its value. */
public final class Entry {
    public final Object key;
    /**
     * Only the value can change, so an entry can be updated without changing its key.
     */
    public Object value;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
