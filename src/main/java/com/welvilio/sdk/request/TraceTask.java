/*
 * Wraps one name and value pair in a Runnable that, when run, passes it to
 * RequestManager.storeTrace along with the manager's enabled flag.
 */
package com.welvilio.sdk.request;

final class TraceTask implements Runnable {
    private RequestManager manager;
    private String name;
    private String value;

    TraceTask(RequestManager manager, String name, String value) {
        this.manager = manager;
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is read when the task runs, not when it is built, so a change made in between
        // is what storeTrace sees.
        RequestManager.storeTrace(manager, name, value, manager.enabled);
    }
}
