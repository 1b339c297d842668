/*
 * Passes the login fragment's events to LoginActivity: a password-expired event runs the expiry
 * check, and a login request starts the update-check-then-login chain.
 */
package com.galravo.module_login.activity;

import com.galravo.module_login.listener.ILoginEventListener;

public final class LoginEventForwarder implements ILoginEventListener {
    public final LoginActivity loginActivity;

    public LoginEventForwarder(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void passwordExpired() {
        // Always passes type 0, so the multi-channel fields stay as they are.
        this.loginActivity.dealWithExpiredPwd(0);
    }

    @Override
    public final void toLogin(int id,
                              String idNum,
                              String name,
                              String text,
                              String phoneNum,
                              String usr,
                              String pwd,
                              String accountNum,
                              String realName,
                              boolean isRemberSwitch) {
        // Arguments are passed by position, not by name: id becomes loginType, idNum becomes
        // loginName, and so on through realName, which becomes orgName.
        LoginActivity.startLoginWithUpdateCheck(this.loginActivity, id, idNum, name, text, phoneNum, usr, pwd, accountNum, realName, isRemberSwitch);
    }
}
