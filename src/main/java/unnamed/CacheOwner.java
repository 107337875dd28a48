package unnamed;

/** The owner of cached entries, the scope part of a CompositeKey; equal only to itself. */
public class CacheOwner {
}
