/*
 * Callback for downloading a list of files, reporting progress together with a total.
 */
package com.galravo.module_base.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * 下载列表文件接口
 */
public interface IStFileListDownloadListener extends IStBaseListener {

    public void onProgress(int length,int allLength);

    public void onSuccess();

}
