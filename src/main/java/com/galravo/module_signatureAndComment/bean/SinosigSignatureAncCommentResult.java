/*
 * Holds a signature or comment result as two strings, base64 and data: the same pair that
 * SignCommentDataBean carries alongside its stroke timing.
 */
package com.galravo.module_signatureAndComment.bean;

import java.io.Serializable;

/**
 * 签名/观看结果Bean
 */
public class SinosigSignatureAncCommentResult implements Serializable {

    private String base64;
    private String data;

    public String getBase64() {
        return base64;
    }

    public String getData() {
        return data;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setData(String data) {
        this.data = data;
    }
}
