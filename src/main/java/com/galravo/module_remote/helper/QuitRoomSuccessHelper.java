/*
 * Reports to the server that the client left a room, with a reason and a transaction type, and
 * forwards the outcome to a listener. After config and addListener, quitRoomSuccess checks the
 * network, posts START and makes the remote call on a pool thread. It then posts FAILURE for a
 * null result or COMPLETION with it. handleResult calls onSuccess with no data for code 0 and
 * onFailure with code and message otherwise.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IQuitRoomSuccessListener;
import com.galravo.module_remote.result.QuitRoomSuccessResult;

public final class QuitRoomSuccessHelper extends BaseHelper {

    private IQuitRoomSuccessListener mQuitRoomSuccessListener;

    private QuitRoomSuccessHelper(Context context) {
        super(context);
    }

    public static QuitRoomSuccessHelper config(Context context) {
        return new QuitRoomSuccessHelper(context);
    }

    public QuitRoomSuccessHelper addListener(IQuitRoomSuccessListener listener) {
        super.setListener(listener);
        this.mQuitRoomSuccessListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mQuitRoomSuccessListener == null) {
            return;
        }

        QuitRoomSuccessResult quitRoomSuccessResult = (QuitRoomSuccessResult) result;
        if (0L == quitRoomSuccessResult.getCode()) {
            mQuitRoomSuccessListener.onSuccess();
        } else {
            mQuitRoomSuccessListener.onFailure(quitRoomSuccessResult.getCode(), quitRoomSuccessResult.getMsg());
        }
    }

    /**
     * When offline, it returns before START, so nothing is posted to the handler for this call.
     */
    public void quitRoomSuccess(int roomId, int reason, int transactionType) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // roomId, reason and transactionType pass to RemoteImpl unchanged.
            QuitRoomSuccessResult result = new RemoteImpl(context).quitRoomSuccess(roomId, reason, transactionType);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
