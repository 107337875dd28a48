/*
 * controls and views both point at the same activity, which acts as the popup's control and its
 * view source. All fields are fixed.
 */
package unnamed;

import com.example.diyvod.MainActivity;

/** The line-choice popup's state: its mode (0 shows the choice in the top bar) and its screen. */
public final class SelectionState {
    public final int mode;
    public final MainActivity controls;
    public final MainActivity views;

    public SelectionState(int mode, MainActivity activity) {
        this.mode = mode;
        this.controls = activity;
        this.views = activity;
    }
}
