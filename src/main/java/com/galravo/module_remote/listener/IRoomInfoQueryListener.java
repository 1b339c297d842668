/*
 * Callback passing six room values on success, the same fields RoomInfoQueryResult parses and in
 * the same order, or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 房间信息查询监听器
 */
public interface IRoomInfoQueryListener extends IStBaseListener {
    void onSuccess(String roomId, String uniqueIdentifier, String userSig, String privateMapKey, int rciId, String weChatUrl);
    void onLoginTimeout();
}
