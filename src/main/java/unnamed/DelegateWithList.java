/*
 * Wraps a SequenceableLoader and passes each of its five calls straight through, returning the
 * wrapped result unchanged; it also holds an immutable snapshot of a list given at construction.
 */
package unnamed;

import java.util.List;

import com.google.common.collect.ImmutableList;

/** Forwards every call to the wrapped instance and keeps a copy of the given list. */
public final class DelegateWithList implements SequenceableLoader {
    public final ImmutableList items;
    public final SequenceableLoader delegate;

    public DelegateWithList(SequenceableLoader delegate, List items) {
        this.delegate = delegate;
        // copyOf takes a snapshot, so later changes to the caller's list do not show here, and a
        // null element makes it throw NullPointerException.
        this.items = ImmutableList.copyOf(items);
    }

    @Override
    public final boolean isLoading(){
        return delegate.isLoading();
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo){
        return delegate.continueLoading(loadingInfo);
    }

    @Override
    public final long getBufferedPositionUs(){
        return delegate.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs(){
        return delegate.getNextLoadPositionUs();
    }

    @Override
    public final void reevaluateBuffer(long position){
        delegate.reevaluateBuffer(position);
    }
}
