/*
 * Retry handler after a speech-audio unzip failure. It clears the generating flag and downloads
 * the archive again, using the activity's current voice rather than one stored with the listener.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryTtsUnzipClickListener extends OnNonDoubleClickListener {
    final TtsUnzipListener outer;

    RetryTtsUnzipClickListener(TtsUnzipListener ttsUnzipListener) {
        outer = ttsUnzipListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.mOnlineTtsIsGenerating = false;
        outer.activity.downloadMp3Zip(outer.fileId, outer.activity.ttsVoice);
    }
}
