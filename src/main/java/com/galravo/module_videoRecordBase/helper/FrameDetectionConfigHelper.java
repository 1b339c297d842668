/*
 * Fetches the frame-detection configuration from the service and hands the whole result to an
 * IFrameDetectionConfigListener. frameDetectionConfig checks the network, posts START, and queries
 * VideoRecordCommonServiceImpl on the thread pool. The result goes to the inherited handler, and
 * handleResult sorts a delivered result by its code. The constructor is private, so instances come
 * only from config, and addListener must be called before the request for anything to be reported.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_videoRecordBase.listener.IFrameDetectionConfigListener;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;

/**
 * 描述：帧检测配置信息
 */

public class FrameDetectionConfigHelper extends BaseHelper {
    private IFrameDetectionConfigListener mListener;

    private FrameDetectionConfigHelper(Context context) {
        super(context);
    }

    public static FrameDetectionConfigHelper config(Context context) {
        return new FrameDetectionConfigHelper(context);
    }

    public FrameDetectionConfigHelper addListener(IFrameDetectionConfigListener listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mListener != null) {
            // Code 0 passes the full result object to onSuccess, so the listener reads the config
            // fields itself. Other codes pass code and message to onFailure, and with no listener
            // nothing is delivered.
            FrameDetectionConfigResult r = (FrameDetectionConfigResult) result;
            if (0 == r.getCode()) {
                mListener.onSuccess(r);
            } else {
                mListener.onFailure(r.getCode(), r.getMsg());
            }
        }
    }

    public void frameDetectionConfig() {
        // checkNetwork gates the whole request, and on false this method posts nothing.
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            // A null result from the service becomes FAILURE, and a non-null one becomes
            // COMPLETION carrying it.
            ThreadPoolAppUtil.getInstance().execute(() -> {
                VideoRecordCommonServiceImpl mModel = new VideoRecordCommonServiceImpl(context);
                FrameDetectionConfigResult result = mModel.frameDetectionConfig();
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result)
                            .sendToTarget();
                }
            });

        }
    }
}
