/*
 * Reads ossUrl and a certificate recognition flag from a license download response when code is 0.
 */
package com.galravo.module_cardManager.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseDownloadResult extends BaseResult {
    private String ossUrl;
    // 证件识别标识
    private int localOcrFlag;

    @Override
    protected void onParsed() throws JSONException {
        if (0 == code) {
            // A missing result object throws JSONException, while missing fields inside it fall
            // back to the optString and optInt defaults.
            JSONObject result = json.getJSONObject("result");
            ossUrl = result.optString("ossUrl");
            localOcrFlag = result.optInt("localOcrFlag");
        }
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
