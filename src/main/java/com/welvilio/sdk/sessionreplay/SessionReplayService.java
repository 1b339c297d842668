/*
 * Records a screen-and-touch replay of the app: periodic screenshots of the current view, with
 * sensitive views masked, plus swipe events, written per package under
 * filesDir/sessionReplay/<sessionId>/<n> and handed to SessionReplayExecutor for upload. Callbacks
 * from app state, lifecycle, input, crash, ANR and lag sources post numeric message codes to a
 * worker thread, whose handleMessage does the encoding, file and upload work, while timed captures
 * run on the main handler through SessionRunnable. configure must run before isEnabled, which
 * starts the worker and posts MSG_INIT so initSession builds the session directory, timers and
 * request template. A package is cut by the upload timer or by the image size limit, and pending
 * packages of an earlier session are moved into the new one.
 */
package com.welvilio.sdk.sessionreplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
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
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Location;
import com.welvilio.sdk.agent.business.entity.sessionReplay.MobileSessionReplayData;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Rect;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SensitiveInfo;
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
import com.welvilio.sdk.input.ReplayEvent;
import com.welvilio.sdk.lifecycle.LifecycleEngine;
import com.welvilio.sdk.lifecycle.LifecycleListener;
import com.welvilio.sdk.lifecycle.SessionEvent;
import com.welvilio.sdk.user.UserService;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.FileUtil;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.ReflectionHelper;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.FlutterNativeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance implements every listener interface, so each engine that isEnabled registers it
 * with calls straight into it, and isActive unregisters that same set.
 */
public final class SessionReplayService extends BaseEventTracker implements AppStateListener, LifecycleListener,
        EventDispatcher.EventFilter, JavaCrashListener, NativeCrashListener, AnrListener, SessionChangeListener,
        ReplayDataCallback {
    private final String logTag = "BRSDK-SessionReplay-";
    private final String threadName = "BR-SessionReplay-Thread";
    /**
     * Set by configure to the opposite of isLocal and reset to false by a new session; packages
     * are posted for upload, and stored sessions are rescanned by initSession, only while it is
     * true.
     */
    private AtomicBoolean uploadAllowed = new AtomicBoolean(false);
    private final String cacheDirName = "sessionReplay";
    /**
     * Same value as the 1.048576E06 free-space threshold and the 1048576L factor of the image size
     * limit, which are written out literally.
     */
    private final long bytesPerMegabyte = 1048576L;
    /**
     * The 1000-event cap in handleTouchEvent is written literally but equals this value.
     */
    private static final int MAX_TOUCH_EVENT_COUNT = 1000;
    /**
     * All timestamps here are System.currentTimeMillis() * 1000, that is microseconds.
     */
    private static final long MICROS_PER_MILLI = 1000L;
    /**
     * Number of the package directory currently written under the session directory; starts at 1,
     * rises by one in startNewPackage and returns to 1 on a new session, so directories 1 to
     * index-1 are the finished packages.
     */
    private final AtomicInteger packageIndex = new AtomicInteger(1);
    /**
     * Running estimate of decoded image bytes in the current package, compared with mImageMaxSize
     * megabytes in handleViewData and reset to 0 by startNewPackage.
     */
    private long packageImageSize = 0L;
    /**
     * Latest stored frame; its screenSize bounds touch coordinates, and addImageToNewPackage
     * reuses it as the first frame of a new package.
     */
    private SessionReplayImage lastImage = new SessionReplayImage();
    /**
     * Encoded JSON of each image of the current package; uploadSession joins them into one array
     * and clears the list.
     */
    private final List<byte[]> sessionReplayImages;
    /**
     * Encoded JSON of each swipe record of the current package, capped at 1000 and cleared by
     * uploadSession.
     */
    private final List<byte[]> touchEvents;
    /**
     * Holds the session-wide fields copied into each request; its startTime is the base of every
     * timeOssetUS and moves to the split time whenever a new package starts.
     */
    private final SessionReplayRequestBean requestTemplate;
    private final Gson gson = Gson.getGson();
    /**
     * Turned on by the onlaunch strategy or by a lag or ANR trigger; the upload timer cuts and
     * posts packages only while it is true.
     */
    private final AtomicBoolean needUpload = new AtomicBoolean(false);
    /**
     * Set after an ANR so that the next initSession leaves pending packages where they are once,
     * then resets it.
     */
    private final AtomicBoolean skipPendingMerge = new AtomicBoolean(false);
    /**
     * Time in microseconds when the app last went to the background; the foreground handler
     * compares it with now.
     */
    private volatile long backgroundTime;
    /**
     * Package directory paths recorded by buildRequest for sessions whose id starts with "br";
     * initSession moves their files into the new session directory.
     */
    private final HashSet<String> pendingPackageDirs = new HashSet<>();
    /**
     * Capture times in microseconds, oldest first, used by takeScreenshot as a sliding window for
     * the frame-rate limit.
     */
    private volatile List<Long> cacheImageTime = new ArrayList<>();
    /**
     * Shared keyboard rectangle: set on KEYBOARD_SHOWN, cleared on hide, clean or when an event
     * asks, and stored with each image.
     */
    private static final Rect KEYBOARD_AREA = new Rect();
    /**
     * Event that the timed SessionRunnable captures with, replaced by every capture attempt and
     * keyboard change.
     */
    private volatile ReplayEvent lastEvent;
    /**
     * Milliseconds between upload timer runs after initSession; the initializer value 15 is only
     * used before that.
     */
    private long uploadInterval = 15L;
    /**
     * A tenth of uploadInterval; with the initializer value 15 it starts as 1, and with 15000 ms
     * it becomes 1500 ms.
     */
    private long saveInterval = uploadInterval / 10L;
    /**
     * Queried once on first use and reused afterwards, so its state reflects that first query.
     */
    private StorageInfo storageInfo;
    /**
     * True after addImageToNewPackage reuses the last frame and false once a fresh frame is
     * stored, so the upload timer skips cutting a package that would hold nothing new.
     */
    private AtomicBoolean noNewImage = new AtomicBoolean(false);
    private ArrayList<SensitiveViewRule> sensitiveViewRules;
    /**
     * Cleared through setUploadEnabled when a PixelCopy request fails; drawing from the view
     * hierarchy is used from then on.
     */
    boolean usePixelCopy = true;
    /**
     * Looked up lazily from the application context by getScreenRotation.
     */
    private WindowManager windowManager;
    /**
     * Mask rectangles in dp, keyed by the hashCode of a web view, filled by loadSensitiveInfo and
     * read by drawSensitiveViews; shared by every instance.
     */
    private static Map<Integer, List<Rect>> maskRects = Collections.synchronizedMap(new HashMap<>());
    /**
     * Last known screen direction value; kept unchanged when an event reports rotation -1.
     */
    private final AtomicInteger screenOrientation = new AtomicInteger(1);
    /**
     * Worker message codes: 10 upload timer, 11 init, 12 foreground, 13 background, 14 save timer,
     * 15 ANR, 16 lag; handleMessage tests the same numbers literally.
     */
    private static final int MSG_UPLOAD = 10;
    private static final int MSG_INIT = 11;
    private static final int MSG_FOREGROUND = 12;
    private static final int MSG_BACKGROUND = 13;
    private static final int MSG_SAVE_REQUEST = 14;
    private static final int MSG_ANR = 15;
    private static final int MSG_LAG = 16;
    /**
     * Prefix put before each base64 image; estimateImageSize strips it before measuring.
     */
    private static final String IMAGE_PREFIX = "data:Image/webp;base64,";
    private static final int MSG_RESERVED = 31;
    /**
     * A single runnable instance, so removeCallbacks in removeScreenshotTask cancels every pending
     * post of it at once.
     */
    private Runnable sessionRunnable;
    volatile String sessionId;
    /**
     * Empty until initSession sets it to the session directory; most handlers do nothing while it
     * is empty.
     */
    private volatile String sessionReplayDir;
    /**
     * Set only by configure, which also bounds its numeric fields; scheduleScreenshot and
     * initSession read it without a null check.
     */
    private volatile ConfigResponseBean.ModuleConfiguration.SessionReplayConfiguration config;

    /**
     * Holder class: the JVM creates the instance only when getInstance first touches this class.
     */
    static final class SingletonHolder {
        private static final SessionReplayService instance = new SessionReplayService(null);

        private SingletonHolder() {
        }
    }

    final class SessionRunnable implements Runnable {
        private SessionReplayService owner;

        SessionRunnable() {
            super();
            this.owner = SessionReplayService.this;
        }

        /**
         * Runs on the main handler. In the foreground it captures again with the last event, and
         * takeScreenshot schedules the next run; in the background it only re-posts itself after
         * mMaxCollectInterval seconds, so capturing resumes once the app returns. If rescheduling
         * throws, the error is logged and the chain stops until something posts the runnable
         * again.
         */
        @Override
        public final void run() {
            label0: try {
                label1: {
                    if (AgentConfig.getInstance().isBackground()) {
                        break label1;
                    }
                    this.owner.takeScreenshot(this.owner.lastEvent);
                    break label0;
                }
                this.owner.scheduleScreenshot();
            }
            catch(Throwable e) {
                this.owner.log.error("SessionRunnable error!" + e);
            }
        }
    }

    /**
     * Creates an empty deviceInfo marker at the session directory root, apart from the per-package
     * deviceInfo that buildRequest writes. checkLocalFiles only queues session directories holding
     * such a marker, so creating it marks the session for upload; onlaunch, crash, lag and ANR
     * handling call it.
     */
    private void createDeviceInfoFile() {
        try {
            File file = new File(this.sessionReplayDir + File.separator + "deviceInfo");
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        catch(Throwable e) {
            this.log.error("setNeedUploadFlag error!" + e);
        }
    }

    /**
     * Both flags are cleared before uploadSession, so the old session's last package is written to
     * disk but not posted; then the id switches, the index restarts at 1 and initSession merges
     * pending packages and rescans stored ones. backgroundTime serves as the end time of that last
     * package.
     */
    @Override
    public final void onNewSession() {
        this.uploadAllowed.set(false);
        this.needUpload.set(false);
        this.uploadSession(this.backgroundTime);
        this.sessionId = AgentContext.getInstance().getSessionManager().getSessionId();
        this.packageIndex.set(1);
        this.log.info("BRSDK-SessionReplay-appForegrounded: start new Session!");
        this.initSession();
    }

    @Override
    public final void onSessionEnd() {
    }

    /**
     * Same steps as onNewSession: write out the old session's last package unposted, take the
     * current session id, restart at package 1 and initialize.
     */
    private void restartSession() {
        this.uploadAllowed.set(false);
        this.needUpload.set(false);
        this.uploadSession(this.backgroundTime);
        this.sessionId = AgentContext.getInstance().getSessionManager().getSessionId();
        this.packageIndex.set(1);
        this.log.info("BRSDK-SessionReplay-appForegrounded: start new Session!");
        this.initSession();
    }

    /**
     * Cancels the upload timer and the pending capture, re-arms the upload timer when allowed,
     * then restarts the save timer and capture. Example: background at 100,000,000 µs and
     * foreground at 145,000,000 µs gives 45,000,000 > 30,000,000, so the upload timer also needs
     * uploadAllowed.
     */
    private void handleForeground() {
        try {
            long elapsed = System.currentTimeMillis() * 1000L - this.backgroundTime;
            this.removeMessages(10);
            this.removeScreenshotTask();
            // within 30 seconds in the background the running session goes on
            if (elapsed <= 30000000L) {
                if (this.needUpload.get()) {
                    this.sendEmptyMessageDelayed(10, this.uploadInterval);
                }
            }
            else if (this.needUpload.get() && this.uploadAllowed.get()) {
                this.sendEmptyMessageDelayed(10, this.uploadInterval);
            }
            this.removeMessages(14);
            this.sendEmptyMessageDelayed(14, this.saveInterval);
            this.scheduleScreenshot();
        }
        catch(Exception e) {
            this.log.logThrowable("appForegrounded", e);
        }
    }

    private void refreshSessionId() {
        this.sessionId = AgentContext.getInstance().getSessionManager().getSessionId();
        this.packageIndex.set(1);
    }

    /**
     * Stops all three timers and records the time in microseconds for the foreground check.
     */
    private void handleBackground() {
        this.removeMessages(10);
        this.removeScreenshotTask();
        this.removeMessages(14);
        this.backgroundTime = System.currentTimeMillis() * 1000L;
    }

    private static void clearMaskRects() {
        maskRects.clear();
    }

    /**
     * Every saveInterval it rewrites the current package's deviceInfo with isExit set, so a
     * process that dies leaves metadata whose duration is padded by 3 s; in the background it only
     * re-arms.
     */
    private void handleSaveTimer() {
        this.removeMessages(14);
        if (!AgentConfig.getInstance().isBackground()) {
            this.buildRequest(System.currentTimeMillis() * 1000L, true);
        }
        this.sendEmptyMessageDelayed(14, this.saveInterval);
    }

    /**
     * Returns the Display rotation, 0 to 3, or 1 when there is no display or the lookup throws,
     * which includes the case where no window manager could be obtained.
     */
    private int getScreenRotation() {
        int rotation = 1;
        try {
            if (this.windowManager == null) {
                Context context = AppHelper.getContext();
                if (context != null) {
                    Object systemService = context.getSystemService("window");
                    if (systemService != null) {
                        this.windowManager = (WindowManager) systemService;
                    }
                }
            }
            Display display = this.windowManager.getDefaultDisplay();
            if (display != null) {
                rotation = display.getRotation();
            }
        }
        catch(Throwable ignored) {
        }
        return rotation;
    }

    private void removeScreenshotTask() {
        AppHelper.getMainHandler().removeCallbacks(this.sessionRunnable);
    }

    /**
     * Posts the capture after mMaxCollectInterval seconds; configure bounds it to at least 1, so a
     * value of 2 gives a 2000 ms delay.
     */
    private void scheduleScreenshot() {
        AppHelper.getMainHandler().postDelayed(this.sessionRunnable, TimeUnit.SECONDS.toMillis(this.config.mMaxCollectInterval));
    }

    private void postScreenshot() {
        AppHelper.getMainHandler().post(this.sessionRunnable);
    }

    /**
     * Short retry used when a frame could not be produced, independent of mMaxCollectInterval.
     */
    final void scheduleScreenshotRetry() {
        AppHelper.getMainHandler().postDelayed(this.sessionRunnable, 500L);
    }

    // A finished PixelCopy frame goes to the worker like a drawn one.
    final void recordEvent(int what, ReplayEvent event) {
        this.sendMessage(what, event);
    }

    final void postSessionRunnableDelayed() {
        this.scheduleScreenshotRetry();
    }

    // After a PixelCopy failure the frames are drawn from the views instead.
    final void setUploadEnabled(boolean enabled) {
        this.usePixelCopy = enabled;
    }

    /**
     * Both lists are wrapped with Collections.synchronizedList because they are also touched off
     * the worker, for example by handleCrash on the crash callback's thread.
     */
    public SessionReplayService(AgentContext agentContext) {
        super(null);
        this.sessionRunnable = new SessionReplayService.SessionRunnable();
        this.sessionReplayImages = Collections.synchronizedList(new ArrayList<>());
        this.touchEvents = Collections.synchronizedList(new ArrayList<>());
        this.requestTemplate = new SessionReplayRequestBean();
    }

    /**
     * Example: with state -1 and 512 KiB free in the data dir the result is false; with 5 MiB
     * free, or if the free-space query throws, it is true.
     */
    private boolean hasEnoughSpace() {
        if (this.storageInfo == null) {
            this.storageInfo = StorageMonitor.getStorageInfo();
        }
        // > 0: enough space, 0: not enough, -1: check the free space of the data dir
        int state = this.storageInfo.state;
        if (state > 0) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        if (state == -1) {
            File dataDir = AgentConfig.getInstance().getDataDir();
            if (dataDir != null) {
                try {
                    if (dataDir.getFreeSpace() <= 1.048576E06) {
                        return false;
                    }
                }
                catch(Throwable ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Moves each pending package directory of the earlier session into the current session
     * directory under the same number, e.g. ".../sessionReplay/brOld/2" becomes
     * "<sessionReplayDir>/2". The earlier deviceInfo is rewritten with the current session id and
     * monitor time before other files are renamed across.
     */
    private void mergePendingPackages() {
        Iterator<String> iterator = this.pendingPackageDirs.iterator();
        String s = "";
        try {
            while(iterator.hasNext()) {
                s = iterator.next();
                String separator = File.separator;
                String[] parts = s.split(separator);
                String targetDir = this.sessionReplayDir + separator + parts[parts.length - 1];
                FileUtil.createDir(targetDir);
                File packageDir = new File(s);
                if (packageDir.exists()) {
                    String json = SessionReplayFileUtils.readDeviceInfo(s);
                    // A directory whose deviceInfo does not parse keeps its entry in the iterator,
                    // but its other files are still moved, and the set is cleared at the end
                    // anyway.
                    SessionReplayRequestBean bean = this.gson.fromJson(json, SessionReplayRequestBean.class);
                    if (bean != null) {
                        bean.session = this.sessionId;
                        bean.configMonitorTime = AgentContext.getInstance().getComponents().configHolder.getConfigResponse().getMonitorTime();
                        SessionReplayFileUtils.writeRequest(bean, targetDir + separator + "deviceInfo");
                        iterator.remove();
                        new File(s + separator + "deviceInfo").delete();
                    }
                    for (File file : packageDir.listFiles(new NoDeviceInfoFilter(this))) {
                        if (file != null) {
                            file.renameTo(new File(targetDir + File.separator + file.getName()));
                        }
                    }
                }
            }
            // The parent of the last path visited is taken as the old session directory; its root
            // marker is carried over by creating one in the new directory, and File.delete removes
            // the old directory only if it is empty by then.
            if (!TextUtils.isEmpty(s)) {
                String separator = File.separator;
                String sessionDir = s.substring(0, s.lastIndexOf(separator));
                File deviceInfo = new File(sessionDir + separator + "deviceInfo");
                if (deviceInfo.exists()) {
                    this.createDeviceInfoFile();
                    deviceInfo.delete();
                }
                new File(sessionDir).delete();
            }
        }
        catch(Throwable e) {
            this.log.info("BRSDK-SessionReplay-", e);
        }
        // The set is emptied even after a failure, so a path is tried at most once.
        this.pendingPackageDirs.clear();
    }

    private static void clearKeyboardArea() {
        KEYBOARD_AREA.clear();
    }

    /**
     * Re-arms itself only in the foreground. A package is cut only when uploading is wanted, at
     * least one image exists and there is a new image or an event since the last cut; the new
     * package then starts with a copy of the last frame.
     */
    private void handleUploadTimer() {
        this.removeMessages(10);
        if (AgentConfig.getInstance().isBackground()) {
            this.log.info("BRSDK-SessionReplay- handleUploadTimer isBackground, not need upload!");
        }
        else {
            this.sendEmptyMessageDelayed(10, this.uploadInterval);
            if (!this.needUpload.get()) {
                this.log.info("BRSDK-SessionReplay- handleUploadTimer not need upload!");
            }
            else if (this.sessionReplayImages.isEmpty()) {
                this.log.info("BRSDK-SessionReplay- handleUploadTimer mSessionReplayImages is empty!");
            }
            else if (this.noNewImage.get() && this.touchEvents.isEmpty()) {
                this.log.info("BRSDK-SessionReplay- handleUploadTimer no new image and no events!");
            }
            else {
                long now = System.currentTimeMillis() * 1000L;
                this.startNewPackage(now);
                this.addImageToNewPackage(now);
            }
        }
    }

    /**
     * Cleans the sessionReplay root: session directories older than cacheExpireHours, empty ones,
     * ones without package subdirectories and ones without the root deviceInfo marker are deleted.
     * Each directory holding the marker is queued for upload through postScanCache.
     */
    private void checkLocalFiles() {
        File rootDir = FileUtil.createDir(AppHelper.getContext().getFilesDir().getPath() + File.separator + "sessionReplay");
        if (rootDir != null && rootDir.isDirectory()) {
            File[] sessionDirs = rootDir.listFiles(new ExcludeSuffixFileFilter(this));
            if (sessionDirs != null && sessionDirs.length != 0) {
                FileUtil.deleteExpiredFiles(sessionDirs, TimeUnit.HOURS.toMillis(AgentConfig.getInstance().cacheExpireHours));
                for (int i = 0; i < sessionDirs.length; i++) {
                    File sessionDir = sessionDirs[i];
                    if (sessionDir != null && sessionDir.isDirectory()) {
                        File[] children = sessionDir.listFiles();
                        // A directory removed by deleteExpiredFiles lists as null here and is
                        // handled as empty.
                        if (children == null || children.length == 0) {
                            FileUtil.deleteFile(sessionDir);
                            continue;
                        }
                        boolean hasPackageDir = false;
                        for (File child : children) {
                            if (child.isDirectory()) {
                                hasPackageDir = true;
                            }
                        }
                        if (!hasPackageDir) {
                            this.log.info("BRSDK-SessionReplay- handleUploadTimer isBackground, not need upload!");
                            FileUtil.deleteFile(sessionDir);
                            continue;
                        }
                        boolean hasDeviceInfo = false;
                        for (File child : children) {
                            if ("deviceInfo".equals(child.getName())) {
                                this.log.info("checkLocalFiles uploadLocalSession: %s ", sessionDir.getAbsolutePath());
                                SessionReplayExecutor.getInstance().postScanCache(sessionDir.getAbsolutePath());
                                hasDeviceInfo = true;
                            }
                        }
                        if (!hasDeviceInfo) {
                            FileUtil.deleteFile(sessionDir);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the session directory, intervals, merging, executor and timers in order; if config is
     * still null, reading mUploadCycle throws and only an error is logged, leaving
     * sessionReplayDir as before.
     */
    private void initSession() {
        try {
            String path = AppHelper.getContext().getFilesDir().getPath();
            String separator = File.separator;
            String rootPath = path + separator + "sessionReplay";
            File rootDir = FileUtil.createDir(rootPath);
            if (rootDir == null || !rootDir.isDirectory()) {
                this.log.info("SessionReplay init filed: mSessionReplayDir is null;");
            }
            else {
                this.sessionReplayDir = rootDir.getAbsolutePath() + separator + this.sessionId;
                // Cycles of 5 s or less fall back to 15 s: mUploadCycle 5 gives 15000 ms and
                // saveInterval 1500 ms, mUploadCycle 60 gives 60000 ms and 6000 ms.
                this.uploadInterval = TimeUnit.SECONDS.toMillis(this.config.mUploadCycle <= 5 ? 15L : this.config.mUploadCycle);
                this.saveInterval = this.uploadInterval / 10L;
                // Merging happens only when the previous template session starts with "br"; it
                // runs before initRequestTemplate overwrites that session id.
                if (!TextUtils.isEmpty(this.requestTemplate.session) && this.requestTemplate.session.startsWith("br")) {
                    if (!this.skipPendingMerge.get()) {
                        this.mergePendingPackages();
                    }
                    else {
                        this.skipPendingMerge.set(false);
                    }
                    SessionReplayExecutor.getInstance().clearPending();
                }
                // The executor receives the upload address, the cellular flag, the upload
                // permission and the new session id before any package of this session is posted.
                SessionReplayExecutor.getInstance().init(this.config.mUploadAddress, this.config.mAllowCellularUploading, this.uploadAllowed.get(), this.sessionId);
                FileUtil.createDir(rootPath);
                if (this.uploadAllowed.get()) {
                    this.checkLocalFiles();
                }
                FileUtil.createDir(this.sessionReplayDir);
                this.applyUploadStrategy();
                this.initRequestTemplate();
                this.removeMessages(14);
                if (!AgentConfig.getInstance().isBackground()) {
                    // In the background the save timer is left off; the foreground handler arms it
                    // later.
                    this.sendEmptyMessageDelayed(14, this.saveInterval);
                }
                this.scheduleScreenshot();
                this.sensitiveViewRules = AgentConfig.getInstance().getSensitiveViewRules();
            }
        }
        catch(Throwable e) {
            this.log.error("init error!" + e);
        }
    }

    /**
     * Each named strategy registers this service with its source or unregisters it; with no config
     * or an empty strategy list, earlier registrations and needUpload stay as they were. With
     * "onlaunch" the session is marked and the upload timer started at once.
     */
    private void applyUploadStrategy() {
        if (this.config == null) {
            return;
        }
        if (this.config.mUploadStrategy == null) {
            return;
        }
        if (this.config.mUploadStrategy.length <= 0) {
            return;
        }
        List<String> strategies = Arrays.asList(this.config.mUploadStrategy);
        if (strategies.contains("lag")) {
            EventDispatcher.addFilter(EventDispatcher.EventType.LAG, this);
        }
        else {
            EventDispatcher.removeFilter(EventDispatcher.EventType.LAG, this);
        }
        if (strategies.contains("crash")) {
            JavaCrashEngine.getInstance().registerService(this);
            NativeCrashEngine.getInstance().registerService(this);
        }
        else {
            JavaCrashEngine.getInstance().unRegisterService(this);
            NativeCrashEngine.getInstance().unRegisterService(this);
        }
        if (strategies.contains("anr")) {
            AnrEngine.getEngine().registerService(this);
        }
        else {
            AnrEngine.getEngine().unRegisterService(this);
        }
        if (strategies.contains("onlaunch")) {
            this.createDeviceInfoFile();
            this.needUpload.set(true);
            this.removeMessages(10);
            this.sendEmptyMessageDelayed(10, this.uploadInterval);
        }
        else {
            this.needUpload.set(false);
            this.removeMessages(10);
        }
    }

    /**
     * startTime becomes the microsecond base for every image and touch offset of the first
     * package.
     */
    private void initRequestTemplate() {
        this.requestTemplate.session = this.sessionId;
        this.requestTemplate.startTime = System.currentTimeMillis() * 1000L;
        this.requestTemplate.version = Agent.getAgentVersion();
        this.requestTemplate.configMonitorTime = AgentContext.getInstance().getComponents().configHolder.getConfigResponse().getMonitorTime();
        this.requestTemplate.mDeviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo();
        this.requestTemplate.mAppInfo = DeviceInfoProvider.getInstance().getAppInfo();
    }

    /**
     * Starts the service despite the name: without config, or outside the main process, it stops
     * the service and returns false. Otherwise it starts the worker and listeners on the first
     * call only, yet posts message 11 on every call, so each call runs initSession again.
     */
    @Override
    public final boolean isEnabled() {
        if (this.config == null) {
            this.log.warn("mSessionReplayConfiguration is null!");
            this.isActive();
            return false;
        }
        Context context = AppHelper.getContext();
        if (context != null) {
            String packageName = context.getPackageName();
            String processName = ReflectionHelper.getProcessName();
            if (!IoUtils.isEmpty(processName) && !packageName.equals(processName)) {
                this.log.warn("BRSDK-SessionReplay-Only start main process!  curProcess =" + processName);
                TimeUtils.agentLog.warn("BRSDK-SessionReplay-Only start main process! curProcess =" + processName);
                this.isActive();
                return false;
            }
        }
        if (!this.running) {
            this.traceState("BRSDK-SessionReplay-", BaseComponent.TraceLogEvent.START_BEGIN);
            this.running = true;
            this.startThread("BR-SessionReplay-Thread");
            AppStateMonitor.getInstance().addListener(this);
            InputSessionReplayEngine.getInstance().registerService(this);
            LifecycleEngine.getInstance().registerService(this);
            AgentContext.getInstance().getComponents().sessionReplayService = this;
            this.traceState("BRSDK-SessionReplay-", BaseComponent.TraceLogEvent.START_END);
        }
        else {
            this.traceState("BRSDK-SessionReplay-", BaseComponent.TraceLogEvent.ALREADY_STARTED);
        }
        this.sendEmptyMessage(11);
        return true;
    }

    /**
     * Stops the service despite the name: unregisters every listener, stops the worker thread,
     * cancels all timers and releases; when not running it only logs. handleViewData also calls it
     * when storage runs low.
     */
    @Override
    public final boolean isActive() {
        if (!this.running) {
            this.log.warn("SessionReplayService no need stoped!");
        }
        else {
            this.traceState("BRSDK-SessionReplay-", BaseComponent.TraceLogEvent.STOP_BEGIN);
            this.running = false;
            JavaCrashEngine.getInstance().unRegisterService(this);
            NativeCrashEngine.getInstance().unRegisterService(this);
            AnrEngine.getEngine().unRegisterService(this);
            AppStateMonitor.getInstance().removeListener(this);
            InputSessionReplayEngine.getInstance().unRegisterService(this);
            EventDispatcher.removeFilter(EventDispatcher.EventType.LAG, this);
            LifecycleEngine.getInstance().unRegisterService(this);
            AgentContext.getInstance().getComponents().sessionReplayService = null;
            ThreadManager.getInstance().stopThread("BR-SessionReplay-Thread");
            this.removeMessages(10);
            this.removeScreenshotTask();
            this.removeMessages(14);
            this.release();
        }
        this.traceState("BRSDK-SessionReplay-", BaseComponent.TraceLogEvent.STOP_END);
        return true;
    }

    /**
     * A lag event is only forwarded to the worker as message 16; false is returned for every event
     * type.
     */
    @Override
    public final boolean accept(EventDispatcher.EventType type, EventBean bean) {
        if (type == EventDispatcher.EventType.LAG) {
            this.log.info("BRSDK-SessionReplay-onLagCallback");
            this.sendEmptyMessage(16);
        }
        return false;
    }

    /**
     * ANRs are queued to the worker, while crashes are handled directly on the thread that reports
     * them.
     */
    @Override
    public final void onAnr(AnrInfo info) {
        if (this.running) {
            this.sendEmptyMessage(15);
        }
    }

    @Override
    public final void onJavaCrash(JavaCrashInfo info) {
        if (this.running) {
            this.log.info("BRSDK-SessionReplay-onJavaCrashCallback");
            this.handleCrash();
        }
    }

    @Override
    public final void onNativeCrash(ActionSensitiveFilter info) {
        if (!this.running) {
            return;
        }
        this.handleCrash();
    }

    /**
     * A fragment event with state 0 schedules a capture after the usual interval.
     */
    @Override
    public final void onLifecycleEvent(SessionEvent event) {
        if (event == null) {
            return;
        }
        if (SessionEvent.TYPE_FRAGMENT.equals(event.getType()) && event.getState() == 0) {
            this.scheduleScreenshot();
            this.log.info("handleViewData onFragmentCallback %d", TimeUnit.SECONDS.toMillis(this.config.mMaxCollectInterval));
        }
    }

    /**
     * After an ANR the earlier packages are posted and the next initSession leaves pending
     * packages unmerged.
     */
    private void handleAnr() {
        this.uploadCachedPackages();
        this.skipPendingMerge.set(true);
    }

    /**
     * Runs on the crash callback's thread rather than the worker: the save timer stops, the
     * session is marked, and the current package is written and, when allowed, posted at once.
     */
    private void handleCrash() {
        this.removeMessages(14);
        this.createDeviceInfoFile();
        this.uploadSession(System.currentTimeMillis() * 1000L);
    }

    private void handleLag() {
        this.uploadCachedPackages();
    }

    /**
     * Marks the session, turns uploading on and in the foreground runs the upload timer now, then
     * posts every finished package. Example: with packageIndex 4 the paths <sessionReplayDir>/1,
     * /2 and /3 are posted, and package 4 stays open.
     */
    private void uploadCachedPackages() {
        this.createDeviceInfoFile();
        if (!this.needUpload.get()) {
            this.needUpload.set(true);
        }
        if (!AgentConfig.getInstance().isBackground()) {
            this.sendEmptyMessage(10);
        }
        if (this.packageIndex.get() > 1) {
            LinkedHashSet<String> paths = new LinkedHashSet<>();
            for (int i = 1; i < this.packageIndex.get(); i++) {
                paths.add(this.sessionReplayDir + File.separator + i);
            }
            SessionReplayExecutor.getInstance().postPendingPaths(paths);
        }
    }

    /**
     * Ignores events without locations and stops adding once 1000 events are held for the current
     * package; each record is appended to the package's touchEvent file and kept in memory.
     */
    private void handleTouchEvent(ReplayEvent event) {
        if (event != null && event.getLocations() != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
            if (this.touchEvents.size() >= 1000) {
                return;
            }
            MobileSessionReplayData data = new MobileSessionReplayData();
            // The offset is taken at the start of the move: timestamp 5,000,000, moveDuration
            // 300,000 and startTime 2,000,000 give 2,700,000 µs.
            data.setTimeOssetUS(event.getTimestamp() - event.getMoveDuration() - this.requestTemplate.startTime);
            data.setType(ReplayEvent.EventType.SWIPE.getValue());
            if (event.getLocations() != null) {
                for (Location location : event.getLocations()) {
                    SessionReplayImage image = this.lastImage;
                    if (image != null) {
                        Rect screenSize = image.screenSize;
                        if (screenSize != null) {
                            if (location.x > screenSize.width) {
                                location.x = screenSize.width;
                            }
                            if (location.y > screenSize.height) {
                                location.y = screenSize.height;
                            }
                        }
                    }
                    // Points are clamped into the last frame's size and to non-negative values,
                    // e.g. x 1200 on a 1080-wide frame becomes 1080 and x -5 becomes 0.
                    location.x = location.x > 0.0F ? location.x : 0.0F;
                    location.y = location.y > 0.0F ? location.y : 0.0F;
                }
            }
            data.setLocations(event.getLocations());
            data.setMoveDuration(event.getMoveDuration());

            try {
                byte[] bytes = ByteUtils.encode(this.gson.toJson(data).getBytes());
                String separator = File.separator;
                SessionReplayFileUtils.appendBytes(bytes, this.sessionReplayDir + separator + this.packageIndex + separator + "touchEvent");
                this.touchEvents.add(bytes);
            } catch (Throwable e) {
                this.log.error("BRSDK-SessionReplay-handleTouchEvent error!" + e);
            }
        }
    }

    /**
     * Applies the same clamping as the loop in handleTouchEvent to a single location.
     */
    private void clampLocation(Location location) {
        SessionReplayImage image = this.lastImage;
        if (image != null) {
            Rect screenSize = image.screenSize;
            if (screenSize != null) {
                if (location.x > screenSize.width) {
                    location.x = screenSize.width;
                }
                if (location.y > screenSize.height) {
                    location.y = screenSize.height;
                }
            }
        }
        location.x = location.x > 0.0F ? location.x : 0.0F;
        location.y = location.y > 0.0F ? location.y : 0.0F;
    }

    /**
     * Wraps the event records as {"msd":[e1,e2,...]}; null or empty input, or an encoding error,
     * gives null so the request carries no event data.
     */
    private byte[] appendImages(List<byte[]> list) {
        if (list == null) {
            return null;
        } else if (list.isEmpty()) {
            return null;
        } else {
            try {
                byte[] suffix = ByteUtils.encode("]}".getBytes());
                return this.joinBytes(list, ByteUtils.encode("{\"msd\":[".getBytes()), suffix);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Wraps the image records as a plain array [i1,i2,...]; null for null or empty input or on
     * error.
     */
    private byte[] joinImageBytes(List<byte[]> list) {
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return null;
        } else {
            try {
                byte[] suffix = ByteUtils.encode("]".getBytes());
                return this.joinBytes(list, ByteUtils.encode("[".getBytes()), suffix);
            } catch (Exception e) {
                this.log.logThrowable("BRSDK-SessionReplay- appendImageByteArray", e);
                return null;
            }
        }
    }

    /**
     * Each fragment, including the comma, goes through ByteUtils.encode separately before
     * concatenation. For three items the result is prefix, a, comma, b, comma, c, suffix; one item
     * has no comma and an empty list gives prefix and suffix alone.
     */
    private byte[] joinBytes(List<byte[]> list, byte[] prefix, byte[] suffix) {
        try {
            byte[] comma = ByteUtils.encode(",".getBytes());
            if (list.size() == 0) {
                return SessionReplayFileUtils.concat(prefix, suffix);
            }
            if (list.size() == 1) {
                return SessionReplayFileUtils.concat(SessionReplayFileUtils.concat(prefix, list.get(0)), suffix);
            }
            for (int i = 0; i < list.size(); i++) {
                prefix = SessionReplayFileUtils.concat(prefix, list.get(i));
                if (i < list.size() - 1) {
                    prefix = SessionReplayFileUtils.concat(prefix, comma);
                }
            }
            return SessionReplayFileUtils.concat(prefix, suffix);
        } catch (Throwable e) {
            this.log.logThrowable("BRSDK-SessionReplay- appendByteArray", e);
        }
        return null;
    }

    /**
     * Builds the request for the current package from the template plus fresh app, user and fusion
     * info, and writes it to the package's deviceInfo. Example: startTime 2,000,000 and currentTS
     * 14,000,000 give unitDuration 12,000,000, or 15,000,000 when isExit adds 3,000,000.
     */
    private SessionReplayRequestBean buildRequest(long currentTS, boolean isExit) {
        TimeUtils.syncTime();
        SessionReplayRequestBean request = new SessionReplayRequestBean();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(currentTS / 1000L));
        request.unitDuration = currentTS - this.requestTemplate.startTime + (isExit ? 3000000L : 0L);
        request.session = this.requestTemplate.session;
        request.version = this.requestTemplate.version;
        request.configMonitorTime = this.requestTemplate.configMonitorTime;
        request.mDeviceInfo = this.requestTemplate.mDeviceInfo;
        request.mAppInfo = DeviceInfoProvider.getInstance().getAppInfo();
        request.mUserInfo = UserService.getInstance().getUserInfo();
        request.dataFusionInfo = AgentConfig.getInstance().getDataFusionInfo();
        // For "br" sessions the current package and the next one are recorded, so the package that
        // startNewPackage is about to open is already known if the session is replaced.
        if (!TextUtils.isEmpty(this.requestTemplate.session) && this.requestTemplate.session.startsWith("br")) {
            if (this.pendingPackageDirs.isEmpty()) {
                this.pendingPackageDirs.add(this.sessionReplayDir + File.separator + this.packageIndex);
            }

            this.pendingPackageDirs.add(this.sessionReplayDir + File.separator + (this.packageIndex.get() + 1));
        }

        this.requestTemplate.configMonitorTime = AgentContext.getInstance().getComponents().configHolder.getConfigResponse().getMonitorTime();
        request.configMonitorTime = this.requestTemplate.configMonitorTime;
        request.startTime = this.requestTemplate.startTime;
        SessionReplayFileUtils.writeRequest(request, this.sessionReplayDir + File.separator + this.packageIndex + File.separator + "deviceInfo");
        return request;
    }

    private void uploadSession(long timestamp) {
        String separator = File.separator;
        // The per-package touchEvent file is removed before the request is built; events for the
        // upload come from the in-memory list instead.
        SessionReplayFileUtils.deleteFile(this.sessionReplayDir + separator + this.packageIndex + separator + "touchEvent");
        SessionReplayRequestBean requestBean = this.buildRequest(timestamp, false);
        // Without both flags the package stays on disk only, and the in-memory lists are still
        // cleared below.
        if (this.needUpload.get() && this.uploadAllowed.get()) {
            requestBean.event = this.appendImages(this.touchEvents);
            requestBean.image = this.joinImageBytes(this.sessionReplayImages);
            this.log.info("uploadSession %s", this.sessionReplayDir + separator + this.packageIndex);
            SessionReplayExecutor.getInstance().postUploadBean(this.sessionReplayDir + separator + this.packageIndex, requestBean);
        }
        this.touchEvents.clear();
        this.sessionReplayImages.clear();
    }

    /**
     * Collects every descendant depth-first in pre-order, not including the view itself; a
     * non-group view gives an empty list.
     */
    private static List<View> collectChildViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View childAt = viewGroup.getChildAt(i);
                views.add(childAt);
                views.addAll(collectChildViews(childAt));
            }
        }
        return views;
    }

    /**
     * The order matters: the current package is uploaded under its old number before the index
     * rises. Example: package 3 is written and posted, directory 4 is created, the size counter
     * returns to 0 and later offsets count from this timestamp.
     */
    private void startNewPackage(long timestamp) {
        this.uploadSession(timestamp);
        this.packageIndex.addAndGet(1);
        FileUtil.createDir(this.sessionReplayDir + File.separator + this.packageIndex.get());
        this.packageImageSize = 0L;
        this.requestTemplate.startTime = timestamp;
    }

    /**
     * Only the two known states are forwarded, as messages 12 and 13, while running.
     */
    @Override
    public final void onAppStateChanged(AppStateData stateData) {
        if (!this.running) {
            return;
        }
        if (stateData == null) {
            return;
        }
        if (stateData == AppStateData.FOREGROUND) {
            this.sendEmptyMessage(12);
        } else if (stateData == AppStateData.BACKGROUND) {
            this.sendEmptyMessage(13);
        }
    }

    /**
     * VIEW events are captured right away on the calling thread; every other type goes to the
     * worker with the event type as the message code.
     */
    @Override
    public final void onReplayData(ReplayEvent event) {
        if (event == null) {
            return;
        }
        if (!this.running) {
            return;
        }
        if (event.getEventType() == ReplayEvent.EventType.VIEW.getValue()) {
            this.takeScreenshot(event);
            return;
        }
        this.sendMessage(event.getEventType(), event);
    }

    /**
     * Captures the event's view into a bitmap and sends it to the worker as a VIEW message.
     * Without a usable view or directory, or while recording is paused, it only stores the event
     * and schedules the next try.
     */
    private void takeScreenshot(ReplayEvent event) {
        this.log.info("BRSDK-SessionReplay-takeScreenshot: " + Thread.currentThread());
        if (event != null && event.getViewReference() != null && event.getViewReference().getView() != null
                && !TextUtils.isEmpty(this.sessionReplayDir) && !AgentConfig.isRecordingPaused()) {
            event.setRotation(this.getScreenRotation());
            this.lastEvent = event;
            this.removeScreenshotTask();

            try {
                this.log.info("handleViewData cacheImageTime.size(): %d", this.cacheImageTime.size());
                // Frame-rate window: with mFramePerSecond 3 and three stored times, an oldest time
                // 2 s ago (within 3 s) skips this capture, while one 4 s ago is dropped and the
                // capture goes on.
                if (this.cacheImageTime.size() >= this.config.mFramePerSecond) {
                    Iterator<Long> iter = this.cacheImageTime.iterator();
                    Long lastTime = iter.next();
                    if (System.currentTimeMillis() * 1000L - lastTime <= this.config.mFramePerSecond * 1000000L) {
                        this.log.warn("handleViewData: out of fps!");
                        this.scheduleScreenshot();
                        return;
                    }

                    iter.remove();
                }

                WeakReference[] flutterViews = null;
                event.setBitmap((Bitmap) null);
                View view = event.getViewReference().getView();
                if (view == null) {
                    return;
                }

                DisplayMetrics metr1 = view.getContext().getResources().getDisplayMetrics();
                int windowsWidth;
                int windowsHeight;
                boolean isViewTest;
                // A view within 2 px of the display size is drawn at its own size, e.g. 1078x2338
                // on a 1080x2340 display; smaller views get a display-sized bitmap and are drawn
                // at their screen position.
                if (view.getWidth() + 2 >= metr1.widthPixels && view.getHeight() + 2 >= metr1.heightPixels) {
                    windowsWidth = view.getWidth();
                    windowsHeight = view.getHeight();
                    isViewTest = false;
                } else {
                    windowsWidth = metr1.widthPixels;
                    windowsHeight = metr1.heightPixels;
                    isViewTest = true;
                }

                Bitmap bitmap = Bitmap.createBitmap(windowsWidth, windowsHeight, Bitmap.Config.RGB_565);
                event.setBitmap(bitmap);
                Canvas canvas = new Canvas(bitmap);
                // RGB_565 has no alpha, so the bitmap is first filled with opaque white (-1) as
                // the background.
                canvas.drawColor(-1);
                String[] flutterClassNames = {"io.flutter.embedding.android.FlutterView",
                        "io.flutter.embedding.android.FlutterSurfaceView"};
                // In a Flutter app the first FlutterView and the first FlutterSurfaceView found go
                // into slots 0 and 1 of the array.
                if (AppHelper.isFlutterApp()) {
                    flutterViews = new WeakReference[2];
                    this.findFlutterViews((ViewGroup) view, flutterClassNames, flutterViews);
                }

                if (AppHelper.isFlutterApp() && flutterViews != null) {
                    // The renderer's bitmap returned here, not the canvas bitmap, becomes the
                    // frame; null leads to the retry below.
                    bitmap = this.drawFlutterBitmap(canvas, flutterViews);
                    this.log.info("BRSDK-SessionReplay-takeScreenshot FlutterProject field");
                } else {
                    Window window = event.getWindowReference().getWindow();
                    // PixelCopy.request with a Window needs API 26 or later; older systems,
                    // missing windows and a failed earlier copy all draw from the view hierarchy
                    // instead.
                    if (Build.VERSION.SDK_INT >= 26 && window != null && this.usePixelCopy) {
                        this.log.info("BRSDK-SessionReplay-takeScreenshot: PixelCopy");
                        android.graphics.Rect src = new android.graphics.Rect(0, 0, windowsWidth, windowsHeight);

                        try {
                            // The copy completes asynchronously on the main handler, so this
                            // method returns and the listener delivers the frame.
                            PixelCopy.request(window, src, bitmap, new ScreenshotCopyListener(this, bitmap, view, event), AppHelper.getMainHandler());
                            return;
                        } catch (Throwable e) {
                            this.log.debug("takeScreenshot: ", new Object[]{e});
                            this.scheduleScreenshotRetry();
                            return;
                        }
                    }

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    paint.setARGB(0, 255, 255, 255);
                    // The canvas is shifted to the view's screen position before drawing, so
                    // masking below uses screen coordinates as well.
                    if (isViewTest) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        canvas.save();
                        canvas.drawPaint(paint);
                        canvas.translate(location[0], location[1]);
                        view.draw(canvas);
                        canvas.restore();
                        canvas.drawPaint(paint);
                        this.drawSensitiveViews(view, canvas, paint, true);
                    } else {
                        canvas.clipRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        view.draw(canvas);
                        canvas.drawPaint(paint);
                        this.drawSensitiveViews(view, canvas, paint, false);
                    }
                }

                if (bitmap == null) {
                    this.scheduleScreenshotRetry();
                    return;
                }

                // Frames from drawing and from Flutter reach the worker through this VIEW message.
                event.setBitmap(bitmap);
                event.setEventType(ReplayEvent.EventType.VIEW.getValue());
                this.sendMessage(event.getEventType(), event);
            } catch (Throwable e) {
                this.log.error("takeScreenshot error!" + e);
                this.scheduleScreenshot();
            }
            return;
        }
        // Keeping the event lets the timed runnable try again with it later.
        this.lastEvent = event;
        this.scheduleScreenshot();
    }

    /**
     * Paints opaque black (-16777216) over each sensitive descendant, then over the dp rectangles
     * stored in maskRects for each web view found. isView selects whether a view's box comes from
     * its screen location or its global visible rectangle.
     */
    final void drawSensitiveViews(View rootView, Canvas canvas, Paint paint, boolean isView) {
        Map<Integer, View> webviewMap = new HashMap<>();
        List<View> childViews = collectChildViews(rootView);
        for (int i = 0; i < childViews.size(); ++i) {
            View child = childViews.get(i);
            // configure leaves only levels 1 and 2: level 1 masks every TextView, which includes
            // EditText subclasses, level 2 only EditText, and rule matches are masked at either
            // level.
            if (this.config.mSensitivityLevel == 1 && child instanceof TextView
                    || this.config.mSensitivityLevel == 2 && child instanceof EditText || this.isSensitiveView(child)) {
                canvas.save();
                child.getLocationOnScreen(new int[2]);
                paint.setColor(-16777216);
                if (isView) {
                    int[] point = new int[2];
                    child.getLocationOnScreen(point);
                    int left = point[0];
                    canvas.clipRect(left, point[1], child.getWidth() + left, point[1] + child.getHeight());
                } else {
                    android.graphics.Rect rect = new android.graphics.Rect();
                    child.getGlobalVisibleRect(rect);
                    canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom);
                }

                canvas.drawPaint(paint);
                canvas.restore();
            }

            // Web views are keyed by hashCode, the same key loadSensitiveInfo uses when it stores
            // their mask rectangles.
            if (child instanceof WebView || "com.tencent.smtt.sdk.WebView".equals(child.getClass().getName())) {
                webviewMap.put(child.hashCode(), child);
            }
        }

        if (!webviewMap.isEmpty() && this.config.mSensitivityLevel > 0) {
            int[] locationArray = new int[2];
            for (Integer key : webviewMap.keySet()) {
                List<Rect> rects = maskRects.get(key);
                if (rects != null) {
                    for (Rect rect : rects) {
                        canvas.save();
                        View webView = webviewMap.get(key);
                        if (webView != null) {
                            webView.getLocationOnScreen(locationArray);
                            paint.setColor(-16777216);
                            // Each corner is converted from dp and clamped into the web view: with
                            // density 2.75, x 10 dp becomes 28 px, and a value past the width is
                            // cut to the width.
                            int x = locationArray[0] + Math.min(Math.max(dpToPx(rect.x), 0), webView.getWidth());
                            int y = locationArray[1] + Math.min(Math.max(dpToPx(rect.y), 0), webView.getHeight());
                            int right = locationArray[0] + Math.min(Math.max(dpToPx(rect.x + rect.width), 0), webView.getWidth());
                            int bottom = locationArray[1] + Math.min(Math.max(dpToPx(rect.y + rect.height), 0), webView.getHeight());
                            // A rectangle that collapses to zero width or height after clamping is
                            // skipped.
                            if (x != right && y != bottom) {
                                canvas.clipRect(x, y, right, bottom);
                                canvas.drawPaint(paint);
                                canvas.restore();
                                continue;
                            }
                            this.log.debug("%s drawViewWithMatte: out of view size, skip!", "BRSDK-SessionReplay-");
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the keyboard rectangle and posts an immediate capture so the next frame shows it.
     */
    private void handleKeyboardShown(ReplayEvent event) {
        if (event != null && event.getKeyboardRect() != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
            Rect rect = event.getKeyboardRect();
            KEYBOARD_AREA.init(rect);
            this.lastEvent = event;
            this.postScreenshot();
        }
    }

    /**
     * Clears the keyboard rectangle and posts an immediate capture so the next frame no longer
     * shows it.
     */
    private void handleKeyboardHidden(ReplayEvent event) {
        if (event != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
            KEYBOARD_AREA.clear();
            this.lastEvent = event;
            this.postScreenshot();
        }
    }

    public static SessionReplayService getInstance() {
        return SessionReplayService.SingletonHolder.instance;
    }

    /**
     * Ignored when the configuration or its strategy list is null. The passed object itself is
     * bounded: quality to 0..100, frame rate, collect interval and image size to at least 1, and
     * any sensitivity other than 1 becomes 2.
     */
    public final void configure(ConfigResponseBean.ModuleConfiguration.SessionReplayConfiguration sessionReplayConfiguration, String sessionId, boolean isLocal) {
        if (sessionReplayConfiguration != null) {
            if (sessionReplayConfiguration.mUploadStrategy != null) {
                this.uploadAllowed.set(!isLocal);
                this.config = sessionReplayConfiguration;
                if (this.config != null) {
                    if (this.config.mRecordingQuality < 0) {
                        this.config.mRecordingQuality = 0;
                    } else if (this.config.mRecordingQuality > 100) {
                        this.config.mRecordingQuality = 100;
                    }

                    if (this.config.mFramePerSecond <= 0) {
                        this.config.mFramePerSecond = 1;
                    }

                    if (this.config.mMaxCollectInterval <= 0) {
                        this.config.mMaxCollectInterval = 1;
                    }

                    if (this.config.mSensitivityLevel != 1) {
                        this.config.mSensitivityLevel = 2;
                    }

                    if (this.config.mImageMaxSize <= 0) {
                        this.config.mImageMaxSize = 1;
                    }
                }

                this.sessionId = sessionId;
            }
        }
    }

    // estimated decoded size of the base64 image data
    private static int estimateImageSize(String imgStr) {
        // Example: a remaining 1000 characters give 1000 - 2 * 125 = 750 bytes, about three
        // quarters of the base64 length.
        if (TextUtils.isEmpty(imgStr)) {
            return 0;
        } else {
            imgStr = imgStr.replaceAll(IMAGE_PREFIX, "").replaceAll("=", "");
            return imgStr.length() - 2 * (imgStr.length() / 8);
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 3 gives 30.5, truncated to 30.
     */
    private static int dpToPx(float dip) {
        return (int) (dip * AppHelper.getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Returns true at the first rule that matches by class name, numeric id or resource entry
     * name; rules without a type are skipped.
     */
    private boolean isSensitiveView(View view) {
        if (this.sensitiveViewRules != null && view != null) {
            for (SensitiveViewRule rule : this.sensitiveViewRules) {
                if (rule != null && rule.sensitiveType != null) {
                    switch (rule.sensitiveType) {
                        case VIEW:
                            if (TextUtils.equals(rule.content, view.getClass().getName())) {
                                return true;
                            }
                            break;
                        case ID:
                            if (rule.id == view.getId()) {
                                return true;
                            }
                            break;
                        case STRING_ID:
                            if (TextUtils.equals(rule.content, getViewResourceName(view))) {
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * -1 is View.NO_ID; views without an id, and lookup failures, give an empty string, and only a
     * null view gives null.
     */
    private static String getViewResourceName(View view) {
        if (view == null) {
            return null;
        } else {
            try {
                Context context = view.getContext();
                if (context == null) {
                    return "";
                }

                if (view.getId() != -1 && context.getResources() != null) {
                    return context.getResources().getResourceEntryName(view.getId());
                }
            } catch (Exception ignored) {
            }

            return "";
        }
    }

    // reuses the last image as the first frame of a new package
    private void addImageToNewPackage(long timestamp) {
        // The last frame object is modified to offset 0, written under the new package's number
        // and counted toward its size; noNewImage then keeps the timer from cutting again until a
        // fresh frame arrives.
        SessionReplayImage image = this.lastImage;
        if (image != null) {
            try {
                image.timeOssetUS = 0L;
                byte[] bytes = ByteUtils.encode(this.gson.toJson(image).getBytes());
                this.sessionReplayImages.add(bytes);
                String separator = File.separator;
                SessionReplayFileUtils.writeBytes(bytes, this.sessionReplayDir + separator + this.packageIndex.get() + separator + timestamp + ".image");
                this.packageImageSize += (long) estimateImageSize(this.lastImage.image);
                this.noNewImage.set(true);
            } catch (Exception e) {
                this.log.logThrowable("BRSDK-SessionReplay- addImageToNewPackage", e);
            }
        }
    }

    /**
     * Compresses the captured bitmap to WebP and stores it as a base64 image record in memory and
     * as a file named <µs>.image in the current package directory. Low storage deletes the whole
     * session directory and stops the service.
     */
    private void handleViewData(ReplayEvent event) {
        this.log.info("BRSDK-SessionReplay-handleViewData: " + Thread.currentThread());
        if (event != null && event.getViewReference() != null && event.getViewReference().getView() != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
            Bitmap bitmap = null;
            try {
                if (!this.hasEnoughSpace()) {
                    this.log.warn("handleViewData: freeSpace is not enough! ,SessionReplayService need stop!");
                    FileUtil.deleteFile(new File(this.sessionReplayDir));
                    this.isActive();
                    return;
                }

                bitmap = event.getBitmap();
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                long currentTime = System.currentTimeMillis() * 1000L;
                String separator = File.separator;
                FileUtil.createDir(this.sessionReplayDir + separator + this.packageIndex.get());
                bitmap.compress(Bitmap.CompressFormat.WEBP, this.config.mRecordingQuality, bos);
                String imgStr = "data:Image/webp;base64," + Base64.encodeToString(bos.toByteArray(), 0);
                long imgSize = estimateImageSize(imgStr);
                // A package is split only if it already has more than one image: with
                // mImageMaxSize 1 the limit is 1,048,576, so 1,000,000 stored plus 60,000 new
                // starts a new package holding just this image.
                if (this.packageImageSize + imgSize > this.config.mImageMaxSize * 1048576L && this.sessionReplayImages.size() > 1) {
                    this.log.warn("handleViewData splitPackage: image total size out of : %d ", this.config.mImageMaxSize * 1048576L);
                    this.startNewPackage(currentTime);
                }

                this.packageImageSize += imgSize;
                SessionReplayImage image = new SessionReplayImage();
                image.image = imgStr;
                image.timeOssetUS = currentTime - this.requestTemplate.startTime;
                // Display rotations 0 to 3 map to top, left, bottom and right; -1 keeps the
                // previous direction.
                if (event.getRotation() != -1) {
                    if (event.getRotation() == 0) {
                        this.screenOrientation.set(ReplayEvent.Direction.top.getValue());
                    } else if (event.getRotation() == 1) {
                        this.screenOrientation.set(ReplayEvent.Direction.left.getValue());
                    } else if (event.getRotation() == 2) {
                        this.screenOrientation.set(ReplayEvent.Direction.bottom.getValue());
                    } else if (event.getRotation() == 3) {
                        this.screenOrientation.set(ReplayEvent.Direction.right.getValue());
                    }
                }

                image.screenOrientation = this.screenOrientation.get();
                image.screenSize = new Rect(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
                if (event.shouldClearKeyboard()) {
                    KEYBOARD_AREA.clear();
                }

                // Each image gets its own Rect built from the shared keyboard area at this moment.
                image.setKeyboardArea(new Rect(KEYBOARD_AREA));
                byte[] bytes = ByteUtils.encode(this.gson.toJson(image).getBytes());
                this.sessionReplayImages.add(bytes);
                SessionReplayFileUtils.writeBytes(bytes, this.sessionReplayDir + separator + this.packageIndex.get() + separator + currentTime + ".image");
                this.lastImage = image;
                this.cacheImageTime.add(Long.valueOf(currentTime));
                this.noNewImage.set(false);
            } catch (Exception e) {
                this.log.error("BRSDK-SessionReplay-handleViewData error: " + e);
            } finally {
                // The bitmap is recycled and the next capture scheduled whether storing succeeded
                // or not.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                this.scheduleScreenshot();
            }
        }
    }

    /**
     * Runs on the worker thread; a null message is ignored and any error in a branch is logged
     * rather than thrown.
     */
    @Override
    protected final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message == null) {
            return;
        }

        try {
            // Event-type values are tested before the numeric message codes 10..16. A
            // ReplayEvent.EventType value equal to one of those codes would hide that
            // branch. This branch does the same work as handleViewData.
            if (message.what == ReplayEvent.EventType.VIEW.getValue()) {
                ReplayEvent event = (ReplayEvent) message.obj;
                this.log.info("BRSDK-SessionReplay-handleViewData: " + Thread.currentThread());
                if (event != null && event.getViewReference() != null && event.getViewReference().getView() != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
                    Bitmap bitmap = null;

                    try {
                        if (!this.hasEnoughSpace()) {
                            this.log.warn("handleViewData: freeSpace is not enough! ,SessionReplayService need stop!");
                            FileUtil.deleteFile(new File(this.sessionReplayDir));
                            this.isActive();
                            return;
                        }

                        bitmap = event.getBitmap();
                        if (bitmap != null) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            long currentTime = System.currentTimeMillis() * 1000L;
                            String separator = File.separator;
                            FileUtil.createDir(this.sessionReplayDir + separator + this.packageIndex.get());
                            bitmap.compress(Bitmap.CompressFormat.WEBP, this.config.mRecordingQuality, bos);
                            String imgStr = "data:Image/webp;base64," + Base64.encodeToString(bos.toByteArray(), 0);
                            long imgSize = estimateImageSize(imgStr);
                            if (this.packageImageSize + imgSize > this.config.mImageMaxSize * 1048576L && this.sessionReplayImages.size() > 1) {
                                this.log.warn("handleViewData splitPackage: image total size out of : %d ", this.config.mImageMaxSize * 1048576L);
                                this.startNewPackage(currentTime);
                            }

                            this.packageImageSize += imgSize;
                            SessionReplayImage image = new SessionReplayImage();
                            image.image = imgStr;
                            image.timeOssetUS = currentTime - this.requestTemplate.startTime;
                            if (event.getRotation() != -1) {
                                if (event.getRotation() == 0) {
                                    this.screenOrientation.set(ReplayEvent.Direction.top.getValue());
                                } else if (event.getRotation() == 1) {
                                    this.screenOrientation.set(ReplayEvent.Direction.left.getValue());
                                } else if (event.getRotation() == 2) {
                                    this.screenOrientation.set(ReplayEvent.Direction.bottom.getValue());
                                } else if (event.getRotation() == 3) {
                                    this.screenOrientation.set(ReplayEvent.Direction.right.getValue());
                                }
                            }

                            image.screenOrientation = this.screenOrientation.get();
                            image.screenSize = new Rect(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
                            if (event.shouldClearKeyboard()) {
                                KEYBOARD_AREA.clear();
                            }

                            image.setKeyboardArea(new Rect(KEYBOARD_AREA));
                            byte[] bytes = ByteUtils.encode(this.gson.toJson(image).getBytes());
                            this.sessionReplayImages.add(bytes);
                            SessionReplayFileUtils.writeBytes(bytes, this.sessionReplayDir + separator + this.packageIndex.get() + separator + currentTime + ".image");
                            this.lastImage = image;
                            this.cacheImageTime.add(Long.valueOf(currentTime));
                            this.noNewImage.set(false);
                        }
                    } catch (Exception e) {
                        this.log.error("BRSDK-SessionReplay-handleViewData error: " + e);
                    } finally {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }

                        this.scheduleScreenshot();
                    }
                }
            } else if (message.what == ReplayEvent.EventType.SWIPE.getValue()) {
                // Swipe records and keyboard changes take the same paths as handleTouchEvent and
                // the keyboard handlers.
                this.handleTouchEvent((ReplayEvent) message.obj);
            } else if (message.what == ReplayEvent.EventType.KEYBOARD_SHOWN.getValue()) {
                ReplayEvent event = (ReplayEvent) message.obj;
                if (event != null && event.getKeyboardRect() != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
                    Rect rect = event.getKeyboardRect();
                    KEYBOARD_AREA.init(rect);
                    this.lastEvent = event;
                    this.postScreenshot();
                }
            } else if (message.what == ReplayEvent.EventType.KEYBOARD_HIDDEN.getValue()) {
                ReplayEvent event = (ReplayEvent) message.obj;
                if (event != null && !TextUtils.isEmpty(this.sessionReplayDir)) {
                    KEYBOARD_AREA.clear();
                    this.lastEvent = event;
                    this.postScreenshot();
                }
            } else if (message.what == ReplayEvent.EventType.KEYBOARD_CLEAN.getValue()) {
                KEYBOARD_AREA.clear();
            } else if (message.what == 10) {
                this.removeMessages(10);
                if (AgentConfig.getInstance().isBackground()) {
                    this.log.info("BRSDK-SessionReplay- handleUploadTimer isBackground, not need upload!");
                    return;
                }

                this.sendEmptyMessageDelayed(10, this.uploadInterval);
                if (!this.needUpload.get()) {
                    this.log.info("BRSDK-SessionReplay- handleUploadTimer not need upload!");
                    return;
                }

                if (this.sessionReplayImages.isEmpty()) {
                    this.log.info("BRSDK-SessionReplay- handleUploadTimer mSessionReplayImages is empty!");
                    return;
                }

                if (this.noNewImage.get() && this.touchEvents.isEmpty()) {
                    this.log.info("BRSDK-SessionReplay- handleUploadTimer no new image and no events!");
                    return;
                }

                long currentTime = System.currentTimeMillis() * 1000L;
                this.startNewPackage(currentTime);
                this.addImageToNewPackage(currentTime);
            } else if (message.what == 11) {
                this.initSession();
            } else if (message.what == 12) {
                try {
                    long elapsed = System.currentTimeMillis() * 1000L - this.backgroundTime;
                    this.removeMessages(10);
                    this.removeScreenshotTask();
                    if (elapsed <= 30000000L) {
                        if (this.needUpload.get()) {
                            this.sendEmptyMessageDelayed(10, this.uploadInterval);
                        }
                    } else if (this.needUpload.get() && this.uploadAllowed.get()) {
                        this.sendEmptyMessageDelayed(10, this.uploadInterval);
                    }

                    this.removeMessages(14);
                    this.sendEmptyMessageDelayed(14, this.saveInterval);
                    this.scheduleScreenshot();
                } catch (Exception e) {
                    this.log.logThrowable("appForegrounded", e);
                }
            } else if (message.what == 13) {
                this.removeMessages(10);
                this.removeScreenshotTask();
                this.removeMessages(14);
                this.backgroundTime = System.currentTimeMillis() * 1000L;
            } else if (message.what == 14) {
                this.removeMessages(14);
                if (!AgentConfig.getInstance().isBackground()) {
                    this.buildRequest(System.currentTimeMillis() * 1000L, true);
                }

                this.sendEmptyMessageDelayed(14, this.saveInterval);
            } else if (message.what == 15) {
                this.uploadCachedPackages();
                this.skipPendingMerge.set(true);
            } else if (message.what == 16) {
                this.uploadCachedPackages();
            }
        } catch (Throwable e) {
            this.log.error("handleWork error!" + e);
        }
    }

    /**
     * Reads the current frame from the Flutter renderer, trying for a FlutterView its private
     * flutterSurfaceView, then the native view's FlutterJNI, and for a FlutterSurfaceView its
     * renderer. The first non-null bitmap is drawn at its screen position and returned; otherwise
     * null.
     */
    private Bitmap drawFlutterBitmap(Canvas canvas, WeakReference[] references) {
        int[] location = new int[2];

        for (int i = 0; i < 2; ++i) {
            Reference reference = references[i];
            if (reference.get() != null && TextUtils.equals(reference.get().getClass().getName(), "io.flutter.embedding.android.FlutterView")) {
                try {
                    FlutterView flutterView = (FlutterView) reference.get();
                    // Fields and methods are reached by reflection and setAccessible, so missing
                    // members end in the catch and the next source is tried.
                    Field surfaceField = flutterView.getClass().getDeclaredField("flutterSurfaceView");
                    surfaceField.setAccessible(true);
                    FlutterSurfaceView surfaceView = (FlutterSurfaceView) surfaceField.get(flutterView);
                    if (surfaceView != null) {
                        FlutterRenderer renderer = (FlutterRenderer) getFieldValue("flutterRenderer", surfaceView);
                        if (renderer != null) {
                            surfaceView.getLocationOnScreen(location);
                            Bitmap bitmap = renderer.getBitmap();
                            if (bitmap != null) {
                                canvas.drawBitmap(bitmap, location[0], location[1], null);
                                return bitmap;
                            }
                        }
                    }

                    FlutterNativeView nativeView = (FlutterNativeView) ClassUtils.invokeMethod(flutterView, "getFlutterNativeView", new Object[0]);
                    if (nativeView != null) {
                        Method jniGetter = nativeView.getClass().getDeclaredMethod("getFlutterJNI");
                        jniGetter.setAccessible(true);
                        Bitmap bitmap = ((FlutterJNI) jniGetter.invoke(nativeView)).getBitmap();
                        ClassUtils.invokeMethod(flutterView, "getLocationOnScreen", new Object[]{location});
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, location[0], location[1], null);
                            return bitmap;
                        }
                    }
                } catch (Throwable e) {
                    this.log.debug(e.toString(), new Object[0]);
                }
            }

            if (reference.get() != null && TextUtils.equals(reference.get().getClass().getName(), "io.flutter.embedding.android.FlutterSurfaceView")) {
                try {
                    FlutterSurfaceView surfaceView = (FlutterSurfaceView) reference.get();
                    FlutterRenderer renderer = (FlutterRenderer) getFieldValue("flutterRenderer", surfaceView);
                    if (renderer != null) {
                        surfaceView.getLocationOnScreen(location);
                        Bitmap bitmap = renderer.getBitmap();
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, location[0], location[1], null);
                            return bitmap;
                        }
                    }
                } catch (Throwable e) {
                    this.log.logThrowable("BRSDK-SessionReplay- FlutterSFView flutterBmp  error!", e);
                }
            }
        }

        this.log.debug("drawFlutterBitmap: null", new Object[0]);
        return null;
    }

    /**
     * Walks the class chain up to Object for a field with the given name, or, for
     * "flutterRenderer", for a field whose type name equals FlutterRenderer's ignoring case. When
     * nothing matches, the field stays null, the access throws and null is returned.
     */
    private static Object getFieldValue(String fieldName, Object object) {
        try {
            Class clazz = object.getClass();
            Field field = null;

            search:
            while (true) {
                if (clazz == Object.class) {
                    field = null;
                    break;
                }

                Field[] declaredFields = clazz.getDeclaredFields();

                for (int i = 0; i < declaredFields.length; ++i) {
                    field = declaredFields[i];
                    if (fieldName.equals(field.getName())) {
                        break search;
                    }

                    if (fieldName.equals("flutterRenderer") && field.getType().getName().equalsIgnoreCase(FlutterRenderer.class.getName())) {
                        break search;
                    }
                }

                clazz = clazz.getSuperclass();
            }

            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same search as getFieldValue, returning the Field itself or null without making it
     * accessible.
     */
    private static Field findField(String fieldName, Class clazz) {
        for (Class currentClass = clazz; currentClass != Object.class; currentClass = currentClass.getSuperclass()) {
            Field[] declaredFields = currentClass.getDeclaredFields();

            for (int i = 0; i < declaredFields.length; ++i) {
                Field field = declaredFields[i];
                if (fieldName.equals(field.getName())) {
                    return field;
                }

                if (fieldName.equals("flutterRenderer") && field.getType().getName().equalsIgnoreCase(FlutterRenderer.class.getName())) {
                    return field;
                }
            }
        }

        return null;
    }

    /**
     * Depth-first search that fills slot j with the first descendant that is an instance of
     * clazzNames[j]; later matches leave a filled slot alone. An empty or null name list gives
     * null.
     */
    private WeakReference[] findFlutterViews(ViewGroup group, String[] clazzNames, WeakReference[] weakReference) {
        if (clazzNames != null && clazzNames.length != 0) {
            for (int i = 0; i < group.getChildCount(); ++i) {
                View childView = group.getChildAt(i);
                if (childView != null) {
                    for (int j = 0; j < clazzNames.length; ++j) {
                        if (ClassUtils.isInstanceOf(childView, clazzNames[j]) && weakReference[j] == null) {
                            weakReference[j] = new WeakReference<>(childView);
                        }

                        if (childView instanceof ViewGroup) {
                            this.findFlutterViews((ViewGroup) childView, clazzNames, weakReference);
                        }
                    }
                }
            }

            return weakReference;
        } else {
            return null;
        }
    }

    /**
     * Reads "sensitiveInfos" from the JSON: a JSON null or no masks removes the entry for this
     * hash, otherwise its mask list replaces the old one. Any parse error is swallowed and leaves
     * the map as it was.
     */
    public final void loadSensitiveInfo(int hash, String json) {
        try {
            Gson gson = Gson.getGson();
            JsonElement sensitiveElement = JsonParser.parseString(json).getAsJsonObject().get("sensitiveInfos");
            if (sensitiveElement.isJsonNull()) {
                maskRects.remove(Integer.valueOf(hash));
                return;
            }

            SensitiveInfo sensitiveInfo = gson.fromJson(sensitiveElement.toString(), SensitiveInfo.class);
            if (sensitiveInfo.getMasks() == null || sensitiveInfo.getMasks().isEmpty()) {
                maskRects.remove(Integer.valueOf(hash));
                return;
            }

            maskRects.remove(Integer.valueOf(hash));
            maskRects.put(hash, sensitiveInfo.getMasks());
        } catch (Throwable ignored) {
        }
    }

    private static Map<Integer, List<Rect>> getMaskRects() {
        return maskRects;
    }
}
