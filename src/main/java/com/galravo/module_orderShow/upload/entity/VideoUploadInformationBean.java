/*
 * Serializable record for one video's upload job, shared by reference between the upload helper
 * and its listener. It holds the order record, the video index, the local source file, progress,
 * the remote path once uploaded and error details. The OSS helper builds the per-video key from
 * orderRecordId and videoIndex. As the upload advances it writes progress, the interrupted flag,
 * the error code and message, and the OSS path into the same instance it passes to callbacks. Most
 * setters return this so calls can be chained.
 */
package com.galravo.module_orderShow.upload.entity;

import com.galravo.module_base.entity.Video;

import java.io.File;
import java.io.Serializable;

public class VideoUploadInformationBean implements Serializable {

    private String orderId;
    /**
     * Set by the OSS helper to the path stored for this video's key, either on upload success or
     * when the key is already marked uploaded.
     */
    private String videoOssUrl;
    /**
     * Must be non-null before an upload starts, because the helper passes its absolute path into
     * the resumable upload request.
     */
    private File srcFile;
    /**
     * Percent in 0..99 as written by the OSS helper, which caps a finished transfer at 99. The
     * helper treats 0 as not started, and that makes it assign a fresh target path before
     * uploading.
     */
    private int progress;
    /**
     * Holds the HTTP status code of an OSS service failure, not a client-side error.
     */
    private long errorCode;
    private String errorMessage;
    /**
     * The base helper's getLastVideoKey reads this object's video index, so it must be set before
     * that call.
     */
    private Video lastVideo;
    /**
     * Combined with orderRecordId into the per-video key "orderRecordId_videoIndex"; for example,
     * record 42 and index 3 give "42_3".
     */
    private long videoIndex;
    /**
     * Also keys the helper's path map and its running-task map (as text), so videos sharing a
     * record id share those entries.
     */
    private long orderRecordId;
    private long videoDuration;
    private int duration;
    private int aStartTime;
    private int bStartTime;
    private String videoCosUrl;
    private String customerName;
    private String videoSize;
    /**
     * True after a server-side OSS failure; false after a progress update, a success or a
     * client-side failure.
     */
    private boolean isInterrupted;
    private boolean isNeedShowNotice = false;
    private int rciId;
    private String audioFilePath;
    private String screenRecordFilePath;
    private boolean remoteVideo;
    private String outputVideoFilePath;

    public VideoUploadInformationBean() {
    }

    public boolean isRemoteVideo() {
        return remoteVideo;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String getScreenRecordFilePath() {
        return screenRecordFilePath;
    }

    public void setScreenRecordFilePath(String screenRecordFilePath) {
        this.screenRecordFilePath = screenRecordFilePath;
    }

    public boolean isNeedShowNotice() {
        return isNeedShowNotice;
    }

    public void setNeedShowNotice(boolean needShowNotice) {
        isNeedShowNotice = needShowNotice;
    }

    public String getVideoOssUrl() {
        return videoOssUrl;
    }

    public VideoUploadInformationBean setVideoOssUrl(String videoOssUrl) {
        this.videoOssUrl = videoOssUrl;
        return this;
    }

    public File getSrcFile() {
        return srcFile;
    }

    public VideoUploadInformationBean setSrcFile(File srcFile) {
        this.srcFile = srcFile;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public VideoUploadInformationBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public VideoUploadInformationBean setErrorCode(long errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public VideoUploadInformationBean setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public Video getLastVideo() {
        return lastVideo;
    }

    public VideoUploadInformationBean setLastVideo(Video lastVideo) {
        this.lastVideo = lastVideo;
        return this;
    }

    public long getVideoIndex() {
        return videoIndex;
    }

    public VideoUploadInformationBean setVideoIndex(long videoIndex) {
        this.videoIndex = videoIndex;
        return this;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public VideoUploadInformationBean setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public VideoUploadInformationBean setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public VideoUploadInformationBean setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getVideoCosUrl() {
        return videoCosUrl;
    }

    public VideoUploadInformationBean setVideoCosUrl(String videoCosUrl) {
        this.videoCosUrl = videoCosUrl;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public VideoUploadInformationBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public VideoUploadInformationBean setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public VideoUploadInformationBean setVideoSize(String videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public VideoUploadInformationBean setInterrupted(boolean interrupted) {
        isInterrupted = interrupted;
        return this;
    }

    public int getRciId() {
        return rciId;
    }

    public VideoUploadInformationBean setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    /**
     * getaStartTime and getAStartTime read the same field. Of the two matching setters, only
     * setAStartTime returns this for chaining.
     */
    public int getaStartTime() {
        return aStartTime;
    }

    public int getAStartTime() {
        return aStartTime;
    }

    public VideoUploadInformationBean setAStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
        return this;
    }

    public void setaStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
    }

    /**
     * As with aStartTime, both getter spellings and both setter spellings use one field, and only
     * setBStartTime returns this.
     */
    public int getbStartTime() {
        return bStartTime;
    }

    public int getBStartTime() {
        return bStartTime;
    }

    public VideoUploadInformationBean setBStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
        return this;
    }

    public void setbStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
    }

    public VideoUploadInformationBean setRemoteVideo(boolean remoteVideo) {
        this.remoteVideo = remoteVideo;
        return this;
    }

    public String getOutputVideoFilePath() {
        return outputVideoFilePath;
    }

    public void setOutputVideoFilePath(String outputVideoFilePath) {
        this.outputVideoFilePath = outputVideoFilePath;
    }
}
