/*
 * Callback contract extending the base listener with one success method that receives the parsed
 * sign-position bean.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;

public interface GetSignPositionListener extends IStBaseListener {
    public abstract void onSuccess(GetSignPositionBean getSignPositionBean);
}
