/*
 * Base for the helper classes that do work off the main thread and report back to a listener.
 * Worker code posts message codes to BaseHandler. BaseHandler runs on the main looper and sends
 * each code to one protected hook: onStart, onProgress, onSuccess, onNetworkError, onCancel,
 * handleResult or onFileError. Subclasses override only the hooks they need, and their listener
 * calls happen on the main thread. checkNetwork and validateFilePath are synchronous guards that
 * report a failure straight to the listener from the calling thread.
 */
package com.galravo.module_base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.listener.IStBaseListener;
import com.galravo.base.util.StNetUtil;
import com.galravo.module_base.result.RootResult;

import java.lang.ref.WeakReference;

public class BaseHelper {

    protected Context context;
    protected BaseHandler handler;
    protected IStBaseListener listener;
    protected boolean interrupted;

    protected BaseHelper(Context context) {
        this.context = context;
        // The handler is built in the constructor, so every subclass has one before any task
        // method posts to it.
        this.handler = new BaseHandler(context, this);
    }

    protected BaseHelper setListener(IStBaseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hook for COMPLETION messages, where message.obj arrives cast to RootResult. The default does
     * nothing, so a subclass that posts COMPLETION must override it to deliver a result.
     */
    protected void handleResult(RootResult result) {
    }

    protected void onStart() {
        if (null != listener) {
            listener.onStart();
        }
    }

    /**
     * Empty defaults: the base listener here only receives onStart and onFailure, so subclasses
     * with richer listeners override these hooks.
     */
    protected void onProgress(int process) {
    }

    protected void onSuccess() {
    }

    /**
     * Reached for every FAILURE message. The code is chosen by a fresh network check at delivery
     * time: network present gives 9004, absent gives 9001.
     */
    protected void onNetworkError() {
        if (null != listener) {
            if (StNetUtil.isNetworkAvailable(context)) {
                listener.onFailure(9004L, "\u7f51\u7edc\u8d85\u65f6");
            } else {
                listener.onFailure(9001L, "\u65e0\u7f51\u7edc,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5");
            }
        }
    }

    protected void onFileError() {
        if (null != listener) {
            listener.onFailure(9003L, "\u6587\u4ef6\u8def\u5f84\u5f02\u5e38");
        }
    }

    protected void onCancel() {
    }

    /**
     * Returns false and reports 9003 only when a listener is set and the path is null or empty.
     * With no listener it returns true even for an empty path.
     */
    protected boolean validateFilePath(CharSequence charSequence) {
        if (null != listener && TextUtils.isEmpty(charSequence)) {
            listener.onFailure(9003L, "\u6587\u4ef6\u8def\u5f84\u5f02\u5e38");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Like validateFilePath, the guard only applies when a listener is set; without one it returns
     * true whatever the network state.
     */
    protected boolean checkNetwork() {
        if (null != listener && !StNetUtil.isNetworkAvailable(context)) {
            listener.onFailure(9001L, "\u65e0\u7f51\u7edc,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only sets the flag, which isTaskInterrupted reads back; the helpers here never read it to
     * stop a running task.
     */
    public BaseHelper setTaskInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
        return this;
    }

    public boolean isTaskInterrupted() {
        return interrupted;
    }

    @Instrumented
    public static class BaseHandler extends Handler {

        /**
         * PROGRESS carries a boxed Integer in obj and COMPLETION carries a RootResult; the other
         * codes carry nothing.
         */
        public static final int START = 1;
        public static final int PROGRESS = 2;
        public static final int SUCCESS = 3;
        public static final int FAILURE = 4;
        public static final int CANCELED = 5;
        public static final int COMPLETION = 6;
        public static final int FILE_ERROR = 7;

        private final WeakReference<Context> reference;
        private final BaseHelper baseHelper;

        public BaseHandler(Context context, BaseHelper baseHelper) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.baseHelper = baseHelper;
        }

        @Override
        public void handleMessage(Message message) {
            // The begin and end calls must pair, which is why the early return also calls the end
            // hook.
            AsynchronousInstrumentation.handlerMessageBegin(this, message);
            if (null == reference.get()) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }
            switch (message.what) {
                case START:    //开始
                    baseHelper.onStart();
                    break;
                case PROGRESS: //进行中
                    // The cast unboxes obj, so a PROGRESS message without an Integer would throw
                    // here on the main thread.
                    baseHelper.onProgress((int) message.obj);
                    break;
                case SUCCESS:  //成功
                    baseHelper.onSuccess();
                    break;
                case FAILURE:  //失败
                    // All FAILURE messages go to onNetworkError, so a subclass that overrides it
                    // decides the report for every failure it posts.
                    baseHelper.onNetworkError();
                    break;
                case CANCELED:  //取消
                    baseHelper.onCancel();
                    break;
                case COMPLETION: //完成
                    baseHelper.handleResult((RootResult) message.obj);
                    break;
                case FILE_ERROR:
                    baseHelper.onFileError();
                    break;
                default:
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

}
