package com.galravo.rtc2.sdkadapter;

import android.os.Bundle;

import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * Runs one TRTC room for the app: enter/exit, local camera and microphone, audio recording, and
 * passes the SDK's events on to a TRTCCloudManagerListener.
 */
public class TRTCCloudManager {
    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private final int mAppScene;
    private TRTCCloudManagerListener mTRTCListener;
    private TXCloudVideoView mLocalPreviewView;
    private boolean mIsFrontCamera = true;

    private final TRTCCloudListener mCloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (mTRTCListener != null) {
                mTRTCListener.onEnterRoom(result);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            if (mTRTCListener != null) {
                mTRTCListener.onExitRoom(reason);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (mTRTCListener != null) {
                mTRTCListener.onError(errCode, errMsg, extraInfo);
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mTRTCListener != null) {
                mTRTCListener.onRemoteUserEnter(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (mTRTCListener != null) {
                mTRTCListener.onRemoteUserLeaveRoom(userId, reason);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (mTRTCListener != null) {
                mTRTCListener.onUserVideoAvailable(userId, available);
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            if (mTRTCListener != null) {
                mTRTCListener.onUserSubStreamAvailable(userId, available);
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            if (mTRTCListener != null) {
                mTRTCListener.onNetworkQuality(localQuality, remoteQuality);
            }
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            if (mTRTCListener != null) {
                mTRTCListener.onScreenCaptureStopped(reason);
            }
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            if (mTRTCListener != null) {
                mTRTCListener.onDisConnectOtherRoom(errCode, errMsg);
            }
        }
    };

    public TRTCCloudManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams, int appScene) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
        mAppScene = appScene;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mTRTCListener = listener;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        mTRTCCloud.setAudioFrameListener(listener);
    }

    public void initTRTCManager() {
        mTRTCCloud.setListener(mCloudListener);
    }

    public void setSystemVolumeType(int type) {
        mTRTCCloud.setSystemVolumeType(type);
    }

    public void enableAudioHandFree(boolean handFree) {
        mTRTCCloud.setAudioRoute(handFree ? TRTCCloudDef.TRTCAudioRouteSpeaker : TRTCCloudDef.TRTCAudioRouteEarpiece);
    }

    public void enableEarMonitoring(boolean enable) {
        ConfigHelper.getInstance().getAudioConfig().setEnableEarMonitoring(enable);
    }

    public void enterRoom() {
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    public void exitRoom() {
        stopLocalAudio();
        mTRTCCloud.exitRoom();
    }

    public void destroy() {
        mTRTCCloud.setListener(null);
        mTRTCCloud.setAudioFrameListener(null);
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        mLocalPreviewView = view;
    }

    public void startLocalPreview() {
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void stopLocalPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    public void restartLocalPreview() {
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
    }

    public void startLocalAudio() {
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
    }

    public void stopLocalAudio() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        if (audioConfig.isRecording()) {
            mTRTCCloud.stopAudioRecording();
            audioConfig.setRecording(false);
        }
        mTRTCCloud.stopLocalAudio();
    }

    /**
     * Records the room's audio to path. Returns the SDK's result: 0 started, below 0 failed.
     */
    public int startAudioRecording(String path) {
        TRTCCloudDef.TRTCAudioRecordingParams params = new TRTCCloudDef.TRTCAudioRecordingParams();
        params.filePath = path;
        int result = mTRTCCloud.startAudioRecording(params);
        ConfigHelper.getInstance().getAudioConfig().setRecording(result == 0);
        return result;
    }

    public void stopAudioRecording() {
        mTRTCCloud.stopAudioRecording();
        ConfigHelper.getInstance().getAudioConfig().setRecording(false);
    }
}
