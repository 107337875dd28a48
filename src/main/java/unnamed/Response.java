/*
 * Wraps one result. exceptionOrNull returns the ErrorPayload's exception, and null for any other
 * value, including null.
 */
package unnamed;

/** The outcome of a request: its value, or an ErrorPayload when it failed. */
public final class Response {
    public final Object value;

    public Response(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof ErrorPayload ? ((ErrorPayload) value).exception : null;
    }
}
