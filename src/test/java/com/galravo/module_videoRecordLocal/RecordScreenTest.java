package com.galravo.module_videoRecordLocal;

import static com.galravo.module_videoRecordLocal.RecordUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.galravo.app.R;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * Job 3: the on-site double recording screen, reached from the prepare screen, prepares its
 * session (frame detection setting, AI models, ASR resource).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

    @Before
    public void setUp() throws Exception {
        RecordUi.login();
        RecordUi.localOrdersInBeijing();
        PrepareRecordTest.config("isDeviceCheck", false);
        // The device has a front camera (both camera APIs).
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        android.hardware.camera2.CameraManager cameras = (android.hardware.camera2.CameraManager)
                RecordUi.app().getSystemService(android.content.Context.CAMERA_SERVICE);
        android.hardware.camera2.CameraCharacteristics characteristics =
                org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(android.hardware.camera2.CameraCharacteristics.LENS_FACING,
                android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(cameras).addCamera("0", characteristics);
        shadowOf(RecordUi.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void preparesTheRecordingSession() {
        AiOrderPrepareRecordActivity prepare = PrepareRecordTest.openFromWaitToRecordList();
        RecordUi.click(prepare, R.id.tv_local_record);
        ShadowActivity.IntentForResult started = waitStartedForResult(prepare, AiOrderRecordScreenActivity.class);
        assertEquals(AiOrderRecordScreenActivity.class.getName(), started.intent.getComponent().getClassName());

        AiOrderRecordScreenActivity activity = Robolectric.buildActivity(AiOrderRecordScreenActivity.class, started.intent).setup().get();
        // The screen fetches the frame-detection setting, the AI models and then the ASR resource.
        waitUntil("the ASR resource address", () -> !Backend.requests("order/download/asrZip").isEmpty());
        assertFalse(Backend.requests("auth/frameDetection").isEmpty());
        assertFalse(Backend.requests("order/download/packageZip").isEmpty());
        // Beyond this the camera must open: CameraView finds no usable camera service under
        // Robolectric, so the script, TTS, privacy page and countdown are not reached here.
        assertTrue(activity.findViewById(R.id.cameraView) != null);
    }

    /** The next activity started for a result: of the given class, or (null) one that is not an app screen. */
    static ShadowActivity.IntentForResult waitStartedForResult(Activity activity, Class<?> type) {
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil("an activity started for a result by " + activity.getClass().getSimpleName(), () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                String cls = next.intent.getComponent() == null ? null : next.intent.getComponent().getClassName();
                if (type == null ? cls == null || !cls.startsWith("com.galravo") : type.getName().equals(cls)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
