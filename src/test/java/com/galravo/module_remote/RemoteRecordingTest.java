package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.TextView;

import com.galravo.module_base.entity.Video;
import com.galravo.module_base.util.h5preload.CustomPreLoadWebView;
import com.galravo.module_base.util.h5preload.LoadingStatus;
import com.galravo.module_finish.activity.AiOrderRemoteFinishActivity;
import com.galravo.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_remote.fragment.AskFragment;
import com.galravo.module_remote.fragment.CardShowFragment;
import com.galravo.module_remote.fragment.CommonFragment;
import com.galravo.module_remote.fragment.FacePairFragment;
import com.galravo.module_remote.fragment.FileShowFragment;
import com.galravo.module_remote.fragment.H5PreLoadFragment;
import com.galravo.module_remote.fragment.SignConfirmFragment;
import com.galravo.module_remote.fragment.StateFragment;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.testutil.Backend;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stand.backend.RemoteHandlers;

/**
 * The recording: the customer's answers to the room's IM messages start the screen and
 * audio recording and drive the phases; the end leads to the remote finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomPhases.ShadowProjection.class)
public class RemoteRecordingTest {
    private final RoomPhases phases = new RoomPhases();

    @After
    public void tearDown() {
        phases.close();
    }

    private RemoteHandlers.Room backendRoom() {
        return RemoteHandlers.rooms(Backend.state()).byOrder.get(String.valueOf(RemoteUi.order().getOrderRecordId()));
    }

    /**
     * Record, then the seeded script (a statement, then a question the salesman answers "是"):
     * each phase starts when the customer echoes its phase message; the answer heard by ASR ends
     * the script; "结束录制" finishes the recording, leaves the room and opens the finish screen
     * with this recording's files.
     */
    @Test
    public void recordingRunsThroughThePhasesToTheFinishScreen() throws Exception {
        RemoteVideoRoomActivity room = phases.open();
        android.view.View tiles = room.findViewById(com.galravo.app.R.id.trtc_video_view_layout);
        RemoteUi.waitUntil("the customer labelled by its role", () -> RemoteUi.texts(tiles).contains("投保人-customer"));
        for (int i = 0; i < ((android.view.ViewGroup) tiles).getChildCount(); i++) {
            View tile = ((android.view.ViewGroup) tiles).getChildAt(i);
            assertTrue("a tile of " + tile.getWidth() + "x" + tile.getHeight(), tile.getWidth() > 0 && tile.getHeight() > 0);
        }
        phases.startRecording();
        assertEquals(1, Backend.requests("remote/record/begin").size());
        assertEquals(RemoteHandlers.Room.RECORDING, backendRoom().state);

        RemoteUi.waitUntil("the question phase", () -> phases.shows(AskFragment.class));
        assertEquals(java.util.Arrays.asList(StateFragment.class, AskFragment.class), phases.attached);
        RemoteUi.waitUntil("the answer prompt", () -> phases.received.stream().anyMatch(MsgFactory::isMsgPhaseShowAsrAnswer));
        RoomPhases.say("是");
        TextView record = room.findViewById(com.galravo.app.R.id.tv_record);
        RemoteUi.waitUntil("the end button", () -> record.isShown() && "结束录制".contentEquals(record.getText()));
        assertTrue(phases.received.stream().anyMatch(MsgFactory::isMsgEndPhaseAction));

        RemoteUi.click(record);
        RemoteUi.waitUntil("the room left", () -> !Backend.requests("remote/agent/leave-room").isEmpty());
        assertEquals(1, Backend.requests("remote/record/finish").size());
        assertEquals(RemoteHandlers.Room.FINISHED, backendRoom().state);
        phases.screenVideoSaved();

        Intent finish = phases.started(AiOrderRemoteFinishActivity.class);
        assertTrue(room.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
        Video video = (Video) finish.getSerializableExtra("video");
        assertTrue(new File(video.getAudioFilePath()).length() > 0);
        assertTrue(video.getScreenRecordFilePath().endsWith("screen.mp4"));
    }

    /**
     * A document phase: once the board shows the document's page, the room reports the page to
     * the backend (order/generalPageValue), which keeps it for the phase.
     */
    @Test
    public void boardReportsTheDocumentPageToTheBackend() throws Exception {
        String clause = Backend.start().fileUrl("remote/clause/");
        phases.open(new String[]{"3", "条款", "请阅读条款", "", "{\"littlePhaseFileInfo\":{\"url\":\"" + clause + "\",\"total\":1,\"title\":\"条款\"}}"});
        RoomPhases.servedPages("remote/clause/");
        phases.startRecording();

        RemoteUi.waitUntil("the document phase", () -> phases.shows(FileShowFragment.class));
        // the first phase of the script has oslpId 11
        RemoteUi.waitUntil("the page kept for the phase", () -> RemoteHandlers.rooms(Backend.state()).pageValues.containsKey("11"));
        assertEquals(Long.valueOf(1), RemoteHandlers.rooms(Backend.state()).pageValues.get("11"));
    }

    /**
     * A card-show phase (the customer's ID card front, then a common phase): its fragment comes
     * up with the recognition box; once the prompt has played, "下一步" moves on to the next phase.
     */
    @Test
    public void cardShowPhasePassesToTheNextPhase() throws Exception {
        RemoteVideoRoomActivity room = phases.open(new String[]{"4", "身份证", "请出示身份证正面", "", "{\"littlePhaseIdCardType\":1}"},
                new String[]{"5", "通用", "请看镜头", ""});
        phases.startRecording();

        View next = room.findViewById(com.galravo.app.R.id.btn_nextStep);
        RemoteUi.waitUntil("the card-show phase", () -> phases.shows(CardShowFragment.class) && next.isShown());
        View box = room.findViewById(com.galravo.app.R.id.tv_cardShowRecognitionBox);
        assertTrue(box.isShown() && box.getHeight() > 0);
        RemoteUi.click(next);
        RemoteUi.waitUntil("the common phase", () -> phases.shows(CommonFragment.class));
        assertEquals(java.util.Arrays.asList("1&1", "1&2"), phases.phaseSteps());
    }

    /**
     * A script of a common phase, a document, a signature check, an H5 page and a face pairing:
     * the H5 page is preloaded (hidden) before recording; each phase's fragment comes up once the
     * customer has echoed its phase message; the document's pages and the merged signature page
     * show on the PDF board. "下一步", "我已阅读" (then the stop-phase message the customer
     * echoes), or the customer handing control back (signature confirmed, page read) moves on.
     * On a 1080×1920 phone the board's page buttons and "我已阅读" are seen there.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachPhaseMessageBringsUpItsFragment() throws Exception {
        String clause = Backend.start().fileUrl("remote/clause/");
        RemoteVideoRoomActivity room = phases.open(new String[]{"5", "通用", "请看镜头", ""},
                new String[]{"3", "条款", "请阅读条款", "", "{\"littlePhaseFileInfo\":{\"url\":\"" + clause + "\",\"total\":2,\"title\":\"条款\"}}"},
                new String[]{"9", "签字确认", "请确认签字", ""}, new String[]{"10", "告知书", "请阅读告知书", ""},
                new String[]{"6", "人脸", "请正对镜头", ""});
        assertEquals(java.util.Collections.singletonList(H5PreLoadFragment.class), phases.attached);
        RoomPhases.servedPages("remote/clause/");
        Backend.state().files().put("remote/clause/2.jpg", Backend.state().files().get("remote/clause/1.jpg"));
        RoomPhases.mergedSignaturePage(0);
        phases.startRecording();

        android.view.View next = room.findViewById(com.galravo.app.R.id.btn_nextStep);
        RemoteUi.waitUntil("the common phase", () -> phases.shows(CommonFragment.class) && next.isShown());
        RemoteUi.click(next);
        RemoteUi.waitUntil("the document phase", () -> phases.shows(FileShowFragment.class));
        android.view.View board = room.findViewById(com.galravo.app.R.id.board_view_container);
        android.widget.ImageView page = board.findViewById(com.galravo.app.R.id.largeImageView);
        android.view.View read = board.findViewById(com.galravo.app.R.id.btn_read);
        android.view.View nextPage = board.findViewById(com.galravo.app.R.id.iv_nextPage);
        RemoteUi.waitUntil("the document's first page on the board", () -> page.isShown() && page.getDrawable() != null);
        RemoteUi.assertOnScreen(nextPage);
        RemoteUi.click(nextPage);
        RemoteUi.waitUntil("its last page, then its read button", () -> page.isShown() && page.getDrawable() != null && read.isShown());
        RemoteUi.assertOnScreen(board.findViewById(com.galravo.app.R.id.iv_prePage));
        RemoteUi.assertOnScreen(board.findViewById(com.galravo.app.R.id.tv_read_note));
        RemoteUi.assertOnScreen(read);
        android.graphics.drawable.Drawable clausePage = page.getDrawable();
        RemoteUi.click(board.findViewById(com.galravo.app.R.id.tv_read_note));
        RemoteUi.click(read);
        RemoteUi.waitUntil("the signature check", () -> phases.shows(SignConfirmFragment.class));
        assertTrue(phases.received.stream().anyMatch(MsgFactory::isMsgStopPhase));
        RemoteUi.waitUntil("the merged signature page on the board", () -> page.isShown()
                && page.getDrawable() != null && page.getDrawable() != clausePage);
        // the customer confirms the signature as theirs and hands control back
        phases.send(MsgFactory.createMsgTransferController(2L, 0, 3, RoomPhases.CUSTOMER));
        RemoteUi.waitUntil("the preloaded H5 page", () -> phases.shows(H5PreLoadFragment.class));
        // the customer has read it and hands control back
        phases.send(MsgFactory.createMsgTransferController(2L, 0, 4, RoomPhases.CUSTOMER));
        // its view stays hidden until the pairing prompt has played
        RemoteUi.waitUntil("the face pairing", () -> phases.attached.contains(FacePairFragment.class));

        assertEquals(java.util.Arrays.asList(H5PreLoadFragment.class, CommonFragment.class, FileShowFragment.class,
                SignConfirmFragment.class, FacePairFragment.class), phases.attached);
        assertEquals(java.util.Arrays.asList("1&1", "1&2", "1&3", "1&4", "1&5"), phases.phaseSteps());
    }

    /**
     * The customer's signature check, then the agent's own of the same file, on a 1080×1920
     * phone: the customer's scroll message locks the board with the merged page still drawn, and
     * the agent's check after it draws its page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void customerScrollLeavesTheSignaturePageDrawn() throws Exception {
        RemoteVideoRoomActivity room = phases.open(new String[]{"9", "签字确认", "请确认签字", "", "{\"userRole\":2}"},
                new String[]{"9", "签字确认", "请确认签字", ""});
        RoomPhases.mergedSignaturePage(0);
        phases.startRecording();

        android.widget.ImageView page = room.findViewById(com.galravo.app.R.id.board_view_container)
                .findViewById(com.galravo.app.R.id.largeImageView);
        java.util.Map<String, Long> pageValues = RemoteHandlers.rooms(Backend.state()).pageValues;
        RemoteUi.waitUntil("the customer's merged page on the board", () -> page.isShown() && pageValues.containsKey("11"));
        assertTrue(drawsPicture(page));
        phases.send("msgFilePageScroll&2&1&1");
        RemoteUi.waitUntil("the board locked", () -> !page.isEnabled());
        assertTrue(drawsPicture(page));

        // the customer confirms the signature and hands control back
        phases.send(MsgFactory.createMsgTransferController(2L, 0, 1, RoomPhases.CUSTOMER));
        RemoteUi.waitUntil("the agent's merged page on the board", () -> page.isShown() && pageValues.containsKey("12"));
        assertTrue(drawsPicture(page));
    }

    /**
     * Whether the PhotoView draws its page picture within itself: the picture where the view's
     * image matrix puts it, moved by the view's own scroll, overlaps the view.
     */
    private static boolean drawsPicture(android.widget.ImageView page) {
        android.graphics.RectF picture = new android.graphics.RectF(page.getDrawable().getBounds());
        page.getImageMatrix().mapRect(picture);
        picture.offset(page.getPaddingLeft() - page.getScrollX(), page.getPaddingTop() - page.getScrollY());
        return picture.intersect(0, 0, page.getWidth(), page.getHeight());
    }

    /**
     * Once the screen-recording service has saved the video, the room lets the service go; closing
     * the finished room then reports no second leave to the backend.
     */
    @Test
    public void finishedRecordingReleasesTheRecorderAndIsLeftOnce() throws Exception {
        RemoteVideoRoomActivity room = phases.open();
        phases.startRecording();
        RemoteUi.waitUntil("the answer prompt", () -> phases.received.stream().anyMatch(MsgFactory::isMsgPhaseShowAsrAnswer));
        RoomPhases.say("是");
        TextView record = room.findViewById(com.galravo.app.R.id.tv_record);
        RemoteUi.waitUntil("the end button", () -> record.isShown() && "结束录制".contentEquals(record.getText()));
        RemoteUi.click(record);
        RemoteUi.waitUntil("the room left", () -> !Backend.requests("remote/agent/leave-room").isEmpty());
        phases.screenVideoSaved();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ServiceConnection> held = new ArrayList<>(app.getBoundServiceConnections());
        held.removeAll(app.getUnboundServiceConnections());
        assertTrue(held.isEmpty());
        phases.controller.pause().stop().destroy();
        phases.controller = null;
        RemoteUi.settle();
        assertEquals(1, Backend.requests("remote/agent/leave-room").size());
    }

    /**
     * An H5 page whose host cannot be reached stays marked failed once its load finishes, so the
     * room skips it instead of showing it.
     */
    @Test
    public void unreachableH5PageStaysFailedAfterItsLoadFinishes() {
        CustomPreLoadWebView view = new CustomPreLoadWebView(RuntimeEnvironment.getApplication());
        String url = "http://unreachable.invalid/notice";
        view.getWebViewClient().onPageStarted(view, url, null);
        view.getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        view.getWebViewClient().onPageFinished(view, url);
        assertEquals(LoadingStatus.ERROR, view.getLoadingStatus());
    }
}
