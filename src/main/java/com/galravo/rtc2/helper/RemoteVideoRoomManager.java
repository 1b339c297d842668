/*
 * Sets up a TRTC video room session and relays its events to an IRemoteVideoRoomListener.
 * initRemoteVideoRoom builds the TRTC client, its parameters and the helper managers, and
 * enterRoom then joins with a role-dependent audio and video setup. SDK callbacks arrive through
 * the TRTCCloudManagerListener methods, which allocate or recycle video views, log poor network
 * quality and forward events. When IM is enabled, a successful room entry leads to IM init, then
 * login, then joining the IM classroom for the same room id, whose text and image messages are
 * forwarded. When built with isAClient, audio of the tracked user is turned into 16 kHz mono and
 * fed to a speech-recognition processor, but only while recording is on and ASR is switched on.
 */
package com.galravo.rtc2.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galreza.ffmpeg.resample.AudioResampleProcessor;
import com.galreza.ffmpeg.resample.AudioResampleUtil;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.rtc2.IVideoRenderListener;
import com.galravo.rtc2.asr.AudioAsrProcessor;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.im.IMManager;
import com.galravo.rtc2.im.TICClassroomOption;
import com.galravo.rtc2.listener.IQualityChangeListener;
import com.galravo.rtc2.listener.IRemoteVideoRoomListener;
import com.galravo.rtc2.sdkadapter.ConfigHelper;
import com.galravo.rtc2.sdkadapter.TRTCCloudManager;
import com.galravo.rtc2.sdkadapter.TRTCCloudManagerListener;
import com.galravo.rtc2.sdkadapter.bgm.TRTCBgmManager;
import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.galravo.rtc2.sdkadapter.feature.VideoConfig;
import com.galravo.rtc2.sdkadapter.remoteuser.RemoteUserConfigHelper;
import com.galravo.rtc2.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RemoteVideoRoomManager implements TRTCCloudManagerListener {

    /**
     * Held weakly so the manager does not keep the Context alive; initIM and initTRTCSDK return
     * without doing anything once it has been collected.
     */
    private WeakReference<Context> contextWeakReference;

    private boolean openIM;
    /**
     * Fixed by initRemoteVideoRoom; decides whether the resamplers, the ASR processor and the
     * audio frame listener are created, and whether exitRoom, stopRecord and onDestroy tear them
     * down.
     */
    private boolean isAClient;
    private IRemoteVideoRoomListener mRemoteVideoRoomListener;
    private IVideoRenderListener mVideoRenderListener;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    private TRTCVideoLayoutManager mTRTCVideoLayout;
    private final int sdkAppId;
    private TRTCCloudManager mTRTCCloudManager;
    /**
     * Starts as the local TRTC user id and can be changed with setCurrentUserId; remote frames
     * reach ASR only from this user, and captured microphone frames only while it still equals the
     * local id.
     */
    private String mCurrentUserId; // 当前业务的用户id

    /**
     * Passed to setSystemVolumeType both during init and again in enterRoom, so the same value
     * applies before and after entering.
     */
    private final int mVolumeType = 1;

    private AudioResampleUtil audioResampleUtil;
    private AudioResampleProcessor audioResampleProcessor44k1channelTo16k1channel; // 44100 1 转 16000 1
    private AudioResampleProcessor audioResampleProcessor48k2channelTo16k1channel; // 48000 2 转 16000 1

    private AudioAsrProcessor audioAsrProcessor; // 接收 16000 单声道音频进行asr识别

    private IMManager imManager;

    /**
     * 远程用户ID
     */
    private String mMainUserId = "";
    /**
     * Supplies the user id, signature, room id and private map key for TRTC, and the credentials
     * and room id for the IM login and classroom join.
     */
    private RemoteRoomInfo remoteRoomInfo;

    private IQualityChangeListener qualityChangeListener;
    private TRTCBgmManager mBgmManager;

    /**
     * Set by startAudioRecording and cleared by stopRecord and onDestroy; the audio callbacks feed
     * ASR only while it is true.
     */
    private boolean isTakingVideo;
    /**
     * Toggled by openAClientAsr; it must be true together with isTakingVideo before any frame is
     * queued for recognition.
     */
    private boolean openAClientAsr = false;

    public RemoteVideoRoomManager(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /**
     * Turns a TRTC quality level from 1 to 6 into a log label; any other value, such as 0 or 7,
     * gets the unknown label with the raw number in it.
     */
    private String NetBad(int netbad){
        switch (netbad){
            case 1:
                return "网络非常好（Excellent:1）";
            case 2:
                return "网络比较好（Good:2）";
            case 3:
                return "网络一般（Poor:3）";
            case 4:
                return "网络较差（Bad:4）";
            case 5:
                return "网络很差（VeryBad:5）";
            case 6:
                return "网络不满足 TRTC 的最低要求（Down:6）";
            default:
                return "网络状况未知（UnKnow:" + netbad + "）";
        }
    }

    /**
     * 初始化IM
     */
    private synchronized void initIM() {
        // The IMManager is a shared singleton; this init is followed by a login whose success
        // callback joins the classroom.
        Context context = contextWeakReference.get();

        if (context == null) {
            return;
        }

        imManager = IMManager.getInstance();
        imManager.init(context, sdkAppId);

        login(remoteRoomInfo.getUserId(), remoteRoomInfo.getUserSig());
    }

    private void initTRTCSDK(RemoteRoomInfo mRemoteRoomInfo) {
        Context context = contextWeakReference.get();

        if (context == null) {
            return;
        }

        // mTRTCParams is kept because later calls read its userId and role.
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId,
                mRemoteRoomInfo.getUserId(),
                mRemoteRoomInfo.getUserSig(),
                mRemoteRoomInfo.getRoomId(),
                mRemoteRoomInfo.getPrivateMapKey(),
                "");
        mTRTCCloud = TRTCCloud.sharedInstance(context.getApplicationContext());

        // 混音播放音频帧回调格式：48000 采样率，双声道
        TRTCCloudDef.TRTCAudioFrameCallbackFormat audioFrameCallbackFormat = new TRTCCloudDef.TRTCAudioFrameCallbackFormat();
        // The mixed playback format is set to 48 kHz stereo, while captured raw audio is set to 16
        // kHz mono, so captured frames can go straight to ASR without resampling.
        audioFrameCallbackFormat.channel = 2;
        audioFrameCallbackFormat.sampleRate = 48000;

        TRTCCloudDef.TRTCAudioFrameCallbackFormat audioFrameCallbackFormatCaptured = new TRTCCloudDef.TRTCAudioFrameCallbackFormat();
        audioFrameCallbackFormatCaptured.channel = 1;
        audioFrameCallbackFormatCaptured.sampleRate = 16000;
        mTRTCCloud.setCapturedRawAudioFrameCallbackFormat(audioFrameCallbackFormatCaptured); // 采集方向 获取原始音频帧 16000 1
        //设置混音音频帧设置 获得48000 采样率，2通道混音帧
        mTRTCCloud.setMixedPlayAudioFrameCallbackFormat(audioFrameCallbackFormat);

        // Registering this object as listener routes the enter, exit, error, quality and user
        // callbacks below back into this class.
        mTRTCCloudManager = new TRTCCloudManager(mTRTCCloud, mTRTCParams, 0);
        mTRTCCloudManager.setTRTCListener(this);
        mCurrentUserId = mTRTCParams.userId;

        if (isAClient) { // 需要asr时
            // One resample utility is shared by both processors and is reused if the SDK is
            // initialised again.
            if (audioResampleUtil == null) {
                audioResampleUtil = new AudioResampleUtil();
            }

            // The resamplers start before the ASR instance is fetched; their output callbacks
            // check audioAsrProcessor for null, so any output produced before that is dropped.
            startAudioResampleThread48k2channelTo16k1channel();
            startAudioResampleThread44k1channelTo16k1channel();

            startAsrThread();

            mTRTCCloudManager.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame, String userId) {
                    // 接收远端用户的音频帧
                    AudioAsrProcessor asrProcessor = audioAsrProcessor;
                    AudioResampleProcessor resampler48k = audioResampleProcessor48k2channelTo16k1channel;
                    AudioResampleProcessor resampler44k = audioResampleProcessor44k1channelTo16k1channel;
                    // Frames from any user other than mCurrentUserId are ignored, as are all
                    // frames while ASR is off or no recording is running.
                    if (openAClientAsr && isTakingVideo && mCurrentUserId.equals(userId) && asrProcessor != null) { // 当前用户才进行asr
                        // The clone gives each queue its own copy, so later changes to the frame's
                        // buffer cannot alter queued data.
                        byte[] currentData = audioFrame.data.clone();
                        int audioSampleRate = audioFrame.sampleRate;
                        int audioChannel = audioFrame.channel;

                        // 这里需要将各种音频，全部转成16000 1，然后才能放进audioAsrProcessor，
                        if (audioSampleRate == 48000 && audioChannel == 2) { // 有48000 2的数据需要通过resample转换
                            if (resampler48k != null) {
                                resampler48k.setData(currentData); // 音频格式加入队列进行音频格式转换
                            }
                        }else if (audioSampleRate == 44100 && audioChannel == 1) { // 有44100 1的数据需要通过resample转换
                            if (resampler44k != null) {
                                resampler44k.setData(currentData); // 音频格式加入队列进行音频格式转换
                            }
                        }else if (audioSampleRate == 16000 && audioChannel == 1) { // 可以直接放进去：16000 1
                            asrProcessor.setData(currentData); // 直接加入asr处理队列
                        }
                    }
                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                }

                @Override
                public void onMixedAllAudioFrame(TRTCCloudDef. TRTCAudioFrame trtcAudioFrame){

                }
                @Override
                public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame) {
                    // Captured frames reach ASR only while mCurrentUserId is still the local user;
                    // after setCurrentUserId switches to a remote id, only that remote user's
                    // frames are recognised.
                    if (openAClientAsr && isTakingVideo && mCurrentUserId.equals(mTRTCParams.userId) && audioAsrProcessor != null) { // 当前用户才进行asr
                        byte[] currentData = audioFrame.data.clone();
                        audioAsrProcessor.setData(currentData); // 采集的数据直接加入处理队列
                    }
                }
            });
        }

        // 本地画面回调
        mTRTCCloud.setLocalVideoRenderListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, (userId, streamType, trtcVideoFrame) -> {
            if (mVideoRenderListener != null && trtcVideoFrame != null) {
                mVideoRenderListener.onRenderVideoFrame(true, userId, streamType, trtcVideoFrame);
            }
        });

        // 初始化TRTCManager
        mTRTCCloudManager.initTRTCManager();
        mTRTCCloudManager.setSystemVolumeType(mVolumeType);
        mTRTCCloudManager.enableAudioHandFree(true); // 开启免提

        // 创建TRTC远程画面和声音管理器
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud);

        mBgmManager = new TRTCBgmManager(mTRTCCloud);
    }

    private void initViews() {
        // Clears the shared remote-user config singleton so entries from a previous session do not
        // carry over.
        RemoteUserConfigHelper.getInstance().clear();
        // Needs mTRTCParams, so this can run only after initTRTCSDK has assigned it.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
    }

    /**
     * Called from the IM login success callback; the TRTC room id is used as the IM classroom id.
     */
    private void joinRoom(int classId) {
        AsyncLogger.Logging("远程双录", "trtc 进房间成功 :" + classId);
        TICClassroomOption option = new TICClassroomOption();
        option.classId = classId;
        imManager.joinClassroom(option, new IMManager.TICCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Code 10015 only changes the log text; both cases forward the error to the room
                // listener.
                if (errCode == 10015) {
                    CLog.e("聊天室不存在:" + classId + " err:" + errCode + " msg:" + errMsg);
                } else {
                    CLog.e("进入聊天室失败:" + classId + " err:" + errCode + " msg:" + errMsg);
                }

                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onError(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess() {
                CLog.e("进入聊天室成功");
                AsyncLogger.Logging("远程双录", "im 进房间成功");
            }
        });
        imManager.addMessageListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                if (mRemoteVideoRoomListener != null) {
                    // Only text and image messages are forwarded; every other element type is
                    // ignored.
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        //文字消息
                        mRemoteVideoRoomListener.onReceiveGroupTextMessage(msg.getSender(), msg.getMsgID(), msg.getTextElem().getText());
                    } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                        //图片消息
                        mRemoteVideoRoomListener.onTICReceiveMessage(msg.getSender(), msg.getMsgID(), msg.getImageElem());
                    }
                }
            }
        });
    }

    private void login(String userId, String imToken) {
        // The TRTC user signature is used as the IM login token; a failed login is reported
        // through onLoginFailed, not onError.
        imManager.login(userId, imToken, new IMManager.TICCallback<String>() {
            @Override
            public void onSuccess() {
                CLog.e("IM登录成功");
                joinRoom(remoteRoomInfo.getRoomId());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                CLog.e(userId + ":登录失败, err:" + errCode + "  msg: " + errMsg);
                AsyncLogger.Logging("远程双录", "im login error：" + errCode + "，msg：" + errMsg);
                if (mRemoteVideoRoomListener != null) {
                    mRemoteVideoRoomListener.onLoginFailed();
                }

            }
        });
    }

    private void onVideoChange(String userId, int streamType, boolean isAvailable) {
        if (isAvailable) {
            // An existing view for this user and stream is reused before a new one is allocated;
            // if neither exists, the remote manager is not told the video is available.
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, streamType);

            if (renderView == null) {
                renderView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }

            if (renderView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, renderView, mVideoRenderListener);
            }

            if (!userId.equals(mMainUserId)) {
                mMainUserId = userId;

            }
        } else {
            // A main-stream view is not recycled here, only a sub-stream one; the main view stays
            // until onRemoteUserLeaveRoom recycles it.
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }

        // Status, loading and role overlays are tracked per user on the main stream only, so
        // sub-stream changes leave them as they are.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(userId, isAvailable);
            mTRTCVideoLayout.updateLoading(userId, false);
            mTRTCVideoLayout.updateRoleInfo(userId, isAvailable);
        }
    }

    /**
     * 开启asr识别
     */
    private void startAsrThread() {
        // Fetches the shared ASR singleton; no thread is started here.
        audioAsrProcessor = AudioAsrProcessor.getInstance();
    }

    /**
     * 启动音频重采样子线程——44k1channel转16k
     */
    private void startAudioResampleThread44k1channelTo16k1channel() {
        int audioFormat = 12; // 44100 1
        // The listener setter matches the processor's format, so the converted output of this
        // processor reaches ASR.
        audioResampleProcessor44k1channelTo16k1channel = new AudioResampleProcessor(audioResampleUtil, audioFormat)
                .set44k1channelTo16k1channelListener(data -> {
                    if (audioAsrProcessor != null) {
                        audioAsrProcessor.setData(data); //16000数据送去asr转换识别
                    }
                });
        audioResampleProcessor44k1channelTo16k1channel.start();
    }

    /**
     * 启动音频重采样子线程——48k2channel转16k
     */
    private void startAudioResampleThread48k2channelTo16k1channel() {
        int audioFormat = 11; // 48000 2
        audioResampleProcessor48k2channelTo16k1channel = new AudioResampleProcessor(audioResampleUtil, audioFormat)
                .set48k2channelTo16k1channelListener(data -> {
                    if (audioAsrProcessor != null) {
                        audioAsrProcessor.setData(data); //16000数据送去asr转换识别
                    }
                });
        audioResampleProcessor48k2channelTo16k1channel.start();
    }

    /**
     * Builds one log line covering the local user and every remote user, not only those whose
     * quality is poor.
     */
    private void writeNetBadQuality(TRTCCloudDef.TRTCQuality localManQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        StringBuilder sb = new StringBuilder();
        sb.append("本地用户").append(localManQuality.userId).append("，网络状况：").append(NetBad(localManQuality.quality)).append(" ");
        for (TRTCCloudDef.TRTCQuality remote : remoteQuality) {
            sb.append("远程用户：").append(remote.userId).append("，网络状况：").append(NetBad(remote.quality)).append(" ");
        }

        CLog.f("", sb.toString());
    }

    /**
     * 进房间
     */
    public void enterRoom() {
        // Both configs are shared singletons; their enable and publish flags are overwritten
        // according to the role.
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();

        mTRTCCloudManager.setSystemVolumeType(mVolumeType);

        // Only an anchor starts the local preview and local audio; any other role enters with
        // video and audio disabled and nothing published.
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            // 主播身份进房间
            startLocalPreview();
            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);
            mTRTCCloudManager.startLocalAudio();
            audioConfig.setEnableAudio(true);
        } else {
            videoConfig.setEnableVideo(false);
            audioConfig.setEnableAudio(false);
            videoConfig.setPublishVideo(false);
        }

        // 按配置开启耳返
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());

        mTRTCCloudManager.enterRoom();
    }

    /**
     * Stops the ASR pipeline and the preview before leaving; the IM logout happens later, in
     * onExitRoom, once the SDK reports the exit.
     */
    public void exitRoom() {
        if (isAClient && audioAsrProcessor != null) { // 停止录音和asr
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }

        if (isAClient && audioResampleProcessor48k2channelTo16k1channel != null) {
            audioResampleProcessor48k2channelTo16k1channel.stopResample();
            audioResampleProcessor48k2channelTo16k1channel = null;
        }

        if (isAClient && audioResampleProcessor44k1channelTo16k1channel != null) {
            audioResampleProcessor44k1channelTo16k1channel.stopResample();
            audioResampleProcessor44k1channelTo16k1channel = null;
        }

        stopLocalPreview();

        ConfigHelper.getInstance().getAudioConfig().setRecording(false);

        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.exitRoom();
        }
    }

    public String getLocalUserId() {
        return mTRTCParams.userId;
    }

    /**
     * 初始化远程双录视频
     *
     * @param context
     * @param isAClient           是否需要asr
     * @param mRemoteRoomInfo     远程双录房间信息
     * @param openIM              是否开启IM
     * @param mTRTCVideoLayout    远程双录视频layout
     * @param mCallListener       远程双录监听
     */
    public void initRemoteVideoRoom(Context context
            , boolean isAClient
            , RemoteRoomInfo mRemoteRoomInfo
            , boolean openIM
            , TRTCVideoLayoutManager mTRTCVideoLayout
            , IRemoteVideoRoomListener mCallListener) {
        this.contextWeakReference = new WeakReference<>(context);
        this.mTRTCVideoLayout = mTRTCVideoLayout;
        this.mRemoteVideoRoomListener = mCallListener;
        this.isAClient = isAClient;
        this.remoteRoomInfo = mRemoteRoomInfo;
        this.openIM = openIM;

        // Mixing is switched off in the shared video config before the SDK is set up.
        ConfigHelper.getInstance().getVideoConfig().setCurIsMix(false);

        // initViews reads mTRTCParams, so it has to run after initTRTCSDK.
        initTRTCSDK(mRemoteRoomInfo);
        initViews();
    }

    public boolean isTakingVideo() {
        return isTakingVideo;
    }

    /**
     * Clears both listeners after teardown, so callbacks that arrive late are not forwarded to the
     * caller.
     */
    public void onDestroy() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy();
        }

        if (isAClient && audioAsrProcessor != null) {
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }

        if (isAClient && audioResampleProcessor48k2channelTo16k1channel != null) {
            audioResampleProcessor48k2channelTo16k1channel.stopResample();
            audioResampleProcessor48k2channelTo16k1channel = null;
        }

        if (isAClient && audioResampleProcessor44k1channelTo16k1channel != null) {
            audioResampleProcessor44k1channelTo16k1channel.stopResample();
            audioResampleProcessor44k1channelTo16k1channel = null;
        }

        if (mBgmManager != null) {
            mBgmManager.stopAllAudioEffects();
        }
        isTakingVideo = false;
        mRemoteVideoRoomListener = null;
        mVideoRenderListener = null;
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        // The PK config is reset whenever a cross-room connection ends, whatever the error code.
        ConfigHelper.getInstance().getPkConfig().reset();
    }

    @Override
    public void onEnterRoom(long result) {
        // IM starts only after successful TRTC entry, and only when openIM was requested.
        if (openIM && result >= 0) {
            initIM();
        }

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onEnterRoom(result);
        }

        // The local loading indicator is cleared whether entry succeeded or failed.
        mTRTCVideoLayout.updateLoading(mTRTCParams.userId, false);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onError(errCode, errMsg);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // IM is logged out and uninitialised only if it was enabled for this session.
        if (openIM && imManager != null) {
            imManager.logout(null);
            imManager.unInit();
        }

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onExitRoom(reason);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // 网络监听回调
        if (qualityChangeListener != null) {
            qualityChangeListener.onQualityChange(localQuality, remoteQuality);
        }

        mTRTCVideoLayout.updateNetworkQuality(localQuality.userId, localQuality.quality);

        boolean writeNetBadQuality = false;

        // The line is logged when any participant is at Poor or worse, or reports a non-positive
        // (unknown) level; for example, local at Good and one remote at Bad still logs everyone.
        if (localQuality.quality >= TRTCCloudDef.TRTC_QUALITY_Poor || localQuality.quality <= 0) {
            writeNetBadQuality = true;
        }

        for (TRTCCloudDef.TRTCQuality quality : remoteQuality) {
            mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
            if (quality.quality >= TRTCCloudDef.TRTC_QUALITY_Poor || quality.quality <= 0) {
                writeNetBadQuality = true;
            }
        }

        if (writeNetBadQuality) {
            writeNetBadQuality(localQuality, remoteQuality);
        }
    }

    @Override
    public void onRemoteUserEnter(String userId) {
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserEnter(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        // The user's main-stream view is recycled here because onVideoChange keeps main views when
        // video becomes unavailable.
        mTRTCRemoteUserManager.removeRemoteUser(userId);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserExit(userId, reason);
        }
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        // Once screen capture stops, the camera preview is rebound to the local main-stream view.
        restartLocalPreview();
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);

        if (mRemoteVideoRoomListener != null) {
            mRemoteVideoRoomListener.onUserVideoAvailable(userId, available);
        }
    }

    /**
    * 开启或关闭音频数据的asr识别
    * */
    public void openAClientAsr(boolean open) {
        // Takes effect from the next audio frame; no resampler or ASR thread is started or stopped
        // here.
        openAClientAsr = open;
    }

    /**
     * 播放BGM
     */
    public void playBGM(String url, OnCompletionListener onCompletionListener) {
        // mBgmManager is created in initTRTCSDK, so this must not be called before
        // initRemoteVideoRoom.
        mBgmManager.playBGM(url, onCompletionListener);
    }

    public void restartLocalPreview() {
        // Looks up the existing local view without allocating one, so this relies on
        // startLocalPreview having allocated it earlier.
        TXCloudVideoView itemView = mTRTCVideoLayout.findCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloudManager.setLocalPreviewView(itemView);
        mTRTCCloudManager.restartLocalPreview();
    }

    public void restartLocalView() {
        TXCloudVideoView txCloudVideoView = mTRTCVideoLayout.findCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        // Calls TRTCCloud directly, bypassing the manager, and restarts the preview with the front
        // camera on the existing local view.
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.startLocalPreview(true, txCloudVideoView);
    }

    public void restartRemoteView(String userId) {
        TXCloudVideoView remoteView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        // Stopping before starting rebinds the remote main stream to whatever view the layout now
        // holds for that user.
        mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteView);
    }

    /**
     * 发送群消息
     */
    public void sendGroupMessage(String msg) {
        // Does nothing when IM has not been initialised or the message is null or empty.
        if (imManager == null || TextUtils.isEmpty(msg)) {
            return;
        }

        AsyncLogger.Logging("远程双录", "发送消息 msg:" + msg);

        CLog.e("发送群消息:  " + msg);
        imManager.sendGroupTextMessage(msg);
    }

    public void setCurrentUserId(String currentUserId) {
        mCurrentUserId = currentUserId;
    }

    public void setQualityChangeListener(IQualityChangeListener qualityChangeListener) {
        this.qualityChangeListener = qualityChangeListener;
    }

    public void setRoleInfo(String userId, RoleInfo roleInfo) {
        mTRTCVideoLayout.setRoleInfo(userId, roleInfo);
    }

    public void setVideoRenderListener(IVideoRenderListener mVideoRenderListener) {
        this.mVideoRenderListener = mVideoRenderListener;
    }

    public void startAudioRecording(String path) {
        // isTakingVideo becomes true only when the cloud manager exists, so ASR stays gated off
        // before init.
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.startAudioRecording(path);
            isTakingVideo = true;
        }
    }

    public void startLocalPreview() {
        TXCloudVideoView itemView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloudManager.setLocalPreviewView(itemView);
        mTRTCCloudManager.startLocalPreview();
    }

    public void stopBgm() {
        if (mBgmManager != null) {
            mBgmManager.stopAllAudioEffects();
        }
    }

    public void stopLocalPreview() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.stopLocalPreview();
        }
        if (mTRTCVideoLayout != null) {
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Stops only the ASR pipeline and the recording flag; once the processors are cleared, they
     * are recreated only by another initRemoteVideoRoom call.
     */
    public void stopRecord() {
        if (isAClient && audioAsrProcessor != null) { // 停止录音和asr
            audioAsrProcessor.stopRecord();
            audioAsrProcessor = null;
        }
        if (isAClient && audioResampleProcessor48k2channelTo16k1channel != null) {
            audioResampleProcessor48k2channelTo16k1channel.stopResample();
            audioResampleProcessor48k2channelTo16k1channel = null;
        }
        if (isAClient && audioResampleProcessor44k1channelTo16k1channel != null) {
            audioResampleProcessor44k1channelTo16k1channel.stopResample();
            audioResampleProcessor44k1channelTo16k1channel = null;
        }

        isTakingVideo = false;
    }

    /**
     * Callback passed through playBGM to the BGM manager to signal that playback of the audio file
     * has finished.
     */
    @FunctionalInterface
    public interface OnCompletionListener {
        /**
         * 音频文件播放完了调用的接口
         */
        void onCompletion();
    }
}
