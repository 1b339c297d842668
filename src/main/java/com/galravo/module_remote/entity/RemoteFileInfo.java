/*
 * Serializable page descriptor for a previewed document: the current page's resource width and
 * height as one string, the document title, the total page count and the address of the current
 * page. Setters return this so all four fields can be set in one chain.
 */
package com.galravo.module_remote.entity;

import java.io.Serializable;

public class RemoteFileInfo implements Serializable {
    private String resolution;//文档当前页资源宽高
    private String title; //标题，预览文档文件标题
    private int totalPages; //总页数
    private String url; //	当前页文档地址

    public String getResolution() {
        return resolution;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getUrl() {
        return url;
    }

    public RemoteFileInfo setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public RemoteFileInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public RemoteFileInfo setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        return this;
    }

    public RemoteFileInfo setUrl(String url) {
        this.url = url;
        return this;
    }

}
