package com.welvilio.sdk.util;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.common.onlineTools.*;

public class NativeBridge {
    private static final NativeBridge INSTANCE = new NativeBridge();
    public static NativeBridge getInstance() { return INSTANCE; }
    public Object /*chain*/ isReady() { return null; }
    public Object /*chain*/ initialize() { return null; }
}
