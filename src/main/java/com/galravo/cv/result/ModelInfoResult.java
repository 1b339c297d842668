/*
 * Parses a model-info response and reads two strings from the nested result object only when the
 * code equals RESULT_OK; for any other code the fields keep their earlier values.
 */
package com.galravo.cv.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于介绍模型信息结果的对象。
 *
 */
public class ModelInfoResult extends BaseResult {
	
	//模型信息成员。
    private String aiModelMd5;
    private String aiModelUrl;

    @Override
    protected void parseResultBody() throws JSONException {
        // A missing result object throws JSONException even when the code is not OK.
        JSONObject resultBodyJson = json.getJSONObject("result");
        if (this.code == RESULT_OK) {
            aiModelMd5 = resultBodyJson.getString("amm");
            aiModelUrl = resultBodyJson.getString("amu");
        }
    }

    public String getAiModelMd5() {
        return aiModelMd5;
    }

    public String getAiModelUrl() {
        return aiModelUrl;
    }
}
