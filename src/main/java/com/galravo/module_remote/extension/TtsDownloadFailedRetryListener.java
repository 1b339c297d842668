/*
 * Retry click handler used after a speech download reports failure: clears the generating flag,
 * then requests the mp3 zip for the same TTS id again.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class TtsDownloadFailedRetryListener extends OnNonDoubleClickListener {
    final TtsDownloadListener ttsListener;

    TtsDownloadFailedRetryListener(TtsDownloadListener l) {
        this.ttsListener = l;
    }

    @Override
    public void onNonDoubleClick(View v) {
        ttsListener.recordManager.mOnlineTtsIsGenerating = false;
        ttsListener.recordManager.downloadMp3Zip(ttsListener.ttsId);
    }
}
