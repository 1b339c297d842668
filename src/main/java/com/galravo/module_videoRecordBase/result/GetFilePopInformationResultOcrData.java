/*
 * Holds one scanned certificate image for the GetFilePopInformation reply: its URL and an integer
 * localOcrFlag, which is 0 until set.
 */
package com.galravo.module_videoRecordBase.result;

import java.io.Serializable;

/**
 * @ClassName: GetFilePopInformationResultOcrData
 * @Description: 身份证信息
 */
public class GetFilePopInformationResultOcrData implements Serializable {

    private String url;
    private int localOcrFlag;

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
