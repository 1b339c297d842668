/*
 * Reacts to the download of a speech-audio archive for the order-recording screen. The start
 * raises the activity's generating flag and opens the shared progress dialog, and each progress
 * value updates it. On completion the archive is handed to the activity to unzip into the target
 * folder. If the files are missing or the download fails, the dialog is closed and a back-or-retry
 * dialog is shown, whose retry fetches the archive again with the stored id and voice.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseMp3DownloadListener;

import java.io.File;

class AiOrderInsuranceMp3DownloadListener implements IAiOrderInsuranceClauseMp3DownloadListener {
    final BaseAiOrderRecordActivity activity;
    final File zipFile;
    final File targetDir;
    final long fileId;
    final String voice;

    AiOrderInsuranceMp3DownloadListener(BaseAiOrderRecordActivity activity, File zipFile, File targetDir, long fileId, String voice) {
        this.activity = activity;
        this.zipFile = zipFile;
        this.targetDir = targetDir;
        this.fileId = fileId;
        this.voice = voice;
    }

    @Override
    public void onStart() {
        activity.mOnlineTtsIsGenerating = true;
        activity.showUploadOrDownloadDialog("话术生成中...");
    }

    @Override
    public void onProgress(int progress) {
        activity.updateUploadOrDownloadDialog(progress);
    }

    @Override
    public void onCompletion() {
        // Both files must be present to unzip; a null for either one is handled like a failed
        // generation.
        if (zipFile != null && targetDir != null) {
            activity.unZipMp3File(zipFile.getAbsolutePath(), targetDir.getAbsolutePath(), fileId);
        } else {
            activity.closeUploadOrDownloadDialog();
            activity.showBackToPrePageOrRetryConfirmDialog("话术生成失败，请重试", new RetryTtsGenerateClickListener(this));
        }
    }

    @Override
    public void onFailure(long code, String msg) {
        activity.closeUploadOrDownloadDialog();
        // This path closes the upload/download dialog.
        activity.showBackToPrePageOrRetryConfirmDialog(msg, new RetryTtsDownloadClickListener(this));
    }
}
