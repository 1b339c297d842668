/*
 * Unzip listener for the resource package. Progress goes to the record manager's dialog, cancel
 * closes it, and success moves on to loading the speech model through asrManager.initAsrService. A
 * failure closes the dialog and offers a retry that unzips the same path.
 */
package com.galravo.module_remote.extension;

import com.galravo.module_base.helper.UnZippingFileHelper;

// 资源解压监听
class ResourceUnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    final RecordManager recordManager;
    final String path;

    ResourceUnzipListener(RecordManager recordManager, String path) {
        this.recordManager = recordManager;
        this.path = path;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("\u8d44\u6e90\u5305\u89e3\u538b\u4e2d...");
    }

    @Override
    public void onProgress(int progress) {
        recordManager.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onCancel() {
        recordManager.closeUploadOrDownloadDialog();
    }

    @Override
    public void onSuccess() {
        // The dialog is not closed here; the model load's progress callbacks keep updating it.
        recordManager.asrManager.initAsrService();
    }

    @Override
    public void onFailure(long code, String msg) {
        recordManager.closeUploadOrDownloadDialog();
        recordManager.activity.showBackToPrePageOrRetryConfirmDialog("\u8d44\u6e90\u5305\u89e3\u538b\u5931\u8d25", new ResourceUnzipRetryListener(this));
    }
}
