/*
 * Reads the source value from the result object when code is 0 and records whether it equals 1.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始录像结果实体类
 */
public class StartRecordResult extends BaseResult {

    /**
     * source 为 1 时由app发起录像
     */
    private boolean comeFromApp;

    public boolean isComeFromApp() {
        return comeFromApp;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // optInt gives 0 when source is absent, so comeFromApp is false; source 2 likewise
            // gives false, and only 1 gives true.
            comeFromApp = 1 == resultJson.optInt("source");
        }
    }
}
