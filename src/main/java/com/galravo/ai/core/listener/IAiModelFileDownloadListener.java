/*
 * Callbacks for one file download: start, failure, integer progress and success.
 */
package com.galravo.ai.core.listener;

/**
 * AI 模型文件 下载监听器
 */
public interface IAiModelFileDownloadListener extends IAiBaseListener {
    void onProgress(int progress);

    void onSuccess();
}
