/*
 * Notifies the server that a document was signed and reports the outcome to a listener. The caller
 * chains config, addListener and notifySignSuccess. The remote call runs on a pool thread, and its
 * result comes back as handler messages: FAILURE when RemoteImpl returns null, and COMPLETION with
 * the result otherwise. handleResult calls onSuccess with the result's errorMsg for code 0, and
 * onFailure with code and msg for any other code.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.INotifySignSuccessListener;
import com.galravo.module_remote.result.NotifySignSuccessResult;

public final class NotifySignSuccessHelper extends BaseHelper {

    private INotifySignSuccessListener mNotifySignSuccessListener;

    private NotifySignSuccessHelper(Context context) {
        super(context);
    }

    public static NotifySignSuccessHelper config(Context context) {
        return new NotifySignSuccessHelper(context);
    }

    public NotifySignSuccessHelper addListener(INotifySignSuccessListener listener) {
        super.setListener(listener);
        this.mNotifySignSuccessListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mNotifySignSuccessListener == null) {
            return;
        }

        NotifySignSuccessResult notifySignSuccessResult = (NotifySignSuccessResult) result;
        if (0L == notifySignSuccessResult.getCode()) {
            // Even on code 0 the listener receives errorMsg, a separate field from the msg passed
            // on failure.
            mNotifySignSuccessListener.onSuccess(notifySignSuccessResult.getErrorMsg());
        } else {
            mNotifySignSuccessListener.onFailure(notifySignSuccessResult.getCode(), notifySignSuccessResult.getMsg());
        }
    }

    public void notifySignSuccess(String signDocId, String documentCode) {
        // When offline, it returns before START, so nothing is posted.
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // Runs on a pool thread; the caller returns right after START is posted.
            NotifySignSuccessResult result = new RemoteImpl(context).notifySignSuccess(signDocId, documentCode);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
