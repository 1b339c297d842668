package com.galravo.tencentcloud.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 腾讯云COS上传的临时密钥及上传路径
 */
public class QueryCosUploadInfoResult extends BaseResult {

    private String regionName;
    private String bucketName;
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long expiredTime;
    private long startTime;
    /**
     * 上传到COS的路径，与请求中的订单号顺序一致
     */
    private String[] ossPathArray;

    @Override
    protected void onParsed() {
        if (0L == code) {
            JSONObject object = json.optJSONObject("result");
            if (object == null) {
                return;
            }
            regionName = object.optString("regionName");
            bucketName = object.optString("bucketName");
            tmpSecretId = object.optString("tmpSecretId");
            tmpSecretKey = object.optString("tmpSecretKey");
            sessionToken = object.optString("sessionToken");
            expiredTime = object.optLong("expiredTime");
            startTime = object.optLong("startTime");
            JSONArray videoUrlArray = object.optJSONArray("videoUrls");
            if (videoUrlArray == null) {
                return;
            }
            ossPathArray = new String[videoUrlArray.length()];
            for (int i = 0; i < videoUrlArray.length(); i++) {
                ossPathArray[i] = videoUrlArray.optString(i);
            }
        }
    }

    public String getRegionName() {
        return regionName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String[] getOssPathArray() {
        return ossPathArray;
    }
}
