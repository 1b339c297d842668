/*
 * Runs a ping-based network check off the main thread and reports the result on the main thread.
 * startSpeedTest calls onStart directly, then a pooled task pings. A successful ping with packet
 * loss below 0.20 posts SUCCESS, which the base handler turns into onNetFine. Any other outcome
 * posts FAILURE, which becomes onNetWorse.
 */
package com.galravo.base.helper;

import android.app.Activity;

import com.galravo.base.util.StNetworkQualityTestingUtil;
import com.galravo.base.util.ThreadPoolAppUtil;

public class StNetworkQualityTestingHelper extends StBaseHelper {

    private IStNetworkQualityTestingListener mStNetworkQualityTestingListener;

    public interface IStNetworkQualityTestingListener {
        void onStart();

        void onNetWorse();

        void onNetFine();
    }

    private StNetworkQualityTestingHelper(Activity activity) {
        super(activity);
    }

    public static StNetworkQualityTestingHelper config(Activity activity) {
        return new StNetworkQualityTestingHelper(activity);
    }

    @Override
    protected void onCompletion2() {
        if (this.mStNetworkQualityTestingListener != null) {
            this.mStNetworkQualityTestingListener.onNetFine();
        }
    }

    @Override
    protected void onFailure3() {
        if (this.mStNetworkQualityTestingListener != null) {
            this.mStNetworkQualityTestingListener.onNetWorse();
        }
    }

    public StNetworkQualityTestingHelper addListener(IStNetworkQualityTestingListener mStNetworkQualityTestingListener) {
        this.mStNetworkQualityTestingListener = mStNetworkQualityTestingListener;
        return this;
    }

    public void startSpeedTest() {
        if (this.mStNetworkQualityTestingListener != null) {
            // Called on the caller's thread before the ping is queued, unlike the result
            // callbacks, which arrive on the main thread.
            this.mStNetworkQualityTestingListener.onStart();
        }
        ThreadPoolAppUtil.getInstance().execute(() -> {
            StNetworkQualityTestingUtil mStNetworkQualityTestingUtil = StNetworkQualityTestingUtil.getInstance().ping();
            if (mStNetworkQualityTestingUtil.isSuccess()) {
                // Example: a loss of 0.05 reports fine; a loss of 0.20 or more, or a failed ping,
                // reports worse.
                if (mStNetworkQualityTestingUtil.getPacketLoss() < 0.20) {
                    this.handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                } else {
                    this.handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            } else {
                this.handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            }
        });
    }
}
