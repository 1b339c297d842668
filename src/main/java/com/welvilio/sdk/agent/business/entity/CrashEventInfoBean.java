package com.welvilio.sdk.agent.business.entity;

/** A crash: its identifier and whether the app reported it itself. */
public class CrashEventInfoBean extends BaseEventInfo {
    public boolean iscustom;
    public String identifier;
}
