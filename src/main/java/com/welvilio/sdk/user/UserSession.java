package com.welvilio.sdk.user;

import com.welvilio.sdk.agent.business.entity.UserInfoBean;

/** A user info (id and extra info) and how many recorded events still refer to it. */
public class UserSession extends ReferenceCount {
    private final UserInfoBean userInfo = new UserInfoBean();

    public UserSession(String userId, String extraInfo) {
        userInfo.userId = userId;
        userInfo.extraInfo = extraInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
