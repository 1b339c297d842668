/*
 * Reads and writes per-order video upload state in shared preferences: an order number maps to its
 * OSS path, and that path with the suffix _uploadId, _progress or _status keys the upload id,
 * progress and success flag. Each call fetches the SharedPreferenceUtil instance afresh, and
 * nothing is cached here. Readers fall back to an empty string, 0 or false for unset keys. The
 * reset methods pass the order number itself as the base of the suffixed keys.
 */
package com.galravo.module_aliyun;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_launcher.app.MainApplication;

public class BaseVideoStatusManager {

    private final Context mContext;

    private BaseVideoStatusManager(Context context) {
        this.mContext = context;
    }

    public static BaseVideoStatusManager config(Context context) {
        return new BaseVideoStatusManager(context);
    }

    /**
     * 获得订单oss路径
     *
     * @param orderNo 订单号
     *
     * @return 订单oss路径
     */
    public String getOrderOssPath(String orderNo) {
        return SharedPreferenceUtil.getInstance(mContext).getString(orderNo, "");
    }

    /**
     * 获得订单上传视频的uploadId
     *
     * @param ossPath oss路径
     *
     * @return uploadId
     */
    public String getOrderVideoUploadId(String ossPath) {
        return SharedPreferenceUtil.getInstance(mContext).getString(ossPath + "_uploadId", "");
    }

    /**
     * 获得上传进度
     *
     * @param ossPath oss路径
     *
     * @return 上传进度
     */
    public int getOrderVideoUploadedProgress(String ossPath) {
        // Example: ossPath "a/b.mp4" reads the key "a/b.mp4_progress", giving 0 if it was never
        // written.
        return SharedPreferenceUtil.getInstance(mContext).getInt(ossPath + "_progress", 0);
    }

    /**
     * 获取订单上传视频是否成功
     *
     * @param ossPath oss Path
     *
     * @return Boolean 是否成功
     */
    public boolean isOrderVideoUploadSuccess(String ossPath) {
        return SharedPreferenceUtil.getInstance(mContext).getBoolean(ossPath + "_status", false);
    }

    /**
     * 重置订单视频上传状态
     *
     * @param orderNo 订单号
     */
    public void resetOrderVideoUploadStatus(String orderNo) {
        // Writes false, an empty path and 0 progress; order "N1" writes "N1_status", "N1" and
        // "N1_progress".
        setOrderVideoUploadStatus(orderNo, false);
        setOrderOssPath(orderNo, "");
        setOrderVideoUploadedProgress(orderNo, 0);

        //该上传方式需同时清除uploadId
        if (1 != MainApplication.getGlobalConfig().getVideUploadToolType()) {
            setOrderVideoUploadId(orderNo, "");
        }
    }

    /**
     * 重置订单视频上传状态(保留oss路径)
     *
     * @param orderNo 订单号
     */
    public void resetOrderVideoUploadStatusWithOutOssPath(String orderNo) {
        // Same as resetOrderVideoUploadStatus except that the order-number-to-path entry is left
        // in place.
        setOrderVideoUploadStatus(orderNo, false);
        setOrderVideoUploadedProgress(orderNo, 0);

        //该上传方式需同时清除uploadId
        if (1 != MainApplication.getGlobalConfig().getVideUploadToolType()) {
            setOrderVideoUploadId(orderNo, "");
        }
    }

    /**
     * 保存订单上传视频结果的oss路径
     *
     * @param orderNo 订单号
     * @param ossPath oss路径
     */
    public void setOrderOssPath(String orderNo, String ossPath) {
        // The key is the bare order number with no suffix.
        SharedPreferenceUtil.getInstance(mContext).setString(orderNo, ossPath);
    }

    /**
     * 保存订单上传视频的uploadId
     *
     * @param ossPath   oss路径
     * @param uploadId uploadId
     */
    public void setOrderVideoUploadId(String ossPath, String uploadId) {
        SharedPreferenceUtil.getInstance(mContext).setString(ossPath + "_uploadId", uploadId);
    }

    /**
     * 设置订单是否上传成功
     *
     * @param ossPath 订单oss路径
     * @param isVideoUploadSuccess 是否上传成功
     */
    public void setOrderVideoUploadStatus(String ossPath, boolean isVideoUploadSuccess) {
        SharedPreferenceUtil.getInstance(mContext).setBoolean(ossPath + "_status", isVideoUploadSuccess);
    }


    public void setOrderVideoUploadedProgress(String ossPath, int progress) {
        SharedPreferenceUtil.getInstance(mContext).setInt(ossPath + "_progress", progress);
    }

}
