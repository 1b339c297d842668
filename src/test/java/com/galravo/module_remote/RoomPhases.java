package com.galravo.module_remote;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RemoteAiOrderChooseSituationActivity;
import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.testutil.Backend;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The remote room with its customer: the agent's room opened from the situation choice, and an
 * in-process customer app in the same TRTC room and IM group that answers the agent's messages
 * the way the customer side does (its role info, and an echo of each protocol message).
 */
final class RoomPhases {
    private static final int SDK_APP_ID = 1600086456;
    static final String CUSTOMER = "customer1";
    /** The customer's role info as the room's MsgFactory getters read it: msgRoleInfo&uid&role&name&address (2: 投保人). */
    static final String ROLE_INFO = "msgRoleInfo&2&2&customer&广东省-广州市-天河区";

    ActivityController<RemoteAiOrderChooseSituationActivity> chooserController;
    ActivityController<RemoteVideoRoomActivity> controller;
    RemoteVideoRoomActivity room;
    V2TIMManager customerIm;
    TRTCCloud customerCloud;
    String groupId;
    /** Every text the customer received from the agent. */
    final List<String> received = new CopyOnWriteArrayList<>();
    /** The phase fragments in the order the room first put them up. */
    final List<Class<?>> attached = new CopyOnWriteArrayList<>();

    /**
     * Logs in, lets the situation choice open the room, and has the customer join it. A script
     * given ({type, title, tts text, answers} per phase) replaces the backend's seeded one.
     */
    RemoteVideoRoomActivity open(String[]... script) throws Exception {
        RemoteUi.login();
        if (script.length > 0) {
            List<String[]> phases = stand.backend.RecordHandlers.record(Backend.state()).phases;
            phases.clear();
            phases.addAll(java.util.Arrays.asList(script));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Field f = MainApplication.getGlobalConfig().getClass().getDeclaredField("isDeviceCheck");
        f.setAccessible(true);
        f.setBoolean(MainApplication.getGlobalConfig(), false);
        System.setProperty("robolectric.bindRealServices", "true");

        Intent choose = new Intent(RuntimeEnvironment.getApplication(), RemoteAiOrderChooseSituationActivity.class)
                .putExtra("order", RemoteUi.order()).putExtra("ttsSpeed", 5).putExtra("ttsVoice", "xiaoyan");
        chooserController = Robolectric.buildActivity(RemoteAiOrderChooseSituationActivity.class, choose).setup();
        Activity chooser = chooserController.get();
        RemoteUi.click(chooser.findViewById(com.galravo.ai.R.id.btn_confirm));
        Intent intent = RemoteUi.waitForStarted(chooser);
        RemoteRoomInfo info = (RemoteRoomInfo) intent.getSerializableExtra("remoteRoomInfo");
        groupId = String.valueOf(info.getRoomId());
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        for (int stream = 0; stream <= 5; stream++) {
            am.setStreamVolume(stream, am.getStreamMaxVolume(stream), 0);
        }
        controller = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup();
        room = controller.get();
        room.getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment.getClass().getPackage().getName().equals("com.galravo.module_remote.fragment")) {
                attached.add(fragment.getClass());
            }
        });
        RemoteUi.waitUntil("the room entered", () -> !Backend.requests("remote/agent/join-room/success").isEmpty());

        customerIm = new V2TIMManager();
        customerIm.initSDK(RuntimeEnvironment.getApplication(), SDK_APP_ID, new V2TIMSDKConfig());
        customerIm.login(CUSTOMER, "sig-customer", null);
        customerIm.joinGroup(groupId, "", null);
        customerIm.messageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                String text = msg.getTextElem().getText();
                received.add(text);
                if (MsgFactory.isMsgRoleInfo(text)) {
                    send(ROLE_INFO);
                } else if (text.startsWith("msg")) {
                    send(text);
                }
            }
        });
        customerCloud = new TRTCCloud(RuntimeEnvironment.getApplication());
        customerCloud.enterRoom(new TRTCCloudDef.TRTCParams(SDK_APP_ID, CUSTOMER, "sig-customer", info.getRoomId(), "", ""),
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        customerCloud.startLocalPreview(true, null);
        RemoteUi.waitUntil("the record button", () -> room.findViewById(com.galravo.app.R.id.tv_record).isShown());
        return room;
    }

    /** Stores a one-page document (page "1.jpg", a JPEG) under prefix on the backend and returns the pages' base address. */
    static String servedPages(String prefix) throws java.io.IOException {
        android.graphics.Bitmap paper = android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888);
        paper.eraseColor(android.graphics.Color.WHITE);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        paper.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        Backend.state().files().put(prefix + "1.jpg", jpeg.toByteArray());
        return Backend.server().fileUrl(prefix);
    }

    /** One page of the order's signatures merged into the file of that type, as the backend holds it after signing. */
    static void mergedSignaturePage(int fileType) throws java.io.IOException {
        String order = String.valueOf(RemoteUi.order().getOrderRecordId());
        String prefix = "signature/merged/" + order + "/" + fileType + "/";
        servedPages(prefix);
        stand.backend.RemoteHandlers.rooms(Backend.state()).merged.put(order + "|" + fileType,
                new java.util.ArrayList<>(java.util.Collections.singletonList(prefix + "1.jpg")));
    }

    /** The customer app posts text to the group. */
    void send(String text) {
        customerIm.messageManager().sendMessage(customerIm.messageManager().createTextMessage(text), null,
                groupId, 0, true, null, null);
    }

    /**
     * The agent taps record, reads the privacy policy and agrees; the customer answers the
     * start-record message and the agent grants the screen capture.
     */
    void startRecording() {
        RemoteUi.click(room.findViewById(com.galravo.app.R.id.tv_record));
        Dialog policy = RemoteUi.waitForDialog("重要提示");
        TextView content = findSpanned(policy.getWindow().getDecorView());
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        link.onClick(content);
        ShadowActivity.IntentForResult read = shadowOf(room).getNextStartedActivityForResult();
        shadowOf(room).receiveResult(read.intent, Activity.RESULT_OK, null);
        RemoteUi.clickText(policy, "同意");
        RemoteUi.waitUntil("the capture request", () -> {
            ShadowActivity.IntentForResult next = shadowOf(room).peekNextStartedActivityForResult();
            return next != null && next.requestCode == 1;
        });
        ShadowActivity.IntentForResult capture = shadowOf(room).getNextStartedActivityForResult();
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /** The offline ASR engine hears the words: it reports them as its final transcript. */
    static void say(String words) throws ReflectiveOperationException {
        Field f = com.galreza.asr.AsrHelper.class.getDeclaredField("mService");
        f.setAccessible(true);
        com.mobvoi.speech.sds.Service engine = (com.mobvoi.speech.sds.Service) f.get(com.galreza.asr.AsrHelper.getInstance());
        com.mobvoi.speech.sds.Parameter result = new com.mobvoi.speech.sds.Parameter("MOBVOI_SDS_CALLBACK");
        result.setParam("MOBVOI_SDS_CB_TYPE", "MOBVOI_SDS_CB_FINAL_TRANSCRIPT");
        result.setParam("MOBVOI_SDS_CB_INFO", words);
        engine.getCallback().callback(result);
    }

    /**
     * What the screen-recording service broadcasts once its encoder has written the video. Its
     * encoder writes only frames that EGL renders, and EGL has no device here, so the test
     * sends the broadcast in its place.
     */
    void screenVideoSaved() {
        room.sendBroadcast(new Intent("record.screen.success").setPackage(room.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the room started of that class (others started before it are passed over). */
    Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(room).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("the room started no " + type.getSimpleName());
    }

    /** A grey camera frame (I420) from the agent's and the customer's camera into the TRTC room. */
    void cameraFrames() {
        TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
        frame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
        frame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
        frame.width = 64;
        frame.height = 48;
        frame.data = new byte[64 * 48 * 3 / 2];
        java.util.Arrays.fill(frame.data, (byte) 128);
        TRTCCloud.sharedInstance(room).sendCustomVideoData(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
        customerCloud.sendCustomVideoData(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
    }

    /** "big&little" of each phase message the customer got, in order, each once. */
    List<String> phaseSteps() {
        List<String> steps = new java.util.ArrayList<>();
        for (String m : received) {
            if (MsgFactory.isMsgPhaseAction(m)) {
                String step = MsgFactory.getBigPhaseStep(m) + "&" + MsgFactory.getLittlePhaseStep(m);
                if (!steps.contains(step)) {
                    steps.add(step);
                }
            }
        }
        return steps;
    }

    boolean shows(Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static TextView findSpanned(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class).length > 0) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findSpanned(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void close() {
        if (customerCloud != null) {
            customerCloud.exitRoom();
        }
        if (customerIm != null) {
            customerIm.unInitSDK();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
            // the screen-recording service the room still holds (Robolectric leaves it bound)
            List<android.content.ServiceConnection> bound = new java.util.ArrayList<>(
                    shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
            bound.removeAll(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
            for (android.content.ServiceConnection c : bound) {
                room.unbindService(c);
            }
        }
        if (chooserController != null) {
            chooserController.pause().stop().destroy();
        }
        System.clearProperty("robolectric.bindRealServices");
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric has no projection service: a granted capture (RESULT_OK with data) yields a projection. */
    @Implements(MediaProjectionManager.class)
    public static class ShadowProjection {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK || resultData == null) {
                return null;
            }
            return new MediaProjection(RuntimeEnvironment.getApplication(), new IMediaProjection.Default());
        }
    }
}
