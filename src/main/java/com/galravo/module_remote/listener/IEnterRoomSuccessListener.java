/*
 * Callback for entering a room: a bare success signal or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IEnterRoomSuccessListener extends IStBaseListener {
    void onSuccess();

    void onLoginTimeout();
}
