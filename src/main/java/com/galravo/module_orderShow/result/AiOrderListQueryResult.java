/*
 * Parses an order-list response. When code is 0 it reads totalCount and turns each orderList
 * element into an Order through Order.json2Order.
 */
package com.galravo.module_orderShow.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class AiOrderListQueryResult extends BaseResult {

    private int totalCount;
    private final List<Order> orderList = new ArrayList<>();

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject resultJsonObj = json.optJSONObject("result");
            totalCount = resultJsonObj.optInt("totalCount");
            JSONArray arr = resultJsonObj.optJSONArray("orderList");
            // A missing orderList gives a loop bound of 0, so the list stays empty while
            // totalCount is still read.
            for (int i = 0, l = arr == null ? 0 : arr.length(); i < l; i++) {
                JSONObject jsonObj = arr.optJSONObject(i);
                // Each element is turned back into JSON text, because Order.json2Order takes a
                // string.
                orderList.add(Order.json2Order(!(jsonObj instanceof JSONObject) ? jsonObj.toString()
                        : JSONObjectInstrumentation.toString(jsonObj)));
            }
        }
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
