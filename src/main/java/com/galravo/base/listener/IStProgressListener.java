package com.galravo.base.listener;

/**
 * @描述 进度的回调接口
 */

public interface IStProgressListener {
    /**
     * 更新进度条
     *
     * @param progressValue 进度数值
     */
    void update(int progressValue);
}
