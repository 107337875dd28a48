package unnamed;

/** A one-argument function. */
public interface xm {
    Object I0w101iwv0vW(Object arg);
}
