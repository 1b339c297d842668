package com.galravo.rtc2.sdkadapter;

import com.galravo.rtc2.sdkadapter.feature.AudioConfig;
import com.galravo.rtc2.sdkadapter.feature.PkConfig;
import com.galravo.rtc2.sdkadapter.feature.VideoConfig;

/**
 * Process-wide holder of the room's video, audio and cross-room settings.
 */
public class ConfigHelper {
    private static final ConfigHelper INSTANCE = new ConfigHelper();

    private final VideoConfig videoConfig = new VideoConfig();
    private final AudioConfig audioConfig = new AudioConfig();
    private final PkConfig pkConfig = new PkConfig();

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public PkConfig getPkConfig() {
        return pkConfig;
    }
}
