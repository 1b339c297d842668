/*
 * Serializable data holder for entering a remote room: roomId, rciId, the user id with its
 * signature, a private map key and a URL. Every setter returns this, so calls can be chained.
 */
package com.galravo.rtc2.entity;

import java.io.Serializable;

public class RemoteRoomInfo implements Serializable {
    private String privateMapKey;
    private int rciId;
    private int roomId;
    /**
     * A nested RemoteRoomInfo that is serialized together with this object.
     */
    private RemoteRoomInfo tempInfo;
    private String userId;
    private String userSig;
    private String weChatUrl;

    public String getPrivateMapKey() {
        return this.privateMapKey;
    }

    public int getRciId() {
        return this.rciId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public RemoteRoomInfo getTempInfo() {
        return this.tempInfo;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserSig() {
        return this.userSig;
    }

    public String getWeChatUrl() {
        return this.weChatUrl;
    }

    public RemoteRoomInfo setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
        return this;
    }

    public RemoteRoomInfo setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public RemoteRoomInfo setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    public RemoteRoomInfo setTempInfo(RemoteRoomInfo tempInfo) {
        this.tempInfo = tempInfo;
        return this;
    }

    public RemoteRoomInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RemoteRoomInfo setUserSig(String userSig) {
        this.userSig = userSig;
        return this;
    }

    public RemoteRoomInfo setWeChatUrl(String weChatUrl) {
        this.weChatUrl = weChatUrl;
        return this;
    }
}
