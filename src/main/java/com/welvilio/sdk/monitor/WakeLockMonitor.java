package com.welvilio.sdk.monitor;

import java.util.*;
import java.io.*;
import android.os.IBinder;
import android.text.TextUtils;
import com.welvilio.sdk.listener.*;

public interface WakeLockMonitor {
    public static class WakeLockCallback { }
}
