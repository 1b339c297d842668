/*
 * Callback for downloading the insurance clause MP3: onProgress reports an integer progress value,
 * and onCompletion marks the download finished.
 */
package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * @ClassName: IAiOrderInsuranceClauseMp3DownloadListener
 * @Description: 投保条款Mp3文件下载
 */
public interface IAiOrderInsuranceClauseMp3DownloadListener extends IStBaseListener {
    void onCompletion();

    void onProgress(int progress);
}
