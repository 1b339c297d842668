/*
 * Extracts the license number from a license OCR response. It downgrades the result code to 101
 * when the nested OCR result is missing or reports failure.
 */
package com.galravo.module_cardManager.result;

import com.galravo.module_base.result.BaseResult;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 营业执照OCR识别结果
 */
public class LicenseOcrResult extends BaseResult implements Serializable {
    private String licenseNum;

    @Override
    protected void onParsed() {
        if (0 == code) {
            JSONObject result = json.optJSONObject("result");

            if (null == result) {
                setCode(101L);
                return;
            }
            // Shadows the code field. A non-zero inner code copies its msg and sets the outer code
            // to 101, but parsing continues, so licenseNum can still be read.
            int code = result.optInt("code");
            if (code != 0) {
                setMsg(result.optString("msg"));
                setCode(101L);
            }

            JSONObject ocrOrder = result.optJSONObject("licenseOcrDetailVO");
            if (null == ocrOrder) {
                return;
            }
            // Left null when licenseOcrDetailVO is absent.
            licenseNum = ocrOrder.optString("licenseId");

        }
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }
}
