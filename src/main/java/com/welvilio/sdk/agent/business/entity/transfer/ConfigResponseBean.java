package com.welvilio.sdk.agent.business.entity.transfer;

import com.google.gson.annotations.SerializedName;

/** The collector's configuration for the agent: when it was issued and per-module settings. */
public class ConfigResponseBean {

    public static class ModuleConfiguration {

        /** Session replay: capture, masking and upload settings. */
        public static class SessionReplayConfiguration {
            /** When packages are uploaded: "onlaunch", "lag", "crash", "anr". */
            @SerializedName("uploadStrategy")
            public String[] mUploadStrategy;
            @SerializedName("recordingQuality")
            public int mRecordingQuality = 50;
            @SerializedName("framePerSecond")
            public int mFramePerSecond = 1;
            /** Seconds between captures. */
            @SerializedName("maxCollectInterval")
            public int mMaxCollectInterval = 1;
            /** 1 masks every text view, 2 only edit texts (plus the sensitive view rules). */
            @SerializedName("sensitivityLevel")
            public int mSensitivityLevel = 2;
            /** Package size limit in MB. */
            @SerializedName("imageMaxSize")
            public int mImageMaxSize = 1;
            /** Seconds between uploads. */
            @SerializedName("uploadCycle")
            public long mUploadCycle;
            @SerializedName("uploadAddress")
            public String mUploadAddress;
            @SerializedName("allowCellularUploading")
            public boolean mAllowCellularUploading = true;
        }

        @SerializedName("sessionReplay")
        public SessionReplayConfiguration sessionReplay;
    }

    @SerializedName("monitorTime")
    public long monitorTime;
    @SerializedName("modules")
    public ModuleConfiguration moduleConfiguration;

    public long getMonitorTime() {
        return monitorTime;
    }
}
