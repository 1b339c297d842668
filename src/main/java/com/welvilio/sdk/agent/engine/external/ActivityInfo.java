package com.welvilio.sdk.agent.engine.external;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.launch.LaunchContext;
import com.welvilio.sdk.lifecycle.LifecycleEngine;

/**
 * Activity and fragment lifecycle trace hooks: each entry (state 0) and exit (state 1) of a
 * lifecycle method goes to the agent's launch collector once the agent is started.
 */
public class ActivityInfo {

    private static void hook(String className, String method, int state, boolean fragment) {
        if (Welvilio.isStarted()) {
            LaunchContext.getInstance().onLifecycleHook(className, method, state, fragment);
        }
    }

    private static String nameOf(Fragment fragment) {
        return fragment == null ? null : fragment.getClass().getName();
    }

    public static void startTraceActivity(String className) {
        hook(className, "onCreate", 0, false);
    }

    public static void endTraceActivity(String className) {
        hook(className, "onCreate", 1, false);
    }

    public static void pauseActivity(String className) {
        hook(className, "onPause", 0, false);
    }

    public static void endPauseActivity(String className) {
        hook(className, "onPause", 1, false);
    }

    public static void resumeActivity(String className) {
        hook(className, "onResume", 0, false);
    }

    public static void endResumeTrace(String className) {
        hook(className, "onResume", 1, false);
    }

    public static void onStartTrace(String className) {
        hook(className, "onStart", 0, false);
    }

    public static void endStartTrace(String className) {
        hook(className, "onStart", 1, false);
    }

    public static void onReStartTrace(String className) {
        hook(className, "onReStart", 0, false);
    }

    public static void endReStartTrace(String className) {
        hook(className, "onReStart", 1, false);
    }

    public static void finishActivity(String className) {
        hook(className, "finish", 0, false);
    }

    public static void startTraceFragment(String className) {
        hook(className, "onCreate", 0, true);
    }

    public static void endTraceFragment(String className) {
        hook(className, "onCreate", 1, true);
    }

    public static void stopActivity() {
        hook(null, "onStop", 0, false);
    }

    public static void startCreateFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onCreate", 0, true);
    }

    public static void endCreateFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onCreate", 1, true);
    }

    public static void startOnPauseFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onPause", 0, true);
    }

    public static void endOnPauseFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onPause", 1, true);
        if (Welvilio.isStarted()) {
            LifecycleEngine.getInstance().onFragment(nameOf(fragment), 1);
        }
    }

    public static void startOnResumeFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onResume", 0, true);
    }

    public static void endOnResumeFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onResume", 1, true);
        if (Welvilio.isStarted()) {
            LifecycleEngine.getInstance().onFragment(nameOf(fragment), 0);
        }
    }

    public static void startOnStartFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onStart", 0, true);
    }

    public static void endOnStartFragment(FragmentActivity activity, Fragment fragment) {
        hook(nameOf(fragment), "onStart", 1, true);
    }

    public static void startOnHiddenChanged(FragmentActivity activity, Fragment fragment, boolean value) {
        hook(nameOf(fragment), "onHiddenChanged", 0, true);
    }

    public static void endOnHiddenChanged(FragmentActivity activity, Fragment fragment, boolean value) {
        hook(nameOf(fragment), "onHiddenChanged", 1, true);
    }

    public static void startUserVisibleHint(FragmentActivity activity, Fragment fragment, boolean value) {
        hook(nameOf(fragment), "setUserVisibleHint", 0, true);
    }

    public static void endUserVisibleHint(FragmentActivity activity, Fragment fragment, boolean value) {
        hook(nameOf(fragment), "setUserVisibleHint", 1, true);
    }
}
