/*
 * Parses an uploaded signature's file path and nested file info from a response, tolerating
 * missing pieces instead of throwing. The CA_ constants name the JSON keys read, and
 * FileInfoBoData holds the nested values through chained setters. onParsed reads the result object
 * regardless of code.
 */
package com.galravo.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * 上传签名图片返回实体类
 */
public class SignatureUploadResult extends BaseResult {

    /**
     * Keys of the result object; the last four are read inside the nested CA_FILE_INFO object.
     */
    public static final String CA_URL_PATH = "filePath";
    public static final String CA_FILE_INFO = "littlePhaseFileInfoBO";
    public static final String CA_FILE_INFO_URL = "url";
    public static final String CA_FILE_INFO_TITLE = "title";
    public static final String CA_FILE_INFO_RESOLUTION = "resolution";
    public static final String CA_FILE_INFO_TOTAL = "total";

    private String filePath;
    private FileInfoBoData littlePhaseFileInfoBO;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public FileInfoBoData getLittlePhaseFileInfoBO() {
        return littlePhaseFileInfoBO;
    }

    public void setLittlePhaseFileInfoBO(FileInfoBoData littlePhaseFileInfoBO) {
        this.littlePhaseFileInfoBO = littlePhaseFileInfoBO;
    }

    @Override
    protected void onParsed() {
        // optJSONObject returns null rather than throwing, so a missing result object leaves both
        // fields null.
        JSONObject jsonObject = json.optJSONObject("result");
        if (jsonObject == null) {
            return;
        }

        filePath = jsonObject.optString(CA_URL_PATH);

        // The holder is created before the nested object is checked, so a missing
        // littlePhaseFileInfoBO still yields a non-null FileInfoBoData with null strings and total
        // 0.
        littlePhaseFileInfoBO = new FileInfoBoData();
        JSONObject fileInfo = jsonObject.optJSONObject(CA_FILE_INFO);
        if (fileInfo == null) {
            return;
        }

        // Each setter returns this, so the four values are set in one chain; missing keys give
        // empty strings or 0 instead of exceptions.
        littlePhaseFileInfoBO.setResolution(fileInfo.optString(CA_FILE_INFO_RESOLUTION))
                .setTitle(fileInfo.optString(CA_FILE_INFO_TITLE))
                .setTotal(fileInfo.optInt(CA_FILE_INFO_TOTAL))
                .setUrl(fileInfo.optString(CA_FILE_INFO_URL));
    }

    /**
     * Plain holder for the nested file info; every setter returns this for chaining.
     */
    public static class FileInfoBoData {
        private String resolution;
        private String title;
        private int total;
        // url链接
        private String url;

        public FileInfoBoData() {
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

        public FileInfoBoData setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public FileInfoBoData setTitle(String title) {
            this.title = title;
            return this;
        }

        public FileInfoBoData setTotal(int total) {
            this.total = total;
            return this;
        }

        public FileInfoBoData setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
