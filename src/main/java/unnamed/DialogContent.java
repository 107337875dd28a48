/*
 * Holds the title and choices an options dialog is built from.
 */
package unnamed;

/** What an options dialog shows: its title and its choices, the first being the default. */
public final class DialogContent {
    public final String title;
    public final DialogOption[] options;

    /**
     * Calling with no options gives an empty array, so options is never null through this path.
     */
    public DialogContent(String title, DialogOption... options) {
        this.title = title;
        this.options = options;
    }
}
