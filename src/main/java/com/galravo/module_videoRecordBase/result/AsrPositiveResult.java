/*
 * Reads the cloud ASR result: on code 0 the "result" object is turned back into JSON text and kept
 * for getAsrPositive. On any other code that text stays null.
 */
package com.galravo.module_videoRecordBase.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * @ClassName: AsrPositiveResult
 * @Description: 模块化-获取云端识别结果
 */
@Instrumented
public class AsrPositiveResult extends BaseResult {

    //asr识别结果
    private String aiAsrData;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject jsonObject = json.optJSONObject("result");
            // An object found under "result" is turned into text with
            // JSONObjectInstrumentation.toString rather than its own toString.
            aiAsrData = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject);
        }
    }

    public String getAsrPositive() {
        return aiAsrData;
    }

}
