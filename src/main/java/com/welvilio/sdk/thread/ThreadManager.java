package com.welvilio.sdk.thread;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** The agent's worker threads, one per name, each with its looper. */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    private final Map<String, HandlerThread> threads = new HashMap<>();

    /** The looper of the named thread, started on first use. */
    public synchronized Looper getLooper(String name) {
        HandlerThread thread = threads.get(name);
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread(name);
            thread.start();
            threads.put(name, thread);
        }
        return thread.getLooper();
    }

    /** Stops the named thread after the messages already queued. */
    public synchronized void stopThread(String name) {
        HandlerThread thread = threads.remove(name);
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
