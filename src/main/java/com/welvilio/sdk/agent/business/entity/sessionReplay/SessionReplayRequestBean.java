package com.welvilio.sdk.agent.business.entity.sessionReplay;

import com.welvilio.sdk.agent.business.entity.DataFusionInfo;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;

/** One package of a replay session: who and what, when, and its events and frames. */
public class SessionReplayRequestBean {
    public String session;
    public String version;
    public long configMonitorTime;
    /** Package start, in microseconds. */
    public long startTime;
    public long unitDuration;
    public MobileSessionReplayData mDeviceInfo;
    public MobileSessionReplayData mAppInfo;
    public UserInfoBean mUserInfo;
    public DataFusionInfo dataFusionInfo;
    public transient byte[] event;
    public transient byte[] image;
}
