package com.galravo.module_orderShow;

import android.os.Environment;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;

import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/** Drives the order screens in tests: a logged-in session, settings, local order files (waits, clicks, dialogs: Ui). */
final class OrdersUi extends Ui {
    private OrdersUi() {
    }

    /** Ui.login with an earlier test's preferences dropped and room on the internal storage. */
    public static void login() {
        // Internal storage of 64000 MB with 2560 MB left (4 KB blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_384_000, 655_360, 655_360);
        // The SharedPreferenceUtil singleton would keep an earlier test's preferences (upload
        // status of the same seeded order ids): bind it to this test's application.
        try {
            Field instance = SharedPreferenceUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Ui.login();
    }

    /** Switches one of the app's GlobalConfig settings (read from global_config.json at start). */
    static void config(String field, Object value) {
        try {
            GlobalConfig config = MainApplication.getGlobalConfig();
            Field f = GlobalConfig.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(config, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finished 60 s recording with three phases: identity (0 s, passed), risk notice (20 s, failed
     * by the machine check) and signature (40 s, left to a person).
     */
    static Video recordedVideo(long orderRecordId, long videoIndex) {
        StringBuilder phases = new StringBuilder();
        String[] names = {"投保人身份确认", "风险提示", "签字确认"};
        int[] codes = {LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE, LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE,
                LittlePhase.LITTLE_PHASE_RESULT_CODE_ARTIFICIAL};
        for (int i = 0; i < names.length; i++) {
            phases.append(i == 0 ? "" : ",").append("{\"bigPhaseName\":\"").append(names[i]).append("\",\"bigPhaseBeginTime\":")
                    .append(i * 20).append(",\"bigPhaseEndTime\":").append(i * 20 + 20)
                    .append(",\"littlePhaseList\":[{\"littlePhaseTitle\":\"").append(names[i]).append("环节\",\"littlePhaseResultCode\":")
                    .append(codes[i]).append(",\"littlePhaseResultMsg\":\"").append(i == 1 ? "未完整朗读风险提示" : "").append("\"}]}");
        }
        long now = System.currentTimeMillis();
        return Video.json2Video("{\"orderRecordId\":" + orderRecordId + ",\"videoIndex\":" + videoIndex
                + ",\"videoCompleted\":true,\"recordBeginTime\":" + (now - 60000) + ",\"recordEndTime\":" + now
                + ",\"recordingTime\":60,\"twoPersonDetectList\":[],\"bigPhaseList\":[" + phases + "]}");
    }

    /**
     * Writes a finished recording of a server order into the salesman's local order files, the way
     * the record screens leave it: the order txt, the video txt and a video of the given size.
     */
    static Order recordLocally(long orderRecordId, long videoIndex, int videoBytes) throws IOException {
        String user = Backend.USER;
        Order order = Order.json2Order(Backend.orders().get(orderRecordId).toJson().toString());
        Video video = recordedVideo(orderRecordId, videoIndex);
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        files.write2AiOrderTxtFile(user, String.valueOf(orderRecordId), order);
        files.write2AiOrderVideoTxtFile(user, String.valueOf(orderRecordId), videoIndex, video);
        File videoFile = files.addAiOrderVideoFile(user, String.valueOf(orderRecordId), videoIndex);
        byte[] data = new byte[videoBytes];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        try (FileOutputStream out = new FileOutputStream(videoFile)) {
            out.write(data);
        }
        return order;
    }
}
