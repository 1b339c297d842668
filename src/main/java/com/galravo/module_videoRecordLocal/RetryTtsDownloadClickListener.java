/*
 * Retry handler shown after a speech-audio download failure. It clears the activity's generating
 * flag, which the listener raised in onStart, and then requests the archive again with the same
 * file id and voice.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryTtsDownloadClickListener extends OnNonDoubleClickListener {
    final AiOrderInsuranceMp3DownloadListener outer;

    RetryTtsDownloadClickListener(AiOrderInsuranceMp3DownloadListener aiOrderInsuranceMp3DownloadListener) {
        outer = aiOrderInsuranceMp3DownloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.mOnlineTtsIsGenerating = false;
        outer.activity.downloadMp3Zip(outer.fileId, outer.voice);
    }
}
