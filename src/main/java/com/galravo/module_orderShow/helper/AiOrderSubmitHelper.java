/*
 * Submits a finished order, meaning its process file, video file and timing values, through the
 * order service, and reports the outcome to a listener. submitAiOrder posts START and runs the
 * upload on a pool thread, then posts FAILURE or COMPLETION to the handler inherited from
 * BaseHelper. handleResult, overriding BaseHelper, turns the result code into one of several
 * callbacks, one for each code the submission recognizes.
 */
package com.galravo.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.listener.IAiOrderSubmitListener;
import com.galravo.module_orderShow.result.AiOrderSubmitResult;

import java.io.File;

/**
 * des:订单提交
 */
public final class AiOrderSubmitHelper extends BaseHelper {
    /**
     * Typed listener used by handleResult for the callbacks specific to submission; addListener
     * also registers it with BaseHelper.
     */
    private IAiOrderSubmitListener mAiOrderSubmitListener;

    private AiOrderSubmitHelper(Context context) {
        super(context);
    }

    /**
     * Each call returns a new helper, so a listener added to one submission is not seen by
     * another.
     */
    public static AiOrderSubmitHelper config(Context context) {
        return new AiOrderSubmitHelper(context);
    }

    public AiOrderSubmitHelper addListener(IAiOrderSubmitListener listener) {
        super.setListener(listener);
        this.mAiOrderSubmitListener = listener;

        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        // The result is ignored when no listener is set.
        if (this.mAiOrderSubmitListener == null) {
            return;
        }

        AiOrderSubmitResult aiOrderSubmitResult = (AiOrderSubmitResult) result;
        // Codes are checked in order: 0 calls onSuccess, -4 calls onJsonTxtMissed, 2935 calls
        // onOssPathNotAvailable, 2918 calls onOrderInformationExisted, 2909 calls onLoginTimeout,
        // and anything else goes to onFailure; for example, code 2918 calls
        // onOrderInformationExisted and code 7 calls onFailure(7, msg).
        if (0L == aiOrderSubmitResult.getCode()) {
            this.mAiOrderSubmitListener.onSuccess();
        } else if (-4L == aiOrderSubmitResult.getCode()) {
            this.mAiOrderSubmitListener.onJsonTxtMissed();
        } else if (2935L == aiOrderSubmitResult.getCode()) {
            this.mAiOrderSubmitListener.onOssPathNotAvailable();
        } else if (2918L == aiOrderSubmitResult.getCode()) {
            this.mAiOrderSubmitListener.onOrderInformationExisted();
        } else if (2909L == aiOrderSubmitResult.getCode()) {
            this.mAiOrderSubmitListener.onLoginTimeout();
        } else {
            this.mAiOrderSubmitListener.onFailure(result.getCode(), result.getMsg());
        }
    }

    /**
     * 提交AI订单
     */
    public void submitAiOrder(File processFile, File videoFile, String videoOssPath, boolean needSync,
                              int rciId, int aStartTime, int bStartTime,
                              long duration) {
        // Unlike the query and reminder helpers, this method makes no checkNetwork call, so
        // START is always posted before the upload starts.
        this.handler.obtainMessage(BaseHandler.START).sendToTarget();
        // Logged at error level on the calling thread, before the pool task is queued.
        CLog.e("最后一步，准备上传");
        // The files and parameters are captured by the lambda and handed to the service on the
        // pool thread. A null result is posted as FAILURE, otherwise COMPLETION carries the
        // result.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            AiOrderSubmitResult result
                    = new OrderShowServiceImpl(context).submitAiOrder(processFile, videoFile, videoOssPath,
                    needSync, rciId, aStartTime, bStartTime, duration);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
