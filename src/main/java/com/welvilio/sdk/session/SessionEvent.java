package com.welvilio.sdk.session;

import com.welvilio.sdk.lifecycle.BaseData;

/** The start (state 0) or end (state 1) of a session. */
public class SessionEvent extends BaseData {
    private final String sessionId;

    public SessionEvent(String sessionId, int state) {
        this.sessionId = sessionId;
        this.phase = state;
        this.methodName = state == 0 ? "sessionStart" : "sessionEnd";
    }

    public String getSessionId() {
        return sessionId;
    }
}
