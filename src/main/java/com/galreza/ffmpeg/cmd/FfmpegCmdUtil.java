/*
 * Bridges native ffmpeg command execution to Java: exec runs a command passed as argc and argv,
 * and mixing progress or failure comes back through the static onMixed methods, which forward to
 * one listener that should be set before exec.
 */
package com.galreza.ffmpeg.cmd;

import androidx.annotation.Keep;

/**
 * Description: ffmpeg命令行工具
 */
public class FfmpegCmdUtil {

    /**
     * Static, so one listener serves every instance; setListener replaces it, and null silences
     * the callbacks.
     */
    private static IMixProgressListener mIMixProgressListener;

    /**
     * 声音混合失败
     *
     * @param msg 失败描述信息
     */
    @Keep
    public static void onMixedFailed(String msg) {
        if (mIMixProgressListener != null)
            mIMixProgressListener.onFailed(msg);
    }

    /**
     * 声音混合进度回调
     *
     * @param progress 进度百分比
     */
    @Keep
    public static void onMixedProgress(int progress) {
        if (mIMixProgressListener != null)
            mIMixProgressListener.onProgress(progress);
    }

    /**
     * native方法
     *
     * @param argc
     * @param argv
     * @return 执行结果
     */
    public native int exec(int argc, String[] argv);

    public static void setListener(IMixProgressListener iMixProgressListener) {
        mIMixProgressListener = iMixProgressListener;
    }

}
