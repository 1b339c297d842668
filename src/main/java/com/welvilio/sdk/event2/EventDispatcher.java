/*
 * Fans out a single terminal stream event to registered listeners. Whichever of notifyError or
 * notifyClosed runs first sets the closed flag and wins, and later calls do nothing. The winner
 * empties the listener list and then calls each listener outside any lock.
 */
package com.welvilio.sdk.event2;

import java.util.ArrayList;
import java.util.List;

/**
  * @description 事件分发类
 */
public final class EventDispatcher {

    /**
     * Guarded by its own monitor. This is a separate lock from the one on this that guards closed.
     */
    private ArrayList<StreamListener> listeners;

    /**
     * Only ever goes from false to true, so each dispatcher fires once. Listeners added afterwards
     * are never called.
     */
    private boolean closed;

    public EventDispatcher() {
        this.closed = false;
        this.listeners = new ArrayList();
    }

    /**
     * Copies and clears the list under the list lock, so each listener is called at most once.
     * Callbacks then iterate a private copy.
     */
    private List<StreamListener> drainListeners() {
        ArrayList listenerCopy;
        synchronized (this.listeners) {
            listenerCopy = new ArrayList(this.listeners);
            this.listeners.clear();
        }
        return listenerCopy;
    }

    public final boolean isClosed() {
        synchronized (this) {
            boolean z = this.closed;
            return z;
        }
    }

    public final void removeListener(StreamListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public final void addListener(StreamListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void notifyError(StreamEvent event) {
        if (!notifyClosed()) {
            for (StreamListener listener : drainListeners()) {
                listener.onStreamError(event);
            }
        }
    }

    /**
     * Tests and sets closed in one step under the lock on this and returns the old value, so only
     * the first caller gets false.
     */
    private boolean notifyClosed() {
        boolean oldClose;
        synchronized (this) {
            boolean oldClose2 = isClosed();
            oldClose = oldClose2;
            if (!oldClose2) {
                this.closed = true;
            }
        }
        return oldClose;
    }

    public final void notifyClosed(StreamEvent event) {
        if (!notifyClosed()) {
            for (StreamListener listener : drainListeners()) {
                listener.onStreamComplete(event);
            }
        }
    }
}
