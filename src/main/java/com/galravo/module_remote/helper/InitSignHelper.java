/*
 * Starts a signing session for a document and the people who sign it, and reports success or
 * failure to a listener. config and addListener set up the helper. initSign checks the network,
 * posts START and runs the remote call on a pool thread, posting FAILURE for a null result or
 * COMPLETION with the InitSign. handleResult calls onSuccess for code 0 and onFailure with code
 * and message for any other code.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.bean.SinosigSignDTO;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.IInitSignListener;
import com.galravo.module_remote.result.InitSign;

import java.util.List;

/**
 * @Description 初始化电子签署
 */
public final class InitSignHelper extends BaseHelper {

    private IInitSignListener mListener;

    private InitSignHelper(Context context) {
        super(context);
    }

    public static InitSignHelper config(Context context) {
        return new InitSignHelper(context);
    }

    public InitSignHelper addListener(IInitSignListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener == null) {
            return;
        }

        // onSuccess receives no data from the result; only the code decides the branch.
        InitSign initSign = (InitSign) result;
        if (0L == initSign.getCode()) {
            mListener.onSuccess();
        } else {
            mListener.onFailure(initSign.getCode(), initSign.getMsg());
        }
    }

    /**
     * documentPersonList is passed to RemoteImpl as given; an empty or null list is not checked
     * here.
     */
    public void initSign(String signDocId, List<SinosigSignDTO> documentPersonList) {
        if (!checkNetwork()) {
            return;
        }

        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            InitSign initSign = new RemoteImpl(context).initSign(signDocId, documentPersonList);
            if (initSign == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }

            handler.obtainMessage(BaseHandler.COMPLETION, initSign).sendToTarget();
        });
    }

    /**
     * Skips the network check and the remote call. A new InitSign is posted as COMPLETION, the same
     * path a server result takes. The outcome depends on the code a new InitSign carries.
     */
    public void initSuccess() {
        InitSign initSign = new InitSign();
        handler.obtainMessage(BaseHandler.COMPLETION, initSign).sendToTarget();
    }
}
