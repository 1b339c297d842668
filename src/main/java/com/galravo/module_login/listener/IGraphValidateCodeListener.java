/*
 * Success callback that receives a captcha image as base64 text plus its id.
 */
package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IGraphValidateCodeListener extends IStBaseListener {
    void onSuccess(String base64Str, String imgId);
}
