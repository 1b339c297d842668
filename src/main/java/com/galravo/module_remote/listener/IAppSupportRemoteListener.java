/*
 * Callback that receives the whole AppSupportRemoteResult on success; it declares no login timeout
 * method.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_remote.result.AppSupportRemoteResult;

public interface IAppSupportRemoteListener extends IStBaseListener {
    void onSuccess(AppSupportRemoteResult result);
}
