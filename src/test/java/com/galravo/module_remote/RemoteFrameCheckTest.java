package com.galravo.module_remote;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.lang.reflect.Field;

/**
 * The MNN same-frame check: while recording, the agent's and the customer's TRTC frames go
 * to face detection every 3 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RoomPhases.ShadowProjection.class, RemoteFrameCheckTest.ShadowPixelBitmap.class})
public class RemoteFrameCheckTest {
    private final RoomPhases phases = new RoomPhases();

    @After
    public void tearDown() {
        phases.close();
    }

    /**
     * The detector finds nobody in the frames: the room shows "未同框"; once the backend's span
     * (5 s: two checks) has passed with no one in frame, it ends the recording, leaves the room
     * and goes back to the prepare page.
     */
    @Test
    public void framesWithNobodyInThemEndTheRecording() throws Exception {
        RemoteVideoRoomActivity room = phases.open();
        phases.startRecording();
        RemoteUi.waitUntil("the first phase", () -> phases.received.stream().anyMatch(MsgFactory::isMsgPhaseAction));
        TextView result = room.findViewById(com.galravo.app.R.id.tv_doubleFaceDetectionResult);
        phases.cameraFrames();
        RemoteUi.waitUntil("the first check", () -> "未同框".contentEquals(result.getText()));
        // the room times its checks by the wall clock: let its 3 s pass
        Field last = RemoteVideoRoomActivity.class.getDeclaredField("lastFaceDetectionTime");
        last.setAccessible(true);
        last.setLong(room, last.getLong(room) - 3001);
        phases.cameraFrames();
        RemoteUi.clickText(RemoteUi.waitForDialog("未检测到对应人员入镜，双录终止"), "确定");
        assertTrue(room.isFinishing());
        RemoteUi.waitUntil("the room left", () -> !Backend.requests("remote/agent/leave-room").isEmpty());
        phases.started(AiOrderPrepareRecordActivity.class);
    }

    /**
     * Robolectric's default (legacy) bitmaps keep no pixels when made through a scaling or
     * mirroring matrix; this one maps them, so the frames reach the detector whole.
     */
    @Implements(Bitmap.class)
    public static class ShadowPixelBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
            if (matrix == null || matrix.isIdentity()) {
                return ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
            }
            RectF bounds = new RectF(0, 0, width, height);
            matrix.mapRect(bounds);
            int w = Math.max(1, Math.round(bounds.width()));
            int h = Math.max(1, Math.round(bounds.height()));
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            int[] pixels = new int[w * h];
            float[] point = new float[2];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    point[0] = bounds.left + i + 0.5f;
                    point[1] = bounds.top + j + 0.5f;
                    inverse.mapPoints(point);
                    int sx = Math.max(0, Math.min(width - 1, (int) point[0]));
                    int sy = Math.max(0, Math.min(height - 1, (int) point[1]));
                    pixels[j * w + i] = src.getPixel(x + sx, y + sy);
                }
            }
            return Bitmap.createBitmap(pixels, w, h, src.getConfig());
        }
    }
}
