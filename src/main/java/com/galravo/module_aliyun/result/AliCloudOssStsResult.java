/*
 * Parses the STS credential response. onParsed uses the inherited code and json and, only when
 * code is 0, copies the fields of the result object into the credential fields and the videoUrls
 * array into ossPathArray. Getters expose the fields. Expiration is parsed, but the helper's
 * handleResult does not forward it.
 */
package com.galravo.module_aliyun.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 阿里云进行oss上传的安全Token
 */
public class AliCloudOssStsResult extends BaseResult {

    /**
     * 访问的密钥ID
     */
    private String accessKeyId;
    /**
     * 访问的密钥
     */
    private String accessKeySecret;
    /**
     * 上传空间名
     */
    private String bucketName;
    /**
     * 服务器地址
     */
    private String endpoint;
    /**
     * 过期时间
     */
    private String expiration;
    /**
     * 上传到阿里云OSS的路径
     */
    private String[] ossPathArray;
    /**
     * 空间的安全令牌
     */
    private String securityToken;

    @Override
    protected void onParsed() {
        if (0L == code) {
            JSONObject object = json.optJSONObject("result");
            // With no result object, every field stays null even though code is 0.
            if (object == null) {
                return;
            }
            // optString yields an empty string for a missing key, so these fields are never null
            // once the result object exists.
            accessKeyId = object.optString("accessKeyId");
            accessKeySecret = object.optString("accessKeySecret");
            bucketName = object.optString("bucketName");
            endpoint = object.optString("endpoint");
            expiration = object.optString("expiration");
            securityToken = object.optString("securityToken");
            JSONArray videoUrlArray = object.optJSONArray("videoUrls");
            // A missing videoUrls leaves ossPathArray null, while an empty array gives a
            // zero-length array.
            if (videoUrlArray == null) {
                return;
            }
            ossPathArray = new String[videoUrlArray.length()];
            for (int i = 0; i < videoUrlArray.length(); i++) {
                ossPathArray[i] = videoUrlArray.optString(i);
            }
        }
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String[] getOssPathArray() {
        return ossPathArray;
    }

    public String getSecurityToken() {
        return securityToken;
    }

}
