package com.welvilio.sdk.sessionreplay;

import java.util.*;
import java.io.*;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.welvilio.sdk.action.ActionSensitiveFilter;
import com.welvilio.sdk.agent.Agent;
import com.welvilio.sdk.agent.SensitiveViewRule;
import com.welvilio.sdk.agent.business.entity.AppStateData;
import com.welvilio.sdk.agent.business.entity.DataFusionInfo;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Location;
import com.welvilio.sdk.agent.business.entity.sessionReplay.MobileSessionReplayData;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Rect;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SensitiveInfo;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayDataResBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayImage;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayRequestBean;
import com.welvilio.sdk.agent.business.entity.transfer.ConfigResponseBean;
import com.welvilio.sdk.agent.engine.crash.AnrListener;
import com.welvilio.sdk.agent.engine.crash.JavaCrashEngine;
import com.welvilio.sdk.agent.engine.crash.JavaCrashListener;
import com.welvilio.sdk.agent.engine.crash.NativeCrashEngine;
import com.welvilio.sdk.agent.engine.crash.NativeCrashListener;
import com.welvilio.sdk.agent.engine.crash.anr.AnrEngine;
import com.welvilio.sdk.appstate.AppStateListener;
import com.welvilio.sdk.appstate.AppStateMonitor;
import com.welvilio.sdk.base.BaseComponent;
import com.welvilio.sdk.base.ThreadManager;
import com.welvilio.sdk.codec.ByteUtils;
import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.common.gson.JsonElement;
import com.welvilio.sdk.common.gson.JsonParser;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.config.AgentContext;
import com.welvilio.sdk.core.TimeUtils;
import com.welvilio.sdk.core.session.SessionChangeListener;
import com.welvilio.sdk.crashinfo.AnrInfo;
import com.welvilio.sdk.crashinfo.JavaCrashInfo;
import com.welvilio.sdk.device.DeviceInfoProvider;
import com.welvilio.sdk.device.StorageInfo;
import com.welvilio.sdk.device.StorageMonitor;
import com.welvilio.sdk.event.BaseEventTracker;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.input.InputSessionReplayEngine;
import com.welvilio.sdk.input.ReplayDataCallback;
import com.welvilio.sdk.input.SessionReplayEvent;
import com.welvilio.sdk.lifecycle.LifecycleEngine;
import com.welvilio.sdk.lifecycle.LifecycleListener;
import com.welvilio.sdk.lifecycle.SessionEvent;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.user.UserService;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.FileUtil;
import com.welvilio.sdk.util.FileUtils;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.JsonUtils;
import com.welvilio.sdk.util.NetworkUtils;
import com.welvilio.sdk.util.ReflectionHelper;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.FlutterNativeView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionReplayFileUtils {
    public static String readDeviceInfo(String a0) { return null; }
    public static Object /*chain*/ writeRequest(SessionReplayRequestBean a0, String a1) { return null; }
    public static Object /*chain*/ appendBytes(byte[] a0, String a1) { return null; }
    public static byte[] concat(byte[] a0, byte[] a1) { return null; }
    public static Object /*chain*/ deleteFile(String a0) { return null; }
    public static Object /*chain*/ writeBytes(byte[] a0, String a1) { return null; }
    public static byte[] readSessionEvents(String a0) { return null; }
    public static byte[] readSessionImages(String a0) { return null; }
}
