/*
 * Provides a local file path for the bundled retry prompt audio, copying the raw resource into the
 * ASR retry directory on first use. The work runs on the shared thread pool, and the path is
 * handed back on the UI thread.
 */
package com.galravo.module_remote.util;

import android.content.Context;

import androidx.core.util.Consumer;

import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiResourceFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Description: 听不清点击再次播放的语音资源
 */
public class AsrRetryUtil {

    private static final String ASR_NAME = "asr_retry.mp3";

    /**
     * Lazy holder idiom: INSTANCE is created when Inner is first loaded on the first getInstance
     * call, with thread safety coming from class initialisation.
     */
    public static AsrRetryUtil getInstance() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final AsrRetryUtil INSTANCE = new AsrRetryUtil();
    }

    private AsrRetryUtil() {
    }

    public void getAsrVoicePath(Context context, Consumer<String> returnPath) {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            File dir = AiResourceFileManager.getInstance().queryAsrRetryDir();
            // With no directory there is nowhere to copy to, so the consumer receives null.
            if (dir == null) {
                sendResult(null, returnPath);
                return;
            }
            File file = new File(dir, ASR_NAME);
            InputStream open = null;
            FileOutputStream fos = null;
            try {
                // A missing or empty file triggers a fresh copy; an existing non-empty file is
                // reused without opening the resource.
                if (!file.exists() || file.length() == 0) {
                    open = context.getResources().openRawResource(R.raw.asr_retry);
                    fos = new FileOutputStream(file);
                    StFileUtil.copyFile(open, fos);
                }
                sendResult(file.getAbsolutePath(), returnPath);
            } catch (IOException e) {
                CLog.e("getAsrVoicePath error:" + e.getMessage());
                // After a failed copy the stream is closed and nulled so finally skips it. The
                // partial file is deleted because a non-empty partial file would otherwise pass
                // the check above on the next call.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    fos = null;
                    file.delete();
                }
            } finally {
                if (open != null) {
                    try {
                        open.close();
                    } catch (Exception ignored) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private void sendResult(String filePath, Consumer<String> returnPath) {
        // A null consumer is allowed; the result is then dropped.
        if (returnPath != null) {
            StAppUtil.runOnUiThread(() -> returnPath.accept(filePath));
        }
    }
}
