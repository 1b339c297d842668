/*
 * Reads the version name, download link, file MD5 and description from the "result" object when
 * code is 0. Unlike the other results it uses getString, so a missing key throws JSONException out
 * of onParsed instead of becoming an empty string.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateResult extends BaseResult {
    private String versionName;
    private String apkDownloadLink;
    private String apkFileMd5;
    private String description;

    @Override
    protected void onParsed() throws JSONException {
        if (code == 0) {
            JSONObject jsonResult = json.getJSONObject("result");
            versionName = jsonResult.getString("versionName");
            // The server's "fileUrl" value is exposed as apkDownloadLink.
            apkDownloadLink = jsonResult.getString("fileUrl");
            apkFileMd5 = jsonResult.getString("fileMd5");
            description = jsonResult.getString("description");
        }
    }

    public String getApkDownloadLink() {
        return apkDownloadLink;
    }

    public String getApkFileMd5() {
        return apkFileMd5;
    }

    public String getDescription() {
        return description;
    }

    public String getVersionName() {
        return versionName;
    }
}
