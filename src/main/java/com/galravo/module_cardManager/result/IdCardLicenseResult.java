/*
 * Parses a certificate download response into a status flag, an identity type, identity and
 * profession numbers, and a list of downloadable certificates. On code 0, onParsed reads the
 * top-level fields first. It then builds one CardQueryResult per certList entry and gives each the
 * number that matches its type.
 */
package com.galravo.module_cardManager.result;

import android.text.TextUtils;

import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证下载信息
 */
public class IdCardLicenseResult extends BaseResult {
    private int certFlag;
    private int identityType;
    //身份证号
    private String identityNo;
    //执业证号
    private String professionNo;
    /**
     * Final, and filled only by onParsed; getCertList hands out this live list.
     */
    private final ArrayList<CardQueryResult> certList = new ArrayList<>();

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject result = json.getJSONObject("result");
            certFlag = result.optInt("certFlag");
            identityType = result.optInt("identityType");
            JSONArray certArray = result.optJSONArray("certList");
            // Both numbers are read before the loop because each entry takes its number from these
            // top-level fields rather than from the entry itself.
            identityNo = result.optString("identityNo");
            professionNo = result.optString("professionNo");
            // Without certList the scalar fields are still set, but certList stays empty.
            if (certArray == null) return;
            for (int i = 0; i < certArray.length(); i++) {
                JSONObject jsonObject = certArray.optJSONObject(i);
                String certType = jsonObject.optString("certType");
                String certUrl = jsonObject.optString("certUrl");
                CardQueryResult cardQueryResult = new CardQueryResult();
                // certType 0 takes professionNo and any other type, such as 1, takes identityNo,
                // so one number can repeat across several entries.
                if (TextUtils.equals("0", certType)) {
                    cardQueryResult.setCertNo(professionNo);
                } else {
                    cardQueryResult.setCertNo(identityNo);
                }
                cardQueryResult.setCertType(certType);
                cardQueryResult.setCertUrl(certUrl);
                cardQueryResult.setLocalOcrFlag(jsonObject.optInt("localOcrFlag"));
                certList.add(cardQueryResult);
            }
        }
    }

    public int getCertFlag() {
        return certFlag;
    }

    public ArrayList<CardQueryResult> getCertList() {
        return certList;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getProfessionNo() {
        return professionNo;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }
}
