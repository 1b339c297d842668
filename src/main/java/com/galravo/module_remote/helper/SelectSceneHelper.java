/*
 * Sends a chosen tag ID together with a business type and a video type through RemoteImpl on a
 * pooled thread, and reports pass or fail to an ISelectSceneListener. selectScene posts START,
 * then FAILURE for a null response or COMPLETION with the SelectSceneResult, which handleResult
 * maps to onSuccess for code 0 or onFailure otherwise.
 */
package com.galravo.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_remote.impl.RemoteImpl;
import com.galravo.module_remote.listener.ISelectSceneListener;
import com.galravo.module_remote.result.SelectSceneResult;

/**
 * <p>desc：选择视频场景Helper</p>
 */
public final class SelectSceneHelper extends BaseHelper {

    /**
     * Null until addListener; results are dropped while it is null.
     */
    private ISelectSceneListener mSelectSceneListener;

    private SelectSceneHelper(Context context) {
        super(context);
    }

    /**
     * 用于配置Helper
     *
     * @param context 用于构建 Handler
     * @return 配置完成的 SelectSceneHelper 对象
     */
    public static SelectSceneHelper config(Context context) {
        return new SelectSceneHelper(context);
    }


    /**
     * 添加监听
     */
    public SelectSceneHelper addListener(ISelectSceneListener listener) {
        super.setListener(listener);
        mSelectSceneListener = listener;
        return this;
    }

    /**
     * Every non-zero code, with no special cases, goes to onFailure with that code and message.
     */
    @Override
    protected void handleResult(RootResult result) {
        if (mSelectSceneListener != null) {
            SelectSceneResult response = (SelectSceneResult) result;
            if (0 == response.getCode()) {
                mSelectSceneListener.onSuccess();
            } else {
                mSelectSceneListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * 选择场景标签
     */
    public void selectScene(long tagId, int businessType, int videoType) {
        // When checkNetwork returns false, nothing is posted and no work starts.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                RemoteImpl remoteImpl = new RemoteImpl(context);
                // tagId is sent as its decimal string, e.g. 7L becomes "7", while businessType and
                // videoType stay ints.
                SelectSceneResult data = remoteImpl.selectScene(
                        String.valueOf(tagId), businessType, videoType);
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
