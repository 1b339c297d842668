/*
 * Tells the server that room entry succeeded, passing a timeout, and reports plain success or
 * failure to a listener. config creates the helper, addListener attaches the callback, and
 * enterRoomSuccess runs the call on a pool thread after a network check. It posts START, then
 * FAILURE for a null result or COMPLETION with it. handleResult calls onSuccess with no data for
 * code 0 and onFailure with code and message for any other code.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IEnterRoomSuccessListener;
import com.galravo.module_remote.result.EnterRoomSuccessResult;

public final class EnterRoomSuccessHelper extends BaseHelper {

    private IEnterRoomSuccessListener mEnterRoomSuccessListener;

    private EnterRoomSuccessHelper(Context context) {
        super(context);
    }

    public static EnterRoomSuccessHelper config(Context context) {
        return new EnterRoomSuccessHelper(context);
    }

    public EnterRoomSuccessHelper addListener(IEnterRoomSuccessListener listener) {
        super.setListener(listener);
        this.mEnterRoomSuccessListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mEnterRoomSuccessListener == null) {
            return;
        }

        // Only the code and message of the result are read here.
        EnterRoomSuccessResult orderCommitResult = (EnterRoomSuccessResult) result;
        if (0L == orderCommitResult.getCode()) {
            mEnterRoomSuccessListener.onSuccess();
        } else {
            mEnterRoomSuccessListener.onFailure(orderCommitResult.getCode(), orderCommitResult.getMsg());
        }
    }

    public void enterRoomSuccess(int timeout) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // timeout is passed straight to RemoteImpl; no range check happens here.
            EnterRoomSuccessResult result = new RemoteImpl(context).enterRoomSuccess(timeout);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
