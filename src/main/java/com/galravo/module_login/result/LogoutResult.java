/*
 * onParsed is empty, so only inherited BaseResult state reports the logout outcome.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

public class LogoutResult extends BaseResult {
    @Override
    protected void onParsed() {

    }
}
