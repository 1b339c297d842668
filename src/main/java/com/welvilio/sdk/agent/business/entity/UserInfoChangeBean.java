package com.welvilio.sdk.agent.business.entity;

import java.util.Map;

/** A change of the user's extra info: 1 set, 2 add, 3 remove, 4 increase, with the values. */
public class UserInfoChangeBean extends BaseEventInfo {
    public String userId;
    public int extraInfo;
    public Map<String, Object> info;
}
