/*
 * Extends the base listener and adds a single success method taking the signature URL information
 * bean as its argument.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.GetSignatureURLInformationBean;

/**
 * 获取签名url信息回调
 */
public interface GetSignatureURLInformationListener extends IStBaseListener {
    public abstract void onSuccess(GetSignatureURLInformationBean getSignatureURLInformationBean);
}
