/*
 * Defines the callbacks that OrderUploadHelper sends to its owner. onUploadInfoUpdate carries
 * every change to a bean, onUploadCompletion carries a submitted order and onUploadFinished marks
 * the end of the batch countdown; the others report start, cancel, login timeout and the different
 * submission failures.
 */
package com.galravo.module_orderShow.upload.listener;

import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;

public interface OrderUploadListener {
    void onStart();

    void onUploadInfoUpdate(VideoUploadInformationBean videoUploadInformationBean);

    void onUploadCompletion(VideoUploadInformationBean videoUploadInformationBean);

    void onUploadFinished();

    void onFailure(long errorCode, String errorMessage);

    void onLoginTimeout();

    void onSystemError(VideoUploadInformationBean videoUploadInformationBean);

    void onJsonTxtMissed(VideoUploadInformationBean videoUploadInformationBean);

    void onCancelSuccess();

    void onOssPathNotAvailable(VideoUploadInformationBean videoUploadInformationBean);

    void onOrderInformationExisted(VideoUploadInformationBean videoUploadInformationBean);
}
