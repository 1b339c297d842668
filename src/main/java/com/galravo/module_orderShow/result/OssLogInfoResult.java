/*
 * When code is 0, turns the result object back into JSON text and maps it onto OssLogInfo with the
 * Gson instance from GsonUtils; otherwise ossLogInfo stays null.
 */
package com.galravo.module_orderShow.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * 上传日志到OSS所需的信息
 */
@Instrumented
public class OssLogInfoResult extends BaseResult {

    /**
     * OSS日志信息
     */
    private OssLogInfo ossLogInfo;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject jsonObject = json.optJSONObject("result");
            ossLogInfo = GsonUtils.getInstance().fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                    : JSONObjectInstrumentation.toString(jsonObject), OssLogInfo.class);
        }
    }

    public OssLogInfo getOssLogInfo() {
        return ossLogInfo;
    }
}
