/*
 * Parses a login reply: when code is 0 it keeps the token and copies fields from the "result"
 * object into the SalesmanInfo through chained setters. For any other code the token stays null
 * and salesmanInfo keeps its constructed state.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends BaseResult {
    private String token;
    /**
     * The field is final and created eagerly, so getSalesmanInfo never returns null, even after a
     * failed login.
     */
    private final SalesmanInfo salesmanInfo = new SalesmanInfo();

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject jsonResult = json.getJSONObject("result");
            token = jsonResult.optString("token");
            // marketingChannel feeds both setChannel and setMarketingChannel; missing string keys
            // become empty strings, and a missing reset becomes 0 through optInt.
            salesmanInfo.setName(jsonResult.optString("name"))
                    .setUsr(jsonResult.optString("employeeId"))
                    .setChannel(jsonResult.optString("marketingChannel"))
                    .setOrganization(jsonResult.optString("directlyAgencyName"))
                    .setIdType(jsonResult.optString("idCardType"))
                    .setReset(jsonResult.optInt("reset"))
                    .setIdNum(jsonResult.optString("idCardNo"))
                    .setSubBranchName(jsonResult.optString("subBranchName"))
                    .setLicensed(jsonResult.optString("licensed"))
                    .setMarketingChannel(jsonResult.optString("marketingChannel"));
        }
    }

    public SalesmanInfo getSalesmanInfo() {
        return salesmanInfo;
    }

    public String getToken() {
        return token;
    }
}
