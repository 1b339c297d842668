package com.welvilio.sdk.agent.business.entity;

/** The app's user: id and extra info. Equal when both are. */
public class UserInfoBean {
    public String userId;
    public String extraInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfoBean)) {
            return false;
        }
        UserInfoBean other = (UserInfoBean) o;
        return java.util.Objects.equals(userId, other.userId) && java.util.Objects.equals(extraInfo, other.extraInfo);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(userId, extraInfo);
    }
}
