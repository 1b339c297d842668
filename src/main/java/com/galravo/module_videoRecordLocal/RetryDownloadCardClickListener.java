/*
 * Retry button on the card-download failure dialog; it restarts the card file list download with
 * the file id held by the failed listener.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryDownloadCardClickListener extends OnNonDoubleClickListener {
    final StFileListDownloadListener outer;

    RetryDownloadCardClickListener(StFileListDownloadListener stFileListDownloadListener) {
        outer = stFileListDownloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.downloadAiOrderCardFileList(outer.fileId);
    }
}
