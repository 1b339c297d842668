package com.welvilio.sdk.util;

/** Loads the agent's native library (ping); without it, ping is not available. */
public class NativeBridge {
    private static final NativeBridge INSTANCE = new NativeBridge();

    public static NativeBridge getInstance() {
        return INSTANCE;
    }

    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    public synchronized void initialize() {
        if (ready) {
            return;
        }
        try {
            System.loadLibrary("brping");
            ready = true;
        } catch (Throwable t) {
            ready = false;
        }
    }
}
