/*
 * Holds one person's certificate data for the GetFilePopInformation reply: the certificate number
 * plus three images, for the ID card front, the ID card back and the license. It is a plain
 * Serializable holder whose fields stay null until their setters run. Instances sit in the role
 * lists of GetFilePopInformationResult.
 */
package com.galravo.module_videoRecordBase.result;

import java.io.Serializable;

/**
 * @ClassName: GetFilePopInformationResultUserData
 * @Description: 人员证件信息
 */
public class GetFilePopInformationResultUserData implements Serializable {

    private String certNo;
    /**
     * Each of the three images stays null unless set, so one person can carry any subset of them.
     */
    private GetFilePopInformationResultOcrData idCardFront;
    private GetFilePopInformationResultOcrData idCardBack;
    private GetFilePopInformationResultOcrData license;

    public String getCertNo() {
        return certNo;
    }

    public GetFilePopInformationResultOcrData getIdCardBack() {
        return idCardBack;
    }

    public GetFilePopInformationResultOcrData getIdCardFront() {
        return idCardFront;
    }

    public GetFilePopInformationResultOcrData getLicense() {
        return license;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setIdCardBack(GetFilePopInformationResultOcrData idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFront(GetFilePopInformationResultOcrData idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setLicense(GetFilePopInformationResultOcrData license) {
        this.license = license;
    }
}
