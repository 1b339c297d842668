/*
 * When the reply code is 0, existed is true only if the result's "exist" is the string "1", so a
 * missing value or "0" gives false. The whole result object is also turned into an Order. For any
 * other code, both fields keep their defaults of false and null.
 */
package com.galravo.module_orderCreateQrCode.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

@Instrumented
public class QrcodeAiOrderCreateResult extends BaseResult {
    /**
     * 订单是否存在
     */
    private boolean existed;

    private Order order;

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject result = json.optJSONObject("result");

            existed = ("1").equals(result.optString("exist"));

            order = Order.json2Order(JSONObjectInstrumentation.toString(result));
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isExisted() {
        return existed;
    }
}
