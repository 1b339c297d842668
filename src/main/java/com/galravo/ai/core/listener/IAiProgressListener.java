package com.galravo.ai.core.listener;

/**
 * AI 进度 监听器
 */
public interface IAiProgressListener {
    void update(int progress);
}
