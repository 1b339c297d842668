package com.welvilio.sdk.agent.engine.network.websocket;

import android.view.Window;

import java.lang.ref.WeakReference;

/** A window held weakly by a replay event. */
public class WindowReference {
    private final WeakReference<Window> window;

    public WindowReference(Window window) {
        this.window = new WeakReference<>(window);
    }

    public Window getWindow() {
        return window.get();
    }
}
