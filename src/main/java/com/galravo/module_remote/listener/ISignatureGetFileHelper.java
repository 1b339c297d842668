/*
 * Callback receiving the whole SignatureUploadResult, with its file path and file info, on
 * success, or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_remote.result.SignatureUploadResult;

public interface ISignatureGetFileHelper extends IStBaseListener {
    void onSuccess(SignatureUploadResult result);
    void onLoginTimeout();
}
