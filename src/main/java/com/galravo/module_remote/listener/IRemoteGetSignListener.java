/*
 * Callback delivering a signature image URL on success, or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IRemoteGetSignListener extends IStBaseListener {
    void onSuccess(String imgUrl);
    void onLoginTimeout();
}
