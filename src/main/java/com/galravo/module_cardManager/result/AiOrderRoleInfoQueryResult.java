/*
 * Parses an AI order role query response into one applicant and a list of insured persons. When
 * the base result's code is 0, onParsed walks the result array and routes each entry by its
 * roleType. Callers then read both values through the getters.
 */
package com.galravo.module_cardManager.result;

import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;
import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AI订单角色信息查询响应
 */
public class AiOrderRoleInfoQueryResult extends BaseResult {
    /**
     * Created up front so getApplicant never returns null. If several role-2 entries arrive, each
     * later one overwrites the earlier fields, and if none arrive the fields stay at their
     * defaults.
     */
    private Applicant applicant = new Applicant();
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONArray array = json.optJSONArray("result");
            // The null check sits in the loop condition, so a missing result array gives zero
            // iterations and an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                int roleType = object.optInt("roleType");
                String idCardType = object.optString("idCardType");
                String idCardNo = object.optString("idCardNo");
                String name = object.optString("name");
                // 2: 投保人, 3: 被保人
                if (2 == roleType) {
                    applicant.setIdType(idCardType)
                            .setIdNum(idCardNo)
                            .setName(name);
                } else if (3 == roleType) {
                    // Each role-3 entry becomes a new InsuredPerson appended in array order. Any
                    // other roleType is ignored, including a missing one, which optInt reads as 0.
                    insuredPersonList.add(new InsuredPerson().setIdType(idCardType)
                            .setIdNum(idCardNo)
                            .setName(name)
                            .setAge(object.optString("age"))
                            .setGuardianName(object.optString("guardian"))
                    );
                }
            }
        }
    }

    public Applicant getApplicant() {
        return applicant;
    }

    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }
}
