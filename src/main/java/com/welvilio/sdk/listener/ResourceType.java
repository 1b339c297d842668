package com.welvilio.sdk.listener;

import java.util.*;
import java.io.*;
import android.os.IBinder;
import android.text.TextUtils;
import com.welvilio.sdk.monitor.AlarmFetcher;
import com.welvilio.sdk.monitor.BluetoothMonitor;
import com.welvilio.sdk.monitor.LocationMonitor;
import com.welvilio.sdk.monitor.WakeLockMonitor;
import com.welvilio.sdk.monitor.WifiMonitor;

public class ResourceType {
    public static Object /*chain*/ ALARM;
    public static Object /*chain*/ LOCATION;
    public enum WiFi { }
    public static Object /*chain*/ WAKELOCK;
    public static Object /*chain*/ BLUETOOTH;
}
