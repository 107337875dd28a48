package unnamed;

/** A loader that keeps loading in steps: is it loading, go on loading, its two positions (us), trim the buffer. */
public interface yc0 {
    boolean I0w101iwv0vW();

    boolean IOvw1wv(mu mu);

    long IovovvvOWvv1w();

    long lwoI0W1l01l100Wv();

    void viloOoiWwi0loWo0(long position);
}
