/*
 * Sends the cover-or-cancel request for an AI order. It builds a JSON body with orderRecordId and
 * cover, posts it to order/add/confirm under the base url with version v1.0.0, and parses the
 * reply into an AiOrderCoverOrCancelCreateResult. The helper calls it on a pool thread.
 */
package com.galravo.module_orderCreateBase.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;
import com.galravo.module_orderCreateBase.service.IOrderCreateBaseService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class OrderCreateBaseServiceImpl extends BaseServiceImpl implements IOrderCreateBaseService {
    
    public OrderCreateBaseServiceImpl(Context context) {
        super(context);
    }
    
    @Override
    public AiOrderCoverOrCancelCreateResult coverOrCancelCreateAiOrder(long orderRecordId, int cover) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            jsonObject.put("cover", cover);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String json = httpUtils.postJsonRequestWithVersion(url + "order/add/confirm", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            return (AiOrderCoverOrCancelCreateResult) JsonParser.json2Result(new AiOrderCoverOrCancelCreateResult(), json);
        } catch (JSONException e) {
            return null;
        }
    }
}
