/*
 * Turns a card list query response into a recognition status flag and a list of CardInfo entries.
 * On code 0, onParsed reads certFlag from the result object. It builds entries only when certFlag
 * is 2 and a detail list exists, and otherwise the list stays empty.
 */
package com.galravo.module_cardManager.result;

import android.text.TextUtils;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_cardManager.entity.CardInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询身份证 （角色信息）
 */
public class AppCardListQueryResult extends BaseResult {

    // 识别状态
    private int certFlag;

    /**
     * Package-private and filled in place; getCardInfoList returns this same list object.
     */
    List<CardInfo> cardInfoList = new ArrayList<>();

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            // Unlike the opt calls, getJSONObject throws JSONException when result is missing, so
            // a success code without a result object fails the parse.
            JSONObject appCertInfoVO = json.getJSONObject("result");
            certFlag = appCertInfoVO.optInt("certFlag");
            JSONArray appCertDetailList = appCertInfoVO.optJSONArray("appCertDetailList");
            // For any certFlag other than 2 the details are skipped even if present, leaving the
            // list empty while getCertFlag still reports the flag.
            if (appCertDetailList != null && certFlag == 2) {
                for (int i = 0; i < appCertDetailList.length(); i++) {
                    JSONObject appCertDetail = appCertDetailList.optJSONObject(i);
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.setId(appCertDetail.optString("id"));
                    cardInfo.setImageId(appCertDetail.optString("imageId"));
                    cardInfo.setObiId(appCertDetail.optLong("obiId"));
                    cardInfo.setCertNo(appCertDetail.optString("certNo"));
                    // certNo is stored twice, as certNo and idNum, and name likewise fills both
                    // name and roleName below.
                    cardInfo.setIdNum(appCertDetail.optString("certNo"));
                    cardInfo.setCertType(appCertDetail.optString("certType"));
                    String certType = appCertDetail.optString("certType");
                    // certType 0 keeps idType 0, and every other value, including a missing
                    // certType, maps to 11.
                    cardInfo.setIdType(TextUtils.equals("0", certType) ? "0" : "11");
                    cardInfo.setUserRole(appCertDetail.optInt("userRole"));
                    cardInfo.setName(appCertDetail.optString("name"));
                    cardInfo.setRoleName(appCertDetail.optString("name"));
                    // localFileSide 1 gives card face A and anything else, including a missing
                    // field, gives B, while the raw number is also kept on the next line.
                    cardInfo.setCardFace(appCertDetail.optInt("localFileSide") == 1 ? "A" : "B");
                    cardInfo.setLocalFileSide(appCertDetail.optLong("localFileSide"));
                    cardInfo.setCloudUrl(appCertDetail.optString("cloudUrl"));
                    cardInfoList.add(cardInfo);
                }
            }
        }
    }

    public List<CardInfo> getCardInfoList() {
        return cardInfoList;
    }

    /**
     * 识别状态
     */
    public int getCertFlag() {
        return certFlag;
    }
}
