/*
 * Implements the view-tree scroll-changed callback with an empty body, so it reacts to no scroll.
 */
package com.welvilio.sdk.scrollcache;

import android.view.ViewTreeObserver;

public final class NoOpScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
    }
}
