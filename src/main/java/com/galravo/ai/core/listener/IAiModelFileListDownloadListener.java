/*
 * Callbacks for downloading a list of files, with progress reported for each list index.
 */
package com.galravo.ai.core.listener;

/**
 * AI 模型文件列表 下载监听器
 */
public interface IAiModelFileListDownloadListener extends IAiBaseListener {
    void onProgress(int listIndex, int progress);

    void onSuccess();
}
