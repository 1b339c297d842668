/*
 * On code 0, takes the image URL directly from the result value as a string; otherwise imgUrl
 * stays null.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class RemoteGetSignResult extends BaseResult {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            imgUrl = json.getString("result");
        }
    }
}
