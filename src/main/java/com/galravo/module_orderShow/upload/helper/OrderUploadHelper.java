/*
 * Runs the order upload pipeline for a batch of videos and reports its progress to one listener.
 * upload() merges the beans into a map keyed by order record id, sets a countdown to the batch
 * size, and passes the batch to an upload helper: tool type 1 in the global config selects the
 * AliCloud OSS helper, and any other value selects the COS helper. This class is that helper's
 * listener, so each video upload success leads to zipping the order's picture directory (when
 * there is one) and then to submitting the order through AiOrderSubmitHelper. A successful or
 * already-existing submission deletes the local order directories, resets the video status and
 * counts down; at zero the listener gets onUploadFinished. cancelUpload sets the interrupted flag
 * on every helper that exists, and the zip and submit steps check this class's flag first.
 */
package com.galravo.module_orderShow.upload.helper;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.helper.ZippingFileHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderShow.helper.AiOrderSubmitHelper;
import com.galravo.module_orderShow.listener.IAiOrderSubmitListener;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.listener.BaseVideoUploadListener;
import com.galravo.module_orderShow.upload.listener.OrderUploadListener;
import com.galravo.module_orderShow.upload.tencent.CosVideoUploadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OrderUploadHelper extends BaseHelper implements BaseVideoUploadListener {
    private final Context mContext;
    private BaseUploadHelper baseUploadHelper;
    private AiOrderSubmitHelper mAiOrderSubmitHelper;
    /**
     * Holds the latest bean for each order record id, and each callback overwrites the entry.
     * Beans that share an order record id therefore share one slot.
     */
    private final Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap;
    private ZippingFileHelper mZippingFileHelper;
    private OrderUploadListener orderUploadListener;
    /**
     * Counts the videos of the current batch that have not yet been submitted. upload() sets it
     * and checkUploadFileNumber lowers it.
     */
    private int uploadNumber;

    /**
     * Private, so instances come only from config().
     */
    private OrderUploadHelper(Context context) {
        super(context);
        mContext = context;
        videoUploadInformationBeanMap = new HashMap<Long, VideoUploadInformationBean>();
    }

    /**
     * Synchronized because decrements arrive from separate submit callbacks. Only the call that
     * brings the count to zero fires onUploadFinished: with a batch of 2, the first submit leaves
     * 1 and the second leaves 0 and fires.
     */
    private synchronized void checkUploadFileNumber() {
        --uploadNumber;
        if (uploadNumber == 0) {
            if (orderUploadListener != null) {
                orderUploadListener.onUploadFinished();
            }
        }
    }

    public static OrderUploadHelper config(Context context) {
        return new OrderUploadHelper(context);
    }

    /**
     * The chosen helper is kept in baseUploadHelper so that cancelUpload and reUpload reach the
     * same helper instance.
     */
    private void startVideoUpload(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        BaseUploadHelper uploadHelper;
        if (MainApplication.getGlobalConfig().getVideUploadToolType() == 1) {
            uploadHelper = AliCloudOssVideoUploadHelper.config(mContext).addListener(this);
        } else {
            uploadHelper = CosVideoUploadHelper.config(mContext).addListener(this);
        }
        baseUploadHelper = uploadHelper;
        baseUploadHelper.uploadVideos(videoUploadInformationBeanMap);
    }

    /**
     * This is the final step for each video. Each call creates a new submit helper and overwrites
     * mAiOrderSubmitHelper, so cancelUpload reaches only the most recent submission.
     */
    private void submitAiOrder(final VideoUploadInformationBean bean, final File txtFile, File videoFile, final String videoUrl) {
        if (isTaskInterrupted()) {
            if (orderUploadListener != null) {
                orderUploadListener.onCancelSuccess();
            }
            return;
        }
        mAiOrderSubmitHelper = AiOrderSubmitHelper.config(mContext).addListener(new IAiOrderSubmitListener() {
            @Override
            public void onStart() {
                if (orderUploadListener != null) {
                    // The interrupted flag is cleared when submission starts, so the bean reads as
                    // active again.
                    bean.setInterrupted(false);
                    videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
                    orderUploadListener.onUploadInfoUpdate(bean);
                }
            }

            @Override
            public void onSuccess() {
                String mobile = SharedPreferenceUtil.getInstance(mContext).getUsr();
                // 订单信息提交成功，删除本地订单目录
                AiOrderFileManager.getInstance().deleteAiOrderDir(mobile, String.valueOf(bean.getOrderRecordId()));
                AiOrderFileManager.getInstance().deleteOrderDirInCardDir(mobile, String.valueOf(bean.getOrderRecordId()));
                // The status key is the order record id and the video index joined by an
                // underscore, for example 42_1.
                BaseVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(bean.getOrderRecordId() + "_" + bean.getVideoIndex());
                if (orderUploadListener != null) {
                    bean.setProgress(100);
                    videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
                    orderUploadListener.onUploadInfoUpdate(bean);
                    orderUploadListener.onUploadCompletion(bean);
                }
                // The count goes down even when no listener is set, so the batch count stays
                // accurate.
                checkUploadFileNumber();
            }

            @Override
            public void onOrderInformationExisted() {
                String mobile = SharedPreferenceUtil.getInstance(mContext).getUsr();
                // 订单信息已存在，删除本地订单目录
                AiOrderFileManager.getInstance().deleteAiOrderDir(mobile, String.valueOf(bean.getOrderRecordId()));
                AiOrderFileManager.getInstance().deleteOrderDirInCardDir(mobile, String.valueOf(bean.getOrderRecordId()));
                BaseVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(bean.getOrderRecordId() + "_" + bean.getVideoIndex());
                if (orderUploadListener != null) {
                    bean.setProgress(100);
                    videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
                    orderUploadListener.onUploadInfoUpdate(bean);
                    orderUploadListener.onUploadCompletion(bean);
                }
                checkUploadFileNumber();
                // This is sent after the completion updates and the countdown have run.
                orderUploadListener.onOrderInformationExisted(bean);
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                if (orderUploadListener != null) {
                    orderUploadListener.onSystemError(bean);
                }
            }

            @Override
            public void onLoginTimeout() {
                if (orderUploadListener != null) {
                    orderUploadListener.onLoginTimeout();
                }
            }

            @Override
            public void onJsonTxtMissed() {
                orderUploadListener.onJsonTxtMissed(bean);
            }

            @Override
            public void onOssPathNotAvailable() {
                orderUploadListener.onOssPathNotAvailable(bean);
            }
        });
        // videoFile is null when the order had no picture directory.
        mAiOrderSubmitHelper.submitAiOrder(txtFile, videoFile, videoUrl, bean.isRemoteVideo(), bean.getRciId(), bean.getAStartTime(),
                bean.getBStartTime(), bean.getVideoDuration());
    }

    /**
     * Runs between a video upload success and order submission. The last video's index and the
     * current user's id locate the picture directory and the text file.
     */
    private void zipAiOrderVideoDir(final VideoUploadInformationBean bean) {
        if (isTaskInterrupted()) {
            if (orderUploadListener != null) {
                orderUploadListener.onCancelSuccess();
            }
            return;
        }
        long videoIndex = bean.getLastVideo().getVideoIndex();
        String mobile = SharedPreferenceUtil.getInstance(mContext).getUsr();
        File picDir = AiOrderFileManager.getInstance().queryAiOrderPicDir(mobile, String.valueOf(bean.getOrderRecordId()),
                videoIndex);
        final File txtFile = AiOrderFileManager.getInstance().queryAiOrderVideoTxtFile(mobile, String.valueOf(bean.getOrderRecordId()),
                videoIndex);
        if (picDir != null) {
            // The archive sits beside the directory under the same name plus .zip, so a directory
            // named pics becomes pics.zip in the same parent.
            final File zipFile = new File(picDir.getParent(), picDir.getName() + ".zip");
            final long curTimeMillis = System.currentTimeMillis();
            mZippingFileHelper = ZippingFileHelper.config(mContext).addListener(new ZippingFileHelper.IZippingFileListener() {
                @Override
                public void onStart() {
                    if (orderUploadListener != null) {
                        bean.setInterrupted(false);
                        videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
                        orderUploadListener.onUploadInfoUpdate(bean);
                    }
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess() {
                    // Logs how many milliseconds the zip took.
                    CLog.e("压缩时间 - ", String.valueOf(System.currentTimeMillis() - curTimeMillis));
                    // The URL is chosen by the same tool type as the upload helper, so it matches
                    // the store the video went to.
                    submitAiOrder(bean, txtFile, zipFile, MainApplication.getGlobalConfig().getVideUploadToolType() == 1 ?
                            bean.getVideoOssUrl() : bean.getVideoCosUrl());
                }

                @Override
                public void onFailure(long errorCode, String errorMessage) {
                    if (orderUploadListener != null) {
                        orderUploadListener.onFailure(errorCode, errorMessage);
                    }
                }

                @Override
                public void onCancel() {
                    if (orderUploadListener != null) {
                        orderUploadListener.onCancelSuccess();
                    }
                }
            });
            mZippingFileHelper.zippingFile(picDir, zipFile);
        } else {
            // When there is no picture directory, submission goes ahead straight away without an
            // archive.
            submitAiOrder(bean, txtFile, null, MainApplication.getGlobalConfig().getVideUploadToolType() == 1 ?
                    bean.getVideoOssUrl() : bean.getVideoCosUrl());
        }
    }

    /**
     * Replaces any earlier listener and returns this, so it can be chained after config().
     */
    public OrderUploadHelper addListener(OrderUploadListener orderUploadListener) {
        this.orderUploadListener = orderUploadListener;
        return this;
    }

    /**
     * This needs upload() to have run first, because baseUploadHelper is assigned only in
     * startVideoUpload.
     */
    public void cancelUpload() {
        setTaskInterrupted(true);
        if (mZippingFileHelper != null) {
            mZippingFileHelper.setTaskInterrupted(true);
        }
        if (mAiOrderSubmitHelper != null) {
            mAiOrderSubmitHelper.setTaskInterrupted(true);
        }
        baseUploadHelper.cancelUpload();
    }

    @Override
    public void onCancelSuccess() {
        if (orderUploadListener != null) {
            orderUploadListener.onCancelSuccess();
        }
    }

    @Override
    public void onFailure(long errorCode, String errorMessage) {
        if (orderUploadListener != null) {
            orderUploadListener.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onLoginTimeout() {
        if (orderUploadListener != null) {
            orderUploadListener.onLoginTimeout();
        }
    }

    @Override
    public void onStart() {
        if (orderUploadListener != null) {
            orderUploadListener.onStart();
        }
    }

    @Override
    public void onUploadFailure(VideoUploadInformationBean bean) {
        if (orderUploadListener != null) {
            videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
            orderUploadListener.onUploadInfoUpdate(bean);
            orderUploadListener.onFailure(bean.getErrorCode(), bean.getErrorMessage());
        }
    }

    @Override
    public void onUploadProgress(VideoUploadInformationBean bean) {
        if (orderUploadListener != null) {
            videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
            orderUploadListener.onUploadInfoUpdate(bean);
        }
    }

    @Override
    public void onUploadStart(VideoUploadInformationBean bean) {
        if (orderUploadListener != null) {
            // The interrupted flag is cleared so that a restarted upload shows as active.
            bean.setInterrupted(false);
            videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
            orderUploadListener.onUploadInfoUpdate(bean);
        }
    }

    @Override
    public void onUploadSuccess(VideoUploadInformationBean bean) {
        zipAiOrderVideoDir(bean);
    }

    /**
     * Goes to the same upload helper, so upload() must have run first.
     */
    public void reUpload(VideoUploadInformationBean bean) {
        baseUploadHelper.reUpload(bean);
    }

    public void upload(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        // The new beans are merged in rather than replacing the map, so entries from earlier
        // batches remain. The countdown, however, resets to this batch's size: a map of 3 beans
        // sets it to 3.
        this.videoUploadInformationBeanMap.putAll(videoUploadInformationBeanMap);
        uploadNumber = videoUploadInformationBeanMap.size();
        startVideoUpload(videoUploadInformationBeanMap);
    }
}
