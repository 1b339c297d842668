package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.helper.OrderUploadHelper;
import com.galravo.module_orderShow.upload.listener.OrderUploadListener;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stand.backend.OrderHandlers;
import stand.backend.UploadHandlers;

/**
 * The upload pipeline (OrderUploadHelper): the video to object storage by the upload tool
 * type, then the order submitted; an upload broken off halfway resumes from the stored parts.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadResumeTest {
    private OrderHandlers.Order order;
    private byte[] video;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<VideoUploadInformationBean> failed = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        OrdersUi.login();
        order = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        OrdersUi.recordLocally(order.orderRecordId, 1, 2_500_000);
        video = Files.readAllBytes(videoFile().toPath());
    }

    private File videoFile() {
        return AiOrderFileManager.getInstance().queryAiOrderVideoFile(Backend.USER, String.valueOf(order.orderRecordId), 1);
    }

    /** Starts the upload of the recorded order the way the wait-to-upload list does. */
    private OrderUploadHelper upload() {
        VideoUploadInformationBean bean = new VideoUploadInformationBean().setOrderRecordId(order.orderRecordId)
                .setOrderId(order.orderId).setCustomerName(order.customerName).setVideoIndex(1).setSrcFile(videoFile())
                .setLastVideo(OrdersUi.recordedVideo(order.orderRecordId, 1));
        OrderUploadHelper helper = OrderUploadHelper.config(OrdersUi.app()).addListener(new OrderUploadListener() {
            public void onStart() {
                events.add("start");
            }

            public void onUploadInfoUpdate(VideoUploadInformationBean b) {
            }

            public void onUploadCompletion(VideoUploadInformationBean b) {
                events.add("completed");
            }

            public void onUploadFinished() {
                events.add("finished");
            }

            public void onFailure(long code, String message) {
                events.add("failure");
            }

            public void onLoginTimeout() {
                events.add("timeout");
            }

            public void onSystemError(VideoUploadInformationBean b) {
                events.add("systemError");
            }

            public void onJsonTxtMissed(VideoUploadInformationBean b) {
                events.add("jsonMissed");
            }

            public void onCancelSuccess() {
                events.add("cancelled");
            }

            public void onOssPathNotAvailable(VideoUploadInformationBean b) {
                events.add("pathNotAvailable");
            }

            public void onOrderInformationExisted(VideoUploadInformationBean b) {
                events.add("existed");
            }
        });
        helper.upload(Collections.singletonMap(order.orderRecordId, bean));
        return helper;
    }

    private String videoUrl() {
        waitUntil("the order submitted (" + events + ")", () -> !order.submissions.isEmpty());
        return order.submissions.get(0).get("videoUrl").getAsString();
    }

    @Test
    public void cosUploadThatFailsHalfwayResumesFromTheStoredParts() {
        OrdersUi.config("videoUploadToolType", 0);
        UploadHandlers.ObjectStore store = Backend.objectStore();
        // The second part of the first attempt is refused: armed as soon as the first part is in.
        Thread armer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                synchronized (Backend.state()) {
                    if (store.partRequests >= 1) {
                        store.failNextParts = 1;
                        return;
                    }
                }
            }
        });
        armer.start();
        OrderUploadHelper helper = upload();
        waitUntil("the upload broken off", () -> events.contains("failure"));
        armer.interrupt();
        assertEquals(2, store.partRequests);
        String key = order.orderRecordId + "_1";
        BaseVideoStatusManager status = BaseVideoStatusManager.config(OrdersUi.app());
        assertFalse(status.getOrderVideoUploadId(key).isEmpty());
        assertTrue(status.getOrderVideoUploadedProgress(key) > 0);
        assertTrue(order.submissions.isEmpty());

        VideoUploadInformationBean bean = new VideoUploadInformationBean().setOrderRecordId(order.orderRecordId)
                .setOrderId(order.orderId).setVideoIndex(1).setSrcFile(videoFile()).setLastVideo(OrdersUi.recordedVideo(order.orderRecordId, 1));
        helper.reUpload(bean);
        String videoUrl = videoUrl();
        // Part 1 was not sent again: 1 + 1 refused in the first attempt, parts 2 and 3 on resume.
        assertEquals(4, store.partRequests);
        assertArrayEquals(video, store.object(UploadHandlers.COS_BUCKET, videoUrl));
        waitUntil("the upload finished", () -> events.contains("finished"));
        assertTrue(status.getOrderVideoUploadId(key).isEmpty());
    }

    @Test
    public void ossUploadStoresTheVideoAndSubmits() {
        OrdersUi.config("videoUploadToolType", 1);
        upload();
        String videoUrl = videoUrl();
        assertArrayEquals(video, Backend.objectStore().object(UploadHandlers.OSS_BUCKET, videoUrl));
        assertEquals(OrderHandlers.WAIT2AUDIT, order.status);
    }
}
