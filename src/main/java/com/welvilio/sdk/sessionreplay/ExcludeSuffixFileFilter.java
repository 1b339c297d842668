/*
 * File filter that accepts a file only when its name does not end with the session id held by the
 * given recorder.
 */
package com.welvilio.sdk.sessionreplay;

import java.io.File;
import java.io.FileFilter;

final class ExcludeSuffixFileFilter implements FileFilter {

    private SessionReplayService recorder;

    ExcludeSuffixFileFilter(SessionReplayService recorder) {
        this.recorder = recorder;
    }

    @Override
    public final boolean accept(File file) {
        return !file.getName().endsWith(recorder.sessionId);
    }
}
