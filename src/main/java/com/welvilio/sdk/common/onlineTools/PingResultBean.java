package com.welvilio.sdk.common.onlineTools;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.util.NativeBridge;

public class PingResultBean {
}
