/*
 * Callback for face comparison: onSuccess gets the pass flag, similarity and message, and
 * onLoginTimeout reports an expired login.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IFacePairListener
 * @Description: 模块化-人脸比对接口
 */
public interface IFacePairListener extends IStBaseListener {
    void onSuccess(boolean isVerifyResult, String similarity, String msg);

    void onLoginTimeout();
}
