package com.welvilio.sdk.crashinfo;

/** An uncaught Java exception and the thread it ended. */
public class JavaCrashInfo {
    public final String threadName;
    public final Throwable throwable;

    public JavaCrashInfo(Thread thread, Throwable throwable) {
        this.threadName = thread == null ? null : thread.getName();
        this.throwable = throwable;
    }
}
