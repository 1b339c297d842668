package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.activity.RemoteAiOrderChooseSituationActivity;
import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

import stand.backend.RemoteHandlers;

/**
 * The situation choice screen, as the prepare-recording screen opens it for a remote
 * recording: the user picks the situation and confirms; the scene is selected on the backend, the
 * room info fetched, and the room opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSituationTest {
    private Order order;
    private ActivityController<RemoteAiOrderChooseSituationActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        RemoteUi.login();
        order = RemoteUi.order();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        // the selectScene path (the device check is the other branch of this switch)
        Field f = MainApplication.getGlobalConfig().getClass().getDeclaredField("isDeviceCheck");
        f.setAccessible(true);
        f.setBoolean(MainApplication.getGlobalConfig(), false);
    }

    private Activity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteAiOrderChooseSituationActivity.class)
                .putExtra("order", order).putExtra("ttsSpeed", 5).putExtra("ttsVoice", "xiaoyan")
                .putExtra("isFirstRecord", true).putExtra("isRejected2ReRecord", false);
        controller = Robolectric.buildActivity(RemoteAiOrderChooseSituationActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void confirmSelectsSceneAndOpensTheRoom() {
        Activity activity = start();
        RemoteUi.click(activity.findViewById(com.galravo.app.R.id.tv_situation3));
        RemoteUi.click(activity.findViewById(com.galravo.ai.R.id.btn_confirm));

        Intent next = RemoteUi.waitForStarted(activity);
        assertEquals(RemoteVideoRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(60, ((ShadowActivity.IntentForResult) shadowOf(activity).getNextStartedActivityForResult()).requestCode);
        assertEquals(2, next.getIntExtra("situation", -1));
        RemoteHandlers.Room room = RemoteHandlers.rooms(Backend.state()).byOrder.get(String.valueOf(order.getOrderRecordId()));
        assertEquals(4, room.scene);
        RemoteRoomInfo info = (RemoteRoomInfo) next.getSerializableExtra("remoteRoomInfo");
        assertEquals(room.roomId, info.getRoomId());
        assertEquals(room.rciId, info.getRciId());
        assertEquals(room.agentUserId, info.getUserId());
    }

    /** The order is still being recorded remotely: 2908 asks to force a restart; confirming selects with forceCover 1. */
    @Test
    public void runningRecordingAsksToForceRestart() {
        RemoteImpl remote = new RemoteImpl(RuntimeEnvironment.getApplication());
        assertEquals(0, remote.selectScene(String.valueOf(order.getOrderRecordId()), 3, 0).getCode());
        int oldRci = remote.queryRoomInfo(order.getOrderRecordId()).getRciId();
        assertEquals(0, remote.startRecord(oldRci).getCode());
        Activity activity = start();

        RemoteUi.click(activity.findViewById(com.galravo.ai.R.id.btn_confirm));
        Dialog dialog = RemoteUi.waitForDialog("是否强制终止");
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        RemoteUi.clickText(dialog, "确认");

        Intent next = RemoteUi.waitForStarted(activity);
        RemoteRoomInfo info = (RemoteRoomInfo) next.getSerializableExtra("remoteRoomInfo");
        assertTrue(info.getRciId() != oldRci);
        java.util.List<stand.backend.BackendState.Request> selects = Backend.requests("remote/app/selectScene");
        assertEquals(3, selects.size());
        assertTrue(selects.get(1).body, selects.get(1).body.contains("\"forceCover\":0"));
        assertTrue(selects.get(2).body, selects.get(2).body.contains("\"forceCover\":1"));
    }
}
