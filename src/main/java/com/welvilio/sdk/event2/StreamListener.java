package com.welvilio.sdk.event2;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.common.TimeUtils;
import com.welvilio.sdk.event2.EventDispatcher;
import com.welvilio.sdk.event2.ListenerRegistry;
import com.welvilio.sdk.event2.StreamEvent;
import com.welvilio.sdk.stream.*;
import com.welvilio.sdk.trace.NetworkTrace;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StreamListener {
    public Object /*chain*/ onStreamError(StreamEvent a0) { return null; }
    public Object /*chain*/ onStreamComplete(StreamEvent a0) { return null; }
}
