package com.welvilio.sdk.agent.business.entity;

/** One recorded method call as sent: what, on which thread, entry or exit, and when. */
public class ThreadMethodInfoBean {
    public String methodName;
    public String className;
    public String threadId;
    public String threadName;
    public boolean mainThread;
    public int type;
    public int phase;
    public long time;

    public ThreadMethodInfoBean(String methodName, String className, String threadId, String threadName,
                                boolean mainThread, int type, int phase, long time) {
        this.methodName = methodName;
        this.className = className;
        this.threadId = threadId;
        this.threadName = threadName;
        this.mainThread = mainThread;
        this.type = type;
        this.phase = phase;
        this.time = time;
    }
}
