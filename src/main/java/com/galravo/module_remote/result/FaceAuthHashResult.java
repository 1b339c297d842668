/*
 * Parses a face check response: when code is 0 it reads envId and the hash from the result object,
 * and otherwise both stay null.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸校验hash返回实体类
 */
public class FaceAuthHashResult extends BaseResult {
    /**
     * 人脸校验hash
     */
    private String faceHash;
    /**
     * 用户id（上传人脸数据的唯一标识）
     */
    private String envId;

    public String getEnvId() {
        return envId;
    }

    public String getFaceHash() {
        return faceHash;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            envId = resultJson.getString("envId");
            // The JSON key hashCodeStr differs from the field name; both keys use getString, so a
            // missing one throws JSONException, and a missing envId stops parsing before the hash
            // is read.
            faceHash = resultJson.getString("hashCodeStr");
        }
    }
}
