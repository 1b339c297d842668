/*
 * Carries a file as a Base64 string with an integer certificate type for upload, set through
 * either the two-argument constructor or the void setters.
 */
package com.galravo.module_base.entity;

import java.io.Serializable;

public class CardUploadDTO implements Serializable {

    // 文件Base64内容
    private String fileBase64;

    // 证照类型
    private int certType;

    /**
     * Leaves fileBase64 null and certType 0 until the setters are called.
     */
    public CardUploadDTO() {
    }

    public int getCertType() {
        return certType;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public CardUploadDTO(String fileBase64, int certType) {
        this.fileBase64 = fileBase64;
        this.certType = certType;
    }
}
