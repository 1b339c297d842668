// Backend stand-in: login, captcha, SMS login, logout and account activation (auth/*).
package stand.backend;

import com.google.gson.JsonObject;

import java.util.Base64;

final class AuthHandlers {
    /** Purposes the SMS codes are issued for. */
    static final String SMS_LOGIN = "login";
    static final String SMS_ACTIVATE = "sms1";
    static final String SMS_RESET = "sms2";

    private AuthHandlers() {
    }

    static void register(BackendServer s) {
        s.open("auth/login", AuthHandlers::login);
        s.open("auth/login/captcha", AuthHandlers::captcha);
        s.open("auth/login/checkCode", AuthHandlers::sendLoginSms);
        s.open("auth/smsVerificationLogin", AuthHandlers::smsLogin);
        s.open("auth/logout", AuthHandlers::logout);
        s.open("auth/account/activate", AuthHandlers::activate);
    }

    /** {username, password, deviceNum[, channel, companyCode, agentCompanyCode]} */
    static Reply login(Call c) {
        String username = c.str("username").trim();
        String password = c.str("password");
        if (username.isEmpty() || password.isEmpty()) {
            return Reply.fail(1001, "账号或密码不能为空");
        }
        User user = c.state().user(username);
        if (user == null) {
            user = c.state().userByPhone(username);
        }
        if (user != null && !user.activated) {
            return Reply.fail(1003, "账号未激活，请先激活账号");
        }
        if (user == null || !user.password.equals(password)) {
            return Reply.fail(1002, "账号或密码错误");
        }
        return Reply.ok(loginResult(c.state().login(user), user));
    }

    static JsonObject loginResult(String token, User user) {
        return Json.obj("token", token,
                "name", user.name,
                "employeeId", user.username,
                "mobile", user.phone,
                "marketingChannel", user.channel,
                "directlyAgencyName", user.organization,
                "idCardType", user.idCardType,
                "reset", user.reset,
                "idCardNo", user.idCardNo,
                "subBranchName", user.subBranchName,
                "licensed", user.licensed);
    }

    /** {mobile} -> {image: Base64 PNG, imageId}; the code is readable through the state. */
    static Reply captcha(Call c) {
        String code = String.format("%04d", c.state().random.nextInt(10000));
        String id = c.state().issueCaptcha(code);
        return Reply.ok(Json.obj("image", Base64.getEncoder().encodeToString(Images.digitsPng(code)), "imageId", id));
    }

    /** {mobile, imageCode, imageId}: checks the captcha, then sends the login SMS code. */
    static Reply sendLoginSms(Call c) {
        String mobile = c.str("mobile").trim();
        if (mobile.isEmpty()) {
            return Reply.fail(1001, "手机号不能为空");
        }
        if (!c.state().checkCaptcha(c.str("imageId"), c.str("imageCode"))) {
            return Reply.fail(1004, "图片验证码错误");
        }
        if (c.state().userByPhone(mobile) == null) {
            return Reply.fail(1005, "该手机号未注册");
        }
        c.state().issueSms(mobile, SMS_LOGIN);
        return Reply.ok();
    }

    /**
     * {name, mobile, checkCode, deviceNum}; name and mobile come RSA-encrypted with the app's
     * key, which the stand-in cannot read, so the live login code names the phone.
     */
    static Reply smsLogin(Call c) {
        String code = c.str("checkCode").trim();
        String phone = c.state().phoneForSms(SMS_LOGIN, code);
        if (code.isEmpty() || phone == null || !c.state().checkSms(phone, SMS_LOGIN, code)) {
            return Reply.fail(1006, "短信验证码错误或已过期");
        }
        User user = c.state().userByPhone(phone);
        if (user == null) {
            return Reply.fail(1005, "该手机号未注册");
        }
        if (!user.activated) {
            return Reply.fail(1003, "账号未激活，请先激活账号");
        }
        return Reply.ok(loginResult(c.state().login(user), user));
    }

    static Reply logout(Call c) {
        String token = c.header("X-Auth-Token");
        if (token != null) {
            c.state().logout(token);
        }
        return Reply.ok();
    }

    /** {agentCode, phoneNum, validateCode, password} */
    static Reply activate(Call c) {
        User user = c.state().user(c.str("agentCode").trim());
        String phone = c.str("phoneNum").trim();
        if (user == null || !user.phone.equals(phone)) {
            return Reply.fail(1007, "工号与手机号不匹配");
        }
        if (user.activated) {
            return Reply.fail(1008, "账号已激活，请直接登录");
        }
        if (!c.state().checkSms(phone, SMS_ACTIVATE, c.str("validateCode").trim())) {
            return Reply.fail(1006, "短信验证码错误或已过期");
        }
        String password = c.str("password");
        if (password.isEmpty()) {
            return Reply.fail(1001, "密码不能为空");
        }
        user.password = password;
        user.activated = true;
        return Reply.ok();
    }
}
