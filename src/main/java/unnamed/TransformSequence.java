/*
 * Wraps an Iterable and yields only the elements whose function result matches the mode, pulling
 * from the source only as hasNext asks. Mode 0 keeps elements for which apply returns
 * Boolean.TRUE. Any other mode keeps the rest, including elements that give null or a non-Boolean.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A lazy filter: mode 0 keeps the elements that the function answers true for. */
public final class TransformSequence implements Iterable {
    public final Iterable source;
    public final ResultFunction function;
    public final int mode;

    public TransformSequence(Iterable source, ResultFunction function, int mode) {
        this.source = source;
        this.function = function;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        Iterator in = source.iterator();
        return new Iterator() {
            Object next;
            // ready means next holds an element already taken from the source but not yet
            // returned, so repeated hasNext calls do not skip elements.
            boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && in.hasNext()) {
                    Object o = in.next();
                    // For mode 0 over [1, 2, 3] with a function that is true for odd numbers,
                    // hasNext stops at 1, next returns it, then 2 is passed over and 3 is
                    // returned.
                    if (Boolean.TRUE.equals(function.apply(o)) == (mode == 0)) {
                        next = o;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Cleared before returning, so the next hasNext pulls a fresh element.
                ready = false;
                return next;
            }
        };
    }
}
