/*
 * Walks a view tree depth-first from the given view. Each scroll container, or each view that
 * ScrollWatcher.isTracked accepts, goes to ScrollWatcher, and each other AbsListView goes to
 * AbsListTracker, with the page view and window passed along unchanged. A single shared instance
 * is reached through getInstance, and clear forwards to both trackers.
 */
package com.welvilio.sdk.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.welvilio.sdk.input.ServiceLocator;
import com.welvilio.sdk.scrollcache.AbsListTracker;
import com.welvilio.sdk.scrollcache.ScrollWatcher;

public final class ViewTracker implements Tracker<View> {

    static final class Holder {
        private static final ViewTracker INSTANCE = new ViewTracker();

        private Holder() {
        }
    }

    public static ViewTracker getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void track(View view, View pageView, Window window) {
        if (view == null) {
            return;
        }
        traverse(view, pageView, window);
    }

    private void traverse(View view, View pageView, Window window) {
        if (view == null) {
            return;
        }

        // An EditText is passed to neither tracker, and since it has no children, returning here
        // also ends this branch of the walk.
        if (view instanceof EditText) {
            return;
        }

        // The checks are exclusive: a view accepted here goes only to ScrollWatcher, even if it is
        // also an AbsListView.
        if (isScrollContainer(view) || ScrollWatcher.isTracked(view)) {
            trackScrollView(view, pageView, window);
        } else if (view instanceof AbsListView) {
            trackAbsListView((AbsListView) view, pageView, window);
        }

        // Recurse into every child of a view group
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            int childCount = group.getChildCount();
            if (childCount > 0) {
                // Children of a tracked view are still walked, so lists nested inside a tracked
                // container are tracked too. For a childCount of 3 the loop visits indexes 0, 1
                // and 2, then returns once next reaches 3.
                int i = 0;
                while (true) {
                    int next = i + 1;
                    traverse(group.getChildAt(i), pageView, window);
                    if (next >= childCount) {
                        return;
                    }
                    i = next;
                }
            }
        }
    }

    private static boolean isScrollContainer(View view) {
        return (view instanceof HorizontalScrollView) || (view instanceof ScrollView);
    }

    private static void trackScrollView(View view, View rootView, Window window) {
        ServiceLocator.getInstance();
        ScrollWatcher.getInstance().track(view, rootView, window);
    }

    private static void trackAbsListView(AbsListView view, View rootView, Window window) {
        ServiceLocator.getInstance();
        AbsListTracker.getInstance().track(view, rootView, window);
    }

    @Override
    public final void clear() {
        ServiceLocator.getInstance();
        ScrollWatcher.getInstance().clear();
        ServiceLocator.getInstance();
        AbsListTracker.getInstance().clear();
    }
}
