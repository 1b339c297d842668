// Stand-in for Tencent IM's V2TIMGroupMemberInfo; not the SDK.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    public V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "V2TIMGroupMemberInfo{userID='" + userID + "'}";
    }
}
