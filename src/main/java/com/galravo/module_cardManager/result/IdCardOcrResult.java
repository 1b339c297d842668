/*
 * Holds ID card OCR output as front-side and back-side info objects, filled by two parse routes.
 * When code is 0, onParsed reads separate cardFront and cardBack objects from the result.
 * parseDetailV2 instead reads a single idCardResultVO and fills only the side chosen by face. It
 * also derives an end date from the back's valid-date range, and returns 101 when the nested
 * payload is missing or carries a non-zero code.
 */
package com.galravo.module_cardManager.result;

import android.text.TextUtils;

import com.galravo.base.log.CLog;
import com.galravo.module_base.result.BaseResult;
import com.galravo.module_cardManager.entity.IdCardBackInfo;
import com.galravo.module_cardManager.entity.IdCardFrontInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardOcrResult extends BaseResult implements Serializable {

    /**
     * Both info objects exist from construction, so the getters never return null, and a side
     * absent from the response keeps its default fields.
     */
    private final IdCardFrontInfo idCardFrontInfo = new IdCardFrontInfo();
    private final IdCardBackInfo idCardBackInfo = new IdCardBackInfo();

    @Override
    protected void onParsed() throws JSONException {
        if (0 == code) {
            JSONObject result = json.getJSONObject("result");

            // Either side may be missing, in which case only the present side is filled.
            JSONObject idCardFrontYzt = result.optJSONObject("cardFront");
            JSONObject idCardBackYzt = result.optJSONObject("cardBack");

            if (null != idCardFrontYzt) {
                idCardFrontInfo.setName(idCardFrontYzt.optString("name"))
                        .setGender(idCardFrontYzt.optString("gender"))
                        .setNation(idCardFrontYzt.optString("nation"))
                        .setBirthday(idCardFrontYzt.optString("birthday"))
                        .setAddress(idCardFrontYzt.optString("address"))
                        .setNum(idCardFrontYzt.optString("cardId"));
            }

            if (null != idCardBackYzt) {
                idCardBackInfo.setAgency(idCardBackYzt.optString("agency"))
                        .setValidDate(idCardBackYzt.optString("validDate"));
            }
        }
    }

    public IdCardBackInfo getIdCardBackInfo() {
        return idCardBackInfo;
    }

    public IdCardFrontInfo getIdCardFrontInfo() {
        return idCardFrontInfo;
    }


    /**
     * Reads code and json from the base result, so it relies on the response having been parsed. A
     * non-zero outer code is returned unchanged without touching either side.
     */
    public long parseDetailV2(int face) {
        if (0 == code) {
            JSONObject result = json.optJSONObject("result");
            if (null == result) {
                return 101;
            }
            // This local code shadows the field, so the final return still yields the outer code,
            // which is 0 on this path.
            int code = result.optInt("code");
            if (code != 0) {
                setMsg(result.optString("msg"));
                return 101;
            }
            JSONObject idCardOcrDetailVO = result.optJSONObject("idCardOcrV2DetailVO");
            if (idCardOcrDetailVO == null) {
                return 101;
            }
            JSONObject idCardResultVO = idCardOcrDetailVO.optJSONObject("idCardResultVO");
            if (idCardResultVO == null) {
                return 101;
            }
            // 1: 人像面, 2: 国徽面
            switch (face) {
                case 1:
                    //识别结果
                    idCardFrontInfo.setName(idCardResultVO.optString("name"))
                            .setGender(idCardResultVO.optString("gender"))
                            .setNation(idCardResultVO.optString("nation"))
                            .setBirthday(idCardResultVO.optString("birthday"))
                            .setAddress(idCardResultVO.optString("address"))
                            .setNum(idCardResultVO.optString("cardId"));
                    break;
                case 2:
                    //识别结果
                    idCardBackInfo.setAgency(idCardResultVO.optString("signingAuthority"))
                            .setValidDate(idCardResultVO.optString("validDate"));

                    if (!TextUtils.isEmpty(idCardBackInfo.getValidDate())) {
                        String[] split = idCardBackInfo.getValidDate().split("-");
                        // The part after the first hyphen is taken as the end date, and a value
                        // with no hyphen sets no end date.
                        if (split.length > 1) {
                            String s = split[1];
                            // The 长期 marker is stored as is rather than parsed as a number.
                            if ("长期".equals(s)) {
                                idCardBackInfo.setEndDate("长期");
                            } else {
                                // Dots are stripped so the end date becomes a digit string for
                                // Long.parseLong, for example 12.34 becomes 1234.
                                s = s.replaceAll("\\.", "");
                                long endDate = 0;
                                // If the stripped text is not numeric, the error is logged and
                                // endDate stays 0, so the end date is stored as "0".
                                try {
                                    endDate = Long.parseLong(s);
                                } catch (Exception e) {
                                    CLog.e("身份证反面OCR日期结果出错");
                                }
                                idCardBackInfo.setEndDate(String.valueOf(endDate));
                            }
                        }
                    }
                    break;
            }
        }
        // Reached both on success and on a non-zero outer code, since 101 is returned early only
        // for missing or failed nested results.
        return code;
    }
}
