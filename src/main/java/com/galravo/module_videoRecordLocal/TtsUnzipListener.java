/*
 * Follows the unzipping of the speech-audio archive for one file id and drives the shared progress
 * dialog. Success clears the generating flag, closes the dialog and starts the device noise check.
 * Failure closes the dialog and offers a retry that downloads the archive again, and cancel only
 * closes the dialog.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.module_base.helper.UnZippingFileHelper;

class TtsUnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    final BaseAiOrderRecordActivity activity;
    final long fileId;

    TtsUnzipListener(BaseAiOrderRecordActivity baseAiOrderRecordActivity, long fileId) {
        activity = baseAiOrderRecordActivity;
        this.fileId = fileId;
    }

    @Override
    public void onStart() {
        activity.showUploadOrDownloadDialog("话术解压中...");
    }

    @Override
    public void onProgress(int progress) {
        activity.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onSuccess() {
        activity.mOnlineTtsIsGenerating = false;
        activity.closeUploadOrDownloadDialog();
        activity.deviceNoiseEnvironmentCheck();
    }

    @Override
    public void onFailure(long code, String message) {
        activity.closeUploadOrDownloadDialog();
        activity.showBackToPrePageOrRetryConfirmDialog("音频解压失败", new RetryTtsUnzipClickListener(this));
    }

    @Override
    public void onCancel() {
        activity.closeUploadOrDownloadDialog();
    }
}
