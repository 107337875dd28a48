package unnamed;

/** Kind of a play address: HLS, a media file over http(s), or OTHER, which cannot be played. */
public enum SourceType {
    HLS, FILE, OTHER;

    public static SourceType of(String url) {
        String path = StringExt.substringBefore(url, '?').toLowerCase(java.util.Locale.ROOT);
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return OTHER;
        }
        return StringExt.isHlsPath(path) ? HLS : FILE;
    }
}
