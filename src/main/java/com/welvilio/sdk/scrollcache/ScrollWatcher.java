/*
 * Watches views whose class matches the RecyclerView name list. Each new one gets a ScrollState in
 * a weak map, RecyclerTracker's scroll listener and one shared view-tree scroll listener. On any
 * view-tree scroll change the shared listener compares every tracked view's offsets with the
 * stored ones, and for each view that moved it stores the new offsets and sends a view event with
 * that view's page view and window. clear removes these listeners and empties the maps, and one
 * shared instance is reached through getInstance.
 */
package com.welvilio.sdk.scrollcache;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.welvilio.sdk.input.InputSessionReplayEngine;
import com.welvilio.sdk.scroll.Tracker;
import com.welvilio.sdk.util.ClassUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ScrollWatcher implements Tracker<View> {
    private static final List<String> recyclerClassNames = Arrays.asList("androidx.recyclerview.widget.RecyclerView");
    private static final List<String> recyclerClassNamesAlt = Arrays.asList("androidx.recyclerview.widget.RecyclerView");
    /**
     * For stored offsets (0, 100) and current offsets (0, 140), dx stays 0 and dy becomes 40, the
     * position becomes (0, 140), an event is sent, and both deltas go back to 0, so they are
     * non-zero only while the event is sent.
     */
    private static void updateScrollStates(WeakHashMap<View, ScrollState> map) {
        for (Map.Entry<View, ScrollState> entry : map.entrySet()) {
            View key = entry.getKey();
            ScrollState scrollState = entry.getValue();
            int scrollX = key.getScrollX();
            int scrollY = key.getScrollY();
            if (scrollState != null) {
                int lastX = scrollState.getPosition().x;
                int lastY = scrollState.getPosition().y;
                if (!(scrollX == lastX && scrollY == lastY)) {
                    scrollState.setDx((scrollX - lastX) + scrollState.getDx());
                    scrollState.setDy((scrollY - lastY) + scrollState.getDy());
                    scrollState.getPosition().x = scrollX;
                    scrollState.getPosition().y = scrollY;
                    InputSessionReplayEngine.getInstance().sendViewEvent(scrollState.viewRef.get(), scrollState.windowRef.get());
                    scrollState.setDx(0);
                    scrollState.setDy(0);
                }
            }
        }
    }
    public static ScrollWatcher getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void clear() {
        // Listeners come off while the maps still hold their views; once the maps are cleared
        // these views can no longer be reached.
        for (View tracked : this.recyclerStates.keySet()) {
            tracked.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangeListener);
        }
        for (View tracked : this.listStates.keySet()) {
            tracked.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangeListener);
        }
        if (!this.recyclerStates.isEmpty()) {
            // RecyclerTracker's static map is this same recyclerStates object, so detach must run
            // before the clear or it would find no views.
            RecyclerTracker.detach();
            this.recyclerStates.clear();
        }
        if (!this.listStates.isEmpty()) {
            RecyclerViewTracker.getInstance().detach();
            this.listStates.clear();
        }
    }

    public static boolean isTracked(View view) {
        return isRecyclerView(view) || isTrackedRecycler(view);
    }
    static final class Holder {
        private static final ScrollWatcher INSTANCE = new ScrollWatcher();

        private Holder() {
        }
    }
    private final WeakHashMap<View, ScrollState> recyclerStates = new WeakHashMap<>();
    private final WeakHashMap<View, ScrollState> listStates = new WeakHashMap<>();
    private final ScrollChangeListener scrollChangeListener = new ScrollChangeListener();
    private static boolean isRecyclerView(View view) {
        return ClassUtils.matchesAny((Class<?>) view.getClass(), recyclerClassNames);
    }

    /**
     * One instance serves every tracked view, since the view-tree callback carries no view;
     * updateScrollStates compares each view's offsets to find the ones that moved.
     */
    public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
        private ScrollWatcher owner;

        public ScrollChangeListener() {
            this.owner = ScrollWatcher.this;
        }

        @Override // android.view.ViewTreeObserver.OnScrollChangedListener
        public final void onScrollChanged() {
            // The list map is checked only when the recycler map is empty.
            if (!this.owner.recyclerStates.isEmpty()) {
                ScrollWatcher.updateScrollStates(this.owner.recyclerStates);
            } else if (!this.owner.listStates.isEmpty()) {
                ScrollWatcher.updateScrollStates(this.owner.listStates);
            }
        }
    }

    private void watchScroll(View view) {
        // Removing first keeps the listener from being registered twice on the same observer when
        // a view is watched again.
        view.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangeListener);
        view.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangeListener);
    }

    private static boolean isTrackedRecycler(View view) {
        return ClassUtils.matchesAny((Class<?>) view.getClass(), recyclerClassNamesAlt);
    }

    @Override
    public final void track(View view, View pageView, Window window) {
        if (view != null) {
            // A view already in the map is skipped, so repeated walks do not reset its stored
            // offsets.
            if (isRecyclerView(view) && !this.recyclerStates.containsKey(view)) {
                ScrollState scrollState = new ScrollState(view.getScrollX(), view.getScrollY(), new WeakReference(pageView), new WeakReference(window));
                RecyclerTracker.attach(view, this.recyclerStates);
                this.recyclerStates.put(view, scrollState);
                watchScroll(view);
            } else if (!isRecyclerView(view) && isTrackedRecycler(view) && !this.listStates.containsKey(view)) {
                ScrollState scrollState = new ScrollState(view.getScrollX(), view.getScrollY(), new WeakReference(pageView), new WeakReference(window));
                RecyclerViewTracker.getInstance().attach(view, this.listStates);
                this.listStates.put(view, scrollState);
                watchScroll(view);
            }
        }
    }
}
