/*
 * Holds a lazily created singleton and gives static access to three tracking singletons from other
 * packages, each returned by its own getInstance. The accessors are static, so none of them needs
 * the ReplayRuntime instance.
 */
package com.welvilio.sdk.input;

import com.welvilio.sdk.scroll.ViewTracker;
import com.welvilio.sdk.scrollcache.AbsListTracker;
import com.welvilio.sdk.scrollcache.ScrollWatcher;

public final class ReplayRuntime {
    static final class InstanceHolder {
        static final ReplayRuntime instance = new ReplayRuntime();

        private InstanceHolder() {
        }
    }

    public static final ViewTracker getPrimaryManager() {
        return ViewTracker.getInstance();
    }

    public static final ScrollWatcher getSecondaryManager() {
        return ScrollWatcher.getInstance();
    }

    public static final AbsListTracker getTertiaryManager() {
        return AbsListTracker.getInstance();
    }

    public static final ReplayRuntime getInstance() {
        return InstanceHolder.instance;
    }
}
