/*
 * Tracks the download of the card file list for one file id. Progress drives the shared dialog,
 * and success moves on to requesting the speech-audio archive with the activity's voice. Failure
 * closes the dialog and offers going back or retrying.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.module_base.listener.IStFileListDownloadListener;

class StFileListDownloadListener implements IStFileListDownloadListener {
    final BaseAiOrderRecordActivity activity;
    final long fileId;

    StFileListDownloadListener(BaseAiOrderRecordActivity activity, long fileId) {
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int currProgress, int totalProgress) {
        // The float cast keeps the fraction: for example, 3 of 4 gives 0.75 × 100 = 75, where
        // integer division would give 0.
        activity.updateUploadOrDownloadDialog((int) (currProgress / (float) totalProgress * 100));
    }

    @Override
    public void onSuccess() {
        activity.downloadMp3Zip(fileId, activity.ttsVoice);
    }

    @Override
    public void onFailure(long code, String message) {
        activity.closeUploadOrDownloadDialog();
        activity.showConfirmDialog("温馨提示", "证件下载失败，请重试",
                "返回上一页", "再试一次", new BackToPrevPageClickListener(this),
                new RetryDownloadCardClickListener(this));
    }
}
