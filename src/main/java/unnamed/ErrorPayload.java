/*
 * Marks a failed call result so it can be told apart from a real value.
 */
package unnamed;

/** The failed outcome of a call, held where its value would be. */
public final class ErrorPayload {
    public final Throwable exception;

    public ErrorPayload(Throwable exception) {
        this.exception = exception;
    }
}
