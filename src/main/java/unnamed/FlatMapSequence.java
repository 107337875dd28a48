/*
 * Expands each source element into zero or more elements while iterating, and only as far as the
 * caller reads.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A lazy flat map: each element becomes the elements of the Iterable the function gives. */
public final class FlatMapSequence implements Iterable {
    public final Iterable source;
    public final ResultFunction function;

    public FlatMapSequence(Iterable source, ResultFunction function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public Iterator iterator() {
        // Each call starts a new pass over the source, so the sequence can be iterated again if
        // the source can be.
        Iterator in = source.iterator();
        return new Iterator() {
            // Starting with an empty iterator makes the first hasNext pull the first source
            // element.
            Iterator current = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                // The loop skips source elements whose Iterable is empty. For example, source [1,
                // 2] with 1 giving [] and 2 giving [a, b] yields a then b. A result that is not an
                // Iterable throws ClassCastException.
                while (!current.hasNext() && in.hasNext()) {
                    current = ((Iterable) function.apply(in.next())).iterator();
                }
                return current.hasNext();
            }

            @Override
            public Object next() {
                // The hasNext call advances to the next non-empty inner iterator before reading
                // from it.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }
}
