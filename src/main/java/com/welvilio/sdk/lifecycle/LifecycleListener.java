package com.welvilio.sdk.lifecycle;

/** Told when a page is shown or left. */
public interface LifecycleListener {
    void onLifecycleEvent(SessionEvent event);
}
