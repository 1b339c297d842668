package com.welvilio.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler on a given looper that belongs to a component; messages go to the component when it
 * is a Worker.
 */
public abstract class LooperComponent<T extends BaseComponent> extends Handler {

    /** A component that does the work of the messages its looper component receives. */
    public interface Worker {
        void handleWork(LooperComponent<?> owner, Message message);
    }

    protected final T component;

    public LooperComponent(Looper looper, T component) {
        super(looper);
        this.component = component;
    }

    public T getComponent() {
        return component;
    }

    @Override
    public void handleMessage(Message msg) {
        if (component instanceof Worker) {
            ((Worker) component).handleWork(this, msg);
        }
    }

    public abstract void clear();
}
