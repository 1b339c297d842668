/*
 * Downloads one file to a local path on a pool thread. download first runs the network and path
 * guards on the calling thread, then posts START. The worker calls BaseServiceImpl.downloadFile
 * with a callback that posts each progress value. A true return posts SUCCESS and false posts
 * FAILURE, and the handler delivers these to the overridden hooks on the main thread.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IStFileDownloadListener;

import java.io.File;

public final class StFileDownloadHelper extends BaseHelper {
    private IStFileDownloadListener mIStFileDownloadListener;

    private StFileDownloadHelper(Context context) {
        super(context);
    }

    public static StFileDownloadHelper config(Context context) {
        return new StFileDownloadHelper(context);
    }

    public StFileDownloadHelper addListener(IStFileDownloadListener listener) {
        super.setListener(listener);
        this.mIStFileDownloadListener = listener;
        return this;
    }

    /**
     * Every failed download lands here and is reported as 9004, skipping the base class's network
     * check.
     */
    @Override
    protected void onNetworkError() {
        if (null != mIStFileDownloadListener) {
            mIStFileDownloadListener.onFailure(9004L, "\u7f51\u7edc\u8d85\u65f6");
        }
    }

    /**
     * @param filePath     文件路径
     * @param downloadLink 文件下载地址
     * @Description: 文件下载
     */
    public void download(String filePath, String downloadLink) {
        // Nothing is posted unless both guards pass. A failing guard has already called onFailure
        // when a listener is set, so no START follows it.
        if (checkNetwork() && validateFilePath(filePath)) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                File storageFile = new File(filePath);
                BaseServiceImpl baseService = new BaseServiceImpl(context);
                // Posting through the handler moves each progress value to the main thread, boxed
                // as the Integer that the PROGRESS case unboxes.
                boolean flag = baseService.downloadFile(storageFile, downloadLink, process -> handler.obtainMessage(BaseHandler.PROGRESS, process).sendToTarget());
                if (flag) {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            });
        }
    }

    @Override
    protected void onProgress(int process) {
        if (null != mIStFileDownloadListener) {
            mIStFileDownloadListener.onProgress(process);
        }
    }

    @Override
    protected void onSuccess() {
        if (null != mIStFileDownloadListener) {
            mIStFileDownloadListener.onSuccess();
        }
    }
}
