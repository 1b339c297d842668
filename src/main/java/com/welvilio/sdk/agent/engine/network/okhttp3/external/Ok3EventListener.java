package com.welvilio.sdk.agent.engine.network.okhttp3.external;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.log.AgentLogger;
import okhttp3.Call;
import okhttp3.EventListener;

public class Ok3EventListener {
}
