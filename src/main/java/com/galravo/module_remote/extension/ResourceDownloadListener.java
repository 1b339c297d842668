/*
 * Download listener for the resource zip. It shows and updates the progress dialog and, on
 * success, unzips the downloaded file at its absolute path. On failure it closes the dialog and
 * shows the reported message in a retry dialog through the activity; the retry downloads
 * resourceUrl again.
 */
package com.galravo.module_remote.extension;

import com.galravo.module_remote.listener.IResourceZipFileDownloadListener;

import java.io.File;

// 资源下载监听
class ResourceDownloadListener implements IResourceZipFileDownloadListener {
    final RecordManager recordManager;
    final File zipFile;
    // 资源路径
    final String resourceUrl;

    ResourceDownloadListener(RecordManager recordManager, File zipFile, String resourceUrl) {
        this.recordManager = recordManager;
        this.zipFile = zipFile;
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("\u8d44\u6e90\u5305\u4e0b\u8f7d\u4e2d...");
    }

    @Override
    public void onProgress(int progress) {
        recordManager.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onSuccess() {
        // Leaves the dialog open; the unzip listener's onStart shows it again with its own label.
        recordManager.unZipResourceFile(zipFile.getAbsolutePath());
    }

    @Override
    public void onFailure(long code, String msg) {
        recordManager.closeUploadOrDownloadDialog();
        recordManager.activity.showBackToPrePageOrRetryConfirmDialog(msg, new ResourceDownloadRetryListener(this));
    }
}
