package com.galravo.module_finish.service;

import com.galravo.module_finish.result.ErrorVideoReportResult;

public interface IFinishService {

    /**
     * 错误现场视频上报
     * @param orderRefId            订单id
     * @param recordingTime         录制时长
     * @param recordingBeginTimeStr 录制开始时间
     * @param deviceType            设备型号
     * @param osVersion             手机系统版本号
     * @param appVersion            APP版本
     */
    ErrorVideoReportResult reportErrorVideoInfo(String orderRefId, long recordingTime, String recordingBeginTimeStr, String deviceType, String osVersion, String appVersion);
}
