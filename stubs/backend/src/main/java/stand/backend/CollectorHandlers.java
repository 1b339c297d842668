// Backend stand-in: the monitoring agent's collector (com.welvilio.sdk): its configuration, event batches and session replay packages.
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The agent's collector under {@link #PREFIX}: GET config (session replay settings), POST
 * upload/{kind} (a JSON batch {appId, deviceId, userId, sessionId, items:[...]}) and POST replay
 * (a multipart session replay package). What arrives is kept by kind so tests can read it back;
 * {@link Collector#down} makes every upload fail with 503. The configuration turns session replay
 * on only when {@link Collector#replayEnabled} is set (it captures the screen every second, which
 * other tests do not want).
 */
public final class CollectorHandlers {
    public static final String PREFIX = "/welvilio/";

    private CollectorHandlers() {
    }

    static void register(BackendServer s) {
        s.raw(PREFIX, CollectorHandlers::handle);
    }

    /** One record received: the batch's fields (appId, userId...) and the item. */
    public static final class Record {
        public final String kind;
        public final JsonObject batch;
        public final JsonElement item;

        Record(String kind, JsonObject batch, JsonElement item) {
            this.kind = kind;
            this.batch = batch;
            this.item = item;
        }

        public String batchField(String name) {
            return Json.str(batch, name);
        }
    }

    /** One session replay package: its text fields and its files (images, events). */
    public static final class ReplayPackage {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String requestId;

        ReplayPackage(String requestId) {
            this.requestId = requestId;
        }
    }

    /** What the collector received. */
    public static final class Collector {
        public final List<Record> records = new ArrayList<>();
        public final List<ReplayPackage> replays = new ArrayList<>();
        public volatile boolean down;
        public volatile boolean replayEnabled;
        public int configReads;
        public int rejected;

        public synchronized List<Record> of(String kind) {
            List<Record> out = new ArrayList<>();
            for (Record r : records) {
                if (r.kind.equals(kind)) {
                    out.add(r);
                }
            }
            return out;
        }

        public synchronized List<ReplayPackage> replays() {
            return new ArrayList<>(replays);
        }
    }

    public static Collector collector(BackendState state) {
        return state.area(Collector.class, Collector::new);
    }

    static Reply handle(Call c) {
        String path = c.rawPath().substring(PREFIX.length());
        Collector collector = collector(c.state());
        if (path.equals("config") && "GET".equalsIgnoreCase(c.method())) {
            synchronized (collector) {
                collector.configReads++;
            }
            return Reply.json(config(c, collector.replayEnabled));
        }
        if (collector.down) {
            synchronized (collector) {
                collector.rejected++;
            }
            return Reply.status(503, Reply.fail(503, "collector down"));
        }
        if (path.startsWith("upload/") && "POST".equalsIgnoreCase(c.method())) {
            return upload(c, collector, path.substring("upload/".length()));
        }
        if (path.equals("replay") && "POST".equalsIgnoreCase(c.method())) {
            return replay(c, collector);
        }
        return Reply.status(404, Reply.fail(404, "not found: " + c.rawPath()));
    }

    /** Session replay (when enabled): capture every second, upload at launch, edit texts masked. */
    private static JsonObject config(Call c, boolean replayEnabled) {
        JsonObject replay = new JsonObject();
        JsonArray strategy = new JsonArray();
        strategy.add("onlaunch");
        replay.add("uploadStrategy", strategy);
        replay.addProperty("recordingQuality", 60);
        replay.addProperty("framePerSecond", 1);
        replay.addProperty("maxCollectInterval", 1);
        replay.addProperty("sensitivityLevel", 2);
        replay.addProperty("imageMaxSize", 2);
        replay.addProperty("uploadCycle", 0);
        replay.addProperty("uploadAddress", "http://localhost:" + c.server().port() + PREFIX + "replay");
        replay.addProperty("allowCellularUploading", true);
        JsonObject modules = new JsonObject();
        if (replayEnabled) {
            modules.add("sessionReplay", replay);
        }
        JsonObject body = new JsonObject();
        body.addProperty("monitorTime", System.currentTimeMillis());
        body.add("modules", modules);
        return body;
    }

    private static Reply upload(Call c, Collector collector, String kind) {
        JsonElement body = Json.tryParse(c.bodyText());
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("items")
                || !body.getAsJsonObject().get("items").isJsonArray()) {
            return Reply.status(400, Reply.fail(400, "batch must be {..., items: [...]}"));
        }
        JsonObject batch = body.getAsJsonObject().deepCopy();
        JsonArray items = batch.remove("items").getAsJsonArray();
        synchronized (collector) {
            for (JsonElement item : items) {
                collector.records.add(new Record(kind, batch, item));
            }
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("code", 0);
        ok.addProperty("received", items.size());
        return Reply.json(ok);
    }

    private static Reply replay(Call c, Collector collector) {
        Multipart form = c.form();
        if (form.parts().isEmpty() || form.part("s") == null) {
            return Reply.status(400, Reply.fail(400, "replay package without session"));
        }
        ReplayPackage pkg = new ReplayPackage(c.query("requestId"));
        for (Multipart.Part part : form.parts()) {
            if (part.filename != null) {
                pkg.files.put(part.name, part.data);
            } else {
                pkg.fields.put(part.name, part.text());
            }
        }
        synchronized (collector) {
            collector.replays.add(pkg);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("code", 10000);
        return Reply.json(ok);
    }
}
