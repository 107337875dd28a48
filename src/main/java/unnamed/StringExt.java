/*
 * Static string helpers for handling addresses: blank checks, prefix tests, cutting off a query
 * and spotting HLS paths.
 */
package unnamed;

/** String helpers of the app. */
public final class StringExt {
    public static CharSequence trim(String s) {
        // Returns the trimmed String as a CharSequence; s must not be null.
        return s.trim();
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // regionMatches returns false rather than throwing when prefix is longer than s, so
        // startsWith("ht", "http", true) is false.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** The part before the first c, or the whole string when c is absent. */
    public static String substringBefore(String s, char c) {
        int i = s.indexOf(c);
        return i < 0 ? s : s.substring(0, i);
    }

    /** An HLS playlist path, given in lower case. */
    public static boolean isHlsPath(String lowerPath) {
        // Only the suffix is checked, so callers strip the query and lower-case the path first, as
        // SourceType.of does.
        return lowerPath.endsWith(".m3u8");
    }
}
