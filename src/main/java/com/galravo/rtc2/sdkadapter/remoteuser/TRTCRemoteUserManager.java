package com.galravo.rtc2.sdkadapter.remoteuser;

import com.galravo.rtc2.IVideoRenderListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Starts and stops remote users' video: each available stream is shown in its view and its frames
 * (I420 byte arrays) go to the render listener.
 */
public class TRTCRemoteUserManager {
    private final TRTCCloud mTRTCCloud;

    public TRTCRemoteUserManager(TRTCCloud trtcCloud) {
        mTRTCCloud = trtcCloud;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView view, IVideoRenderListener listener) {
        RemoteUserConfigHelper.getInstance().addStream(userId, streamType);
        mTRTCCloud.startRemoteView(userId, streamType, view);
        mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, (uid, type, frame) -> {
                    if (listener != null && frame != null) {
                        listener.onRenderVideoFrame(false, uid, type, frame);
                    }
                });
    }

    public void remoteUserVideoUnavailable(String userId, int streamType) {
        RemoteUserConfigHelper.getInstance().removeStream(userId, streamType);
        mTRTCCloud.stopRemoteView(userId, streamType);
        if (!RemoteUserConfigHelper.getInstance().hasStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
                && !RemoteUserConfigHelper.getInstance().hasStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)) {
            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, null);
        }
    }

    public void removeRemoteUser(String userId) {
        mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, null);
        RemoteUserConfigHelper.getInstance().removeUser(userId);
    }
}
