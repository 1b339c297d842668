/*
 * Builds the JSON bodies for the order-create and detail-query endpoints and posts them through
 * STHttpUtils with the version "v1.0.0". It then parses the response text into the matching result
 * type through JsonParser.json2Result. Both methods return null only when a JSONException is
 * thrown, and the helpers treat that null as FAILURE.
 */
package com.galravo.module_orderCreatePaper.bqOrder.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderCreateResult;
import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderInfoQueryResult;
import com.galravo.module_orderCreatePaper.bqOrder.service.IPaperBqOrderCreateService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PaperBqOrderCreateServiceImpl extends BaseServiceImpl implements IPaperBqOrderCreateService {
    public PaperBqOrderCreateServiceImpl(Context context) {
        super(context);
    }

    /**
     * 纸质保单补全-AI服务-创建订单管理-案件号创建
     *
     * @param requestJson 请求包体
     */
    @Override
    public PaperBqAiOrderCreateResult createPaperBqAiOrder(String requestJson) {
        try {
            // Parsing requestJson first means malformed input throws here and returns null before
            // any network call is made.
            JSONObject jsonObject = new JSONObject(requestJson);
            STHttpUtils httpUtils = new STHttpUtils(context);
            // The body is the parsed object serialized again, posted to the base url followed by
            // "order/addQuota".
            String result = httpUtils.postJsonRequestWithVersion(url + "order/addQuota", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            // Only JSONException is caught; any unchecked exception from the request or parsing
            // propagates to the calling pool thread.
            return (PaperBqAiOrderCreateResult) JsonParser.json2Result(new PaperBqAiOrderCreateResult(), result);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 纸质保单详情信息查询
     *
     * @param identifier 纸质保单拍摄批次号
     * @param channel    渠道
     */
    @Override
    public PaperBqAiOrderInfoQueryResult queryPaperBqAiOrderInfo(String identifier, int channel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identifier", identifier);
            // channel is sent under the key "businessType"; the request goes to the base url
            // followed by "order/quotaDetail".
            jsonObject.put("businessType", channel);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String result = httpUtils.postJsonRequestWithVersion(url + "order/quotaDetail", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            return (PaperBqAiOrderInfoQueryResult) JsonParser.json2Result(new PaperBqAiOrderInfoQueryResult(), result);
        } catch (JSONException e) {
            return null;
        }
    }
}
