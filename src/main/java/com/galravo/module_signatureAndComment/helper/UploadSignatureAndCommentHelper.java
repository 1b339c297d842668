/*
 * Uploads a signature or comment record off the main thread and turns the server's reply into a
 * listener call. config creates a helper, addListener registers the listener with the base class
 * and keeps a typed copy, and uploadSignAndCommentData posts START, runs the request on a pool
 * thread, then posts FAILURE or COMPLETION through the inherited handler. handleResult maps a
 * finished result to onSuccess or onFailure according to its code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

import java.util.List;

public class UploadSignatureAndCommentHelper extends BaseHelper {
    /**
     * Stays null until addListener is called, and while it is null handleResult does nothing.
     */
    private IUploadSignatureAndCommentDataListener iUploadSignatureAndCommentDataListener = null;

    /**
     * Private, so helpers are made only through config, and each config call returns a new one.
     */
    private UploadSignatureAndCommentHelper(Context context) {
        super(context);
    }

    public static UploadSignatureAndCommentHelper config(Context context) {
        return new UploadSignatureAndCommentHelper(context);
    }

    /**
     * Kept in this typed field as well as in the base class so handleResult can call the
     * upload-specific onSuccess and onFailure; returns this for chaining.
     */
    public UploadSignatureAndCommentHelper addListener(IUploadSignatureAndCommentDataListener iUploadSignatureAndCommentDataListener) {
        super.setListener(iUploadSignatureAndCommentDataListener);
        this.iUploadSignatureAndCommentDataListener = iUploadSignatureAndCommentDataListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (iUploadSignatureAndCommentDataListener != null) {
            // Assumes every result passed here is an UploadSignAndCommentDataResult, which is the
            // type uploadSignAndCommentData puts in COMPLETION.
            UploadSignAndCommentDataResult uploadSignAndCommentDataResult = (UploadSignAndCommentDataResult) result;
            // Only code 0 counts as success, giving onSuccess(msg, identity); a code such as 500
            // gives onFailure(500, msg).
            if (0L == uploadSignAndCommentDataResult.getCode()) {
                iUploadSignatureAndCommentDataListener.onSuccess(uploadSignAndCommentDataResult.getMsg(), uploadSignAndCommentDataResult.getIdentity());
            } else {
                iUploadSignatureAndCommentDataListener.onFailure(uploadSignAndCommentDataResult.getCode(), uploadSignAndCommentDataResult.getMsg());
            }
        }
    }

    /**
     * identity is not sent to the server; it is attached to the result so the listener can tell
     * uploads apart. When checkNetwork fails, no message is posted at all.
     */
    public void uploadSignAndCommentData(final int signatureFile, final String orderRecordId, final String image, final String time, final List<List<SignCommentDataBean.timeDetail>> signStrokeTime, final int userRole, final int signType, final int identity) {
        if (checkNetwork()) {
            // Posted on the calling thread before the upload is queued, so it always comes before
            // FAILURE or COMPLETION.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                UploadSignAndCommentDataResult result = new SignatureAndCommentImpl(context).uploadSignAndCommentData(signatureFile, orderRecordId, image, time, signStrokeTime, userRole, signType);
                // The impl returns null on any exception or failed parse, so FAILURE is posted
                // instead of a result.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    result.setIdentity(identity);
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }

}
