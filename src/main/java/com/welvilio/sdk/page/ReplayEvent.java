package com.welvilio.sdk.page;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The titles of the app's pages, by activity class name. */
public final class ReplayEvent {
    private static final Map<String, String> TITLES = new ConcurrentHashMap<>();

    private ReplayEvent() {
    }

    /** The activity's title, or "" when it has none. */
    public static String getActivityTitle(Activity activity) {
        CharSequence title = activity == null ? null : activity.getTitle();
        return title == null ? "" : title.toString();
    }

    public static void putActivityTitle(String className, String title) {
        if (className != null && title != null) {
            TITLES.put(className, title);
        }
    }

    public static String getTitle(String className) {
        return className == null ? null : TITLES.get(className);
    }
}
