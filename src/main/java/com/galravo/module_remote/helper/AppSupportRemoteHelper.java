/*
 * Sends a string payload to the server and hands a listener the whole result on code 0, or the
 * code and message otherwise. A caller chains config and addListener, then calls request. The
 * remote call runs on a pool thread and its result returns through handler messages. Unlike the
 * helpers beside it, this class is not final, though its only constructor is private.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IAppSupportRemoteListener;
import com.galravo.module_remote.result.AppSupportRemoteResult;

public class AppSupportRemoteHelper extends BaseHelper {

    private IAppSupportRemoteListener mListener;

    private AppSupportRemoteHelper(Context context) {
        super(context);
    }

    public static AppSupportRemoteHelper config(Context context) {
        return new AppSupportRemoteHelper(context);
    }

    /**
     * The base class keeps the listener too; mListener is the typed copy that handleResult reads.
     */
    public AppSupportRemoteHelper addListener(IAppSupportRemoteListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener == null) {
            return;
        }

        AppSupportRemoteResult appSupportRemoteResult = (AppSupportRemoteResult) result;
        if (0L == appSupportRemoteResult.getCode()) {
            // The full result object is passed on, so the listener reads whatever fields it needs
            // itself.
            mListener.onSuccess(appSupportRemoteResult);
        } else {
            mListener.onFailure(appSupportRemoteResult.getCode(), appSupportRemoteResult.getMsg());
        }
    }

    public void request(String data) {
        // When offline, it returns before START, so no message reaches the handler.
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        // Posted messages carry the result to the handler's thread; the pool thread never calls
        // the listener directly.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            AppSupportRemoteResult result = new RemoteImpl(context).appSupportRemote(data);
            // A null result sends FAILURE with no payload. Only COMPLETION carries a result.
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
