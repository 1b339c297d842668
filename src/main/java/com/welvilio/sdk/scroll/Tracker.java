package com.welvilio.sdk.scroll;

import android.view.View;
import android.view.Window;

/** Follows the scrolling of the views of one kind found on a page. */
public interface Tracker<T> {
    void track(T view, View pageView, Window window);

    void clear();
}
