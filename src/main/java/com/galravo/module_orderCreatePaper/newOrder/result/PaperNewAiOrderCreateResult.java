/*
 * Parses the order-creation response: on success, it reads the result object into an order and an
 * existed flag for the helper.
 */
package com.galravo.module_orderCreatePaper.newOrder.result;

import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * 创建无纸化订单接口返回结果
 */
@Instrumented
public class PaperNewAiOrderCreateResult extends BaseResult
{

    private boolean existed;
    private Order order;

    @Override
    protected void onParsed() {

        if (code == 0) {
            JSONObject resultJson = json.optJSONObject("result");
            // A success code without a result object is downgraded to 101, so the helper treats it
            // as a failure.
            if (resultJson == null) {
                setCode(101L);
                return;
            }
            // Only the text 1 counts as existing: exist 1 or "1" gives true, while "true" or a
            // missing key gives false.
            existed = TextUtils.equals("1", resultJson.optString("exist"));
            order = Order.json2Order(JSONObjectInstrumentation.toString(resultJson));
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isExisted() {
        return existed;
    }
}
