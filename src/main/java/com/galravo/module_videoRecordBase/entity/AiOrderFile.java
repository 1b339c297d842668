/*
 * Carries one order attachment: a local File plus its MD5, name, path, size, source code, download
 * URL and oufId. Every setter returns this, so the fields can be filled in one chained expression,
 * and the class implements Serializable.
 */
package com.galravo.module_videoRecordBase.entity;

import java.io.File;
import java.io.Serializable;

/**
 * 订单附件
 */
public class AiOrderFile implements Serializable {
    private File file;// 文件

    private String fileMd5; //文件MD5

    private String fileName; //文件名

    private String filePath; //文件路径

    /**
     * Size is kept as text, so this class applies no unit or parsing to it.
     */
    private String fileSize; //文件大小

    private int fileSource; //文件来源

    private String ossUrl; //文件下载地址

    private int oufId;

    public File getFile() {
        return file;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileSource() {
        return fileSource;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public int getOufId() {
        return oufId;
    }


    /**
     * Chaining example: new AiOrderFile().setFileName(name).setOufId(7) returns the same object
     * with both fields set; unset int fields stay 0 and unset references stay null.
     */
    public AiOrderFile setFile(File file) {
        this.file = file;
        return this;
    }

    public AiOrderFile setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
        return this;
    }

    public AiOrderFile setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AiOrderFile setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AiOrderFile setFileSize(String fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public AiOrderFile setFileSource(int fileSource) {
        this.fileSource = fileSource;
        return this;
    }

    public AiOrderFile setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }

    public AiOrderFile setOufId(int oufId) {
        this.oufId = oufId;
        return this;
    }
}
