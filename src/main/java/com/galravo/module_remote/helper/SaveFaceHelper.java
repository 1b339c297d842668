/*
 * Sends face recognition data for an order through RemoteImpl on a pooled thread and reports pass
 * or fail to an ISaveFaceDataListener. saveFaceData posts START, hands all six arguments unchanged
 * to RemoteImpl.saveFaceData, then posts FAILURE for a null response or COMPLETION with the
 * SaveFaceDataResult. handleResult maps code 0 to onSuccess and any other code to onFailure with
 * the code and message.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.ISaveFaceDataListener;
import com.galravo.module_remote.result.SaveFaceDataResult;

/**
 * <p>desc：保存认脸信息Helper</p>
 */
public final class SaveFaceHelper extends BaseHelper {

    /**
     * Holds the face data listener, whatever its name suggests; null until addListener.
     */
    private ISaveFaceDataListener mSaveSignDataListener;

    private SaveFaceHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 SaveFaceHelper 对象
     */
    public static SaveFaceHelper config(Context context) {
        return new SaveFaceHelper(context);
    }

    /**
     * 添加监听
     */
    public SaveFaceHelper addListener(ISaveFaceDataListener listener) {
        super.setListener(listener);
        mSaveSignDataListener = listener;
        return this;
    }

    /**
     * Casts to SaveFaceDataResult, the only type saveFaceData attaches; the listener gets nothing
     * beyond the code and message.
     */
    @Override
    protected void handleResult(RootResult result) {
        if (mSaveSignDataListener != null) {
            SaveFaceDataResult response = (SaveFaceDataResult) result;
            if (0 == response.getCode()) {
                mSaveSignDataListener.onSuccess();
            } else {
                mSaveSignDataListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * 调用保存认脸信息
     */
    public void saveFaceData(String orderId,
                             long clientId,
                             String ocrName,
                             int recogResult,
                             String faceImagePath,
                             String faceRequestId) {
        // When checkNetwork returns false nothing is sent. Otherwise the arguments are captured by
        // the worker lambda, and faceImagePath is only passed on as a string, not read here.
        if (checkNetwork()) {
            // START is queued before the worker starts, so it precedes the FAILURE or COMPLETION that
            // follows.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // The argument order must match RemoteImpl.saveFaceData exactly: orderId, ocrName,
                // faceImagePath and faceRequestId are all strings, so swapping two of them would
                // still compile.
                SaveFaceDataResult data = remoteImpl.saveFaceData(
                        orderId,
                        clientId,
                        ocrName,
                        recogResult,
                        faceImagePath,
                        faceRequestId);
                // A null response becomes FAILURE with no object.
                if (data == null) {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, data)
                            .sendToTarget();
                }
            });
        }
    }

}
