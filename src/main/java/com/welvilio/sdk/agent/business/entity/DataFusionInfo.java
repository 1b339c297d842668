package com.welvilio.sdk.agent.business.entity;

/** Information the app links with the agent's data (e.g. its own trace id). */
public class DataFusionInfo {
    public String mAppFusionInfo;
}
