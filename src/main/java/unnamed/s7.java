package unnamed;

/** What declares a function: a class or a package, known by its Java class. Equal by kind and class. */
public abstract class s7 {
    public final Class jClass;

    protected s7(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((s7) o).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
