package com.galravo.module_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.net.bean.STNetBaseBean;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class STNetHelperTest {

    /** What a listener received, in order. */
    static class Recorder implements STNetListener<STNetBaseBean<JsonObject>> {
        final List<String> events = new ArrayList<>();
        STNetBaseBean<JsonObject> body;
        int failedCode;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(@NonNull STNetBaseBean<JsonObject> stNetBaseBean) {
            body = stNetBaseBean;
            events.add("success");
        }

        @Override
        public void onLogUploadFailed(boolean result, List<EventInfo> eventInfoList) {
        }

        @Override
        public void onFailed(int code, String msg) {
            failedCode = code;
            events.add("failed");
        }

        @Override
        public void onJsonResult(String result) {
            events.add("json");
        }
    }

    private SharedPreferenceUtil prefs;

    @Before
    public void setUp() {
        Backend.start();
        prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setToken(Backend.state().login(Backend.user(Backend.USER)));
    }

    private static String mergeBody() {
        JsonObject body = new JsonObject();
        body.addProperty("orderRecordId", "1001");
        body.addProperty("fileType", "1");
        body.addProperty("fileName", "投保单");
        return body.toString();
    }

    @Test
    public void successParsesTheTypedResult() {
        Recorder recorder = new Recorder();
        STNetHelper.with().postRequest("signature/getMergePicture", mergeBody(), recorder);
        Ui.idleUntil(() -> recorder.events.size() >= 2, 10000);
        assertEquals("[start, success]", recorder.events.toString());
        assertNotNull(recorder.body);
        assertEquals(0, recorder.body.getCode());
        assertEquals("投保单", recorder.body.getResult().get("title").getAsString());
    }

    @Test
    public void serverErrorCodeGoesToOnFailed() {
        Recorder recorder = new Recorder();
        JsonObject body = new JsonObject();
        body.addProperty("username", Backend.USER);
        body.addProperty("password", "wrong");
        STNetHelper.with().postRequest("auth/login", body.toString(), recorder);
        Ui.idleUntil(() -> recorder.events.size() >= 2, 10000);
        assertEquals("[start, failed]", recorder.events.toString());
        assertEquals(1002, recorder.failedCode);
        assertTrue(prefs.getToken().length() > 0);
    }

    @Test
    public void loginTimeoutReportsAndClearsToken() {
        Backend.expireSessions();
        Recorder recorder = new Recorder();
        STNetHelper.with().postRequest("signature/getMergePicture", mergeBody(), recorder);
        Ui.idleUntil(() -> recorder.events.size() >= 2, 10000);
        assertEquals("[start, failed]", recorder.events.toString());
        assertEquals(STNetBase.RESULT_LOGIN_TIMEOUT, recorder.failedCode);
        assertEquals("", prefs.getToken());
    }

    @Test
    public void callbacksNotifyTheListener() {
        Recorder recorder = new Recorder();
        STNetCallbacks.notifyStart(recorder);
        STNetCallbacks.notifyFailed(recorder, 7, "x");
        STNetCallbacks.notifyJsonResult(recorder, "{}");
        assertEquals("[start, failed, json]", recorder.events.toString());
        assertEquals(7, recorder.failedCode);
    }

    @Test
    public void noCallbackReachesAnOwnerDestroyedWhileTheAnswerIsQueued() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        STNetHelper helper = STNetHelper.with(owner);
        shadowOf(Looper.getMainLooper()).idle();
        Recorder recorder = new Recorder();
        helper.postRequest("signature/getMergePicture", mergeBody(), recorder);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("[start]", recorder.events.toString());
        // the answer is posted to the main thread; the owner is destroyed before it runs
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Ui.sleep(20);
        }
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start]", recorder.events.toString());
    }
}
