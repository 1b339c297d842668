/*
 * onParsed is empty, so only inherited BaseResult state reports whether sending succeeded.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

public class SmsVerificationCodeSendResult extends BaseResult {

    @Override
    protected void onParsed() {

    }
}
