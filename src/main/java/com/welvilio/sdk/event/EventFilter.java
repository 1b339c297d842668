package com.welvilio.sdk.event;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.UserInfoChangeBean;

import java.util.ArrayList;
import java.util.List;

/** Reads the events a JS bridge message carries (a JSON array) and keeps those of one type. */
public final class EventFilter {
    private static final Gson GSON = new Gson();

    private EventFilter() {
    }

    public static List<EventBean> parseEvents(String data, String eventType) {
        List<EventBean> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        try {
            JsonElement parsed = JsonParser.parseString(data);
            JsonArray array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) {
                array.add(parsed);
            }
            for (JsonElement element : array) {
                try {
                    EventBean bean = GSON.fromJson(element, EventBean.class);
                    if (bean == null || !eventType.equals(bean.mEventType)) {
                        continue;
                    }
                    if ("userchange".equals(eventType) && element.getAsJsonObject().has("mEventInfo")) {
                        bean.mEventInfo = GSON.fromJson(element.getAsJsonObject().get("mEventInfo"), UserInfoChangeBean.class);
                    }
                    result.add(bean);
                } catch (RuntimeException skipped) {
                    // this element cannot be read as an event; go on with the rest
                }
            }
        } catch (RuntimeException ignored) {
        }
        return result;
    }
}
