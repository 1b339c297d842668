/*
 * Response bean, a RootResult subclass, that carries pdfUrl, url, title, a resolution kept as
 * text, and an int total that stays 0 until set. It has only the default constructor, so every
 * value arrives through the setters.
 */
package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

public class UploadSignaturePictureInformationBean extends RootResult implements Serializable {
    private String pdfUrl;
    private String resolution;
    private String title;
    private int total;
    private String url;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getResolution() {
        return resolution;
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

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
