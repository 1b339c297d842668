package com.galravo.rtc2;

import com.tencent.trtc.TRTCCloudDef;

/**
 * Receives every rendered video frame of the room, local and remote.
 */
public interface IVideoRenderListener {
    void onRenderVideoFrame(boolean isLocal, String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
}
