/*
 * Parses a quality-audit rejection response. When code is 0 it sets allPhaseRejected and builds
 * one AiOrderRejectedDetail per rejectReasonList entry, holding its phase name and reason.
 */
package com.galravo.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_orderShow.entity.AiOrderRejectedDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiOrderRejectedDetailQueryResult extends BaseResult {

    private boolean allPhaseRejected;
    private final List<AiOrderRejectedDetail> aiOrderRejectedDetailList = new ArrayList<>();

    @Override
    protected void onParsed() {
        if (code == 0) {
            // This local json shadows the inherited field and holds only the result object.
            JSONObject json = this.json.optJSONObject("result");
            // Only qualityAuditAdvice 2 counts as all phases rejected; a missing key reads as 0
            // and gives false.
            allPhaseRejected = json.optInt("qualityAuditAdvice") == 2;
            JSONArray rejectReasonList = json.optJSONArray("rejectReasonList");
            // A null rejectReasonList ends the loop before its first pass.
            for (int i = 0; rejectReasonList != null && i < rejectReasonList.length(); i++) {
                aiOrderRejectedDetailList.add(new AiOrderRejectedDetail()
                        .setBigPhaseName(rejectReasonList.optJSONObject(i).optString("bigPhaseName"))
                        .setReason(rejectReasonList.optJSONObject(i).optString("reason")));
            }
        }
    }

    public List<AiOrderRejectedDetail> getAiOrderRejectedDetailList() {
        return aiOrderRejectedDetailList;
    }

    public boolean isAllPhaseRejected() {
        return allPhaseRejected;
    }
}
