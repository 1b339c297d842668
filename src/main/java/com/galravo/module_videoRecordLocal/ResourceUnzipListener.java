/*
 * Follows the unzipping of the resource package and drives the shared progress dialog. Success
 * starts the activity's speech-recognition service. Failure offers going back or retrying the
 * unzip of the same path, and cancel just closes the dialog.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.module_base.helper.UnZippingFileHelper;

/**
 * 资源包解压监听
 */
class ResourceUnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    final BaseAiOrderRecordActivity activity;
    /**
     * Kept so that a retry can unzip the same archive again.
     */
    final String zipPath;

    ResourceUnzipListener(BaseAiOrderRecordActivity activity, String zipPath) {
        this.activity = activity;
        this.zipPath = zipPath;
    }

    @Override
    public void onStart() {
        activity.showUploadOrDownloadDialog("资源包解压中...");
    }

    @Override
    public void onProgress(int progress) {
        activity.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onSuccess() {
        activity.initAsrService();
    }

    @Override
    public void onFailure(long code, String message) {
        activity.closeUploadOrDownloadDialog();
        activity.showBackToPrePageOrRetryConfirmDialog("资源包解压失败", new RetryUnzipClickListener(this));

    }

    @Override
    public void onCancel() {
        activity.closeUploadOrDownloadDialog();
    }
}
