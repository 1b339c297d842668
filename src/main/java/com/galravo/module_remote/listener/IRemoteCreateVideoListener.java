/*
 * Callbacks tracking a generation run from start through integer progress to failure or success;
 * it extends no base listener.
 */
package com.galravo.module_remote.listener;

public interface IRemoteCreateVideoListener {

    /**
     * 开始生成
     */
    void onCreateStart();


    /**
     * 生成进度
     */
    void onCreateProgress(int progressRate);


    /**
     * 生成失败
     */
    void onCreateFail();

    /**
     * 生成成功
     */
    void onCreateSuccess();
}
