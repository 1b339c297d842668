/*
 * Base for upload helpers. It holds the listener and the insertion-ordered bean map shared with
 * subclasses, gives no-op defaults for the upload operations, and relays progress, success and
 * failure to the listener. It also builds per-video keys and reads paths and upload status through
 * BaseVideoStatusManager.
 */
package com.galravo.module_orderShow.upload.helper;

import android.content.Context;

import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_orderShow.upload.listener.BaseVideoUploadListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseUploadHelper extends BaseHelper {

    /**
     * Subclasses call this field directly; every relay below does nothing while it is null.
     */
    protected BaseVideoUploadListener listener2;
    /**
     * Insertion order matters: the OSS helper pairs STS paths with beans in this order.
     */
    protected final Map<Long, VideoUploadInformationBean> beanMap = new LinkedHashMap<>();

    protected BaseUploadHelper(Context context) {
        super(context);
    }

    public void uploadVideos(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {

    }

    public void initService() {
    }

    public void reUpload(VideoUploadInformationBean videoUploadInformationBean) {
    }

    public void cancelUpload() {
    }

    public void onOrderProgress(VideoUploadInformationBean bean) {
        if (listener2 != null) {
            listener2.onUploadProgress(bean);
        }
    }

    public void onOrderSuccess(VideoUploadInformationBean bean) {
        if (listener2 != null) {
            listener2.onUploadSuccess(bean);
        }
    }

    public void onOrderFailure(VideoUploadInformationBean bean) {
        if (listener2 != null) {
            listener2.onUploadFailure(bean);
        }
    }

    /**
     * Gives "orderRecordId_videoIndex", for example "42_3", the key used for stored paths,
     * progress and status.
     */
    protected String getVideoKey(VideoUploadInformationBean bean) {
        return bean.getOrderRecordId() + "_" + bean.getVideoIndex();
    }

    /**
     * Needs the bean's lastVideo to be non-null.
     */
    protected String getLastVideoKey(VideoUploadInformationBean bean) {
        return bean.getOrderRecordId() + "_" + bean.getLastVideo().getVideoIndex();
    }

    /**
     * Returns whatever path the status manager holds for the key, which a subclass stores before
     * uploading.
     */
    protected String getOssPath(String key) {
        return BaseVideoStatusManager.config(context).getOrderOssPath(key);
    }

    protected boolean isUploadSuccess(String key) {
        return BaseVideoStatusManager.config(context).isOrderVideoUploadSuccess(key);
    }
}
