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
     * 去登陆. The arguments go in this order to LoginActivity.startLoginWithUpdateCheck.
     *
     * @param loginType      登录方法: 0 账号密码, 1 多渠道, 2 短信验证码
     * @param loginName      短信登录: 姓名
     * @param phoneNum       短信登录: 短信验证码
     * @param usr            账号; 短信登录: 手机号
     * @param pwd            密码
     * @param channelName    多渠道: 渠道名称
     * @param selectedChannel 多渠道: 选中的渠道
     * @param orgCode        多渠道: 公司代码
     * @param orgName        多渠道: 兼业公司代码
     * @param isRemberSwitch 是否记住密码
     */
    void toLogin(int loginType, String loginName, String phoneNum, String usr, String pwd, String channelName, String selectedChannel, String orgCode, String orgName, boolean isRemberSwitch);
}
