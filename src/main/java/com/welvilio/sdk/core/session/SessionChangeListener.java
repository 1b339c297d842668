package com.welvilio.sdk.core.session;

/** Told when a session starts or ends. */
public interface SessionChangeListener {
    void onNewSession();

    void onSessionEnd();
}
