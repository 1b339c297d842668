/*
 * Uploads order videos to Tencent COS in several steps. The public uploadVideos merges beans into
 * the inherited beanMap, then queryCosSts asks QueryCosUploadInfoHelper for temporary credentials,
 * region, bucket and per-video paths for the order ids. Its success callback stores those values
 * and calls the private uploadVideos, which builds a fresh CosXmlService and TransferManager and
 * starts one upload task per bean. SDK progress, success and failure callbacks record upload id,
 * progress and status in BaseVideoStatusManager and post the bean to CosUploadHandler, which
 * forwards it to the base class's onOrderProgress, onOrderSuccess or onOrderFailure. cancelUpload
 * pauses every task it has kept.
 */
package com.galravo.module_orderShow.upload.tencent;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.helper.BaseUploadHelper;
import com.galravo.module_orderShow.upload.listener.BaseVideoUploadListener;
import com.galravo.tencentcloud.helper.QueryCosUploadInfoHelper;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name 腾讯云Cos上传视频辅助类
 */

public class CosVideoUploadHelper extends BaseUploadHelper {

    private static final String TAG = "CosVideoUploadHelper";
    private TransferManager transferManager;
    private String mRegionName, mBucketName;
    private Context mContext;
    /**
     * Paths returned by the query, read by position in beanMap key order in the private
     * uploadVideos.
     */
    private String[] mVideoUrls;
    private BaseVideoStatusManager baseVideoStatusManager;
    private CosUploadHandler mCosUploadHandler;
    private String mTmpSecretId;
    private String mTmpSecretKey;
    private String mSessionToken;
    private long mExpiredTime;
    private long mStartTime;
    private List<String> orderIdList;
    /**
     * Keyed by the order record id as a string; filled in uploadToCos and walked by cancelUpload
     * to pause tasks.
     */
    private Map<String, COSXMLUploadTask> cosXmlUploadTaskMap = new HashMap<>();
    private CosXmlService cosXmlService;

    public static CosVideoUploadHelper config(Context context) {
        return new CosVideoUploadHelper(context);
    }

    private CosVideoUploadHelper(Context context) {
        super(context);
        this.mContext = context;
        this.baseVideoStatusManager = BaseVideoStatusManager.config(context);
        this.mCosUploadHandler = new CosUploadHandler(context, this);
    }

    /**
     * Does nothing when beanMap is null. orderIdList follows beanMap's key order, and the private
     * uploadVideos later matches mVideoUrls to that same order.
     */
    private void queryCosSts() {
        if (beanMap != null) {
            orderIdList = new ArrayList<>();
            for (Long videoId : beanMap.keySet()) {
                VideoUploadInformationBean infoBean = beanMap.get(videoId);
                orderIdList.add(infoBean.getOrderId());
            }

            QueryCosUploadInfoHelper.config(mContext).addListener(new IQueryCosUploadInfoListener() {
                @Override
                public void onFailure(long errorCode, String errorMessage) {
                    if (listener != null) {
                        listener.onFailure(errorCode, errorMessage);
                    }
                }

                @Override
                public void onLoginTimeout() {
                    // Login timeout goes only to listener2, which is set by addListener; the other
                    // callbacks use the inherited listener.
                    if (listener2 != null) {
                        listener2.onLoginTimeout();
                    }
                }

                @Override
                public void onStart() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onSuccess(String mRegionName, String mBucketName, String mTmpSecretId,
                                      String mTmpSecretKey, String mSessionToken, long mExpiredTime,
                                      long mStartTime, String[] videoUrls) {

                    // These fields must be set before uploadVideos runs, because initService and
                    // uploadToCos read them to build the service and choose the bucket.
                    CosVideoUploadHelper.this.mRegionName = mRegionName;
                    CosVideoUploadHelper.this.mBucketName = mBucketName;
                    CosVideoUploadHelper.this.mTmpSecretId = mTmpSecretId;
                    CosVideoUploadHelper.this.mTmpSecretKey = mTmpSecretKey;
                    CosVideoUploadHelper.this.mSessionToken = mSessionToken;
                    CosVideoUploadHelper.this.mExpiredTime = mExpiredTime;
                    CosVideoUploadHelper.this.mStartTime = mStartTime;
                    CosVideoUploadHelper.this.mVideoUrls = videoUrls;

                    uploadVideos();
                }
            }).queryCosUploadInfo(orderIdList);  // 获取临时安全凭证及上传路径
        }
    }


    /**
     * Skips the transfer when the status manager already marks this video as uploaded. In that
     * case it reports success with the stored path and progress 99, but only if listener2 is set.
     * Otherwise it passes the saved upload id to TransferManager, so an earlier multipart upload
     * for this key can be resumed.
     */
    private void uploadToCos(final VideoUploadInformationBean infoBean, String path) {
        if (infoBean != null) {

            if (listener2 != null)
                listener2.onUploadStart(infoBean);

            if (isUploadSuccess(getVideoKey(infoBean))) {
                if (listener2 != null) {
                    infoBean.setVideoCosUrl(getOssPath(getVideoKey(infoBean)));
                    infoBean.setProgress(99);
                    listener2.onUploadSuccess(infoBean);
                }
                return;
            }

            final COSXMLUploadTask uploadTask = transferManager
                    .upload(mBucketName, path, infoBean.getSrcFile().getAbsolutePath(),
                            baseVideoStatusManager.getOrderVideoUploadId(getVideoKey(infoBean)));
            uploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                    CLog.e(TAG, "当前视频状态为" + state.toString());
                }
            });

            uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long completed, long total) {

                    // Uses long arithmetic before the cast, so 512 of 1024 bytes gives 50. Any
                    // value of 100 or more is clamped to 99, so this listener never reports 100.
                    int progress = (int) (100 * completed / total);
                    if (progress >= 100) {
                        progress = 99;
                        AsyncLogger.Logging("腾讯COS", "视频上传进度 100%");
                    }

                    String totalSize = Utils.readableStorageSize(total);
                    String completedSize = Utils.readableStorageSize(completed);

                    CLog.e(TAG, "orderId=" + infoBean.getOrderId() + " 文件总大小" + totalSize + " 已完成大小" + completedSize + " 总进度为为" + progress + "%");
                    String uploadId = uploadTask.getUploadId();
                    // The upload id is saved on every progress tick, so a later uploadToCos for
                    // the same key can pass it back and resume.
                    baseVideoStatusManager.setOrderVideoUploadId(getVideoKey(infoBean), uploadId);  // 记录上传uploadId
                    infoBean.setProgress(progress).setInterrupted(false);
                    baseVideoStatusManager.setOrderVideoUploadedProgress(getVideoKey(infoBean), progress);
                    // Progress is handed to CosUploadHandler in a message instead of calling the
                    // base callbacks from inside the SDK listener.
                    mCosUploadHandler.obtainMessage(CosUploadHandler.UPLOAD_PROGRESS, infoBean).sendToTarget();
                }
            });

            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    CLog.e(TAG, "上传成功,路径为" + uploadResult.accessUrl);
                    AsyncLogger.Logging("腾讯COS", "视频上传成功 url：" + uploadResult.accessUrl);
                    // The stored COS path is recorded as the video URL; the accessUrl from the
                    // result is only logged.
                    infoBean.setVideoCosUrl(getOssPath(getVideoKey(infoBean))).setInterrupted(false);
                    baseVideoStatusManager.setOrderVideoUploadStatus(getVideoKey(infoBean), true);
                    mCosUploadHandler.obtainMessage(CosUploadHandler.UPLOAD_SUCCESS, infoBean).sendToTarget();
                }

                // 如果上传失败，可获取相应的异常信息进行处理
                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    if (clientException != null) {
                        AsyncLogger.Logging("腾讯COS", "视频上传失败 error：" + clientException.getMessage());
                    }

                    if (serviceException != null) {
                        AsyncLogger.Logging("腾讯COS", "视频上传失败 service error：" + serviceException.getMessage());
                    }

                    // A task paused by cancelUpload does not count as a failure, so a pause does
                    // not mark the status false or post UPLOAD_FAILURE.
                    if (uploadTask.getTaskState() != TransferState.PAUSED) {
                        CLog.e("上传失败，ClientException=" + (clientException == null ? "" : clientException.getMessage()) + " ServiceException=" + (serviceException == null ? "" : serviceException.getMessage()));
                        infoBean.setInterrupted(true);
                        baseVideoStatusManager.setOrderVideoUploadStatus(getVideoKey(infoBean), false);
                        mCosUploadHandler.obtainMessage(CosUploadHandler.UPLOAD_FAILURE, infoBean).sendToTarget();
                    }
                }
            });

            // A later upload with the same order record id replaces the earlier task here, so
            // cancelUpload can only pause the newest one.
            cosXmlUploadTaskMap.put(String.valueOf(infoBean.getOrderRecordId()), uploadTask);
        }
    }

    /**
     * One listener fills both slots: the base class's listener and listener2, which this class
     * uses for login timeout, upload start, instant success and cancel.
     */
    public CosVideoUploadHelper addListener(BaseVideoUploadListener listener) {
        super.setListener(listener);
        listener2 = listener;
        return this;
    }

    @Override
    public void cancelUpload() {
        // Pauses but keeps the tasks in the map. onCancelSuccess fires right after the pause
        // requests, without waiting for any task to reach PAUSED.
        for (Map.Entry<String, COSXMLUploadTask> cosUploadTaskMap : cosXmlUploadTaskMap.entrySet()) {
            COSXMLUploadTask uploadTask = cosUploadTaskMap.getValue();
            if (uploadTask != null) {
                uploadTask.pause();
            }
        }

        if (listener2 != null) listener2.onCancelSuccess();
    }

    @Override
    public void initService() {
        // isPreview true drops the cached service for this region, so the new service always
        // carries the temporary credentials just stored. It depends on queryCosSts's success
        // having filled the fields.
        cosXmlService = CosServiceFactory.getCosXmlService(mContext, mRegionName, mTmpSecretId, mTmpSecretKey, mSessionToken, mExpiredTime, mStartTime, true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    @Override
    public void reUpload(VideoUploadInformationBean infoBean) {
        // Retries one bean against the path stored under its getVideoKey, using the same client
        // that the last initService built.
        uploadToCos(infoBean, getOssPath(getVideoKey(infoBean)));
    }

    @Override
    public void uploadVideos(Map<Long, VideoUploadInformationBean> infoBeanMap) {
        // Entries from earlier calls stay in beanMap, so they are queried and uploaded again.
        // Beans already marked uploaded are reported without a new transfer.
        beanMap.putAll(infoBeanMap);
        queryCosSts();
    }

    private void uploadVideos() {
        initService();
        // Position i in this key array is used to index mVideoUrls, so the first key gets
        // mVideoUrls[0] and the second gets mVideoUrls[1], in the same order queryCosSts used to
        // send the ids.
        Object[] videoKeys = beanMap.keySet().toArray();
        for (int i = 0; i < videoKeys.length; i++) {
            Long videoId = (Long) videoKeys[i];
            VideoUploadInformationBean infoBean = beanMap.get(videoId);
            if (infoBean != null) {
                // A path is saved only when none is stored yet, so a video that already has a path
                // keeps it rather than taking the new one from the query.
                if (TextUtils.isEmpty(getOssPath(getLastVideoKey(infoBean)))) {
                    baseVideoStatusManager.setOrderOssPath(getVideoKey(infoBean), mVideoUrls[i]);
                }
                uploadToCos(beanMap.get(videoId), getOssPath(getLastVideoKey(infoBean)));
            }
        }
    }

    /**
     * Delivers upload events to the helper. Messages are ignored once the weakly held Context has
     * been collected.
     */
    public static class CosUploadHandler extends BaseHelper.BaseHandler {

        private WeakReference<Context> reference;
        private CosVideoUploadHelper mCosVideoUploadHelper;

        /**
         * what codes: 8 is progress, 9 is success and 10 is failure. Each message's obj is the
         * VideoUploadInformationBean it concerns.
         */
        private static final int UPLOAD_SUCCESS = 9;
        private static final int UPLOAD_FAILURE = 10;
        private static final int UPLOAD_PROGRESS = 8;

        public CosUploadHandler(Context context, CosVideoUploadHelper cosVideoUploadHelper) {
            super(context, cosVideoUploadHelper);
            this.reference = new WeakReference<>(context);
            this.mCosVideoUploadHelper = cosVideoUploadHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() != null) {
                switch (msg.what) {
                    case UPLOAD_SUCCESS://上传视频成功
                        mCosVideoUploadHelper.onOrderSuccess((VideoUploadInformationBean) msg.obj);
                        break;
                    case UPLOAD_PROGRESS:
                        mCosVideoUploadHelper.onOrderProgress((VideoUploadInformationBean) msg.obj);
                        break;
                    case UPLOAD_FAILURE://上传视频失败
                        mCosVideoUploadHelper.onOrderFailure((VideoUploadInformationBean) msg.obj);
                        break;
                    default:
                }
            }
        }
    }
}
