/*
 * Downloads a single model file. The network is checked on the calling thread, a START message is
 * posted, and then AiServiceImpl runs the download on the shared thread pool. Progress values and
 * the final boolean come back as handler messages, so the listener's onStart, onProgress,
 * onSuccess and onFailure all run on the handler's thread.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.impl.AiServiceImpl;
import com.galravo.ai.core.listener.IAiModelFileDownloadListener;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.ai.util.AiThreadPoolUtil;

import java.io.File;

public final class AiModelFileDownloadHelper extends AiBaseHelper {
    private IAiModelFileDownloadListener mAiModelFileDownloadListener;

    private AiModelFileDownloadHelper(Context context) {
        super(context);
    }

    public static AiModelFileDownloadHelper config(Context context) {
        return new AiModelFileDownloadHelper(context);
    }

    public AiModelFileDownloadHelper addListener(IAiModelFileDownloadListener listener) {
        super.setListener(listener);
        mAiModelFileDownloadListener = listener;
        return this;
    }

    @Override
    protected void onFailure2() {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onFailure(AiErrorCode.CONNECTION_ERROR.value(), AiErrorMsg.CONNECTION_ERROR.value());
        }
    }

    public void downloadAiModelFile(final File file, final String fileUrl) {
        // With no network, NO_NETWORK goes to the listener and no message is posted.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        AiThreadPoolUtil.getInstance().execute(() -> {
            boolean result = new AiServiceImpl(context).downloadAiModelFile(file, fileUrl,
                    progress -> handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget());//进度
            if (result)//成功
            {
                handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            }
        });
    }

    @Override
    protected void onProgress2(int progress) {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess2() {
        if (mAiModelFileDownloadListener != null) {
            mAiModelFileDownloadListener.onSuccess();
        }
    }
}
