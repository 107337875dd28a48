package unnamed;

import java.util.List;

/** Forwards every call to the wrapped instance and keeps a copy of the given list. */
public final class DelegateWithList implements yc0 {
    public final er items;
    public final yc0 delegate;

    /**
     * Calls go only to the delegate. The items list is stored for callers, and none of the
     * overridden methods reads it.
     */
    public DelegateWithList(yc0 delegate, List items) {
        this.delegate = delegate;
        this.items = er.llv0Wwl0(items);
    }

    @Override
    public final boolean I0w101iwv0vW(){
        return delegate.I0w101iwv0vW();
    }

    @Override
    public final boolean IOvw1wv(mu mu){
        return delegate.IOvw1wv(mu);
    }

    @Override
    public final long IovovvvOWvv1w(){
        return delegate.IovovvvOWvv1w();
    }

    @Override
    public final long lwoI0W1l01l100Wv(){
        return delegate.lwoI0W1l01l100Wv();
    }

    /**
     * The position is passed to the delegate unchanged. This wrapper keeps no position of its own.
     */
    @Override
    public final void viloOoiWwi0loWo0(long position){
        delegate.viloOoiWwi0loWo0(position);
    }
}
