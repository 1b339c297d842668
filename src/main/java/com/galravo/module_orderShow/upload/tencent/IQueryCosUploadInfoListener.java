package com.galravo.module_orderShow.upload.tencent;

import com.galravo.base.listener.IStBaseListener;

/**
 * Callback for the upload-info query: besides the inherited base callbacks, it adds a
 * login-timeout signal and a success that delivers region, bucket, temporary credentials, validity
 * times and upload paths.
 */
public interface IQueryCosUploadInfoListener extends IStBaseListener {

    void onLoginTimeout();

    void onSuccess(String mRegionName, String mBucketName,
                   String mTmpSecretId, String mTmpSecretKey, String mSessionToken,
                   long mExpiredTime, long mStartTime, String[] ossPath);

}
