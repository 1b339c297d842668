/*
 * Unzip listener for the downloaded speech audio package that mirrors progress in the record
 * manager's dialog. On success it clears the online-TTS generating flag, closes the dialog and
 * calls prepareCompletedBeforeRecord. On failure it logs the code and message to both loggers and
 * offers a retry that unzips the same paths again.
 */
package com.galravo.module_remote.extension;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_base.helper.UnZippingFileHelper;

// 话术音频解压监听
class Mp3UnzipListener implements UnZippingFileHelper.IUnZippingFileListener {
    final RecordManager recordManager;
    final String mp3Path;
    final String unzipDir;

    Mp3UnzipListener(RecordManager recordManager, String mp3Path, String unzipDir) {
        this.recordManager = recordManager;
        this.mp3Path = mp3Path;
        this.unzipDir = unzipDir;
    }

    @Override
    public void onStart() {
        recordManager.showUploadOrDownloadDialog("\u97f3\u9891\u5305\u89e3\u538b\u4e2d...");
    }

    @Override
    public void onProgress(int progress) {
        recordManager.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onCancel() {
        // Cancel only closes the dialog; the generating flag is left as it was.
        recordManager.closeUploadOrDownloadDialog();
    }

    @Override
    public void onSuccess() {
        recordManager.mOnlineTtsIsGenerating = false;
        recordManager.closeUploadOrDownloadDialog();
        recordManager.prepareCompletedBeforeRecord();
    }

    @Override
    public void onFailure(long code, String msg) {
        AsyncLogger.Logging("\u97f3\u9891\u89e3\u538b\u5931\u8d25 code:" + code + ",msg:" + msg);
        CLog.e("\u97f3\u9891\u89e3\u538b\u5931\u8d25 code:" + code + ",msg:" + msg);
        recordManager.closeUploadOrDownloadDialog();

        // The retry handler keeps this listener to reuse recordManager, mp3Path and unzipDir.
        recordManager.showBackToPrePageOrRetryConfirmDialog(
                "\u97f3\u9891\u89e3\u538b\u5931\u8d25",
                new Mp3UnzipRetryListener(this));
    }
}
