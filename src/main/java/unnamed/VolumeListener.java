/*
 * Carries one volume value. When applied to a listener, it casts the listener to Visitor, calls
 * onVolumeChanged and returns Status.INSTANCE, so one instance can serve every listener.
 */
package unnamed;

/** The event "volume changed", run on each of the player's listeners. */
public final class VolumeListener implements ResultFunction {
    public final float volume;

    public VolumeListener(float volume) {
        this.volume = volume;
    }

    @Override
    public Object apply(Object listener) {
        ((Visitor) listener).onVolumeChanged(volume);
        return Status.INSTANCE;
    }
}
