/*
 * Keeps a weak map from each tracked list to a ScrollState that holds its scroll offsets and weak
 * references to the page view and window. On a list's first track call it reads the list's private
 * scroll listener by reflection and puts a wrapper in its place. The wrapper forwards to that
 * listener and, on every scroll-state change, sends a view event with the stored page view and
 * window. Each track call then stores a fresh state for the view, and clear removes the listeners
 * and empties the map.
 */
package com.welvilio.sdk.scrollcache;

import android.view.View;
import android.view.Window;
import android.widget.AbsListView;

import com.welvilio.sdk.input.InputSessionReplayEngine;
import com.welvilio.sdk.scroll.Tracker;
import com.welvilio.sdk.util.ClassUtils;
import com.welvilio.sdk.util.IoUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class AbsListTracker implements Tracker<View> {
    private final WeakHashMap<View, ScrollState> scrollStates = new WeakHashMap<>();

    static final class Holder {
        private static final AbsListTracker INSTANCE = new AbsListTracker();

        private Holder() {
        }
    }

    public static AbsListTracker getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void track(View view, View pageView, Window window) {
        if (view != null) {
            // Only a view missing from the map gets the listener swap; a view already present just
            // has its state replaced below.
            if (!this.scrollStates.containsKey(view)) {
                try {
                    if (view instanceof AbsListView) {
                        // Replace the list's scroll listener with a wrapper that forwards to the original one
                        AbsListView.OnScrollListener onScrollListener = (AbsListView.OnScrollListener) ClassUtils.getFieldValue(view, "android.widget.AbsListView", "mOnScrollListener");
                        // A wrapper already in the field means the list was hooked before, so this
                        // returns without refreshing the map entry.
                        if (onScrollListener != null && onScrollListener instanceof AbsListScrollWrapper) {
                            return;
                        }
                        AbsListScrollWrapper absListScrollWrapper = new AbsListScrollWrapper(onScrollListener, this.scrollStates);
                        // The field is written only when both the class name and the field name
                        // are given (IoUtils.isAllowed answers true for a missing name).
                        if (!IoUtils.isAllowed("android.widget.AbsListView") && !IoUtils.isAllowed("mOnScrollListener")) {
                            // When findField returns null the list keeps its original listener;
                            // setAccessible is needed to write a non-public field.
                            Field findField = ClassUtils.findField(view.getClass(), "android.widget.AbsListView", "mOnScrollListener");
                            if (findField != null) {
                                findField.setAccessible(true);
                                findField.set(view, absListScrollWrapper);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            // Any reflection failure is swallowed above, so this line still runs and the view is
            // recorded even when no wrapper was installed; a repeat call replaces the entry with
            // the current offsets.
            this.scrollStates.put(view, new ScrollState(view.getScrollX(), view.getScrollY(), new WeakReference<>(pageView), new WeakReference<>(window)));
        }
    }

    /**
     * setOnScrollListener(null) drops the wrapper and the app's own listener that it forwarded to.
     * The map is then emptied, so a later track installs a new wrapper.
     */
    @Override
    public final void clear() {
        if (!this.scrollStates.isEmpty()) {
            Iterator<View> it = this.scrollStates.keySet().iterator();
            while (it.hasNext()) {
                View next = it.next();
                if (next != null) {
                    ((AbsListView) next).setOnScrollListener(null);
                }
            }
            this.scrollStates.clear();
        }
    }

    /**
     * Sits in the list's listener field in place of the app's own listener, which may be null, and
     * shares the tracker's map to find the page view and window for a list.
     */
    static final class AbsListScrollWrapper implements AbsListView.OnScrollListener {
        private final AbsListView.OnScrollListener delegate;
        /**
         * Counts onScroll calls that are currently being forwarded to the delegate.
         */
        private int dispatchDepth = 0;
        private final WeakHashMap<View, ScrollState> states;

        public AbsListScrollWrapper(AbsListView.OnScrollListener delegate, WeakHashMap<View, ScrollState> states) {
            this.delegate = delegate;
            this.states = states;
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (absListView != null) {
                AbsListView.OnScrollListener onScrollListener = this.delegate;
                // Guard against re-entrant dispatch to the original listener
                if (onScrollListener != null && this.dispatchDepth == 0) {
                    // A nested onScroll raised while the delegate runs sees a depth of 1 and is
                    // not forwarded.
                    this.dispatchDepth++;
                    onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                    this.dispatchDepth--;
                }
            }
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public final void onScrollStateChanged(AbsListView absListView, int newState) {
            if (absListView != null) {
                AbsListView.OnScrollListener onScrollListener = this.delegate;
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(absListView, newState);
                }
                // The state is looked up after the delegate returns; its weak references may
                // already be cleared, in which case null is passed on.
                ScrollState scrollState = this.states.get(absListView);
                if (scrollState != null) {
                    InputSessionReplayEngine.getInstance().sendViewEvent(scrollState.viewRef.get(), scrollState.windowRef.get());
                }
            }
        }
    }
}
