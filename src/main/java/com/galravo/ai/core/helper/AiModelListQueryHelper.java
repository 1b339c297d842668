/*
 * Fetches the model list from the server for a base URL. The query runs on the shared thread pool,
 * and the result comes back to the handler's thread as a COMPLETION message. onCompletion then
 * passes the list to the listener's onSuccess, or passes the server's code and message to
 * onFailure.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.impl.AiServiceImpl;
import com.galravo.ai.core.listener.IAiModelListQueryListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.core.result.AiModelListQueryResult;
import com.galravo.ai.util.AiThreadPoolUtil;

public class AiModelListQueryHelper extends AiBaseHelper {
    private IAiModelListQueryListener mAiModelListQueryListener;

    private AiModelListQueryHelper(Context context) {
        super(context);
    }

    public static AiModelListQueryHelper config(Context context) {
        return new AiModelListQueryHelper(context);
    }

    public AiModelListQueryHelper addListener(IAiModelListQueryListener listener) {
        super.setListener(listener);
        mAiModelListQueryListener = listener;
        return this;
    }

    @Override
    protected void onCompletion(AiBaseResult result) {
        if (mAiModelListQueryListener != null) {
            AiModelListQueryResult result1 = (AiModelListQueryResult) result;
            // A result code of 0 means success; any other code is passed on together with the
            // server's message.
            if (0L == result1.getCode()) {
                mAiModelListQueryListener.onSuccess(result1.getAiModelList());
            } else {
                mAiModelListQueryListener.onFailure(result1.getCode(), result1.getMsg());
            }
        }
    }

    public void queryAiModelList(final String baseUrl) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        AiThreadPoolUtil.getInstance().execute(() -> {
            AiModelListQueryResult result = new AiServiceImpl(context).queryAiModelList(baseUrl);
            // A null result is posted as FAILURE, so the base onFailure2 chooses CONNECTION_ERROR
            // or NO_NETWORK from the network state.
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }

}
