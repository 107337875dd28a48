/*
 * Two String slots, both empty at first. The array reference is final, but its slots can be
 * replaced.
 */
package unnamed;

/** The texts of the player's top bar: the video's title and the chosen line. */
public final class TopBar {
    public final String[] labels = {"", ""};
}
