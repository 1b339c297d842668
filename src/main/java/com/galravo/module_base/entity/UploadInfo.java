/*
 * Carries the state of one video upload for an order: source file, progress, durations, the remote
 * flag and the stored URL. It is a plain serializable holder with no logic of its own. Each setter
 * stores its value as given and returns this, so an instance can be filled by one chained
 * expression. Nothing here links related fields, so duration and videoDuration, or progress and
 * isInterrupted, change only when their own setter is called.
 */
package com.galravo.module_base.entity;

import java.io.File;
import java.io.Serializable;

public class UploadInfo implements Serializable {
    private String customerName;
    private int duration;
    private boolean isInterrupted;
    private String orderId;
    /**
     * No range is enforced; setProgress stores any int exactly as given.
     */
    private int progress;
    private int rciId;
    private boolean remoteVideo;
    /**
     * A File holds only a path, so a serialized UploadInfo keeps that path and not the file's
     * contents.
     */
    private File srcFile;
    private long videoDuration;
    private String videoOssUrl;
    private String videoSize;
    private int aStartTime;
    private int bStartTime;

    public String getCustomerName() {
        return customerName;
    }

    public int getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getProgress() {
        return progress;
    }

    public int getRciId() {
        return rciId;
    }

    public File getSrcFile() {
        return srcFile;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoOssUrl() {
        return videoOssUrl;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public boolean isRemoteVideo() {
        return remoteVideo;
    }

    public UploadInfo setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public UploadInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public UploadInfo setInterrupted(boolean interrupted) {
        isInterrupted = interrupted;
        return this;
    }

    public UploadInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public UploadInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public UploadInfo setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public UploadInfo setRemoteVideo(boolean remoteVideo) {
        this.remoteVideo = remoteVideo;
        return this;
    }

    public UploadInfo setSrcFile(File srcFile) {
        this.srcFile = srcFile;
        return this;
    }

    public UploadInfo setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public UploadInfo setVideoOssUrl(String videoOssUrl) {
        this.videoOssUrl = videoOssUrl;
        return this;
    }

    public UploadInfo setVideoSize(String videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public int getaStartTime() {
        return aStartTime;
    }

    public UploadInfo setaStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
        return this;
    }

    public int getbStartTime() {
        return bStartTime;
    }

    public UploadInfo setbStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
        return this;
    }
}
