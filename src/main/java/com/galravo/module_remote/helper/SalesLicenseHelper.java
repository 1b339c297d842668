/*
 * Requests the sales license, with no parameters, through RemoteImpl on a pooled thread and
 * reports only pass or fail to an ISalesLicenseListener. request posts START, then FAILURE for a
 * null response or COMPLETION with the SalesLicenseResult. handleResult calls onSuccess for code 0
 * and onFailure with the code and message otherwise.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.ISalesLicenseListener;
import com.galravo.module_remote.result.SalesLicenseResult;

/**
 * desc：销售许可证Helper
 */
public class SalesLicenseHelper extends BaseHelper {

    /**
     * Null until addListener; results are dropped while it is null.
     */
    private ISalesLicenseListener mListener;

    private SalesLicenseHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 SalesLicenseHelper 对象
     */
    public static SalesLicenseHelper config(Context context) {
        return new SalesLicenseHelper(context);
    }

    /**
     * 添加监听
     */
    public SalesLicenseHelper addListener(ISalesLicenseListener listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    /**
     * No payload is passed on success; only the code and message are used, e.g. code 0 leads to
     * onSuccess() and code 3 to onFailure(3, msg).
     */
    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            SalesLicenseResult response = (SalesLicenseResult) result;
            if (0 == response.getCode()) {
                mListener.onSuccess();
            } else {
                mListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * 获取销售许可证
     */
    public void request() {
        // When checkNetwork returns false, this helper posts nothing and makes no request.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                SalesLicenseResult data = remoteImpl.getSalesLicense();
                // A null response becomes FAILURE with no object. Only a real result rides on
                // COMPLETION.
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
