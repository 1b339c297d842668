package com.welvilio.sdk.agent.business.entity;

/** A network call as an event: the action it belongs to. */
public class NetworkEventInfoBean extends BaseEventInfo {
    public String mActionId;
}
