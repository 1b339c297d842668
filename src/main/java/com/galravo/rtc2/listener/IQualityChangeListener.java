package com.galravo.rtc2.listener;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

public interface IQualityChangeListener {
    void onQualityChange(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);
}
