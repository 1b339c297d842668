/*
 * Sends an ID-card image and a face image to the face comparison service for an AI order, and
 * reports the verdict to an IFacePairListener. facePair reads the global remote-ID-card flag,
 * checks the network, posts START and runs the request on the thread pool. The worker posts
 * FILE_ERROR, FAILURE or COMPLETION with the result. handleResult maps code 0 to onSuccess with
 * the verification flag, similarity and message, code 2909 to onLoginTimeout, and every other code
 * to onFailure.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IFacePairListener;
import com.galravo.module_videoRecordBase.result.FacePairResult;

/**
 * 描述：人脸比对
 */

public final class FacePairHelper extends BaseHelper {

    private IFacePairListener mFacePairListener;

    private FacePairHelper(Context context) {
        super(context);
    }

    public static FacePairHelper config(Context context) {
        return new FacePairHelper(context);
    }

    public FacePairHelper addListener(IFacePairListener facePairListener) {
        super.setListener(facePairListener);
        mFacePairListener = facePairListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mFacePairListener != null) {
            // The cast holds because facePair only attaches a FacePairResult to COMPLETION.
            // Nothing is reported when no listener was added.
            FacePairResult r = (FacePairResult) result;
            if (0 == r.getCode()) {
                mFacePairListener.onSuccess(r.isVerifyResult(), r.getSimilarity(), r.getMsg());
            } else if (2909 == r.getCode()) {
                mFacePairListener.onLoginTimeout();
            } else {
                mFacePairListener.onFailure(r.getCode(), r.getMsg());
            }
        }
    }

    public void facePair(String idCardPath,
                         String faceImage,
                         long aiOrderId,
                         int idCardType,
                         String userName,
                         String idCardNo,
                         String mobile) {
        // The flag is read once on the calling thread, before the network check. The captured
        // value drives both the input check and which ID-card path is sent.
        boolean getRemoteIdCardImage = MainApplication.getGlobalConfig().isGetRemoteIdCardImage();
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                // A face image is always required. A local ID-card path is required only when the
                // remote flag is off. Otherwise FILE_ERROR is sent and no request is made.
                if ((getRemoteIdCardImage || !TextUtils.isEmpty(idCardPath)) && !TextUtils.isEmpty(faceImage)) {
                    VideoRecordCommonServiceImpl mModel = new VideoRecordCommonServiceImpl(context);
                    // With the remote flag on, the given idCardPath is not passed to the service
                    // even if it is non-empty.
                    FacePairResult result = mModel.facePair(getRemoteIdCardImage ? "" : idCardPath, faceImage, aiOrderId, idCardType, userName, idCardNo, mobile);
                    if (result == null) {
                        handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                    } else {
                        handler.obtainMessage(BaseHandler.COMPLETION, result)
                                .sendToTarget();
                    }
                } else {
                    handler.obtainMessage(BaseHandler.FILE_ERROR).sendToTarget();
                }
            });
        }
    }
}
