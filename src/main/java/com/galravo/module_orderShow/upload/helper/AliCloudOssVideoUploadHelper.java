/*
 * Uploads a batch of order videos to Alibaba Cloud OSS with resumable multipart uploads and
 * reports each stage to a BaseVideoUploadListener. The public uploadVideos(Map) merges beans into
 * beanMap and asks the STS helper for temporary credentials plus one target path per bean. On
 * success the credentials are decrypted and stored, the paths are paired with beans in map order,
 * and the private uploadVideos() builds the OSS client and starts one upload per bean. SDK
 * progress, success and failure callbacks update the bean and the shared BaseVideoStatusManager,
 * then post messages 8, 9 or 10 to OssUploadHandler, which forwards them to the base class's
 * onOrder methods. reUpload reuses the stored credentials and client, so it needs an earlier
 * successful credential query.
 */
package com.galravo.module_orderShow.upload.helper;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_aliyun.helper.AliCloudOssStsHelper;
import com.galravo.module_aliyun.listener.IAliCloudOssStsListener;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_base.util.RSAUtil;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.listener.BaseVideoUploadListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AliCloudOssVideoUploadHelper extends BaseUploadHelper {

    /**
     * Filled only by the STS onSuccess callback after RSA decryption; initService reads these
     * three fields, so credentials must arrive before the client is built.
     */
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;

    private String mBucketName;
    private String mEndpoint;
    /**
     * Created in initService. uploadToOss and reUpload call it directly, so it must already exist
     * when they run.
     */
    private OSS mOss;
    /**
     * Keyed by order record id as text; a later upload for the same id overwrites the stored task.
     */
    private final Map<String, OSSAsyncTask> ossAsyncTaskMap = new HashMap<>();
    private final OssUploadHandler mOssUploadHandler;
    private final BaseVideoStatusManager ossVideoStatusManager;
    /**
     * Maps order record id to the target path returned by STS. It is read when a bean has no
     * stored path or has not started.
     */
    private final Map<Long, String> aLiCloudOssPathMap;

    private AliCloudOssVideoUploadHelper(Context context) {
        super(context);
        mOssUploadHandler = new OssUploadHandler(context, this);
        ossVideoStatusManager = BaseVideoStatusManager.config(this.context);
        aLiCloudOssPathMap = new LinkedHashMap<>();
    }

    /**
     * Returns a new helper on each call, so every batch gets its own maps, handler and client.
     */
    public static AliCloudOssVideoUploadHelper config(Context context) {
        return new AliCloudOssVideoUploadHelper(context);
    }

    /**
     * Stores the listener both in the base helper and in listener2. listener2 is the field this
     * class and the onOrder relays actually call.
     */
    public AliCloudOssVideoUploadHelper addListener(BaseVideoUploadListener listener) {
        super.setListener(listener);
        listener2 = listener;
        return this;
    }

    private void queryOssSts() {
        AliCloudOssStsHelper.config(context)
                .addListener(
                        new IAliCloudOssStsListener() {
                            @Override
                            public void onStart() {
                                if (listener2 != null) {
                                    listener2.onStart();
                                }
                            }

                            @Override
                            public void onSuccess(String encodedAccessKeyId, String encodedAccessKeySecret, String securityToken, String bucketName, String endpoint, String[] videoPaths) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
                                mAccessKeyId = RSAUtil.decrypt(encodedAccessKeyId);
                                mAccessKeySecret = RSAUtil.decrypt(encodedAccessKeySecret);
                                mSecurityToken = securityToken;
                                mBucketName = bucketName;
                                mEndpoint = endpoint;
                                // Needs exactly one path per bean in beanMap; for example, 3 beans
                                // with 2 paths report failure -1 and start no uploads, although
                                // the credentials are already stored.
                                if (videoPaths == null || videoPaths.length != beanMap.size()) {
                                    if (listener2 != null) {
                                        listener2.onFailure(-1, "阿里云返回信息有误，请重新尝试");
                                    }
                                    return;
                                }

                                // Pairs paths with beans by the LinkedHashMap's insertion order,
                                // so videoPaths[0] goes to the first bean added. The pair is keyed
                                // by the bean's own orderRecordId rather than the map key.
                                int i = 0;
                                for (long orderRecordId : beanMap.keySet()) {
                                    VideoUploadInformationBean information = beanMap.get(orderRecordId);
                                    aLiCloudOssPathMap.put(information.getOrderRecordId(), videoPaths[i]);
                                    i++;
                                }

                                uploadVideos();
                            }

                            @Override
                            public void onFailure(long errCode, String errMsg) {
                                if (listener2 != null) {
                                    listener2.onFailure(errCode, errMsg);
                                }
                            }

                            @Override
                            public void onLoginTimeout() {
                                if (listener2 != null) {
                                    listener2.onLoginTimeout();
                                }
                            }
                        })
                .queryAliCloudOssSts(beanMap.size());
    }

    @Override
    public void uploadVideos(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        // putAll keeps beans from earlier calls on this instance, so the credential request and
        // the upload loop cover those beans too.
        this.beanMap.putAll(videoUploadInformationBeanMap);
        queryOssSts();
    }

    private void uploadVideos() {
        // Builds the OSS client from the credentials just stored; it must run before any
        // uploadToOss call.
        initService();
        for (long key : beanMap.keySet()) {
            VideoUploadInformationBean videoUploadInformationBean = beanMap.get(key);
            if (videoUploadInformationBean != null) {
                long orderRecordId = videoUploadInformationBean.getOrderRecordId();
                // A bean that has progress and already has a stored path keeps that path, so the
                // resumable upload continues into the same object. Otherwise the STS path for its
                // record id is stored under the video key.
                if (videoUploadInformationBean.getProgress() == 0 || TextUtils.isEmpty(ossVideoStatusManager.getOrderOssPath(getVideoKey(videoUploadInformationBean)))) {
                    ossVideoStatusManager
                            .setOrderOssPath(getVideoKey(videoUploadInformationBean),
                                    aLiCloudOssPathMap.get(orderRecordId));
                }

                // The target path comes from this bean's own key.
                uploadToOss(videoUploadInformationBean, getOssPath(getVideoKey(videoUploadInformationBean)));
            }
        }
    }

    private void uploadToOss(final VideoUploadInformationBean videoUploadInformationBean, final String ossPath) {
        BaseVideoUploadListener listener = listener2;
        if (listener != null) {
            listener.onUploadStart(videoUploadInformationBean);
        }

        // A key already marked uploaded is reported as a success at 99 percent without any network
        // call. The bean is updated only when a listener is set.
        if (isUploadSuccess(getVideoKey(videoUploadInformationBean))) {
            if (listener2 != null) {
                videoUploadInformationBean.setVideoOssUrl(getOssPath(getVideoKey(videoUploadInformationBean))).setProgress(99);
                listener2.onUploadSuccess(videoUploadInformationBean);
            }
            return;
        }

        /** 指定OSS上传进度记录文件的上传目录 */
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        File recordFile = new File(recordDirectory);

        //断点续传记录目录不存在时创建
        if (!recordFile.exists()) {
            recordFile.mkdirs();
        }

        ResumableUploadRequest request = new ResumableUploadRequest(mBucketName, ossPath, videoUploadInformationBean.getSrcFile().getAbsolutePath(), recordFile.getAbsolutePath());
        //取消上传时保留已上传的分片
        request.setDeleteUploadOnCancelling(false);
        //设置上传进度回调
        request.setProgressCallback((request1, currentSize, totalSize) -> {
            // Integer percent of bytes sent; 512 of 1024 bytes gives 50, and 1024 of 1024 gives
            // 100, which is stored as 99. The value is saved in the status manager and then posted
            // through the handler as message 8.
            final int progress = (int) (currentSize * 100 / totalSize);
            videoUploadInformationBean.setProgress(progress >= 100 ? 99 : progress).setInterrupted(false);
            ossVideoStatusManager.setOrderVideoUploadedProgress(getVideoKey(videoUploadInformationBean), videoUploadInformationBean.getProgress());
            mOssUploadHandler.obtainMessage(8, videoUploadInformationBean).sendToTarget();
        });

        OSSAsyncTask ossAsyncTask = mOss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // Marking the key uploaded in the status manager makes later attempts take the
                // early-success branch in uploadToOss.
                videoUploadInformationBean.setVideoOssUrl(getOssPath(getVideoKey(videoUploadInformationBean))).setInterrupted(false);
                ossVideoStatusManager.setOrderVideoUploadStatus(getVideoKey(videoUploadInformationBean), true);
                mOssUploadHandler.obtainMessage(9, videoUploadInformationBean).sendToTarget();
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    CLog.e(clientException.getMessage());
                    // Client-side errors such as network loss leave the bean not interrupted and
                    // record no error code on it.
                    videoUploadInformationBean.setInterrupted(false);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("message", clientException.getMessage());
                    StatisticsHelper.config(context).report("OssVideoUpload_clientException", params);
                }
                if (serviceException != null) {
                    // 服务异常。
                    AsyncLogger.getInstance().Log("阿里云OSS", "视频上传失败：" + serviceException);
                    CLog.e(serviceException.getRawMessage());
                    // Server-side errors mark the bean interrupted and copy the HTTP status and
                    // message onto it.
                    videoUploadInformationBean.setInterrupted(true);
                    // On HTTP 403 the stored status for this video key is reset.
                    if (403 == serviceException.getStatusCode()) {
                        //阿里云服务器返回403时，重置该视频的上传状态
                        ossVideoStatusManager.resetOrderVideoUploadStatus(getVideoKey(videoUploadInformationBean));
                    }
                    HashMap<String, Object> params = new HashMap<>(4);
                    params.put("statusCode", serviceException.getStatusCode());
                    params.put("errorCode", serviceException.getErrorCode());
                    params.put("message", serviceException.getMessage());
                    params.put("rawMessage", serviceException.getRawMessage());
                    StatisticsHelper.config(context).report("OssVideoUpload_serviceException", params);
                    videoUploadInformationBean.setErrorCode(serviceException.getStatusCode()).setErrorMessage(serviceException.getMessage());
                }
                // Any failure, client-side or server-side, marks the key not uploaded and posts
                // message 10.
                ossVideoStatusManager.setOrderVideoUploadStatus(getVideoKey(videoUploadInformationBean), false);
                mOssUploadHandler.obtainMessage(10, videoUploadInformationBean).sendToTarget();
            }
        });

        // The task is kept so that cancelUpload can reach it.
        ossAsyncTaskMap.put(videoUploadInformationBean.getOrderRecordId() + "", ossAsyncTask);
    }

    @Override
    public void initService() {
        // Builds a new client from the current credentials on each call, with 15-second connect
        // and socket timeouts, up to 5 concurrent requests and 2 retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        mOss = new OSSClient(context, mEndpoint, new OSSStsTokenCredentialProvider(mAccessKeyId, mAccessKeySecret, mSecurityToken), conf);
        OSSLog.enableLog();
    }

    @Override
    public void reUpload(VideoUploadInformationBean videoUploadInformationBean) {
        uploadToOss(videoUploadInformationBean, getOssPath(getVideoKey(videoUploadInformationBean)));
    }

    @Override
    public void cancelUpload() {
        Set<String> keys = ossAsyncTaskMap.keySet();
        for (String key : keys) {
            OSSAsyncTask ossAsyncTask = ossAsyncTaskMap.get(key);
            if (ossAsyncTask != null) {
                ossAsyncTask.cancel();
            }
        }

        if (listener2 != null) {
            listener2.onCancelSuccess();
        }
    }

    /**
     * Routes SDK callbacks to the helper's onOrder methods by message code. It holds the context
     * weakly and the helper strongly, and it drops messages once the context is cleared.
     */
    public static class OssUploadHandler extends BaseHelper.BaseHandler {

        private final WeakReference<Context> reference;
        private final AliCloudOssVideoUploadHelper aliCloudOssVideoUploadHelper;

        public OssUploadHandler(Context context, AliCloudOssVideoUploadHelper aliCloudOssVideoUploadHelper) {
            super(context, aliCloudOssVideoUploadHelper);
            reference = new WeakReference<>(context);
            this.aliCloudOssVideoUploadHelper = aliCloudOssVideoUploadHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() != null) {
                switch (msg.what) {
                    case 8:
                        aliCloudOssVideoUploadHelper.onOrderProgress((VideoUploadInformationBean) msg.obj);
                        break;
                    case 9:
                        aliCloudOssVideoUploadHelper.onOrderSuccess((VideoUploadInformationBean) msg.obj);
                        break;
                    case 10:
                        aliCloudOssVideoUploadHelper.onOrderFailure((VideoUploadInformationBean) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
