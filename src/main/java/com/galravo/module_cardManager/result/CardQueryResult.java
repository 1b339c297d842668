/*
 * Serializable holder for one downloadable certificate, with its URL, type, number and a local OCR
 * flag. IdCardLicenseResult creates one per certList entry and fills it through the setters.
 */
package com.galravo.module_cardManager.result;

import java.io.Serializable;

public class CardQueryResult implements Serializable {

    /**
     * Copied from the certList entry's localOcrFlag, which is 0 when that field is absent.
     */
    private int localOcrFlag;

    private String certUrl;//证件下载地址
    private String certType;//证件类型
    private String certNo;//证件号码

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }
}
