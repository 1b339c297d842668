package com.galravo.sdk.screen.core;

import android.os.HandlerThread;

/**
 * 录制用的工作线程（带 Looper）
 */
public class RecordHandleThread extends HandlerThread {

    public RecordHandleThread(String name) {
        super(name);
    }
}
