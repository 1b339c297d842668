package com.welvilio.sdk.agent.engine.crash;

import com.welvilio.sdk.crashinfo.JavaCrashInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches for uncaught Java exceptions (installed on the first registration) and tells its
 * services before handing the exception on to the previous handler.
 */
public class JavaCrashEngine implements Thread.UncaughtExceptionHandler {
    private static final JavaCrashEngine INSTANCE = new JavaCrashEngine();

    public static JavaCrashEngine getInstance() {
        return INSTANCE;
    }

    private final List<JavaCrashListener> services = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public synchronized void registerService(JavaCrashListener listener) {
        if (listener != null && !services.contains(listener)) {
            services.add(listener);
        }
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
    }

    public void unRegisterService(JavaCrashListener listener) {
        services.remove(listener);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        JavaCrashInfo info = new JavaCrashInfo(thread, throwable);
        for (JavaCrashListener service : services) {
            try {
                service.onJavaCrash(info);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
