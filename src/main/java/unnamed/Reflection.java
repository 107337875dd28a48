/*
 * Holds one shared ReflectionFactory, created when the class is first loaded.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/** The reflection factory that function references use; without Kotlin reflection it is just present. */
public final class Reflection {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
