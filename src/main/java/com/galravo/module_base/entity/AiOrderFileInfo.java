/*
 * Pairs a download address with a local File; both setters return the same instance, so the two
 * values can be set in one chained expression.
 */
package com.galravo.module_base.entity;

import java.io.File;

public class AiOrderFileInfo {

    // 文件下载地址
    private String downloadLink;

    // 本地文件
    private File file;


    public String getDownloadLink() {
        return downloadLink;
    }

    public File getFile() {
        return file;
    }

    public AiOrderFileInfo setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public AiOrderFileInfo setFile(File file) {
        this.file = file;
        return this;
    }
}
