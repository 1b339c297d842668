package com.welvilio.sdk.hook;

import java.lang.reflect.Field;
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
    private Object wrapped;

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

    /**
     * Puts the proxy in front of the service interface held in a field (a static one when owner is
     * null), unless it is there already. False when the field holds no interface or can't be set.
     */
    protected final synchronized boolean install(Field field, Object owner) {
        try {
            field.setAccessible(true);
            Object current = field.get(owner);
            if (current == null || current == wrapped) {
                return current != null;
            }
            wrapped = binderProxy.wrap(current);
            field.set(owner, wrapped);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** A call made on the hooked service. */
    protected abstract void handleProxyCall(Method method, Object[] args);
}
