package com.welvilio.sdk.request;

/**
 * Passes the manager's enabled flag as it stands when the task runs, not when the task is created.
 */
final class TraceTask implements Runnable {
    private RequestManager manager;
    private String name;
    private String value;

    TraceTask(RequestManager requestManager, String str, String str2) {
        this.manager = requestManager;
        this.name = str;
        this.value = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestManager requestManager = this.manager;
        RequestManager.storeTrace(requestManager, this.name, this.value, requestManager.enabled);
    }
}
