/*
 * One shared value that ResultFunction implementations return when they have nothing to give back,
 * such as the speed-test and volume callbacks.
 */
package unnamed;

/** The result of an action that gives back nothing. */
public final class Status {
    public static final Status INSTANCE = new Status();
}
