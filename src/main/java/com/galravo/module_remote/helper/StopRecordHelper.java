/*
 * Finishes a recording for a room id on a pool thread and reports the outcome to an
 * IStopRecordListener. Callers chain config, addListener and stopRecord; the worker calls
 * RemoteImpl.stopRecord, posts the result to the inherited handler, and handleResult turns result
 * code 0 into onSuccess and any other code into onFailure.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IStopRecordListener;
import com.galravo.module_remote.result.StopRecordResult;

public final class StopRecordHelper extends BaseHelper {
    private IStopRecordListener mStopRecordListener;

    private StopRecordHelper(Context context) {
        super(context);
    }

    /**
     * Each call builds a fresh helper; the constructor is private.
     */
    public static StopRecordHelper config(Context context) {
        return new StopRecordHelper(context);
    }

    /**
     * Registers the listener with BaseHelper and keeps a typed copy for handleResult, then returns
     * this for chaining.
     */
    public StopRecordHelper addListener(IStopRecordListener listener) {
        super.setListener(listener);
        this.mStopRecordListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult rootResult) {
        if (mStopRecordListener != null) {
            StopRecordResult result = (StopRecordResult) rootResult;
            // Unlike the start helper, success carries no value; a nonzero code goes to onFailure
            // with the code and message.
            if (0 == result.getCode()) {
                mStopRecordListener.onSuccess();
            } else {
                mStopRecordListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void stopRecord(final int rciId) {
        // If checkNetwork returns false, the call ends here without any message or request.
        if (checkNetwork()) {
            // START is queued before the pool task starts, so it always comes before FAILURE
            // or 6 for the same call.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                StopRecordResult result = new RemoteImpl(context).stopRecord(rciId);
                // A null result is sent as FAILURE, so COMPLETION only ever carries a non-null
                // StopRecordResult.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }

}
