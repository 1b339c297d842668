package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.text;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.listener.IEventLogReportListener;
import com.galravo.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_finish.activity.AiOrderPreQualityCheckActivity;
import com.galravo.module_orderShow.activity.AiOrderListWaitToUploadActivity;
import com.galravo.module_videoPlay.activity.VideoPlayerActivity;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stand.backend.OrderHandlers;

/** The finish screen (video check, ways on, quality check); playback with the phase list. */
@RunWith(RobolectricTestRunner.class)
public class FinishAndPlaybackTest {
    private long orderRecordId;
    private Order order;

    @Before
    public void setUp() throws Exception {
        OrdersUi.login();
        orderRecordId = Backend.orders(OrderHandlers.WAIT2RECORD).get(0).orderRecordId;
        order = OrdersUi.recordLocally(orderRecordId, 1, 200_000);
        File video = AiOrderFileManager.getInstance().queryAiOrderVideoFile(Backend.USER, String.valueOf(orderRecordId), 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Test
    public void finishChecksTheVideoAndLeadsOn() throws Exception {
        OrdersUi.config("isNeedQualityTestWhenRecordingInProgress", false);
        // A recording of 50 KB fails the check (at most 100 KB counts as broken).
        OrdersUi.recordLocally(orderRecordId, 1, 50_000);
        Video video = OrdersUi.recordedVideo(orderRecordId, 1);
        Intent intent = new Intent(OrdersUi.app(), AiOrderFinishActivity.class).putExtra("order", order)
                .putExtra("video", video).putExtra("remoteVideo", false).putExtra("isFirstRecord", true);
        AiOrderFinishActivity finish = Robolectric.buildActivity(AiOrderFinishActivity.class, intent).setup().get();
        OrdersUi.waitForDialog("视频保存异常");
        waitUntil("the broken video reported", () -> !Backend.requests("eventLog/record").isEmpty());
        assertTrue(Backend.requests("eventLog/record").get(0).body.contains("104"));

        click(finish, R.id.btn_playback);
        assertEquals(VideoPlayerActivity.class.getName(), waitForStarted(finish).getComponent().getClassName());
        click(finish, R.id.tv_checkQuality);
        assertEquals(AiOrderPreQualityCheckActivity.class.getName(), waitForStarted(finish).getComponent().getClassName());
        click(finish, R.id.btn_enterWait2UploadList);
        Intent next = waitForStarted(finish);
        assertEquals(AiOrderListWaitToUploadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void eventReportWithoutNetworkFailsOnTheMainThread() {
        shadowOf((ConnectivityManager) OrdersUi.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<Thread> failedOn = new CopyOnWriteArrayList<>();
        EventLogReportHelper.config(OrdersUi.app()).addListener(new IEventLogReportListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                failedOn.add(Thread.currentThread());
            }

            @Override
            public void onStart() {
            }
        }).reportEventLog(new EventInfo().setEventType(104));
        waitUntil("the failure reported", () -> !failedOn.isEmpty());
        assertEquals(Looper.getMainLooper().getThread(), failedOn.get(0));
    }

    @Test
    public void qualityCheckSumsUpThePhaseResults() {
        Intent intent = new Intent(OrdersUi.app(), AiOrderPreQualityCheckActivity.class)
                .putExtra("video", OrdersUi.recordedVideo(orderRecordId, 1));
        AiOrderPreQualityCheckActivity check = Robolectric.buildActivity(AiOrderPreQualityCheckActivity.class, intent).setup().get();
        assertEquals("预质检未通过", text(check, R.id.tv_result));
        assertTrue(text(check, R.id.tv_percent_result2).startsWith("33%"));
        assertTrue(OrdersUi.texts(check.findViewById(R.id.llyt_content)).contains("未完整朗读风险提示"));
    }

    @Test
    public void playbackListsThePhasesFromTheVideoTxt() {
        Intent intent = new Intent(OrdersUi.app(), VideoPlayerActivity.class).putExtra("orderRecordId", orderRecordId).putExtra("videoIndex", 1L);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        RecyclerView list = player.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(OrdersUi.texts(list).contains("风险提示"));
        assertTrue(!player.isFinishing());
    }

    @Test
    public void playbackWithoutTheVideoFileCloses() {
        Intent intent = new Intent(OrdersUi.app(), VideoPlayerActivity.class).putExtra("orderRecordId", 999L).putExtra("videoIndex", 1L);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertTrue(player.isFinishing());
        assertEquals("文件路径异常", ShadowToast.getTextOfLatestToast());
    }
}
