package com.galravo.module_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.galravo.rtc2.im.IMManager;
import com.galravo.rtc2.listener.IRemoteVideoRoomListener;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's transport: the agent's RemoteVideoRoomManager enters the TRTC room and joins
 * the IM group; the customer is a second in-process member of the same room and group.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRoomImTest {
    private static final int SDK_APP_ID = 1600086456;
    private static final int ROOM_ID = 880123;

    private final List<String> events = new ArrayList<>();
    private final List<String> agentTexts = new ArrayList<>();
    private final List<String> customerTexts = new ArrayList<>();
    private RemoteVideoRoomManager agent;
    private TRTCCloud customerCloud;
    private V2TIMManager customerIm;

    @Before
    public void enterRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TRTCVideoLayoutManager layout = new TRTCVideoLayoutManager(activity);
        layout.setMaxUserNum(2, com.galravo.app.R.drawable.ic_logo);
        activity.setContentView(layout);
        RemoteRoomInfo info = new RemoteRoomInfo().setUserId("agent_1").setUserSig("sig-agent").setRoomId(ROOM_ID)
                .setPrivateMapKey("pmk").setRciId(7);
        agent = new RemoteVideoRoomManager(SDK_APP_ID);
        agent.initRemoteVideoRoom(activity, false, info, true, layout, new Listener());
        agent.enterRoom();
        idle();

        customerIm = new V2TIMManager();
        customerIm.initSDK(activity, SDK_APP_ID, new V2TIMSDKConfig());
        customerIm.login("customer_1", "sig-customer", null);
        idle();
        customerIm.joinGroup(String.valueOf(ROOM_ID), "", null);
        customerIm.messageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                customerTexts.add(msg.getSender() + ":" + msg.getTextElem().getText());
            }
        });
        customerCloud = new TRTCCloud(activity);
        customerCloud.enterRoom(new TRTCCloudDef.TRTCParams(SDK_APP_ID, "customer_1", "sig-customer", ROOM_ID, "", ""),
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        customerCloud.startLocalPreview(true, null);
        idle();
    }

    @After
    public void leave() {
        customerCloud.exitRoom();
        agent.exitRoom();
        idle();
        agent.onDestroy();
        customerIm.unInitSDK();
    }

    @Test
    public void roomCarriesPresenceAndGroupMessagesBothWays() {
        assertTrue(events.toString(), events.contains("enter"));
        assertTrue(events.toString(), events.contains("userEnter:customer_1"));
        assertTrue(events.toString(), events.contains("video:customer_1:true"));

        String start = MsgFactory.createMsgWhenStartRecord(1L);
        customerIm.messageManager().sendMessage(customerIm.messageManager().createTextMessage(start), null,
                String.valueOf(ROOM_ID), 0, true, null, null);
        agent.sendGroupMessage("msgHello");
        idle();

        assertEquals(1, agentTexts.size());
        assertEquals("customer_1:" + start, agentTexts.get(0));
        assertEquals(1, customerTexts.size());
        assertEquals("agent_1:msgHello", customerTexts.get(0));
    }

    /** The IM manager is one per process: what another caller sends goes to the joined group. */
    @Test
    public void imManagerFromAnyCallerSendsToTheJoinedGroup() {
        IMManager.getInstance().sendGroupTextMessage("msgFromElsewhere");
        idle();
        assertEquals(1, customerTexts.size());
        assertEquals("agent_1:msgFromElsewhere", customerTexts.get(0));
    }

    @Test
    public void customerLeavingIsReported() {
        customerCloud.exitRoom();
        idle();
        assertTrue(events.toString(), events.contains("userExit:customer_1"));
    }

    /** A member that is not in the group cannot post to it, so nothing reaches the agent. */
    @Test
    public void outsiderMessageIsRejected() {
        V2TIMManager outsider = new V2TIMManager();
        outsider.initSDK(null, SDK_APP_ID, new V2TIMSDKConfig());
        outsider.login("stranger", "sig", null);
        idle();
        List<Integer> codes = new ArrayList<>();
        outsider.messageManager().sendMessage(outsider.messageManager().createTextMessage("msgX"), null,
                String.valueOf(ROOM_ID), 0, true, null, new com.tencent.imsdk.v2.V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        codes.add(0);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        codes.add(code);
                    }
                });
        idle();
        assertEquals(1, codes.size());
        assertEquals(V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, (int) codes.get(0));
        assertTrue(agentTexts.isEmpty());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private class Listener implements IRemoteVideoRoomListener {
        @Override
        public void onEnterRoom(long elapsed) {
            events.add("enter");
        }

        @Override
        public void onExitRoom(int reason) {
            events.add("exit");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            events.add("error:" + errorCode);
        }

        @Override
        public void onLoginFailed() {
            events.add("loginFailed");
        }

        @Override
        public void onReceiveGroupTextMessage(String sendId, String messageId, String message) {
            agentTexts.add(sendId + ":" + message);
        }

        @Override
        public void onTICReceiveMessage(String sendId, String messageId, V2TIMImageElem message) {
        }

        @Override
        public void onUserEnter(String userId) {
            events.add("userEnter:" + userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            events.add("userExit:" + userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            events.add("video:" + userId + ":" + available);
        }
    }
}
