/*
 * On code 0, reads the "result" object and uses it both as the source of the order and for the
 * exist flag.
 */
package com.galravo.module_orderCreatePaper.bqOrder.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * 纸质保单补全-AI服务-创建订单管理-案件号创建
 * <p>
 */
@Instrumented
public class PaperBqAiOrderCreateResult extends BaseResult {
    private Order order;
    private boolean existed;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject jsonObject = json.optJSONObject("result");
            // Only the string "1" gives true; for example "0", "true" or a missing key all give
            // false.
            existed = "1".equals(jsonObject.optString("exist")) ? true : false;
            order = Order.json2Order(JSONObjectInstrumentation.toString(jsonObject));
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isExisted() {
        return existed;
    }
}
