/*
 * Asks the server for a face-auth hash for a check and an account, and hands the environment id
 * and hash to a listener. A caller chains config, addListener and getFaceAuthHash. The request is
 * skipped when offline; otherwise START is posted and a pool thread makes the call, posting
 * FAILURE on a null result or COMPLETION with it. handleResult passes envId and faceHash to
 * onSuccess for code 0, and code with message to onFailure for any other code.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IGetFaceAuthHashListener;
import com.galravo.module_remote.result.FaceAuthHashResult;

public final class GetFaceAuthHashHelper extends BaseHelper {

    private IGetFaceAuthHashListener mGetFaceAuthHashListener;

    private GetFaceAuthHashHelper(Context context) {
        super(context);
    }

    public static GetFaceAuthHashHelper config(Context context) {
        return new GetFaceAuthHashHelper(context);
    }

    public GetFaceAuthHashHelper addListener(IGetFaceAuthHashListener listener) {
        super.setListener(listener);
        this.mGetFaceAuthHashListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        // With no listener attached, the result is discarded without notice.
        if (mGetFaceAuthHashListener == null) {
            return;
        }

        FaceAuthHashResult faceAuthHashResult = (FaceAuthHashResult) result;
        if (0L == faceAuthHashResult.getCode()) {
            mGetFaceAuthHashListener.onSuccess(faceAuthHashResult.getEnvId(), faceAuthHashResult.getFaceHash());
        } else {
            mGetFaceAuthHashListener.onFailure(faceAuthHashResult.getCode(), faceAuthHashResult.getMsg());
        }
    }

    public void getFaceAuthHash(int checkId, String account, String bizNoInternal) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // Arguments go to RemoteImpl unchanged; a null account or bizNoInternal is not checked
            // here.
            FaceAuthHashResult result = new RemoteImpl(context).getFaceAuthHash(checkId, account, bizNoInternal);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
