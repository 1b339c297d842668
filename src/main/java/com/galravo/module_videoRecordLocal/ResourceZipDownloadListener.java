package com.galravo.module_videoRecordLocal;

import com.galravo.module_base.listener.IStFileDownloadListener;

import java.io.File;

/**
 * Download listener for the resource package; on success it unzips the file captured at
 * construction, so that file must be the download target.
 */
class ResourceZipDownloadListener implements IStFileDownloadListener {
    final BaseAiOrderRecordActivity activity;
    final File file;
    final String resourceFile;

    ResourceZipDownloadListener(final BaseAiOrderRecordActivity activity, final File file, final String resourceFile) {
        this.activity = activity;
        this.file = file;
        this.resourceFile = resourceFile;
    }

    @Override
    public void onFailure(final long n, final String s) {
        // The progress dialog is closed first so it does not stay open behind the retry-or-back
        // dialog. Retry downloads the same resource package again.
        this.activity.closeUploadOrDownloadDialog();
        this.activity.showBackToPrePageOrRetryConfirmDialog(s, new RetryResourceZipClickListener(this));
    }

    @Override
    public void onProgress(final int n) {
        this.activity.updateUploadOrDownloadDialog(n);
    }

    @Override
    public void onStart() {
        this.activity.showUploadOrDownloadDialog("资源包下载中...");
    }

    @Override
    public void onSuccess() {
        this.activity.unZipResourceFile(this.file.getAbsolutePath());
    }
}
