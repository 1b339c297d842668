/*
 * Declares the login module's account calls: sending an SMS verification code, retrieving a
 * password, logging in and out, activating a user, fetching a graphic validation code and checking
 * for an update. Each call returns its own result type, and no implementation is shown here.
 */
package com.galravo.module_login.service;

import com.galravo.module_login.result.GraphValidateCodeResult;
import com.galravo.module_login.result.LoginResult;
import com.galravo.module_login.result.LogoutResult;
import com.galravo.module_login.result.PwdRetrieveResult;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;
import com.galravo.module_login.result.UsrActivateResult;
import com.galravo.module_login.result.VersionUpdateResult;

public interface ILoginService {

    SmsVerificationCodeSendResult sendSmsVerificationCode(String account, int type,
                                                          String sid);

    /**
     * Same send call as above, but the type arrives as a String instead of an int.
     */
    SmsVerificationCodeSendResult sendSmsVerificationCode(String account, String type,
                                                          String sid);

    PwdRetrieveResult retrievePwd(String account, String code, String password,
                                  String confirmPwd, String phone);

    LoginResult login(String phone, String pwd, String oslogin);

    /**
     * Each further login overload adds arguments: first a push token, then app version and device
     * name.
     */
    LoginResult login(String phone, String pwd, String oslogin, String pushToken);

    LoginResult login(String phone, String pwd, String oslogin,
                      String pushToken, String appVersion, String deviceName);

    LogoutResult logout();

    UsrActivateResult activateUsr(String phone, String newPwd, String confirmPwd, String sid);

    GraphValidateCodeResult getGraphValidateCode(String account);

    VersionUpdateResult checkUpdate(String androidVersion);

}
