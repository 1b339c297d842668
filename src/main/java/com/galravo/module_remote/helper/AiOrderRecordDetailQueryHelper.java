/*
 * Fetches the detail of one AI order record and passes its video to a listener. Usage chains
 * config, addListener and queryAiOrderRecordDetail. When the network check fails nothing is
 * posted; otherwise START is posted at once and a pool thread makes the RemoteImpl call, posting
 * FAILURE for a null result or COMPLETION with it. handleResult splits codes three ways: 0 gives
 * onSuccess with the video, 2909 gives onLoginTimeout, and any other code gives onFailure with
 * code and message.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IAiOrderRecordDetailQueryListener;
import com.galravo.module_remote.result.AiOrderRecordDetailQueryResult;

public final class AiOrderRecordDetailQueryHelper extends BaseHelper {

    private IAiOrderRecordDetailQueryListener mAiOrderRecordDetailQueryListener;

    private AiOrderRecordDetailQueryHelper(Context context) {
        super(context);
    }

    public static AiOrderRecordDetailQueryHelper config(Context context) {
        return new AiOrderRecordDetailQueryHelper(context);
    }

    public AiOrderRecordDetailQueryHelper addListener(IAiOrderRecordDetailQueryListener listener) {
        super.setListener(listener);
        this.mAiOrderRecordDetailQueryListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAiOrderRecordDetailQueryListener == null) {
            return;
        }

        // A code of 2909 never reaches onFailure, so a listener must handle onLoginTimeout
        // separately.
        AiOrderRecordDetailQueryResult aiOrderRecordDetailQueryResult = (AiOrderRecordDetailQueryResult) result;
        if (0L == aiOrderRecordDetailQueryResult.getCode()) {
            mAiOrderRecordDetailQueryListener.onSuccess(aiOrderRecordDetailQueryResult.getVideo());
        } else if (2909L == aiOrderRecordDetailQueryResult.getCode()) {
            // 登录超时
            mAiOrderRecordDetailQueryListener.onLoginTimeout();
        } else {
            mAiOrderRecordDetailQueryListener.onFailure(aiOrderRecordDetailQueryResult.getCode(), aiOrderRecordDetailQueryResult.getMsg());
        }
    }

    public void queryAiOrderRecordDetail(long aiOrderId, long aiOrderRecordId, boolean needMobileNo, String data) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // A new RemoteImpl is built for each request, and the call blocks this pool thread,
            // not the caller.
            AiOrderRecordDetailQueryResult result = new RemoteImpl(context).queryAiOrderRecordDetail(aiOrderId, aiOrderRecordId, needMobileNo, data);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
        });
    }
}
