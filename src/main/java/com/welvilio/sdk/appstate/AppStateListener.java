package com.welvilio.sdk.appstate;

import com.welvilio.sdk.agent.business.entity.AppStateData;

/** Told when the app goes to the foreground or the background. */
public interface AppStateListener {
    void onAppStateChanged(AppStateData appStateData);
}
