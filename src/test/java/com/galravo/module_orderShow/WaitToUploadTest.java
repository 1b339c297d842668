package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_orderShow.activity.AiOrderListWaitToUploadActivity;
import com.galravo.module_videoPlay.activity.VideoPlayerActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stand.backend.OrderHandlers;
import stand.backend.UploadHandlers;

/**
 * The wait-to-upload list from local order files: play, delete, and upload (the video to
 * object storage through the COS stand-in, then the order submitted).
 */
@RunWith(RobolectricTestRunner.class)
public class WaitToUploadTest {
    private OrderHandlers.Order order;

    @Before
    public void setUp() throws Exception {
        OrdersUi.login();
        order = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
    }

    private static int rows(AiOrderListWaitToUploadActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount() - 1;
    }

    private static View row(AiOrderListWaitToUploadActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private AiOrderListWaitToUploadActivity openWithRecording(int videoBytes) throws Exception {
        OrdersUi.recordLocally(order.orderRecordId, 1, videoBytes);
        AiOrderListWaitToUploadActivity activity = Robolectric.buildActivity(AiOrderListWaitToUploadActivity.class).setup().get();
        waitUntil("the local order listed", () -> rows(activity) == 1);
        return activity;
    }

    /** Ticks the first row and taps the upload icon in the title (past the non-WiFi question). */
    private static void uploadFirstRow(AiOrderListWaitToUploadActivity activity) {
        row(activity, 0).findViewById(R.id.cb_order).performClick();
        click(activity, com.galravo.ai.R.id.iv_title_right);
        OrdersUi.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && OrdersUi.texts(dialog.getWindow().getDecorView()).contains("非WIFI")) {
            OrdersUi.clickText(dialog, "继续");
        }
    }

    private File videoFile() {
        return AiOrderFileManager.getInstance().queryAiOrderVideoFile(Backend.USER, String.valueOf(order.orderRecordId), 1);
    }

    @Test
    public void listsPlaysAndUploadsTheOrder() throws Exception {
        OrdersUi.config("videoUploadToolType", 0);
        AiOrderListWaitToUploadActivity activity = openWithRecording(300_000);
        byte[] video = Files.readAllBytes(videoFile().toPath());

        click(row(activity, 0).findViewById(R.id.tv_play));
        assertEquals(VideoPlayerActivity.class.getName(), OrdersUi.waitForStarted(activity).getComponent().getClassName());

        uploadFirstRow(activity);
        waitUntil("the order submitted", () -> !order.submissions.isEmpty());
        String videoUrl = order.submissions.get(0).get("videoUrl").getAsString();
        assertArrayEquals(video, Backend.objectStore().object(UploadHandlers.COS_BUCKET, videoUrl));
        assertEquals(OrderHandlers.WAIT2AUDIT, order.status);
        waitUntil("the local order removed", () -> rows(activity) == 0);
        assertNull(AiOrderFileManager.getInstance().queryAiOrder(Backend.USER, String.valueOf(order.orderRecordId)));
    }

    @Test
    public void deleteRemovesTheLocalOrder() throws Exception {
        AiOrderListWaitToUploadActivity activity = openWithRecording(1000);
        assertTrue(row(activity, 0).performLongClick());
        OrdersUi.clickText(OrdersUi.waitForDialog("确定要删除该双录任务吗？"), "确定");
        waitUntil("the list empty", () -> rows(activity) == 0);
        assertNull(AiOrderFileManager.getInstance().queryAiOrder(Backend.USER, String.valueOf(order.orderRecordId)));
    }
}
