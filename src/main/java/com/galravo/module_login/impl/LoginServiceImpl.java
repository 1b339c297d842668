/*
 * Sends login-module requests to the server and turns each JSON reply into a typed result object.
 * Each method builds a JSON body from its arguments and posts it with a new STHttpUtils to a path
 * added onto the inherited url, with version "v1.0.0". It then passes the reply text and a fresh
 * result instance to JsonParser.json2Result and casts the return. The context and url fields are
 * not declared here, so they come from BaseServiceImpl. A caught exception makes the method return
 * null, so callers must check for null as well as the result's own code.
 */
package com.galravo.module_login.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_base.util.RSAUtil;
import com.galravo.module_login.result.GraphValidateCodeResult;
import com.galravo.module_login.result.LoginResult;
import com.galravo.module_login.result.LogoutResult;
import com.galravo.module_login.result.PwdRetrieveResult;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;
import com.galravo.module_login.result.UsrActivateResult;
import com.galravo.module_login.result.VersionUpdateResult;
import com.galravo.module_login.service.ILoginService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class LoginServiceImpl extends BaseServiceImpl implements ILoginService {

    /**
     * The context is handed to BaseServiceImpl, and each method later uses it to create its own
     * STHttpUtils.
     */
    public LoginServiceImpl(Context context) {
        super(context);
    }

    @Override
    public GraphValidateCodeResult getGraphValidateCode(String mobile) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            STHttpUtils httpUtils = new STHttpUtils(context);
            // The path is joined straight onto url with no separator added, so the base address
            // decides whether a slash falls between them.
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/login/captcha", JSONObjectInstrumentation.toString(body), "v1.0.0");
            // json2Result fills the empty instance passed in, and the cast is needed because its
            // declared return type is more general.
            return (GraphValidateCodeResult) JsonParser.json2Result(new GraphValidateCodeResult(), json);
        } catch (JSONException e) {
            // Any JSONException thrown inside the try block ends here with null rather than a
            // result carrying an error code.
            return null;
        }
    }

    @Override
    public SmsVerificationCodeSendResult sendSmsVerificationCode(String mobile, String imageCode, String imageId) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile).put("imageCode", imageCode).put("imageId", imageId);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/login/checkCode", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (SmsVerificationCodeSendResult) JsonParser.json2Result(new SmsVerificationCodeSendResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public SmsVerificationCodeSendResult sendSmsVerificationCode(String phoneNum, int type, String usrAccount) {
        JSONObject body = new JSONObject();
        try {
            body.put("phoneNum", phoneNum).put("type", type).put("userAccount", usrAccount);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "system/send/sms", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (SmsVerificationCodeSendResult) JsonParser.json2Result(new SmsVerificationCodeSendResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public LoginResult login(String usr, String psw, String deviceNum) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", usr).put("password", psw).put("deviceNum", deviceNum);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/login", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (LoginResult) JsonParser.json2Result(new LoginResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public LoginResult login(String usr, String psw, String loginType, String companyCode, String agentCompanyCode, String deviceNum) {
        JSONObject body = new JSONObject();
        try {
            // loginType goes out under the key "channel", and companyCode and agentCompanyCode are
            // added to the same auth/login request.
            body.put("username", usr).put("password", psw).put("deviceNum", deviceNum).put("channel", loginType).put("companyCode", companyCode).put("agentCompanyCode", agentCompanyCode);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/login", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (LoginResult) JsonParser.json2Result(new LoginResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public LoginResult login(String name, String mobile, String checkCode, String deviceNum) {
        JSONObject body = new JSONObject();
        try {
            // Only name and mobile pass through RSAUtil.encrypt, while checkCode and deviceNum are
            // sent as given, and the request goes to a separate SMS login path.
            body.put("name", RSAUtil.encrypt(name)).put("mobile", RSAUtil.encrypt(mobile)).put("checkCode", checkCode).put("deviceNum", deviceNum);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/smsVerificationLogin", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (LoginResult) JsonParser.json2Result(new LoginResult(), json);
        } catch (JSONException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after the try block throws: a JSONException is dropped
        // silently, and any other Exception has its stack trace printed first.
        return null;
    }

    @Override
    public LogoutResult logout() {
        STHttpUtils httpUtils = new STHttpUtils(context);
        // No JSONObject is built and an empty string is sent as the body, so this method has no
        // try block and no null return of its own.
        String json = httpUtils.postJsonRequestWithVersion(url + "auth/logout", "", "v1.0.0");
        return (LogoutResult) JsonParser.json2Result(new LogoutResult(), json);
    }

    @Override
    public UsrActivateResult activateUsr(String agentCode, String phoneNum, String sms, String password) {
        JSONObject body = new JSONObject();
        try {
            // The sms argument is sent under the key "validateCode".
            body.put("agentCode", agentCode).put("phoneNum", phoneNum).put("validateCode", sms).put("password", password);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "auth/account/activate", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (UsrActivateResult) JsonParser.json2Result(new UsrActivateResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public PwdRetrieveResult retrievePwd(String agentCode, String phoneNum, String sms, String password, String deviceNum) {
        JSONObject body = new JSONObject();
        try {
            // Here agentCode is sent under "username", while activateUsr sends the same kind of
            // value under "agentCode".
            body.put("username", agentCode).put("phoneNum", phoneNum).put("validateCode", sms).put("password", password).put("deviceNum", deviceNum);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "system/reset/password", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (PwdRetrieveResult) JsonParser.json2Result(new PwdRetrieveResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public VersionUpdateResult checkUpdate(String deviceNum) {
        JSONObject body = new JSONObject();
        try {
            // deviceType is a fixed literal, and deviceNum is sent under the key "deviceId".
            body.put("deviceType", "ANDROID3.0").put("deviceId", deviceNum);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "system/app/version/update", JSONObjectInstrumentation.toString(body), "v1.0.0");
            return (VersionUpdateResult) JsonParser.json2Result(new VersionUpdateResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }
}
