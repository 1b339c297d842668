/*
 * Retry handler used when a speech-audio download completes without its archive or target folder.
 * It clears the generating flag and requests the archive again with the stored file id and voice.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryTtsGenerateClickListener extends OnNonDoubleClickListener {
    final AiOrderInsuranceMp3DownloadListener outer;

    RetryTtsGenerateClickListener(AiOrderInsuranceMp3DownloadListener aiOrderInsuranceMp3DownloadListener) {
        outer = aiOrderInsuranceMp3DownloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.mOnlineTtsIsGenerating = false;
        outer.activity.downloadMp3Zip(outer.fileId, outer.voice);
    }
}
