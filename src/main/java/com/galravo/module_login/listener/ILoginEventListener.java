package com.galravo.module_login.listener;

/**
 * Login events: a password has expired, or a login should run with the collected credentials.
 */
public interface ILoginEventListener {
    /**
     * 密码过期
     */
    void passwordExpired();

    /**
     * 去登陆
     *
     * @param loginType        登录方法
     * @param companyCode      公司代码
     * @param agentCompanyCode 兼业公司代码
     */
    void toLogin(int loginType, String usrName, String password, String loginType2, String companyCode, String agentCompanyCode, String phone, String smsValidateCode, String deviceNum, boolean fromAppMainActivity);
}
