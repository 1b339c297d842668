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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/** Job 2: the remote room opened from the situation choice; the customer joins it in-process. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRoomTest {
    @Before
    public void setUp() throws Exception {
        RemoteUi.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Field f = MainApplication.getGlobalConfig().getClass().getDeclaredField("isDeviceCheck");
        f.setAccessible(true);
        f.setBoolean(MainApplication.getGlobalConfig(), false);
    }

    private Intent roomIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteAiOrderChooseSituationActivity.class)
                .putExtra("order", RemoteUi.order()).putExtra("ttsSpeed", 5).putExtra("ttsVoice", "xiaoyan");
        Activity choose = Robolectric.buildActivity(RemoteAiOrderChooseSituationActivity.class, intent).setup().get();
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
        android.media.AudioManager am = (android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE);
        for (int stream = 0; stream <= 5; stream++) {
            am.setStreamVolume(stream, am.getStreamMaxVolume(stream), 0);
        }
        Activity room = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup().get();

        RemoteUi.waitUntil("the AI model package request", () -> !Backend.requests("order/download/packageZip").isEmpty());
        assertEquals(1, Backend.requests("auth/frameDetection").size());
        assertTrue(!room.isFinishing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !RemoteUi.texts(dialog.getWindow().getDecorView()).contains("音量提示"));
    }
}
