package unnamed;

/** A class that declares functions. */
public final class t7 extends s7 {
    public t7(Class jClass) {
        super(jClass);
    }
}
