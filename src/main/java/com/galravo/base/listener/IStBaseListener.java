package com.galravo.base.listener;

/**
 * @描述 统一的回调接口
 */
public interface IStBaseListener {

    /**
     * 错误回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误原因
     */
    void onFailure(long errorCode, String errorMessage);

    /**
     * 开始
     *
     */
    void onStart();

}
