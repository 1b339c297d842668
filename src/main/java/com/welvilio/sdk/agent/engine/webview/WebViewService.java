package com.welvilio.sdk.agent.engine.webview;

import com.welvilio.sdk.jsbridge.JsMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agent's JS bridge side: hands page messages to its callbacks. Callbacks added before it is
 * ready wait until it is.
 */
public class WebViewService {
    private static final WebViewService INSTANCE = new WebViewService();

    public static WebViewService getInstance() {
        return INSTANCE;
    }

    private volatile boolean ready;
    private final List<JsDataCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<JsDataCallback> pending = new CopyOnWriteArrayList<>();

    public boolean isReady() {
        return ready;
    }

    public synchronized void setReady() {
        ready = true;
        callbacks.addAll(pending);
        pending.clear();
    }

    public synchronized void addPendingCallback(JsDataCallback callback) {
        if (ready) {
            addCallback(callback);
        } else if (!pending.contains(callback)) {
            pending.add(callback);
        }
    }

    public void addCallback(JsDataCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void deliver(JsMessage message) {
        for (JsDataCallback callback : callbacks) {
            callback.onJsDataCallback(message);
        }
    }
}
