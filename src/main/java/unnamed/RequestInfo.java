/*
 * Holds nothing. EMPTY is one shared instance to reuse instead of new empty objects.
 */
package unnamed;

/** Extra request data of an item; none here. */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
