package unnamed;

/** Base of the keyed caches of Entry nodes; MenuCache adds a hash index. */
public class AbstractCache {
}
