/*
 * Downloads a list of files one after another by chaining single-file helpers. download stores the
 * list and its size, then starts the item at currentIndex. Each item gets a fresh
 * StFileDownloadHelper whose listener advances currentIndex on success and starts the next item,
 * so only one download runs at a time. Progress is reported as item position and total, not bytes.
 * The list listener gets onSuccess once after the last item, or onFailure on the first failure,
 * which ends the chain.
 */
package com.galravo.module_base.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.IStFileListDownloadListener;

import java.io.File;
import java.util.List;

public final class StFileListDownloadHelper extends BaseHelper {
    private IStFileListDownloadListener mStFileListDownloadListener;
    private List<AiOrderFileInfo> mAiOrderFileInfoList;
    /**
     * Position of the item being downloaded, shared by the callbacks: they read it for progress
     * and advance it on success.
     */
    private int currentIndex = 0;
    private int total;

    private StFileListDownloadHelper(Context context) {
        super(context);
    }

    /**
     * 入口
     */
    public static StFileListDownloadHelper config(Context context) {
        return new StFileListDownloadHelper(context);
    }

    /**
     * 添加监听器
     */
    public StFileListDownloadHelper addListener(IStFileListDownloadListener listener) {
        super.setListener(listener);
        this.mStFileListDownloadListener = listener;
        return this;
    }

    /**
     * 批量下载
     */
    public void download(List<AiOrderFileInfo> aiOrderFileInfoList) {
        // Only the network is checked here; each item's file and link are checked in downloadFile.
        if (checkNetwork()) {
            this.mAiOrderFileInfoList = aiOrderFileInfoList;
            this.total = aiOrderFileInfoList.size();
            // Starts from currentIndex as it stands, which is 0 on a new helper.
            downloadFile(this.mAiOrderFileInfoList.get(currentIndex).getFile(),
                this.mAiOrderFileInfoList.get(currentIndex).getDownloadLink());
        }
    }

    /**
     * 下载文件
     *
     * @param storageFile  本地存储文件
     * @param downloadLink 下载地址
     */
    private void downloadFile(File storageFile, String downloadLink) {
        // A null file or an empty link ends the chain with 9003 instead of starting a download.
        if (null != storageFile && !TextUtils.isEmpty(downloadLink)) {
            StFileDownloadHelper.config(context).addListener(new IStFileDownloadListener() {
                @Override
                public void onStart() {
                    if (null != mStFileListDownloadListener) {
                        // Reports the 1-based position: the second of three files gives (2, 3).
                        mStFileListDownloadListener.onProgress(currentIndex + 1, total);
                    }
                }

                @Override
                public void onProgress(int process) {
                    if (null != mStFileListDownloadListener) {
                        // The per-file percentage is dropped; only the item position is repeated.
                        mStFileListDownloadListener.onProgress(currentIndex + 1, total);
                    }
                }

                @Override
                public void onSuccess() {
                    currentIndex += 1;
                    // With total 3, success at index 2 makes currentIndex 3, and 3 <= 2 fails, so
                    // onSuccess fires once.
                    if (currentIndex <= total - 1) {
                        downloadFile(mAiOrderFileInfoList.get(currentIndex).getFile(), mAiOrderFileInfoList.get(currentIndex).getDownloadLink());
                    } else {
                        if (null != mStFileListDownloadListener) {
                            mStFileListDownloadListener.onSuccess();
                        }
                    }
                }

                @Override
                public void onFailure(long errorCode, String errorMessage) {
                    if (null != mStFileListDownloadListener) {
                        mStFileListDownloadListener.onFailure(errorCode, errorMessage);
                    }
                }
            }).download(storageFile.getAbsolutePath(), downloadLink);
        } else {
            if (null != mStFileListDownloadListener) {
                mStFileListDownloadListener.onFailure(9003L, "\u6587\u4ef6\u8def\u5f84\u5f02\u5e38");
            }
        }
    }
}
