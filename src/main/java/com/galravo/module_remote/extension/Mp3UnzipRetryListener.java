/*
 * Retry click handler for a failed audio unzip: clears the generating flag, then calls
 * unZipMp3File with the paths kept by the originating Mp3UnzipListener.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class Mp3UnzipRetryListener extends OnNonDoubleClickListener {
    final Mp3UnzipListener unzipListener;

    Mp3UnzipRetryListener(Mp3UnzipListener l) {
        this.unzipListener = l;
    }

    @Override
    public void onNonDoubleClick(View v) {
        unzipListener.recordManager.mOnlineTtsIsGenerating = false;// 停止
        unzipListener.recordManager.unZipMp3File(unzipListener.mp3Path, unzipListener.unzipDir);
    }
}
