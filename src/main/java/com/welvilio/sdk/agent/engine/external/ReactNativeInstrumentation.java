/*
 * Static hooks placed around React Native root view calls record when an app starts running and
 * when its content appears. The application-start hook uses reflection to give the view a
 * properties bundle if it has none. The end and view-added hooks report the view's hash code, root
 * tag and boot-relative time to the shared ReactNativeMonitor.
 */
package com.welvilio.sdk.agent.engine.external;

import android.os.Bundle;
import android.os.SystemClock;

import com.welvilio.sdk.util.ClassUtils;
import com.facebook.react.ReactRootView;

public class ReactNativeInstrumentation {

    public static void runApplicationBegin(Object obj) {
        try {
            // Make sure the root view has an app properties bundle before the application starts
            if (ClassUtils.getFieldValue(obj, "mAppProperties") == null) {
                // Field name comes first here, then the target, the reverse of getFieldValue's
                // order.
                ClassUtils.setFieldValue("mAppProperties", obj, new Bundle());
            }
        } catch (Throwable ignored) {
        }
    }

    public static void runApplicationEnd(Object obj) {
        // No catch here, so an argument that is not a ReactRootView throws from the cast.
        if(null != obj) {
            com.welvilio.sdk.reactnative.ReactNativeMonitor.getInstance().recordRunApplication(
                    obj.hashCode(), ((ReactRootView) obj).getRootViewTag(), SystemClock.elapsedRealtime());
        }
    }

    public static void onViewAddedBegin(Object obj) {
        try {
            // If the flag field is null, unboxing throws and the catch below skips recording.
            boolean isContentAppeared = (Boolean) ClassUtils.getFieldValue(obj, "mShouldLogContentAppeared");
            String rootViewName = (String) ClassUtils.getFieldValue(obj, "mJSModuleName");
            if(isContentAppeared && rootViewName != null) {
                com.welvilio.sdk.reactnative.ReactNativeMonitor.getInstance().recordViewAdded(
                        obj.hashCode(), ((ReactRootView) obj).getRootViewTag(), SystemClock.elapsedRealtime());
            }
        } catch (Throwable ignored) {
        }
    }

    public static void onViewAddedEnd(Object obj) {

    }
}
