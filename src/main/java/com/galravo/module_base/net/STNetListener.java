package com.galravo.module_base.net;

import androidx.annotation.NonNull;

import com.galravo.module_base.entity.EventInfo;

import java.util.List;

/**
 * 接口请求监听器
 */
public interface STNetListener<T> {
    /**
     * 请求开始
     */
    void onStart();

    /**
     * 请求成功
     *
     * @param stNetBaseBean 返回数据
     */
    void onSuccess(@NonNull T stNetBaseBean);

    /***
     * 日志上传失败
     *
     * @param result 结果
     * @param eventInfoList 日志列表
     */
    void onLogUploadFailed(boolean result, List<EventInfo> eventInfoList);

    /**
     * 请求失败
     *
     * @param code 错误码
     * @param msg  错误消息
     */
    void onFailed(int code, String msg);

    /**
     * Receives the raw response from the json* requests, and only when code equals RESPONSE_OK.
     */
    void onJsonResult(String result);
}
