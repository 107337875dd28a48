/*
 * Describes a load request as an address plus a byte range within it.
 */
package unnamed;

/** What is loaded: a uri and a byte range (length -1 for the rest). */
public final class DataSpec {
    public final String uri;
    /**
     * The byte offset where loading starts.
     */
    public final long position;
    /**
     * A value of -1 means read from position to the end.
     */
    public final long length;

    public DataSpec(String uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
