/*
 * Holds the captcha image and its imageId, which are read from the reply's "result" object only
 * when code is 0; for any other code both stay null.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphValidateCodeResult extends BaseResult {
    private String image;
    private String imageId;

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject jsonResult = json.getJSONObject("result");
            // optString gives an empty string rather than null when a key is missing.
            image = jsonResult.optString("image");
            imageId = jsonResult.optString("imageId");
        }
    }

    public String getImage() {
        return image;
    }

    public String getImageId() {
        return imageId;
    }
}
