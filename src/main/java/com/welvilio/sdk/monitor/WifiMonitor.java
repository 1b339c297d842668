package com.welvilio.sdk.monitor;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.listener.*;

public interface WifiMonitor {
    public static class WifiCallback { }
}
