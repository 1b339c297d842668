package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.galravo.app.R;
import com.galravo.module_videoRecordBase.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** The device check reached from the prepare screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectionTest {

    @Before
    public void setUp() throws Exception {
        RecordUi.login();
        RecordUi.localOrdersInBeijing();
        PrepareRecordTest.config("isDeviceCheck", true);
        PrepareRecordTest.config("isNeedCardUploadBeforeRecord", false);
    }

    private static void battery(int level) {
        RecordUi.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static AiOrderDeviceDetectionActivity open() {
        AiOrderPrepareRecordActivity prepare = PrepareRecordTest.openFromWaitToRecordList();
        org.robolectric.Shadows.shadowOf(RecordUi.app()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        RecordUi.click(prepare, R.id.tv_local_record);
        Intent intent = RecordUi.waitForStarted(prepare);
        return Robolectric.buildActivity(AiOrderDeviceDetectionActivity.class, intent).setup().get();
    }

    @Test
    public void checksTheDeviceAndOpensTheRecordingScreen() {
        battery(80);
        AiOrderDeviceDetectionActivity activity = open();
        waitUntil("the network result", () -> activity.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("电量状态：80%", RecordUi.text(activity, R.id.tv_batteryDetect));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_batteryDetectError).getVisibility());
        assertTrue(RecordUi.text(activity, R.id.tv_diskDetect).startsWith("剩余空间："));
        assertTrue(RecordUi.text(activity, R.id.tv_memoryDetect).startsWith("运行占用："));

        RecordUi.click(activity, R.id.btn_done);
        Intent next = RecordUi.waitForStarted(activity);
        assertEquals(AiOrderRecordScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lowBatteryShowsTheWarningAndARetry() {
        battery(20);
        AiOrderDeviceDetectionActivity activity = open();
        assertEquals("电量状态：20%", RecordUi.text(activity, R.id.tv_batteryDetect));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_batteryDetectError).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_retryBatteryDetect).getVisibility());

        battery(60);
        RecordUi.click(activity, R.id.btn_retryBatteryDetect);
        assertEquals("电量状态：60%", RecordUi.text(activity, R.id.tv_batteryDetect));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_batteryDetectError).getVisibility());
    }
}
