/*
 * Static counterpart of RecyclerViewTracker. attach adds one shared SharedScrollListener to a
 * RecyclerView and publishes the caller's map in scrollStates, where that listener reads it, and
 * detach removes the listener from each RecyclerView key of that map.
 */
package com.welvilio.sdk.scrollcache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerTracker {
    private static int scrollCount = 0;
    private static final RecyclerView.OnScrollListener scrollListener = new SharedScrollListener();
    static WeakHashMap<View, ScrollState> scrollStates;

    public static void attach(View view, WeakHashMap<View, ScrollState> map) {
        try {
            if (view instanceof RecyclerView) {
                // Each attach replaces the static map with the caller's; detach leaves the map's
                // contents to the caller.
                scrollStates = map;
                ((RecyclerView) view).addOnScrollListener(scrollListener);
            }
        } catch (Exception e) { // exception unused
        }
    }

    public static void detach() {
        if (!scrollStates.isEmpty()) {
            Iterator<View> it = scrollStates.keySet().iterator();
            while (it.hasNext()) {
                View next = it.next();
                if (next instanceof RecyclerView) {
                    ((RecyclerView) next).removeOnScrollListener(scrollListener);
                }
            }
        }
    }
}
