package com.galravo.module_videoRecordBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;

/**
 * @ClassName: IFrameDetectionConfigListener
 * @Description: 获取识别类型配置信息
 */
public interface IFrameDetectionConfigListener extends IStBaseListener {
    /**
     * Receives the detection switch, duration and pass rate; login expiry goes to onLoginTimeout.
     */
    void onSuccess(FrameDetectionConfigResult frameDetectionConfigResult);

    void onLoginTimeout();

    /**
     * Nothing to show while the configuration loads; callers delegate here with super.onStart().
     */
    @Override
    default void onStart() {
    }

    /**
     * A failed query leaves frame detection off; callers delegate here with super.onFailure().
     */
    @Override
    default void onFailure(long errorCode, String errorMessage) {
    }
}
