/*
 * Listener for downloading the speech audio zip for one TTS id. onStart sets the generating flag
 * and shows the progress dialog. On completion the zip is unzipped into unzipDir, and the unzip
 * listener later clears the flag. A completion without both files, or a reported failure, closes
 * the dialog and offers a retry that downloads the same id again.
 */
package com.galravo.module_remote.extension;

import com.galravo.module_remote.listener.ITextToSpeechListener;

import java.io.File;

class TtsDownloadListener implements ITextToSpeechListener {
    final RecordManager recordManager;
    final File mp3ZipFile;
    final File unzipDir;
    final long ttsId;

    TtsDownloadListener(RecordManager recordManager, File mp3ZipFile, File unzipDir, long ttsId) {
        this.recordManager = recordManager;
        this.mp3ZipFile = mp3ZipFile;
        this.unzipDir = unzipDir;
        this.ttsId = ttsId;
    }

    @Override
    public void onStart() {
        recordManager.mOnlineTtsIsGenerating = true;
        recordManager.showUploadOrDownloadDialog("\u8bdd\u672f\u4e0b\u8f7d\u4e2d...");
    }

    @Override
    public void onProgress(int progress) {
        recordManager.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onCompletion() {
        // Both files must be non-null to unzip; if either is missing, the completion is treated as
        // a failed download.
        if (mp3ZipFile != null && unzipDir != null) {
            recordManager.unZipMp3File(
                    mp3ZipFile.getAbsolutePath(),
                    unzipDir.getAbsolutePath()
            );
        } else {
            recordManager.closeUploadOrDownloadDialog();
            recordManager.showBackToPrePageOrRetryConfirmDialog(
                    "\u8bdd\u672f\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                    new TtsDownloadRetryListener(this));
        }
    }

    @Override
    public void onFailure(long code, String message) {
        recordManager.closeUploadOrDownloadDialog();
        recordManager.showBackToPrePageOrRetryConfirmDialog(
                message,
                new TtsDownloadFailedRetryListener(this));
    }
}
