/*
 * Sends a face image to the server for comparison and reports the verdict, similarity and message
 * to a listener. After config and addListener, facePair checks the network and posts START. Then,
 * on a pool thread, it compresses the bitmap to Base64 and calls RemoteImpl. One of three messages
 * follows: FILE_ERROR when encoding yields nothing, FAILURE when the call returns null, or
 * COMPLETION with the result. handleResult sends code 0 to onSuccess, code 2909 to onLoginTimeout
 * and any other code to onFailure.
 */
package com.galravo.module_remote.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IRemoteFacePairListener;
import com.galravo.module_remote.result.RemoteFacePairResult;

public final class RemoteFacePairHelper extends BaseHelper {

    private IRemoteFacePairListener mFacePairListener;

    private RemoteFacePairHelper(Context context) {
        super(context);
    }

    public static RemoteFacePairHelper config(Context context) {
        return new RemoteFacePairHelper(context);
    }

    /**
     * Overwrites any earlier listener held in the typed field.
     */
    public RemoteFacePairHelper addListener(IRemoteFacePairListener listener) {
        super.setListener(listener);
        this.mFacePairListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mFacePairListener == null) {
            return;
        }

        RemoteFacePairResult remoteFacePairResult = (RemoteFacePairResult) result;
        // 成功
        if (0L == remoteFacePairResult.getCode()) {
            // On code 0 the listener gets the verify flag and the similarity, so a negative
            // verdict still arrives through onSuccess, not onFailure.
            mFacePairListener.onSuccess(remoteFacePairResult.isVerifyResult(), remoteFacePairResult.getSimilarity(), remoteFacePairResult.getMsg());
        }
        // 登录超时
        else if (2909L == remoteFacePairResult.getCode()) {
            mFacePairListener.onLoginTimeout();
        }
        // 其他
        else {
            mFacePairListener.onFailure(remoteFacePairResult.getCode(), remoteFacePairResult.getMsg());
        }
    }

    public void facePair(Bitmap bitmap, int mCheckId, long mCheckRecordId, String mCheckResourceId, String requestId) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // 图片转base64
            String imageBase64 = StImageUtil.compressImage2Base64(bitmap, Boolean.FALSE);
            // A null or empty encoding sends FILE_ERROR and skips the remote call entirely, so the
            // server never sees a blank image.
            if (TextUtils.isEmpty(imageBase64)) {
                handler.obtainMessage(BaseHandler.FILE_ERROR).sendToTarget();
                return;
            }

            // Only a non-empty Base64 string reaches this call; the check ids and requestId pass
            // through unchanged.
            RemoteFacePairResult remoteFacePairResult = new RemoteImpl(context).remoteFacePair(imageBase64, mCheckId, mCheckRecordId, mCheckResourceId, requestId);
            if (remoteFacePairResult == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, remoteFacePairResult).sendToTarget();
        });
    }
}
