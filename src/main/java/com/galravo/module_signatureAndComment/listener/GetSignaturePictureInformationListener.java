/*
 * Extends the base listener and adds a single success method taking the signature picture
 * information bean as its argument.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;

/**
 * 获取签名图片信息回调
 */
public interface GetSignaturePictureInformationListener extends IStBaseListener {
    public abstract void onSuccess(GetSignaturePictureInformationBean getSignaturePictureInformationBean);
}
