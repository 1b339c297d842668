package com.welvilio.sdk.agent.engine.external;

import android.os.Handler;
import android.os.Message;

/** Handler hooks; sendEmptyMessage sends, the message trace hooks record nothing yet. */
public class AsynchronousInstrumentation {

    public static void handlerMessageBegin(Handler handler, Message message) {
    }

    public static void handlerMessageEnd() {
    }

    public static boolean sendEmptyMessage(Handler handler, int what) {
        return handler.sendEmptyMessage(what);
    }
}
