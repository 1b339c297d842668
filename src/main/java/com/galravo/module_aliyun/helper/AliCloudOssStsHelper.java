/*
 * Fetches OSS upload STS credentials for an order rate and routes the answer to an
 * IAliCloudOssStsListener. queryAliCloudOssSts checks the network, posts START, runs the service
 * call on the app thread pool and posts FAILURE or COMPLETION to the inherited handler.
 * handleResult turns a result into one listener callback chosen by its code. Without addListener,
 * handleResult has no typed listener and drops the result.
 */
package com.galravo.module_aliyun.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_aliyun.listener.IAliCloudOssStsListener;
import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;

/**
 * @Description 阿里云进行oss上传的安全Token帮助类
 */
public class AliCloudOssStsHelper extends BaseHelper {

    private IAliCloudOssStsListener iAliCloudOssStsListener;

    private AliCloudOssStsHelper(Context context) {
        super(context);
    }

    public static AliCloudOssStsHelper config(Context context) {
        return new AliCloudOssStsHelper(context);
    }

    /**
     * Registers the listener both with the base helper and in the typed field that handleResult
     * reads.
     */
    public AliCloudOssStsHelper addListener(IAliCloudOssStsListener listener) {
        super.setListener(listener);
        this.iAliCloudOssStsListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (iAliCloudOssStsListener != null) {
            // The cast relies on the result being an AliCloudOssStsResult, which is what
            // queryAliCloudOssSts posts.
            AliCloudOssStsResult resultResult = (AliCloudOssStsResult) result;

            if (0L == resultResult.getCode()) {

                // onSuccess declares checked crypto and encoding exceptions; any exception it
                // throws is printed and swallowed, so no failure callback follows.
                try {
                    //成功
                    iAliCloudOssStsListener.onSuccess(resultResult.getAccessKeyId(),
                            resultResult.getAccessKeySecret(),
                            resultResult.getSecurityToken(),
                            resultResult.getBucketName(),
                            resultResult.getEndpoint(),
                            resultResult.getOssPathArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (2909L == resultResult.getCode()) {
                // Code 2909 goes to the login timeout callback instead of onFailure.
                iAliCloudOssStsListener.onLoginTimeout();
            } else {
                iAliCloudOssStsListener.onFailure(resultResult.getCode(), resultResult.getMsg());
            }
        }

    }

    /**
     * @Description 查询阿里云进行oss上传的安全Token
     */
    public void queryAliCloudOssSts(int orderRate) {
        // With no network nothing is posted from here.
        if (checkNetwork()) {
            // START is sent before the request starts on the thread pool.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                AliCloudOssStsResult result = new OrderShowServiceImpl(context).queryAliyunOssSts(orderRate);
                // A null service result becomes FAILURE. Any non-null result, whatever its code,
                // is sent as COMPLETION.
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
