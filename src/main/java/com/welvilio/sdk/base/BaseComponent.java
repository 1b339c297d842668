package com.welvilio.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.config.ComponentConfig;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;

/**
 * Base of the agent's components: its config, logger, running flags and an optional worker
 * thread whose messages reach handleMessage.
 */
public class BaseComponent {

    /** Start/stop stages written to the log by logState. */
    public enum TraceLogEvent {
        START, STARTING, STARTED, START_BEGIN, START_END, START_SKIPPED, ALREADY_STARTED,
        STOP, STOPPING, STOPPED, STOP_BEGIN, STOP_END
    }

    protected ComponentConfig config;
    public Logger logger = AgentLogger.getInstance();
    public Logger log = AgentLogger.getInstance();
    protected volatile boolean running;
    protected volatile boolean started;
    protected volatile boolean enabled;
    protected String threadName;
    protected Handler handler;

    public BaseComponent() {
    }

    public BaseComponent(ComponentConfig config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return running;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }

    protected void logState(String name, Object event) {
        logger.debug("%s %s", name, event);
    }

    protected void logLifecycle(String name, Object event) {
        logState(name, event);
    }

    protected void logEvent(String name, Object event) {
        logState(name, event);
    }

    protected void traceState(String name, Object event) {
        logState(name, event);
    }

    /** Starts the worker thread once; later calls keep the running one. */
    protected synchronized void initThread(String name) {
        if (handler != null) {
            return;
        }
        this.threadName = name;
        handler = new Handler(ThreadManager.getInstance().getLooper(name)) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    BaseComponent.this.handleMessage(msg);
                } catch (Throwable t) {
                    logger.logThrowable(threadName + " handleMessage", t);
                }
            }
        };
    }

    protected void startThread(String name) {
        initThread(name);
    }

    public Looper getLooper() {
        return handler == null ? null : handler.getLooper();
    }

    protected void handleMessage(Message message) {
    }

    protected boolean sendMessage(int what, Object obj) {
        return handler != null && handler.sendMessage(handler.obtainMessage(what, obj));
    }

    protected boolean sendEmptyMessage(int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    protected boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected boolean sendMessageDelayed(int what, Object obj, long delayMillis) {
        return handler != null && handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    protected void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    protected boolean post(Runnable runnable) {
        return handler != null && handler.post(runnable);
    }

    /** Stops the worker thread after the messages already queued. */
    protected synchronized void release() {
        if (threadName != null) {
            ThreadManager.getInstance().stopThread(threadName);
        }
        handler = null;
        onRelease();
    }

    protected void onRelease() {
    }
}
