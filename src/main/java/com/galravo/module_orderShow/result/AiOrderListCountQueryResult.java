/*
 * Parses the order-count response. When code is 0 it reads five status counts from the result
 * object, the IDs in needDelList and one availability entry per order. wait2UploadCount is never
 * read from the response; callers set it through a chaining setter. Both lists are final and their
 * getters return the live lists.
 */
package com.galravo.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiOrderListCountQueryResult extends BaseResult {
    // 待录制
    private int wait2RecordCount;
    // 待审核
    private int wait2AuditCount;
    // 审核未通过
    private int rejectedCount;
    // 审核通过
    private int completedCount;
    // 已取消
    private int cancelledCount;
    private final List<Long> needDelList = new ArrayList<>(); //需要删除的独立文件订单号
    private final List<AiOrderAvailableResult> orderAvailableInfoList = new ArrayList<>();//可用状态
    //单独的一个,外部来赋值
    private int wait2UploadCount;

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            // Clearing first keeps a repeated parse from appending to earlier entries.
            needDelList.clear();
            orderAvailableInfoList.clear();
            // getJSONObject throws JSONException when result is missing or is not an object, and
            // onParsed passes it on. The optInt reads below give 0 for absent keys.
            JSONObject jsonObj = this.json.getJSONObject("result");
            wait2RecordCount = jsonObj.optInt("wait2RecordCount");
            // The response key wait2QualityAuditCount feeds wait2AuditCount.
            wait2AuditCount = jsonObj.optInt("wait2QualityAuditCount");
            rejectedCount = jsonObj.optInt("rejectedCount");
            completedCount = jsonObj.optInt("completedCount");
            cancelledCount = jsonObj.optInt("cancelledCount");

            // 需要删除的订单列表
            JSONArray needDelJson = jsonObj.optJSONArray("needDelList");
            // 可用状态的订单列表
            JSONArray availableJson = jsonObj.optJSONArray("orderAvailableInfoList");

            if (needDelJson != null) {
                for (int i = 0; i < needDelJson.length(); i++) {
                    // optLong gives 0 for an element that is not a number.
                    needDelList.add(needDelJson.optLong(i));
                }
            }

            if (availableJson != null) {
                for (int i = 0; i < availableJson.length(); i++) {
                    JSONObject jsonObject = availableJson.optJSONObject(i);
                    long orderRecordId = jsonObject.optLong("orderRecordId");
                    // A missing orderRecordId or available key defaults to 0 or false.
                    boolean available = jsonObject.optBoolean("available");
                    orderAvailableInfoList.add(new AiOrderAvailableResult(orderRecordId, available));
                }
            }
        }
    }

    public int getCancelledCount() {
        return cancelledCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public List<Long> getNeedDelList() {
        return needDelList;
    }

    public List<AiOrderAvailableResult> getOrderAvailableInfoList() {
        return orderAvailableInfoList;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }

    public int getWait2AuditCount() {
        return wait2AuditCount;
    }

    public int getWait2RecordCount() {
        return wait2RecordCount;
    }

    public int getWait2UploadCount() {
        return wait2UploadCount;
    }

    /**
     * Returns this so calls can chain: setWait2UploadCount(3).getWait2UploadCount() gives 3.
     */
    public AiOrderListCountQueryResult setWait2UploadCount(int wait2UploadCount) {
        this.wait2UploadCount = wait2UploadCount;
        return this;
    }
}
