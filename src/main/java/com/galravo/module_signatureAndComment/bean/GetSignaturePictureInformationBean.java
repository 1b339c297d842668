package com.galravo.module_signatureAndComment.bean;

import com.galravo.module_base.result.RootResult;

import java.io.Serializable;

/**
 * 签字图片信息
 */
public class GetSignaturePictureInformationBean extends RootResult implements Serializable {
    /**
     * @return the pdfUrl
     */
    public String getPdfUrl() {
        // pdfUrl and url are separate fields, and either may be null on its own; no getter here
        // supplies a fallback.
        return pdfUrl;
    }

    /**
     * @return the resolution
     */
    public String getResolution() {
        // Resolution is text, not a number, so callers parse it and handle null.
        return resolution;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the total
     */
    public int getTotal() {
        // Total is an int, so an absent count reads as 0, the same as a document with no pages.
        return total;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param pdfUrl the pdfUrl to set
     */
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    /**
     * @param resolution the resolution to set
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * PDF下载链接
     */
    private String pdfUrl;
    /**
     * 图片转换分辨率
     */
    private String resolution;
    /**
     * 标题
     */
    private String title;
    /**
     * 总页数
     */
    private int total;
    /**
     * 图片下载链接
     */
    private String url;
}
