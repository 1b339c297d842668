package com.welvilio.sdk.thread;

import java.util.*;
import java.io.*;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.welvilio.sdk.agent.business.entity.DataFusionInfo;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayDataResBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayRequestBean;
import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.core.AgentConfig;
import com.welvilio.sdk.core.AgentContext;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.sessionreplay.*;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.FileUtils;
import com.welvilio.sdk.util.JsonUtils;
import com.welvilio.sdk.util.NetworkUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    public static ThreadManager getInstance() { return INSTANCE; }
    public Looper getLooper(String a0) { return null; }
}
