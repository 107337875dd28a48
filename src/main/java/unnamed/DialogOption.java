/*
 * Pairs a dialog choice's label with the int value it applies.
 */
package unnamed;

/** One choice of an options dialog: its label and the value applied when it is picked. */
public final class DialogOption {
    public final String label;
    public final int value;

    public DialogOption(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
