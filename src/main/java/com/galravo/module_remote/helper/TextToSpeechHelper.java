package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.ITextToSpeechListener;

import java.io.File;

/**
 * Downloads the synthesized speech into a file on the shared thread pool and passes progress and
 * completion to the listener.
 */
public final class TextToSpeechHelper extends BaseHelper {
    private ITextToSpeechListener mTextToSpeechListener;

    private TextToSpeechHelper(Context context) {
        super(context);
    }

    public static TextToSpeechHelper config(Context context) {
        return new TextToSpeechHelper(context);
    }

    public TextToSpeechHelper addListener(ITextToSpeechListener listener) {
        super.setListener(listener);
        this.mTextToSpeechListener = listener;
        return this;
    }

    @Override
    public void onProgress(int progress) {
        if (mTextToSpeechListener != null) {
            mTextToSpeechListener.onProgress(progress);
        }
    }

    /**
     * The base class's success callback is passed on to the listener as onCompletion.
     */
    @Override
    public void onSuccess() {
        if (mTextToSpeechListener != null) {
            mTextToSpeechListener.onCompletion();
        }
    }

    /**
     * If cacheFile is null, the task always ends with FAILURE, even when the download reports
     * success.
     */
    public void textToSpeech(final long orderRecordId, final long recordingBeginTime, final int speed, final String voiceCode, final File cacheFile) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                // Progress callbacks arrive on the worker thread and are posted again as PROGRESS
                // so they reach the listener through the handler.
                boolean success = new RemoteImpl(context).textToSpeechAndDownload(orderRecordId, recordingBeginTime, speed, voiceCode, cacheFile, progress -> {
                    handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget();
                });
                // Success needs a true return and a file that exists on disk; a true return with
                // no file is sent as FAILURE.
                if (success && cacheFile != null && cacheFile.exists()) {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            });
        }
    }

}
