/*
 * Reads the supportRemote integer and username from the result object when code is 0; otherwise
 * they keep their defaults of 0 and null.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSupportRemoteResult extends BaseResult {

    private int supportRemote;
    private String username;

    public int getSupportRemote() {
        return supportRemote;
    }

    public String getUsername() {
        return username;
    }

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // Strict getters: a missing key throws JSONException instead of yielding a default,
            // and username is then never set.
            supportRemote = resultJson.getInt("supportRemote");
            username = resultJson.getString("username");
        }
    }
}
