package com.welvilio.sdk.agent.business.entity.sessionReplay;

import com.google.gson.annotations.SerializedName;

/** The collector's answer to a session replay upload. */
public class SessionReplayDataResBean {
    @SerializedName("code")
    public int mResponseCode;
}
