// Backend stand-in: event log reports (eventLog/record).
package stand.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class EventLogHandlers {
    private EventLogHandlers() {
    }

    static void register(BackendServer s) {
        s.open("eventLog/record", EventLogHandlers::record);
    }

    /** The events received, each with the reporting user ("user", empty when not logged in). */
    public static final class EventLog {
        public final List<JsonObject> events = new ArrayList<>();

        /** The events of one type (e.g. 104, 107). */
        public synchronized List<JsonObject> ofType(long type) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : events) {
                if (Json.num(e, "eventType", -1) == type) {
                    out.add(e);
                }
            }
            return out;
        }
    }

    public static EventLog events(BackendState state) {
        return state.area(EventLog.class, EventLog::new);
    }

    /** A JSON array of {eventId, eventContent, eventTime, eventType, traceId}. */
    static Reply record(Call c) {
        JsonElement body = c.json();
        if (!body.isJsonArray()) {
            return Reply.fail(1011, "事件格式错误");
        }
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject() || Json.str(e.getAsJsonObject(), "eventId").isEmpty()
                    || Json.num(e.getAsJsonObject(), "eventType", -1) < 0) {
                return Reply.fail(1011, "事件格式错误");
            }
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("user", c.user() == null ? "" : c.user().username);
            received.add(event);
        }
        EventLog log = events(c.state());
        synchronized (log) {
            log.events.addAll(received);
        }
        return Reply.ok();
    }
}
