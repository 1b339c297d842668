/*
 * When code is 0, keeps the "result" value of the detail response as a string; otherwise
 * orderDetail stays null.
 */
package com.galravo.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

public class AiOrderDetailQueryResult extends BaseResult {

    private String orderDetail;

    @Override
    protected void onParsed() {
        if (code == 0) {
            // optString gives an empty string, not null, when "result" is absent.
            orderDetail = json.optString("result");
        }
    }

    public String getOrderDetail() {
        return orderDetail;
    }
}
