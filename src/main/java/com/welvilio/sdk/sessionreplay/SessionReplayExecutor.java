/*
 * Uploads session replay data to the configured url from one handler thread: public post methods
 * queue messages, and ExecutorHandler dispatches them to cache scanning, upload of cached session
 * directories, or upload of an in-memory request bean. Both upload paths build a multipart body
 * from the same field keys and pass it through uploadSessionData and postToServer, which decide
 * success from the server's response code. Paths still to send live in the ordered set
 * pendingPaths, shared by these steps and guarded by the instance lock. init must run before any
 * post method, since it creates the handler and logger.
 */
package com.welvilio.sdk.sessionreplay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.DataFusionInfo;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayDataResBean;
import com.welvilio.sdk.agent.business.entity.sessionReplay.SessionReplayRequestBean;
import com.welvilio.sdk.thread.ThreadManager;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.logging.Logger;
import com.welvilio.sdk.util.JsonUtils;
import com.welvilio.sdk.util.FileUtils;
import com.welvilio.sdk.util.NetworkUtils;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.core.AgentConfig;
import com.welvilio.sdk.core.AgentContext;
import com.welvilio.sdk.common.gson.Gson;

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

public final class SessionReplayExecutor {
    private static final String TAG_PREFIX = "SessionReplayExecutor-";

    Logger logger;

    /**
     * Created on the first getInstance call and then reused; init may be called again later to
     * change url, flags and sessionId.
     */
    private static SessionReplayExecutor instance;

    /**
     * Created by the first init on the looper ThreadManager returns for threadName; later inits
     * reuse it, so every message runs on that one thread.
     */
    private volatile ExecutorHandler handler;

    /**
     * Separates the multipart parts and, followed by a trailing --, closes the body built by
     * buildMultipartBody.
     */
    private final String boundary = "session_replay_data";

    /**
     * Static and shared across the singleton; deleteEmptyDir never removes a directory carrying
     * this name.
     */
    private static String sessionId;

    private String threadName = "BR-SessionReplayExecutor";

    private volatile String url = "";

    /**
     * When false, uploadSessionData only posts while the network type reads WiFi.
     */
    private volatile boolean allowCellularUploading = false;

    /**
     * Gate for uploads: while false, paths are kept in pendingPaths instead of being sent.
     */
    private AtomicBoolean isConfig = new AtomicBoolean(false);

    /**
     * Query part appended to url on every post; read from AgentConfig on the first init and read
     * again in postToServer whenever it is empty.
     */
    private String urlParams;

    /**
     * Insertion-ordered and duplicate-free, so the first element is the next path to send and
     * re-adding a queued path keeps its place.
     */
    private LinkedHashSet<String> pendingPaths = new LinkedHashSet<>();

    private Gson gson = Gson.getGson();

    /**
     * True while an executeUploadCache chain is running, so scanCacheDir starts no second chain;
     * init resets it.
     */
    private volatile AtomicBoolean cacheScanning = new AtomicBoolean(false);

    private final int MSG_SCAN_CACHE = 0;
    private final int MSG_UPLOAD_FILE = 1;
    private final int MSG_UPLOAD_BEAN = 2;
    private final int MSG_RESERVED = 3;
    /**
     * Set by postToServer to 200 when any response body arrives and to -1 when none does;
     * executeUploadCache stops its chain on anything but 200.
     */
    private int lastResponseCode = 200;

    private SessionReplayExecutor() {
    }

    public static SessionReplayExecutor getInstance() {
        if (instance == null) {
            instance = new SessionReplayExecutor();
        }
        return instance;
    }

    /**
     * Overwrites url, the cellular flag, the shared sessionId and the config gate on every call,
     * and clears cacheScanning so the next scan can start a new upload chain. The handler, logger
     * and urlParams are set only on the first call.
     */
    public void init(String url, boolean allowCellularUploading, boolean isConfig, String sessionId) {
        this.url = url;
        this.allowCellularUploading = allowCellularUploading;
        SessionReplayExecutor.sessionId = sessionId;
        this.cacheScanning.set(false);
        this.isConfig.set(isConfig);
        if (handler == null) {
            Looper looper = ThreadManager.getInstance().getLooper(threadName);
            handler = new ExecutorHandler(looper);
            this.logger = AgentLogger.getLogger();
            this.urlParams = AgentConfig.getInstance().getUrlParams();
        }
        logger.info("sessionReplay init sessionReplayUrl %s, allowCellularUploading %b, isConfig %b, sessionId %s", url, allowCellularUploading, isConfig, sessionId);
    }

    /**
     * Queues a scan of the given directory, handled by scanCacheDir on the handler thread.
     */
    public void postScanCache(String path) {
        Message message = handler.obtainMessage(MSG_SCAN_CACHE);
        message.obj = path;
        handler.sendMessage(message);
    }

    private void postUploadFile(String path) {
        Message message = handler.obtainMessage(MSG_UPLOAD_FILE);
        message.obj = path;
        handler.sendMessage(message);
    }

    /**
     * Merges new paths ahead of those already pending, then posts only the first path for upload.
     * Example: pending {a, b} and new {b, c} give {b, c, a}, because b is already present when the
     * old set is added, and b is posted.
     */
    public synchronized void postPendingPaths(LinkedHashSet<String> pendingDirs) {
        // An empty input posts nothing and leaves pendingPaths unchanged.
        if (pendingDirs.size() == 0) {
            return;
        }
        Message message = handler.obtainMessage(MSG_UPLOAD_FILE);
        if (pendingPaths.size() == 0) {
            pendingPaths.addAll(pendingDirs);
        } else {
            // new paths go first, already pending ones follow
            LinkedHashSet<String> temp = new LinkedHashSet<>();
            temp.addAll(pendingDirs);
            temp.addAll(pendingPaths);
            pendingPaths = temp;
        }

        Iterator<String> iterator = pendingPaths.iterator();
        if (iterator.hasNext()) {
            message.obj = iterator.next();
        }

        handler.sendMessage(message);
    }

    /**
     * Sends a request bean built in memory; the directory path travels in the message Bundle under
     * key path, and uploadSession reads files from it only for parts the bean lacks.
     */
    public void postUploadBean(String path, SessionReplayRequestBean bean) {
        Message message = handler.obtainMessage(MSG_UPLOAD_BEAN);
        message.obj = bean;
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Queues each entry in dir except deviceInfo as an absolute path and starts an upload chain
     * unless one is already running. Returns false when dir is empty, missing, unlistable or has
     * no entries, in which case nothing is queued.
     */
    private synchronized boolean scanCacheDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        if (!file.exists()) {
            return false;
        }

        File[] uuidFiles = file.listFiles();
        if (uuidFiles == null || uuidFiles.length == 0) {
            return false;
        }

        for (File uuid : uuidFiles) {
            if (uuid == null) {
                continue;
            }
            if (uuid.getName().equals("deviceInfo")) {
                continue;
            }
            pendingPaths.add(uuid.getAbsolutePath());
        }

        // Check and set run under the instance lock, so two scans cannot both start a chain.
        if (!cacheScanning.get()) {
            cacheScanning.set(true);
            executeUploadCache();
        }
        return true;
    }

    /**
     * Uploads the first pending path and recurses while lastResponseCode stays 200. A missing
     * first path is dropped and the chain goes on. On missing config or a failed request it
     * returns with cacheScanning still true, so scanCacheDir will not start another chain until
     * init resets the flag.
     */
    private synchronized void executeUploadCache() {
        if (pendingPaths.size() == 0) {
            return;
        }
        int size = pendingPaths.size();
        String uuidPath = "";
        // Takes the first path in insertion order, the oldest still queued.
        for (String path : pendingPaths) {
            uuidPath = path;
            break;
        }

        File file = new File(uuidPath);
        // A path that no longer exists, for instance one deleted by an earlier upload, is dropped
        // and the chain moves on.
        if (!file.exists()) {
            pendingPaths.remove(uuidPath);
            if (pendingPaths.size() > 0) {
                executeUploadCache();
            } else {
                cacheScanning.set(false);
            }
            return;
        }

        if (!isConfig.get()) {
            return;
        }

        logger.info("executeUploadCacheSession %s ", uuidPath);
        // On success uploadSessionData has already deleted the path, removed it from pendingPaths
        // and posted the next path to the handler; on a rejected response it added the path back.
        uploadCachedSession(uuidPath, false);

        // stop on a failed request, otherwise continue with the next cached session
        if (lastResponseCode != 200) {
            return;
        }

        // lastResponseCode is 200 whenever any body came back, even one with a rejecting code, so
        // such a path is dequeued here and stays only on disk for a later scan; an early return
        // inside uploadCachedSession leaves the previous value in place.
        pendingPaths.remove(uuidPath);
        // Removes the parent session directory once it holds nothing but deviceInfo.
        deleteEmptyDir(file.getParentFile());

        if (pendingPaths.size() > 0) {
            // Each continuation recurses, so stack depth grows with the number of queued paths.
            executeUploadCache();
        } else {
            cacheScanning.set(false);
        }
    }

    /**
     * Posts the oldest pending path as an upload message without removing it; uploadSessionData
     * removes it only after a successful post.
     */
    private synchronized void uploadNextPending() {
        if (pendingPaths.size() > 0) {
            Iterator<String> iterator = pendingPaths.iterator();
            if (iterator.hasNext()) {
                String cachePath = iterator.next();
                Message message = handler.obtainMessage(MSG_UPLOAD_FILE);
                message.obj = cachePath;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Drops queued paths only; files on disk stay, and a later scan queues them again.
     */
    public synchronized void clearPending() {
        if (pendingPaths != null) {
            pendingPaths.clear();
        }
    }

    /**
     * Deletes a directory that is empty or holds only deviceInfo, unless it is named after the
     * current sessionId. A directory that cannot be listed is left alone.
     */
    private void deleteEmptyDir(File delEmptyDir) {
        if (delEmptyDir == null) {
            return;
        }
        // the current session's directory is kept
        if (!delEmptyDir.getName().equals(sessionId)) {
            File[] emptyFiles = delEmptyDir.listFiles();
            if (emptyFiles == null) {
                return;
            }
            if (emptyFiles.length == 0 || (emptyFiles.length == 1 && emptyFiles[0].getName().equals("deviceInfo"))) {
                logger.info("deleteEmptyFile %s ", delEmptyDir.getAbsolutePath());
                FileUtils.delete(delEmptyDir);
            }
        }
    }


    /**
     * Uploads a session from a request bean, taking event and image bytes from the bean or, when
     * absent there, from files under uuidPath. Returns true once a body was handed to
     * uploadSessionData, whatever the upload outcome; false when input is missing, uploads are
     * gated, or no image exists.
     */
    private synchronized boolean uploadSession(String uuidPath, SessionReplayRequestBean bean) {
        if (bean == null || TextUtils.isEmpty(uuidPath)) {
            logger.warn("SessionReplayRequestBean is null,stop upload!");
            return false;
        }

        // While unconfigured or suspended the path is queued, so a later upload of pending paths
        // can send it from disk.
        if (!isConfig.get() || AgentConfig.getInstance().isUploadSuspended()) {
            pendingPaths.add(uuidPath);
            return false;
        }

        // HashMap keeps no fixed order, so the parts may appear in any order in the body.
        Map<String, Object> multipartBody = new HashMap<>();
        multipartBody.put("s", bean.session);
        multipartBody.put("v", bean.version);
        // mt is the send time, separate from st, the recorded start time.
        multipartBody.put("mt", TimeUtils.convert(TimeUtils.currentTime(), TimeUtils.DEFAULT_UNIT));
        multipartBody.put("cmt", bean.configMonitorTime);
        multipartBody.put("di", gson.toJson(bean.mDeviceInfo));
        UserInfoBean userInfo = bean.mUserInfo;
        if (userInfo != null) {
            multipartBody.put("ui", gson.toJson(userInfo));
        }
        multipartBody.put("ai", gson.toJson(bean.mAppInfo));
        multipartBody.put("st", TimeUtils.convert(bean.startTime, TimeUtils.DEFAULT_UNIT));
        multipartBody.put("ud", bean.unitDuration);
        DataFusionInfo dataFusionInfo = bean.dataFusionInfo;
        if (dataFusionInfo != null && !TextUtils.isEmpty(dataFusionInfo.mAppFusionInfo)) {
            multipartBody.put("dfi", gson.toJson(bean.dataFusionInfo));
        }
        // Missing events are tolerated; the event part is then left out.
        if (bean.event == null) {
            byte[] events = SessionReplayFileUtils.readSessionEvents(uuidPath);
            if (null != events) {
                multipartBody.put("event", events);
            }
        } else {
            multipartBody.put("event", bean.event);
        }

        if (bean.image == null) {
            byte[] imageData = SessionReplayFileUtils.readSessionImages(uuidPath);
            if (null != imageData) {
                multipartBody.put("image", imageData);
            } else {
                // Without images the whole directory is deleted and not queued, so this session is
                // never sent.
                logger.warn("real time read image is empty,delete %s: ", uuidPath);
                FileUtils.delete(new File(uuidPath));
                return false;
            }
        } else {
            multipartBody.put("image", bean.image);
        }

        try {
            uploadSessionData(uuidPath, buildMultipartBody(multipartBody, boundary));
        } catch (IOException e) {
            logger.exception(TAG_PREFIX + "uploadSessionSub", e);
        }
        return true;
    }

    /**
     * Uploads one cached session directory, rebuilding the request from its stored deviceInfo JSON
     * and attaching its event and image files. uploadBySwitch carries the suspended flag from the
     * handler; when it is true, or the executor is unconfigured, the path stays queued. Returns
     * true once a body was built and passed on.
     */
    private synchronized boolean uploadCachedSession(String uuidPath, boolean uploadBySwitch) {
        if (TextUtils.isEmpty(uuidPath)) {
            return false;
        }

        if (!isConfig.get() || uploadBySwitch) {
            pendingPaths.add(uuidPath);
            logger.warn("not upload session %s ", uuidPath);
            return false;
        }
        logger.info("uploadSessionSub %s ", uuidPath);

        // Events may be null; buildMultipartBody then skips the event part.
        byte[] gzipContentData = SessionReplayFileUtils.readSessionEvents(uuidPath);
        byte[] imageData = SessionReplayFileUtils.readSessionImages(uuidPath);
        String sessionPath = SessionReplayFileUtils.readDeviceInfo(uuidPath);

        // A directory without device info or images cannot form a request, so it is deleted from
        // disk and from the queue.
        if (TextUtils.isEmpty(sessionPath)) {
            logger.error("read bean is empty, delete " + uuidPath);
            FileUtils.delete(new File(uuidPath));
            pendingPaths.remove(uuidPath);
            return false;
        }

        if (imageData == null) {
            logger.error("read image is empty, delete " + uuidPath);
            FileUtils.delete(new File(uuidPath));
            pendingPaths.remove(uuidPath);
            return false;
        }

        try {
            SessionReplayRequestBean bean = gson.fromJson(sessionPath, SessionReplayRequestBean.class);
            // JSON that parses to null is neither deleted nor dequeued, so the path stays pending.
            if (bean == null) {
                logger.error("gson fromJson is null! info: %s", sessionPath);
                return false;
            }
            Map<String, Object> multipartBody = new HashMap<>();
            multipartBody.put("s", bean.session);
            multipartBody.put("v", bean.version);
            multipartBody.put("mt", TimeUtils.convert(TimeUtils.currentTime(), TimeUtils.DEFAULT_UNIT));
            multipartBody.put("cmt", bean.configMonitorTime);
            multipartBody.put("di", gson.toJson(bean.mDeviceInfo));
            multipartBody.put("ai", gson.toJson(bean.mAppInfo));

            UserInfoBean userInfo = bean.mUserInfo;
            if (userInfo != null) {
                multipartBody.put("ui", gson.toJson(userInfo));
            }

            multipartBody.put("st", TimeUtils.convert(bean.startTime, TimeUtils.DEFAULT_UNIT));
            multipartBody.put("ud", bean.unitDuration);
            DataFusionInfo dataFusionInfo = bean.dataFusionInfo;
            if (dataFusionInfo != null && !TextUtils.isEmpty(dataFusionInfo.mAppFusionInfo)) {
                multipartBody.put("dfi", gson.toJson(bean.dataFusionInfo));
            }
            multipartBody.put("event", gzipContentData);
            multipartBody.put("image", imageData);
            uploadSessionData(uuidPath, buildMultipartBody(multipartBody, boundary));
        } catch (IOException e) {
            logger.exception(TAG_PREFIX + " uploadSessionSub", e);
        }
        return true;
    }

    // Writes the fields as a multipart/form-data body; String, byte[] and Long values are supported.
    private static byte[] buildMultipartBody(Map<String, Object> multipartBody, String boundary)
            throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        for (Map.Entry<String, Object> entry : multipartBody.entrySet()) {
            // Null values produce no part at all.
            if (entry.getValue() == null) {
                continue;
            }
            // Example: a String entry s=abc yields --session_replay_data, then
            // Content-Disposition: form-data; name="s", a blank line and abc, each line ending in
            // CRLF.
            byteArrayOutputStream.write(("--" + boundary + "\r\n").getBytes());
            if (entry.getValue() instanceof String) {
                byteArrayOutputStream.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes());
                byteArrayOutputStream.write(((String) entry.getValue()).getBytes(StandardCharsets.UTF_8));
                byteArrayOutputStream.write("\r\n".getBytes());
            } else if (entry.getValue() instanceof byte[]) {
                // Byte arrays are sent as file parts whose filename equals the field name.
                byteArrayOutputStream.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getKey() + "\"\r\n").getBytes());
                byteArrayOutputStream.write("Content-Type: application/octet-stream\r\n\r\n".getBytes());
                byte[] fileData = (byte[]) entry.getValue();
                byteArrayOutputStream.write(fileData);
                byteArrayOutputStream.write("\r\n".getBytes());
            } else if (entry.getValue() instanceof Long) {
                byteArrayOutputStream.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes());
                byteArrayOutputStream.write((Long.toString(((Long) entry.getValue()).longValue())).getBytes(StandardCharsets.UTF_8));
                byteArrayOutputStream.write("\r\n".getBytes());
            }
        }

        // The closing delimiter marks the end of the body.
        byteArrayOutputStream.write(("--" + boundary + "--\r\n").getBytes());

        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Posts the body, honouring the cellular setting; on success deletes the session files, prunes
     * the parent directory, dequeues the path and posts the next pending one, and on failure,
     * including a skipped non-WiFi upload, queues the path again.
     */
    private synchronized boolean uploadSessionData(String uuidPath, byte[] data) {
        boolean uploadState;
        // without cellular permission only WiFi uploads are made
        if (!allowCellularUploading) {
            // A non-WiFi network without cellular permission counts as failure without calling
            // postToServer, so lastResponseCode keeps its earlier value.
            if (NetworkUtils.getNetworkType().equals("WiFi")) {
                uploadState = postToServer(data, buildUuid(uuidPath));
            } else {
                uploadState = false;
            }
        } else {
            uploadState = postToServer(data, buildUuid(uuidPath));
        }

        if (uploadState) {
            logger.info("upload session file succeed and delete ,file path " + uuidPath);
            FileUtils.delete(new File(uuidPath));
            deleteEmptyDir(new File(uuidPath).getParentFile());
            pendingPaths.remove(uuidPath);
            uploadNextPending();
        } else {
            logger.info("upload session file fail,file path " + uuidPath);
            pendingPaths.add(uuidPath);
        }

        return uploadState;
    }

    /**
     * Name-based UUID of the path bytes, so retries of the same path always send the same id.
     */
    private static String buildUuid(String path) {
        return UUID.nameUUIDFromBytes(path.getBytes()).toString();
    }

    /**
     * Sends payload to url plus urlParams with uuid and parses the reply. Only response codes
     * 10000 and 20105 count as success; a null reply sets lastResponseCode to -1, and any
     * exception is logged and returns false.
     */
    private synchronized boolean postToServer(byte[] payload, String uuid) {
        try {
            if (TextUtils.isEmpty(urlParams)) {
                urlParams = AgentConfig.getInstance().getUrlParams();
            }
            logger.info("SessionReplay urlParams str:: \n %s", urlParams);
            byte[] response = AgentContext.getInstance().getServiceManager().getNetworkManager().getUploader().upload(payload, url + urlParams, uuid);
            if (null != response) {
                String str = new String(response);
                logger.info("SessionReplay Response origin str:: \n %s", str);
                SessionReplayDataResBean bean = (SessionReplayDataResBean) JsonUtils.fromJson(str, SessionReplayDataResBean.class);
                logger.info("SessionReplay Response : \n %s", Logger.LogFormat.JSON, bean);
                // Marks that a body arrived, before the business code is checked.
                lastResponseCode = 200;
                if (bean.mResponseCode == 10000 || bean.mResponseCode == 20105) {
                    logger.info("SessionReplay response ok，response code %d", bean.mResponseCode);
                    return true;
                } else {
                    logger.info("SessionReplay response failed");
                }
            } else {
                lastResponseCode = -1;
            }
        } catch (Exception e) {
            logger.exception("Upload parse exception :  ", e);
        }

        return false;
    }

    /**
     * Runs on the executor looper, so each message is handled to completion before the next;
     * exceptions are logged, so one bad message does not stop later ones.
     */
    public final class ExecutorHandler extends Handler {

        private SessionReplayExecutor outer;

        protected ExecutorHandler(Looper looper) {
            super(looper);
            this.outer = SessionReplayExecutor.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            try {
                switch (msg.what) {
                    case MSG_SCAN_CACHE:
                        outer.scanCacheDir((String) msg.obj);
                        break;
                    case MSG_UPLOAD_FILE:
                        // isUploadSuspended is passed as uploadBySwitch, so a suspended agent
                        // keeps the path queued instead of sending it.
                        outer.uploadCachedSession((String) msg.obj, AgentConfig.getInstance().isUploadSuspended());
                        break;
                    case MSG_UPLOAD_BEAN:
                        Bundle data = msg.getData();
                        String path = data.getString("path");
                        SessionReplayRequestBean bean = (SessionReplayRequestBean) msg.obj;
                        outer.uploadSession(path, bean);
                    default:
                        break;
                }
            } catch (Exception e) {
                outer.logger.exception(TAG_PREFIX + " handleMessage", e);
            }
        }
    }
}
