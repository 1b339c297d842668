/*
 * Callback for saving face data: a bare success signal or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ISaveFaceDataListener extends IStBaseListener {
    void onSuccess();
    void onLoginTimeout();
}
