package com.welvilio.sdk.collect;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.agent.engine.network.okhttp3.external.*;
import com.welvilio.sdk.log.Logger2;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.trace.NetworkTrace;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DataCollector {
    private static final DataCollector INSTANCE = new DataCollector();
    public static DataCollector getInstance() { return INSTANCE; }
    public Object /*chain*/ collect(NetworkTrace a0) { return null; }
}
