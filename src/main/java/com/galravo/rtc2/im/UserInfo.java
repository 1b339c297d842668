/*
 * Holds a user id together with its signature.
 */
package com.galravo.rtc2.im;

public class UserInfo {
    private String userId;
    private String userSig;

    /**
     * Starts with empty strings, so the getters never return null unless null is set later.
     */
    public UserInfo() {
        this.userId = "";
        this.userSig = "";
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserSig() {
        return this.userSig;
    }

    /**
     * Replaces both values together. Null is stored as given.
     */
    public void setUserInfo(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }

    public UserInfo(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }
}
