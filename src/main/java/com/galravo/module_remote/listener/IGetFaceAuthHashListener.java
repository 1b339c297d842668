/*
 * Callback delivering a face auth hash and a user id on success, or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IGetFaceAuthHashListener extends IStBaseListener {
    void onSuccess(String hash, String userId);
    void onLoginTimeout();
}
