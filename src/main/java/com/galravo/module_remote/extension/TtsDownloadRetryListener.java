/*
 * Retry click handler used when a download completed without both files: clears the generating
 * flag, then requests the mp3 zip for the same TTS id again.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

// 话术下载失败，重试
class TtsDownloadRetryListener extends OnNonDoubleClickListener {
    final TtsDownloadListener ttsListener;

    TtsDownloadRetryListener(TtsDownloadListener l) {
        this.ttsListener = l;
    }

    @Override
    public void onNonDoubleClick(View v) {
        ttsListener.recordManager.mOnlineTtsIsGenerating = false;
        ttsListener.recordManager.downloadMp3Zip(ttsListener.ttsId);
    }
}
