package com.galravo.rtc2.sdkadapter;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * The TRTC room events that TRTCCloudManager passes on.
 */
public interface TRTCCloudManagerListener {
    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onRemoteUserEnter(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onScreenCaptureStopped(int reason);

    void onDisConnectOtherRoom(int errCode, String errMsg);
}
