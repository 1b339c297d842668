/*
 * Starts a recording for a room id on a pool thread and reports the outcome to an
 * IStartRecordListener. Callers build an instance with config, attach a listener with addListener,
 * then call startRecord; the worker calls RemoteImpl.startRecord and posts its result to the
 * inherited handler, and handleResult maps the result code to onSuccess or onFailure.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IStartRecordListener;
import com.galravo.module_remote.result.StartRecordResult;

public final class StartRecordHelper extends BaseHelper {
    private IStartRecordListener mStartRecordListener;

    private StartRecordHelper(Context context) {
        super(context);
    }


    /**
     * Each call returns a new helper, since the constructor is private and nothing is cached.
     */
    public static StartRecordHelper config(Context context) {
        return new StartRecordHelper(context);
    }

    /**
     * The listener goes to BaseHelper through setListener and is also kept typed here for
     * handleResult; returning this lets config, addListener and startRecord be chained.
     */
    public StartRecordHelper addListener(IStartRecordListener listener) {
        super.setListener(listener);
        this.mStartRecordListener = listener;
        return this;
    }

    /**
     * Does nothing when no listener was added. The cast assumes the RootResult given here is the
     * StartRecordResult this helper posted.
     */
    @Override
    protected void handleResult(RootResult rootResult) {
        if (mStartRecordListener != null) {
            StartRecordResult result = (StartRecordResult) rootResult;
            // Code 0 counts as success and passes isComeFromApp on; any other code, for example 1,
            // goes to onFailure with that code and the message.
            if (0 == result.getCode()) {
                mStartRecordListener.onSuccess(result.isComeFromApp());
            } else {
                mStartRecordListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void startRecord(final int rciId) {
        // When checkNetwork returns false, no message is queued and no request is made.
        if (checkNetwork()) {
            // START is queued before the pool task starts, so it always comes before FAILURE
            // or 6 for the same call.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                StartRecordResult result = new RemoteImpl(context).startRecord(rciId);
                // A null result is sent as FAILURE, so COMPLETION only ever carries a non-null
                // StartRecordResult.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
