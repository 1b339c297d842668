/*
 * Defines the callbacks an upload helper sends. Start, success, failure and progress each carry
 * one video's bean, while cancel and login timeout apply to the whole batch; OrderUploadHelper
 * implements it and turns each success into order submission.
 */
package com.galravo.module_orderShow.upload.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;

public interface BaseVideoUploadListener extends IStBaseListener {
    void onUploadStart(VideoUploadInformationBean videoUploadInformationBean);

    void onUploadSuccess(VideoUploadInformationBean videoUploadInformationBean);

    void onUploadFailure(VideoUploadInformationBean videoUploadInformationBean);

    void onUploadProgress(VideoUploadInformationBean videoUploadInformationBean);

    void onCancelSuccess();

    void onLoginTimeout();
}
