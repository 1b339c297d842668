package com.welvilio.sdk.hook;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Base of a hook on a system service's binder: it sees the service calls and tells its listeners. */
public abstract class BinderHooker {

    /** Marker of a listener of one hook; the hook's subclass defines what it is told. */
    public interface Listener {
    }

    protected final List<Listener> listeners = new CopyOnWriteArrayList<>();
    protected BinderProxy binderProxy;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public BinderProxy getBinderProxy() {
        return binderProxy;
    }

    /** A call made on the hooked service. */
    protected abstract void handleProxyCall(Method method, Object[] args);
}
