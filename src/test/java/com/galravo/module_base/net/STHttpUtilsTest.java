package com.galravo.module_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_base.result.BaseResult;
import com.galravo.testutil.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class STHttpUtilsTest {

    private STHttpUtils http;

    @Before
    public void setUp() {
        Backend.start();
        http = new STHttpUtils(RuntimeEnvironment.getApplication());
    }

    private String login(String user, String password) throws Exception {
        return http.postJsonRequest(ServerConfig.getBaseUrl() + "auth/login",
                new JSONObject().put("username", user).put("password", password).toString());
    }

    @Test
    public void loginSucceedsAndWrongPasswordGivesErrorCode() throws Exception {
        JSONObject ok = new JSONObject(login(Backend.USER, Backend.PASSWORD));
        assertEquals(0, ok.getInt("code"));
        assertEquals(false, ok.getJSONObject("result").getString("token").isEmpty());

        JSONObject bad = new JSONObject(login(Backend.USER, "wrong"));
        assertEquals(1002, bad.getInt("code"));
    }

    @Test
    public void tokenHeaderIsSentAndExpiredSessionAnswers2909() throws Exception {
        String token = new JSONObject(login(Backend.USER, Backend.PASSWORD)).getJSONObject("result").getString("token");
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setToken(token);
        String url = ServerConfig.getBaseUrl() + "signature/getMergePicture";
        String body = new JSONObject().put("orderRecordId", "1001").put("fileType", "1").toString();
        assertEquals(0, new JSONObject(http.postJsonRequest(url, body)).getInt("code"));

        Backend.expireSessions();
        String expired = http.postJsonRequest(url, body);
        assertEquals(2909, new JSONObject(expired).getInt("code"));
        // BaseResult treats 2909 as login timeout and clears the stored token
        new BaseResult() {
            @Override
            protected void onParsed() {
            }
        }.fromJsonString(expired);
        assertEquals("", prefs.getToken());
    }

    @Test
    public void unreachableServerGivesNull() {
        assertNull(http.postJsonRequest("http://127.0.0.1:1/cl/auth/login", "{}"));
    }
}
