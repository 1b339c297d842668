/*
 * Callback for a single file download, reporting a progress value and completion.
 */
package com.galravo.module_base.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 下载文件接口
 */
public interface IStFileDownloadListener extends IStBaseListener {

    public void onProgress(int length);

    public void onSuccess();

}
