/*
 * Callback for leaving a room: a bare success signal or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IQuitRoomSuccessListener extends IStBaseListener {
    void onSuccess();

    void onLoginTimeout();
}
