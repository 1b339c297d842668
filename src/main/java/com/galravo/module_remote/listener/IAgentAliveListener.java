/*
 * Callback for an agent heartbeat: success passes a force flag, otherwise login timeout is
 * reported.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 坐席发送心跳成功回调
 */
public interface IAgentAliveListener extends IStBaseListener {
    /**
     * 坐席发送心跳成功
     */
    void onSuccess(boolean force);
    void onLoginTimeout();
}
