package com.galravo.module_orderCreateBase.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * 覆盖或取消生成AI订单接口返回结果
 */
@Instrumented
public class AiOrderCoverOrCancelCreateResult extends BaseResult {

    private Order order;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject resultJson = json.optJSONObject("result");
            if (resultJson != null) {
                order = Order.json2Order(JSONObjectInstrumentation.toString(resultJson));
            }
        }
    }

    public Order getOrder() {
        return order;
    }
}
