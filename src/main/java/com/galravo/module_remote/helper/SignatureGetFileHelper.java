package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.ISignatureGetFileHelper;
import com.galravo.module_remote.result.SignatureUploadResult;

/**
 * Fetches the remote signature file for an order and reports the server result to an
 * ISignatureGetFileHelper listener.
 */
public class SignatureGetFileHelper extends BaseHelper {

    private ISignatureGetFileHelper iSignatureGetFileHelper;

    /**
     * 获取远程签名 upload的结果
     */
    private SignatureGetFileHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 SignatureGetFileHelper 对象
     */
    public static SignatureGetFileHelper config(Context context) {
        return new SignatureGetFileHelper(context);
    }

    /**
     * 添加监听
     */
    public SignatureGetFileHelper addListener(ISignatureGetFileHelper listener) {
        super.setListener(listener);
        this.iSignatureGetFileHelper = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        // Code 0 passes the whole SignatureUploadResult to onSuccess, not single fields. Code 2909
        // goes to onLoginTimeout, and other codes go to onFailure.
        if (iSignatureGetFileHelper != null) {
            SignatureUploadResult response = (SignatureUploadResult) result;
            if (0 == response.getCode()) {
                iSignatureGetFileHelper.onSuccess(response);
            } else {
                // 2909: 登录超时
                if (2909L == response.getCode()) {
                    iSignatureGetFileHelper.onLoginTimeout();
                } else {
                    iSignatureGetFileHelper.onFailure(response.getCode(), response.getMsg());
                }
            }
        }
    }

    /**
     * 获取远程签名
     *
     * @param orderId 订单id
     */
    public void getSignatureFile(long orderId) {
        if (checkNetwork()) {
            // START is queued before the worker starts, so it precedes the FAILURE or COMPLETION posted
            // below.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // orderId is passed as a long. Only a non-null result travels with COMPLETION,
                // which is what keeps the cast in handleResult valid.
                SignatureUploadResult data = remoteImpl.getSignatureFile(orderId);
                if (data == null) {
                    handler.obtainMessage(BaseHandler.FAILURE)
                            .sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, data)
                            .sendToTarget();
                }
            });
        }

    }


}
