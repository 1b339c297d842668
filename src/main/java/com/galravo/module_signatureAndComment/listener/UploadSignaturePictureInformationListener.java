/*
 * Extends the base listener with one success method that receives an
 * UploadSignaturePictureInformationBean once the upload succeeds.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;

/**
 * 上传签名图片信息回调
 */
public interface UploadSignaturePictureInformationListener extends IStBaseListener {
    public abstract void onSuccess(UploadSignaturePictureInformationBean uploadSignaturePictureInformationBean);
}
