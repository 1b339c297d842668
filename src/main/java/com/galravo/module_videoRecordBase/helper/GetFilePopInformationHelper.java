/*
 * Fetches the pop-up information for an AI order's files and passes it to a generic
 * IBaseResultListener typed to GetFilePopInformationResult. getFilePopInformation runs the service
 * call on the thread pool and posts the outcome to the inherited handler. handleResult then sorts
 * a delivered result by its code. Instances come only from config, and addListener registers the
 * listener with BaseHelper as well as keeping it here.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;

/**
 * 描述：获取文件弹出信息
 */
public class GetFilePopInformationHelper extends BaseHelper {
    private IBaseResultListener<GetFilePopInformationResult> mListener;

    private GetFilePopInformationHelper(Context context) {
        super(context);
    }

    public static GetFilePopInformationHelper config(Context context) {
        return new GetFilePopInformationHelper(context);
    }

    public GetFilePopInformationHelper addListener(IBaseResultListener<GetFilePopInformationResult> listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            // The cast holds because only a GetFilePopInformationResult is attached to COMPLETION.
            // Code 0 hands the whole result to onSuccess, any other code goes to onFailure, and
            // with no listener nothing happens.
            GetFilePopInformationResult r = (GetFilePopInformationResult) result;
            if (0 == r.getCode()) {
                mListener.onSuccess(r);
            } else {
                mListener.onFailure(r.getCode(), r.getMsg());
            }
        }
    }

    /**
     * Without a network, no message is sent. Otherwise a null service result becomes FAILURE,
     * and any other result becomes COMPLETION.
     */
    public void getFilePopInformation(long aiOrderId) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                // A fresh service instance is built on the worker thread for each call, and
                // aiOrderId is captured by the lambda.
                VideoRecordCommonServiceImpl mModel = new VideoRecordCommonServiceImpl(context);
                GetFilePopInformationResult result = mModel.getFilePopInformation(aiOrderId);
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result)
                            .sendToTarget();
                }
            });

        }
    }
}
