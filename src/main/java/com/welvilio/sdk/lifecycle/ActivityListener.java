package com.welvilio.sdk.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/** Told of each activity lifecycle callback ActivityObserver receives. */
public interface ActivityListener extends ListenerHandle {
    void onActivityEvent(String event, Activity activity, Bundle bundle);
}
