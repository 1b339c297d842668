/*
 * Singleton that adds its own RecyclerScrollListener to RecyclerViews and, on detach, removes it
 * from each RecyclerView key of the last map passed to attach.
 */
package com.welvilio.sdk.scrollcache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerViewTracker {
    private final RecyclerView.OnScrollListener listener;
    /**
     * Read directly by RecyclerScrollListener to find a list's state; it stays null until the
     * first attach with a RecyclerView.
     */
    WeakHashMap<View, ScrollState> scrollStates;

    private RecyclerViewTracker() {
        // The listener holds this tracker rather than the map, so it always reads whichever map
        // the latest attach stored.
        this.listener = new RecyclerScrollListener(this);
    }
    public static RecyclerViewTracker getInstance() {
        return Holder.INSTANCE;
    }

    static final class Holder {
        static final RecyclerViewTracker INSTANCE = new RecyclerViewTracker();

        private Holder() {
        }
    }

    public final void attach(View view, WeakHashMap<View, ScrollState> states) {
        try {
            if (view instanceof RecyclerView) {
                this.scrollStates = states;
                ((RecyclerView) view).addOnScrollListener(this.listener);
            }
        } catch (Exception e) { // exception unused
        }
    }

    public final void detach() {
        if (!this.scrollStates.isEmpty()) {
            Iterator<View> it = this.scrollStates.keySet().iterator();
            while (it.hasNext()) {
                View next = it.next();
                if (next instanceof RecyclerView) {
                    ((RecyclerView) next).removeOnScrollListener(this.listener);
                }
            }
        }
    }
}
