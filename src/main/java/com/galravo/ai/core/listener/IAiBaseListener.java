package com.galravo.ai.core.listener;

/**
 * AI 基础 监听器
 */
public interface IAiBaseListener {
    void onStart();

    void onFailure(long code, String message);
}
