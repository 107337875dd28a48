package unnamed;

import java.util.Iterator;

/** A sequence: its values one by one through a new iterator. */
public interface vc0 {
    Iterator iterator();
}
