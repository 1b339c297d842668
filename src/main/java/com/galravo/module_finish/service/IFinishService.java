package com.galravo.module_finish.service;

import com.galravo.module_finish.result.ErrorVideoReportResult;

public interface IFinishService {

    /**
     * 错误现场视频上报
     * @param orderId           业务订单号
     * @param time              发生错误时,视频播放时间
     * @param videoUrl          视频链接
     * @param reason            回传原因
     * @param remark            备注
     * @param extra             扩展字段
     */
    ErrorVideoReportResult reportErrorVideoInfo(String orderId, long time, String videoUrl, String reason, String remark, String extra);
}
