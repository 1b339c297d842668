/*
 * Reads whether the card is already uploaded from the certFlag inside a check response's result
 * object.
 */
package com.galravo.module_cardManager.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class CheckUploadResult extends BaseResult {
    private boolean isAlreadyUploadCard;

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            //certFlag 为 1 表示已上传
            isAlreadyUploadCard = (json.getJSONObject("result").optInt("certFlag") == 1);
        }
    }

    public boolean isAlreadyUploadCard() {
        return isAlreadyUploadCard;
    }

}
