package unnamed;

/** The reflection factory that function references use; without Kotlin reflection it is just present. */
public final class t90 {
    public static final t90 I0w101iwv0vW = new t90();
}
