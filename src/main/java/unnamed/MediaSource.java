/*
 * Describes one line of a video with its episode names and addresses, plus the source type taken
 * from them.
 */
package unnamed;

import java.util.List;

/** One line of a video: its name and its episodes' names and addresses. */
public final class MediaSource {
    public final String name;
    public final List<String> episodeNames;
    public final List<String> urls;
    public final SourceType sourceType;

    public MediaSource(String name, List<String> episodeNames, List<String> urls) {
        this.name = name;
        this.episodeNames = episodeNames;
        this.urls = urls;
        // The type comes from the first address only. A line with no addresses is OTHER.
        this.sourceType = urls.isEmpty() ? SourceType.OTHER : SourceType.of(urls.get(0));
    }
}
