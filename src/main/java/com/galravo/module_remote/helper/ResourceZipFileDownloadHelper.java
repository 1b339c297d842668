/*
 * Downloads a resource zip from a URL into a given file through RemoteImpl on a pooled thread,
 * passing progress and the outcome to an IResourceZipFileDownloadListener. downloadResourceZipFile
 * posts START, then PROGRESS messages from the download callback, then SUCCESS or FAILURE
 * depending on the returned flag. The onProgress and onSuccess overrides forward those events to
 * the listener.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IResourceZipFileDownloadListener;

import java.io.File;

/**
 * desc：资源文件下载Helper
 */
public final class ResourceZipFileDownloadHelper extends BaseHelper {
    private IResourceZipFileDownloadListener mResourceZipFileDownloadListener;

    private ResourceZipFileDownloadHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 ResourceZipFileDownloadHelper 对象
     */
    public static ResourceZipFileDownloadHelper config(Context context) {
        return new ResourceZipFileDownloadHelper(context);
    }

    /**
     * 添加监听
     */
    public ResourceZipFileDownloadHelper addListener(IResourceZipFileDownloadListener listener) {
        super.setListener(listener);
        mResourceZipFileDownloadListener = listener;
        return this;
    }

    /**
     * Both overrides drop the event when no listener has been added.
     */
    @Override
    protected void onProgress(int progress) {
        if (mResourceZipFileDownloadListener != null) {
            mResourceZipFileDownloadListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess() {
        if (mResourceZipFileDownloadListener != null) {
            mResourceZipFileDownloadListener.onSuccess();
        }
    }

    /**
     * 调用接口下载资源zip包到指定文件
     */
    public void downloadResourceZipFile(String filePath, String url) {
        // When checkNetwork returns false, no message is posted and no download starts.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // 下载资源zip包
                boolean flag = remoteImpl.downloadResourceFile(new File(filePath), url, progress -> {
                    handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget();
                });
                if (flag) {
                    handler.obtainMessage(BaseHandler.SUCCESS)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                }
            });
        }
    }

}
