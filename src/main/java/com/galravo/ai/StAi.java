/*
 * Public entry point for AI setup: config wraps an Activity as the context, addListener stores the
 * caller's listener, and init builds a fresh AiInitHelper whose start, success and failure
 * callbacks are relayed one for one to that listener. Because the relay reads mAiInitListener when
 * each callback fires, calling addListener after init still changes which listener hears the
 * result.
 */
package com.galravo.ai;

import android.app.Activity;
import android.content.Context;

/**
 * StAi
 */
public class StAi {

    private Context mContext;
    private IAiInitListener mAiInitListener;

    private StAi(Activity activity) {
        mContext = activity;
    }

    public static StAi config(Activity activity) {
        return new StAi(activity);
    }

    public StAi addListener(IAiInitListener listener) {
        this.mAiInitListener = listener;
        return this;
    }

    public void init(String baseUrl) {
        AiInitHelper.config(mContext).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
                if (mAiInitListener != null) {
                    mAiInitListener.onStart();
                }
            }

            @Override
            public void onSuccess() {
                if (mAiInitListener != null) {
                    mAiInitListener.onSuccess();
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(errorCode, errorMsg);
                }
            }
        }).init(baseUrl);
    }

}
