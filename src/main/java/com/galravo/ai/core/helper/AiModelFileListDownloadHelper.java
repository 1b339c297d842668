/*
 * Downloads a list of model files one after another. Each file gets a new single-file helper, and
 * that helper's onSuccess starts the next file, so the downloads never overlap. The helper's
 * fields hold the list, its size and the current index shared across that chain. A failure from
 * any file goes to the list listener and ends the chain.
 */
package com.galravo.ai.core.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.listener.IAiModelFileDownloadListener;
import com.galravo.ai.core.listener.IAiModelFileListDownloadListener;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;

import java.io.File;
import java.util.List;

public final class AiModelFileListDownloadHelper extends AiBaseHelper {
    private IAiModelFileListDownloadListener mAiModelFileListDownloadListener;
    private List<AiModel> aiModelList;
    private int aiModelListSize;
    /**
     * Index into aiModelList of the file being downloaded; only onSuccess advances it.
     */
    private int currentIndex = 0;

    private AiModelFileListDownloadHelper(Context context) {
        super(context);
    }

    public static AiModelFileListDownloadHelper config(Context context) {
        return new AiModelFileListDownloadHelper(context);
    }

    /**
     * 下载AI模型文件
     *
     * @param file    AI模型文件
     * @param fileUrl AI模型文件下载地址
     */
    private void downloadAiModelFile(final File file, final String fileUrl) {
        // The target file must already exist. A null or missing file, or an empty URL, ends the
        // whole list with a failure, and no later models are tried.
        if (file != null && file.exists()) {
            if (TextUtils.isEmpty(fileUrl)) {
                if (mAiModelFileListDownloadListener != null) {
                    mAiModelFileListDownloadListener.onFailure(AiErrorCode.FILE_URL_ERROR.value(), AiErrorMsg.FILE_URL_ERROR.value());
                }
                return;
            }

            // A fresh single-file helper is created per file, so each step checks the network
            // again and sends its own START message.
            AiModelFileDownloadHelper.config(context).addListener(new IAiModelFileDownloadListener() {
                @Override
                public void onFailure(long errorCode, String msg) {
                    if (mAiModelFileListDownloadListener != null) {
                        mAiModelFileListDownloadListener.onFailure(errorCode, msg);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (mAiModelFileListDownloadListener != null) {
                        // Reports position in the list as a 1-based index and the total, not the
                        // single download's progress value.
                        mAiModelFileListDownloadListener.onProgress(currentIndex + 1, aiModelListSize);
                    }
                }

                @Override
                public void onStart() {
                    if (mAiModelFileListDownloadListener != null) {
                        mAiModelFileListDownloadListener.onProgress(currentIndex + 1, aiModelListSize);
                    }
                }

                @Override
                public void onSuccess() {
                    currentIndex++;
                    // With 3 models, after the third success currentIndex is 3; since 3 <= 2 is
                    // false, onSuccess fires once for the whole list.
                    if (currentIndex <= (aiModelListSize - 1)) {
                        downloadAiModelFile(aiModelList.get(currentIndex).getAiModelFile(),//AI模型文件
                                aiModelList.get(currentIndex).getAiModelFileUrl());//AI模型文件下载地址
                    } else {
                        if (mAiModelFileListDownloadListener != null) {
                            mAiModelFileListDownloadListener.onSuccess();
                        }
                    }

                }
            }).downloadAiModelFile(file, fileUrl);

        } else {
            if (mAiModelFileListDownloadListener != null) {
                mAiModelFileListDownloadListener.onFailure(AiErrorCode.FILE_PATH_ERROR.value(), AiErrorMsg.FILE_PATH_ERROR.value());
            }
        }
    }

    public AiModelFileListDownloadHelper addListener(IAiModelFileListDownloadListener listener) {
        super.setListener(listener);
        mAiModelFileListDownloadListener = listener;
        return this;
    }

    public void downloadAiModelFileList(List<AiModel> aiModelList) {
        if (!checkNetwork()) {
            return;
        }
        // An empty list succeeds at once without changing any state; a null list would throw here.
        if (aiModelList.isEmpty()) {
            if (mAiModelFileListDownloadListener != null) {
                mAiModelFileListDownloadListener.onSuccess();
            }
            return;
        }
        this.aiModelList = aiModelList;
        aiModelListSize = aiModelList.size();
        // Starts from currentIndex, and the success callbacks carry the chain forward from there.
        downloadAiModelFile(aiModelList.get(currentIndex).getAiModelFile(),//AI模型文件
                aiModelList.get(currentIndex).getAiModelFileUrl());//AI模型文件下载地址
    }


}
