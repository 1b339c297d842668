/*
 * Reports asynchronous work back on the main thread. Subclasses post START, PROGRESS, SUCCESS or
 * FAILURE messages to the shared handler, which calls the matching protected hook on the helper.
 * The hooks do nothing unless a subclass overrides them, and messages are dropped once the context
 * has been garbage collected.
 */
package com.galravo.base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;

import java.lang.ref.WeakReference;

public class StBaseHelper {
    /**
     * Held weakly so the helper does not keep the context alive; subclasses read it to build a new
     * handler after the old one is cleared.
     */
    protected WeakReference<Context> contextReference;
    protected BaseHandler handler;

    protected StBaseHelper(Context context) {
        this.contextReference = new WeakReference<>(context);
        // The handler is bound to the main looper, so hooks run on the main thread whichever
        // thread sent the message.
        this.handler = new BaseHandler(context, this);
    }

    /**
     * These four hooks are empty defaults; each subclass overrides only the ones it posts messages
     * for.
     */
    protected void onFailure3() {

    }

    protected void onProgress3(int progress) {

    }

    protected void onStart3() {

    }

    protected void onCompletion2() {

    }

    @Instrumented
    public static class BaseHandler extends Handler {

        private final WeakReference<Context> reference;
        private final StBaseHelper stBaseHelper;

        /**
         * Codes read from msg.what; any other value matches no case and calls no hook.
         */
        public final static int START = 1;
        public final static int PROGRESS = 2;
        public final static int SUCCESS = 3;
        public final static int FAILURE = 4;

        public BaseHandler(Context context, StBaseHelper stBaseHelper) {
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.stBaseHelper = stBaseHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            Context context = this.reference.get();
            // When the context is gone the message is dropped, but the instrumentation end call
            // still runs so begin and end stay paired.
            if (context == null) {
                AsynchronousInstrumentation.handlerMessageEnd();
                return;
            }
            switch (msg.what) {
                case START:
                    stBaseHelper.onStart3();
                    break;
                case PROGRESS:
                    // A PROGRESS message must carry a non-null Integer in obj, because unboxing
                    // null throws NullPointerException.
                    stBaseHelper.onProgress3((int) msg.obj);
                    break;
                case SUCCESS:
                    stBaseHelper.onCompletion2();
                    break;
                case FAILURE:
                    stBaseHelper.onFailure3();
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }
}
