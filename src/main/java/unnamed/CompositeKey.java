/*
 * Immutable three-part key whose equals and hashCode both cover key, tag and owner, so instances
 * built from equal parts find the same entry in a hash-based map.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey {
    public final String key;
    public final String tag;
    public final CacheOwner owner;

    public CompositeKey(String key, String tag, CacheOwner owner) {
        this.key = key;
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey) o;
        return this.key.equals(other.key) && this.tag.equals(other.tag) && this.owner.equals(other.owner);
    }

    @Override
    public final int hashCode() {
        // Objects.hash combines the parts in the order key, tag, owner.
        return Objects.hash(this.key, this.tag, this.owner);
    }
}
