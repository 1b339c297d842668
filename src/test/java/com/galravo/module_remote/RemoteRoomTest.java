package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RemoteAiOrderChooseSituationActivity;
import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.utils.MsgFactory;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The remote room opened from the situation choice; the customer joins it in-process. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRoomTest {
    private static final int SDK_APP_ID = 1600086456;

    private ActivityController<RemoteAiOrderChooseSituationActivity> chooseController;
    private ActivityController<RemoteVideoRoomActivity> roomController;
    private V2TIMManager customerIm;
    private TRTCCloud customerCloud;
    private String groupId;
    private final List<String> customerTexts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        RemoteUi.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Field f = MainApplication.getGlobalConfig().getClass().getDeclaredField("isDeviceCheck");
        f.setAccessible(true);
        f.setBoolean(MainApplication.getGlobalConfig(), false);
    }

    @After
    public void tearDown() {
        if (customerCloud != null) {
            customerCloud.exitRoom();
        }
        if (customerIm != null) {
            customerIm.unInitSDK();
        }
        if (roomController != null) {
            roomController.pause().stop().destroy();
        }
        if (chooseController != null) {
            chooseController.pause().stop().destroy();
        }
    }

    private Intent roomIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteAiOrderChooseSituationActivity.class)
                .putExtra("order", RemoteUi.order()).putExtra("ttsSpeed", 5).putExtra("ttsVoice", "xiaoyan");
        chooseController = Robolectric.buildActivity(RemoteAiOrderChooseSituationActivity.class, intent).setup();
        Activity choose = chooseController.get();
        RemoteUi.click(choose.findViewById(com.galravo.ai.R.id.btn_confirm));
        return RemoteUi.waitForStarted(choose);
    }

    /**
     * The room opens with the room info the backend gave; with the phone's volume up it skips the
     * volume warning, fetches its frame-detection settings and starts preparing (AI model package).
     */
    @Test
    public void roomOpensAndStartsPreparing() {
        Intent intent = roomIntent();
        volumeUp();
        roomController = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup();
        Activity room = roomController.get();

        RemoteUi.waitUntil("the AI model package request", () -> !Backend.requests("order/download/packageZip").isEmpty());
        assertEquals(1, Backend.requests("auth/frameDetection").size());
        assertTrue(!room.isFinishing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !RemoteUi.texts(dialog.getWindow().getDecorView()).contains("音量提示"));
        // a room closed while still preparing would go on to enter the TRTC room afterwards
        RemoteUi.waitUntil("the room entered", () -> !Backend.requests("remote/agent/join-room/success").isEmpty());
    }

    private static void volumeUp() {
        android.media.AudioManager am = (android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE);
        for (int stream = 0; stream <= 5; stream++) {
            am.setStreamVolume(stream, am.getStreamMaxVolume(stream), 0);
        }
    }

    /**
     * Opens the room and waits until it has entered the TRTC room (reported to
     * remote/agent/join-room/success); then the customer joins the TRTC room and the IM group
     * in-process.
     */
    private RemoteVideoRoomActivity openRoomWithCustomer() {
        Intent intent = roomIntent();
        RemoteRoomInfo info = (RemoteRoomInfo) intent.getSerializableExtra("remoteRoomInfo");
        groupId = String.valueOf(info.getRoomId());
        volumeUp();
        roomController = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup();
        RemoteUi.waitUntil("the room entered", () -> !Backend.requests("remote/agent/join-room/success").isEmpty());

        customerIm = new V2TIMManager();
        customerIm.initSDK(RuntimeEnvironment.getApplication(), SDK_APP_ID, new V2TIMSDKConfig());
        customerIm.login("customer1", "sig-customer", null);
        customerIm.joinGroup(groupId, "", null);
        customerIm.messageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                customerTexts.add(msg.getTextElem().getText());
            }
        });
        customerCloud = new TRTCCloud(RuntimeEnvironment.getApplication());
        customerCloud.enterRoom(new TRTCCloudDef.TRTCParams(SDK_APP_ID, "customer1", "sig-customer", info.getRoomId(), "", ""),
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The room greets the newcomer with its role info over IM: both ways are up.
        RemoteUi.waitUntil("the room's role info to the customer",
                () -> customerTexts.stream().anyMatch(MsgFactory::isMsgRoleInfo));
        return roomController.get();
    }

    private void customerSends(String text) {
        customerIm.messageManager().sendMessage(customerIm.messageManager().createTextMessage(text), null,
                groupId, 0, true, null, null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Whether the room asked for screen recording (its request code 1) since the last call. */
    private static boolean screenCaptureAsked(Activity room) {
        boolean asked = false;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(room).getNextStartedActivityForResult()) != null) {
            asked |= next.requestCode == 1;
        }
        return asked;
    }

    /**
     * In phase: once the customer has announced its role, its start-record message makes the
     * room ask for screen recording.
     */
    @Test
    public void startRecordFromTheCustomerAsksForScreenRecording() {
        RemoteVideoRoomActivity room = openRoomWithCustomer();
        customerSends(RoomPhases.ROLE_INFO);

        customerSends(MsgFactory.createMsgWhenStartRecord(2L));

        assertTrue(screenCaptureAsked(room));
    }

    /**
     * Out of phase: a start-record message that comes before the customer's role info is only
     * counted, never acted on (the room knows no remote member yet), and it is not held back for
     * later: the role info arriving afterwards does not start anything either.
     */
    @Test
    public void startRecordBeforeRoleInfoIsIgnored() {
        RemoteVideoRoomActivity room = openRoomWithCustomer();

        customerSends(MsgFactory.createMsgWhenStartRecord(2L));
        assertTrue(!screenCaptureAsked(room));

        customerSends(RoomPhases.ROLE_INFO);
        assertTrue(!screenCaptureAsked(room));
        assertTrue(!room.isFinishing());
    }
}
