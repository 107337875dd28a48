/*
 * Implementations only have to report their time in milliseconds through timeMs; nothing else is
 * required of a step.
 */
package unnamed;

/** A step of a timed sequence, at timeMs. */
public interface Step {
    long timeMs();
}
