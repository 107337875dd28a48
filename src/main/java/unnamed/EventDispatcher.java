/*
 * Queues events for a set of listeners and runs them in order on one looper thread. queueEvent
 * stores each event with a copy of the listener set in pendingEvents, and flushEvents moves
 * pending events into runningQueue and drains it. When a sink and clock exist, flushing also puts
 * message 1 at the front of the handler queue if none is waiting. release marks the dispatcher and
 * each holder released, hands any pending holder event to the sink, then empties the listener set.
 * With checkThread set, these three calls must come from looperThread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventDispatcher {
    public final boolean checkThread;
    public final HandlerClock clock;
    public final CopyOnWriteArraySet listeners;
    public final Thread looperThread;
    public final ArrayDeque pendingEvents;
    public final ArrayDeque runningQueue;
    public final EventSink eventSink;
    public final Object lock;
    public boolean released;

    public EventDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread thread, ClockFactory clockFactory, EventSink eventSink, boolean checkThread) {
        this.looperThread = thread;
        this.listeners = listeners;
        this.eventSink = eventSink;
        this.checkThread = checkThread;
        this.lock = new Object();
        this.runningQueue = new ArrayDeque<>();
        this.pendingEvents = new ArrayDeque<>();
        // A clock exists only when looper, factory and sink are all given; its callback is an
        // EventCallback bound to this dispatcher.
        if (looper != null && clockFactory != null && eventSink != null) {
            this.clock = clockFactory.createClock(looper, new EventCallback(0, this));
        } else {
            this.clock = null;
        }
    }

    /**
     * Listener-only form with no looper, clock or sink and thread checks on; flushing still runs
     * events but posts no message.
     */
    public EventDispatcher(Thread thread) {
        this(new CopyOnWriteArraySet<>(), null, thread, null, null, true);
    }

    public final void addListener(Object listener) {
        listener.getClass();
        synchronized (this.lock) {
            // Holds the lock so a release on another thread can't interleave; after release a new
            // listener is dropped without error.
            if (!this.released) {
                this.listeners.add(new ListenerHolder(listener));
                return;
            }
        }
    }

    public final void sendEvent(int eventType, ResultFunction callback) {
        queueEvent(eventType, callback);
        flushEvents();
    }

    public final void queueEvent(int eventType, ResultFunction callback) {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.looperThread);
        }

        // Copies the current listener set into the event, so listeners added later are not part of
        // the set this event carries.
        CopyOnWriteArraySet snapshot = new CopyOnWriteArraySet(this.listeners);
        final QueuedEvent event = new QueuedEvent(eventType, 3, snapshot, callback);
        this.pendingEvents.add(event);
    }

    public final void flushEvents() {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.looperThread);
        }

        if (!this.pendingEvents.isEmpty()) {
            EventSink sink = this.eventSink;
            if (sink != null) {
                HandlerClock clock = this.clock;
                clock.getClass();

                Handler handler = clock.handler;
                // The hasMessages check keeps at most one message 1 queued, however many flushes
                // happen before it is handled.
                if (!handler.hasMessages(1)) {
                    ClockMessage clockMessage = clock.obtainMessage(1);
                    Message message = clockMessage.message;
                    message.getClass();
                    handler.sendMessageAtFrontOfQueue(message);
                    clockMessage.send();
                }
            }

            // only the outermost flush drains the queue, so nested events run in order
            final boolean running = this.runningQueue.isEmpty();
            ArrayDeque pendingQueue = this.pendingEvents;
            ArrayDeque runningQueue = this.runningQueue;
            runningQueue.addAll(pendingQueue);
            pendingQueue.clear();
            if (running) {
                // Example: if an event run here queues and flushes two more, the nested flush
                // finds runningQueue non-empty, appends them and returns, and this loop runs them
                // after the current one. The head is removed only after run() returns, which keeps
                // the queue non-empty during the call.
                while (!runningQueue.isEmpty()) {
                    Runnable runnable = (Runnable) runningQueue.peekFirst();
                    runnable.run();
                    runningQueue.removeFirst();
                }
            }
        }
    }

    public final void release() {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.looperThread);
        }
        synchronized (this.lock) {
            this.released = true;
        }

        // Each holder is marked released; one still pending has pending cleared first, then gets
        // its event built by its factory and sent to the sink once.
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) this.listeners) {
            EventSink sink = this.eventSink;
            holder.released = true;

            if (sink != null && holder.pending) {
                holder.pending = false;
                sink.onEvent(holder.eventType, holder.factory.create());
            }
        }

        this.listeners.clear();
    }
}
