package com.galravo.rtc2.listener;

import com.tencent.imsdk.v2.V2TIMImageElem;

/**
 * Room and IM events of RemoteVideoRoomManager.
 */
public interface IRemoteVideoRoomListener {
    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onError(int errorCode, String errorMsg);

    void onLoginFailed();

    void onReceiveGroupTextMessage(String sendId, String messageId, String message);

    void onTICReceiveMessage(String sendId, String messageId, V2TIMImageElem message);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);
}
