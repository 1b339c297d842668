package com.galravo.ai;

import com.galravo.ai.core.listener.IAiBaseListener;

/**
 * AI工具接口初始化监听器
 */
public interface IAiInitListener extends IAiBaseListener {

    /**
     * 成功
     */
    void onSuccess();

}
