/*
 * File filter that rejects files whose names end with deviceInfo and accepts every other file,
 * null included.
 */
package com.welvilio.sdk.sessionreplay;

import java.io.File;
import java.io.FileFilter;

final class NoDeviceInfoFilter implements FileFilter {

    private SessionReplayService recorder;

    NoDeviceInfoFilter(SessionReplayService recorder) {
        this.recorder = recorder;
    }

    @Override
    public final boolean accept(File file) {
        // A null file is accepted rather than dereferenced.
        if (file == null || !file.getName().endsWith("deviceInfo")) {
            return true;
        }
        return false;
    }
}
