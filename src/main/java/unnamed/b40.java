package unnamed;

/** A package (its facade class) that declares functions. */
public final class b40 extends s7 {
    public b40(Class jClass) {
        super(jClass);
    }
}
