package com.galravo.module_signatureAndComment.bean;

import java.io.Serializable;

/**
 * Result of signature/getMergePicture: the merged signature pages as pictures (url, total pages)
 * and as a PDF (pdfUrl, title). total is 0 while the merge is not ready.
 */
public class SignConfirmResult implements Serializable {
    private String pdfUrl;
    private String title;
    private int total;
    private String url;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }
}
