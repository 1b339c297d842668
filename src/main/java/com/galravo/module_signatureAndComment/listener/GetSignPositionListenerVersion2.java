/*
 * Same callback shape as the first sign-position listener, but the success method delivers the
 * Version2 bean type instead.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;

public interface GetSignPositionListenerVersion2 extends IStBaseListener {
    public abstract void onSuccess(GetSignPositionBeanVersion2 getSignPositionBeanVersion2);
}
