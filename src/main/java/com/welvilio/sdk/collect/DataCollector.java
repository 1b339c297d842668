package com.welvilio.sdk.collect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.callrelation.DataCenterService;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.core.AgentContext;
import com.welvilio.sdk.event.EventDispatcher;
import com.welvilio.sdk.logging.AgentLogger;
import com.welvilio.sdk.trace.NetworkTrace;
import com.welvilio.sdk.user.UserService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The agent's queue to the collector. Records are queued by kind (launch, view, action, network,
 * span, userchange...; each flush also takes the user changes and call-relation trees those
 * services keep) and posted as one JSON batch per kind to {collector}/upload/{kind}. A batch the
 * collector does not take stays queued, is kept in a file of the agent's data folder, and is sent
 * again on the next flush (also after a restart of the app).
 */
public class DataCollector {
    private static final DataCollector INSTANCE = new DataCollector();
    private static final String PENDING_FILE = "pending.json";
    private static final int MAX_PENDING = 2000;

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    private final Gson gson = new Gson();
    private final Map<String, List<JsonElement>> pending = new LinkedHashMap<>();
    private final Object flushLock = new Object();
    private HandlerThread thread;
    private Handler handler;
    private long intervalMs;
    private final Runnable periodicFlush = new Runnable() {
        @Override
        public void run() {
            flush();
            Handler h = handler;
            if (h != null) {
                h.postDelayed(this, intervalMs);
            }
        }
    };

    /** A finished call: the call-relation service sees its send end, then its "network" record. */
    public void collect(NetworkTrace trace) {
        if (trace != null) {
            DataCenterService.getInstance().handle(trace.sendEvent(1));
            add("network", trace);
        }
    }

    /**
     * Queues one record of the given kind. An event record (network, launch, view, action, crash,
     * H5, span) first goes to the call-relation service under its type, on the service's thread
     * after the method events sent before it: it is queued here unless the service keeps it for a
     * tree (it reaches the collector there). A span goes to its handler, which answers later.
     */
    public void add(final String kind, final Object record) {
        final EventBean bean = record instanceof NetworkTrace ? ((NetworkTrace) record).toEventBean()
                : record instanceof EventBean ? (EventBean) record : null;
        final EventDispatcher.EventType type = eventType(kind);
        Looper looper = DataCenterService.getInstance().getLooper();
        if (bean == null || type == null || looper == null) {
            queue(kind, record);
            return;
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (type == EventDispatcher.EventType.SPAN) {
                    EventDispatcher.notifyHandlers(type, bean, new EventDispatcher.EventCallback() {
                        @Override
                        public void onResult(boolean kept, EventBean eventBean) {
                            if (!kept) {
                                queue(kind, record);
                            }
                        }
                    });
                } else if (!EventDispatcher.applyFilters(type, bean)) {
                    queue(kind, record);
                }
            }
        });
    }

    private static EventDispatcher.EventType eventType(String kind) {
        try {
            return EventDispatcher.EventType.valueOf(kind.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void queue(String kind, Object record) {
        JsonElement json = gson.toJsonTree(record);
        synchronized (pending) {
            List<JsonElement> list = pending.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(kind, list);
            }
            if (list.size() >= MAX_PENDING) {
                list.remove(0);
            }
            list.add(json);
        }
    }

    /** Queues the records the user and call-relation services keep for the collector, each under its event type. */
    private void addAll(List<EventBean> beans) {
        if (beans == null) {
            return;
        }
        for (EventBean bean : beans) {
            queue(bean.mEventType == null ? "event" : bean.mEventType, bean);
        }
    }

    public int pendingCount() {
        synchronized (pending) {
            int n = 0;
            for (List<JsonElement> list : pending.values()) {
                n += list.size();
            }
            return n;
        }
    }

    /**
     * Posts every queued kind now, on the calling thread. Returns true when nothing is left.
     * Kept records are written to the pending file.
     */
    public boolean flush() {
        synchronized (flushLock) {
            AgentConfig config = AgentConfig.getInstance();
            if (!config.isSdkStarted() || config.serverUrl == null) {
                return false;
            }
            addAll(UserService.getInstance().getPendingEvents());
            addAll(DataCenterService.getInstance().drainEvents());
            Map<String, List<JsonElement>> batch;
            synchronized (pending) {
                batch = new LinkedHashMap<>();
                for (Map.Entry<String, List<JsonElement>> e : pending.entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        batch.put(e.getKey(), new ArrayList<>(e.getValue()));
                    }
                }
            }
            boolean allSent = true;
            for (Map.Entry<String, List<JsonElement>> e : batch.entrySet()) {
                if (send(config, e.getKey(), e.getValue())) {
                    Set<JsonElement> sent = Collections.newSetFromMap(new IdentityHashMap<JsonElement, Boolean>());
                    sent.addAll(e.getValue());
                    synchronized (pending) {
                        List<JsonElement> list = pending.get(e.getKey());
                        list.removeAll(sent);
                    }
                } else {
                    allSent = false;
                }
            }
            savePending();
            return allSent;
        }
    }

    private boolean send(AgentConfig config, String kind, List<JsonElement> records) {
        JsonObject body = new JsonObject();
        body.addProperty("appId", config.appId);
        body.addProperty("deviceId", config.deviceId);
        body.addProperty("appVersion", config.appVersion);
        body.addProperty("channelId", config.channelId);
        body.addProperty("userId", Welvilio.getUserID());
        body.addProperty("sessionId", com.welvilio.sdk.config.AgentContext.getInstance().getSessionManager().getSessionId());
        JsonArray items = new JsonArray();
        for (JsonElement record : records) {
            items.add(record);
        }
        body.add("items", items);
        try {
            byte[] response = AgentContext.getInstance().getServiceManager().getNetworkManager().getUploader()
                    .postJson(config.serverUrl + "/upload/" + kind + config.getUrlParams(), body.toString());
            return response != null;
        } catch (Exception e) {
            AgentLogger.getInstance().warn("collector upload of %s failed: %s", kind, e);
            return false;
        }
    }

    /** Loads records kept by an earlier run. */
    public void loadPending() {
        File file = pendingFile();
        if (file == null || !file.isFile()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject saved = JsonParser.parseReader(reader).getAsJsonObject();
            synchronized (pending) {
                for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                    List<JsonElement> list = pending.get(e.getKey());
                    if (list == null) {
                        list = new ArrayList<>();
                        pending.put(e.getKey(), list);
                    }
                    List<JsonElement> loaded = new ArrayList<>();
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        loaded.add(item);
                    }
                    list.addAll(0, loaded);
                }
            }
        } catch (Exception e) {
            AgentLogger.getInstance().warn("cannot read %s: %s", file, e);
        }
    }

    private void savePending() {
        File file = pendingFile();
        if (file == null) {
            return;
        }
        JsonObject saved = new JsonObject();
        synchronized (pending) {
            for (Map.Entry<String, List<JsonElement>> e : pending.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    JsonArray array = new JsonArray();
                    for (JsonElement item : e.getValue()) {
                        array.add(item);
                    }
                    saved.add(e.getKey(), array);
                }
            }
        }
        if (saved.size() == 0) {
            file.delete();
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(saved.toString());
        } catch (Exception e) {
            AgentLogger.getInstance().warn("cannot write %s: %s", file, e);
        }
    }

    private static File pendingFile() {
        File dir = AgentConfig.getInstance().getDataDir();
        return dir == null ? null : new File(dir, PENDING_FILE);
    }

    /** Flushes on the agent's upload thread every intervalMs (never on the main thread). */
    public synchronized void startSchedule(long intervalMs) {
        this.intervalMs = intervalMs;
        if (handler != null || intervalMs <= 0) {
            return;
        }
        thread = new HandlerThread("BR-Upload-Thread");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.postDelayed(periodicFlush, intervalMs);
    }

    public synchronized void stopSchedule() {
        if (handler != null) {
            handler.removeCallbacks(periodicFlush);
            thread.quitSafely();
        }
        handler = null;
        thread = null;
    }
}
