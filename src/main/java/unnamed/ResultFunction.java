/*
 * An untyped single-method callback: callers cast the input and decide whether to use the return
 * value.
 */
package unnamed;

/** A one-argument function: an event run on a listener, or a callback given a result. */
public interface ResultFunction {
    Object apply(Object input);
}
