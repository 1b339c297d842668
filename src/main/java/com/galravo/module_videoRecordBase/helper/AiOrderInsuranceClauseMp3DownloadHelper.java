/*
 * Downloads the insurance clause MP3 for an order record into a given file on a pool thread and
 * reports progress and completion to a listener. After config and addListener,
 * downloadAiOrderInsuranceClauseMp3 posts START, relays each progress value as a PROGRESS message,
 * and ends with SUCCESS or FAILURE. onProgress and onSuccess forward these to the listener, and
 * success surfaces as onCompletion.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IAiOrderInsuranceClauseMp3DownloadListener;

import java.io.File;

public final class AiOrderInsuranceClauseMp3DownloadHelper extends BaseHelper {

    private IAiOrderInsuranceClauseMp3DownloadListener mAiOrderInsuranceClauseMp3DownloadListener;

    private AiOrderInsuranceClauseMp3DownloadHelper(Context context) {
        super(context);
    }

    public static AiOrderInsuranceClauseMp3DownloadHelper config(Context context) {
        return new AiOrderInsuranceClauseMp3DownloadHelper(context);
    }

    /**
     * Passes the listener to BaseHelper through setListener and keeps a typed copy for onProgress
     * and onSuccess; a second call replaces the typed copy.
     */
    public AiOrderInsuranceClauseMp3DownloadHelper addListener(IAiOrderInsuranceClauseMp3DownloadListener listener) {
        super.setListener(listener);
        this.mAiOrderInsuranceClauseMp3DownloadListener = listener;
        return this;
    }

    /**
     * 下载保险条款mp3
     *
     * @param orderId
     * @param recordId
     * @param detailId
     * @param mp3File
     * @param insuranceCompanyMp3Url
     */
    public void downloadAiOrderInsuranceClauseMp3(long orderId, long recordId, int detailId,
                                                  File mp3File, String insuranceCompanyMp3Url) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                // Each progress value from the service is boxed into PROGRESS and comes back
                // through onProgress.
                boolean downloadAiOrderInsuranceClauseMp3 = service.downloadAiOrderInsuranceClauseMp3(orderId,
                        recordId,
                        detailId,
                        mp3File,
                        insuranceCompanyMp3Url,
                        progress -> handler.obtainMessage(BaseHandler.PROGRESS, Integer.valueOf(progress)).sendToTarget());
                // Success needs all three conditions: the service returned true, mp3File is not
                // null, and the file exists afterwards. The null test comes before exists(), so a
                // null file reports FAILURE instead of throwing.
                if (!downloadAiOrderInsuranceClauseMp3 || mp3File == null || !mp3File.exists()) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                }
            });
        }
    }

    /**
     * Progress is dropped when no listener was added.
     */
    @Override
    public void onProgress(int progress) {
        if (mAiOrderInsuranceClauseMp3DownloadListener != null) {
            mAiOrderInsuranceClauseMp3DownloadListener.onProgress(progress);
        }
    }

    /**
     * Maps the base success callback to the listener's onCompletion with no arguments, so the
     * caller reads the downloaded file itself.
     */
    @Override
    public void onSuccess() {
        if (mAiOrderInsuranceClauseMp3DownloadListener != null) {
            mAiOrderInsuranceClauseMp3DownloadListener.onCompletion();
        }
    }

}
