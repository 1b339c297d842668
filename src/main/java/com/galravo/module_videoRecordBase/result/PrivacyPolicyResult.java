package com.galravo.module_videoRecordBase.result;

import com.galravo.module_base.result.RootResult;

/**
 * 隐私政策查询结果：result 为隐私政策页面地址
 */
public class PrivacyPolicyResult extends RootResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
