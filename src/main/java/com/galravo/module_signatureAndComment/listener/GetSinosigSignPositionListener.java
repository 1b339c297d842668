/*
 * Listener extending the base listener whose only added method hands a GetSinosigSignPositionBean
 * over on success.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;

public interface GetSinosigSignPositionListener extends IStBaseListener {
    public abstract void onSuccess(GetSinosigSignPositionBean getSinosigSignPositionBean);
}
