package com.welvilio.sdk.agent.engine.external;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Activity and fragment lifecycle trace hooks; they record nothing yet. */
public class ActivityInfo {

    public static void startTraceActivity(String className) {
    }

    public static void endTraceActivity(String className) {
    }

    public static void pauseActivity(String className) {
    }

    public static void endPauseActivity(String className) {
    }

    public static void resumeActivity(String className) {
    }

    public static void endResumeTrace(String className) {
    }

    public static void onStartTrace(String className) {
    }

    public static void endStartTrace(String className) {
    }

    public static void onReStartTrace(String className) {
    }

    public static void endReStartTrace(String className) {
    }

    public static void finishActivity(String className) {
    }

    public static void startTraceFragment(String className) {
    }

    public static void endTraceFragment(String className) {
    }

    public static void stopActivity() {
    }

    public static void startCreateFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void endCreateFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void startOnPauseFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void endOnPauseFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void startOnResumeFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void endOnResumeFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void startOnStartFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void endOnStartFragment(FragmentActivity activity, Fragment fragment) {
    }

    public static void startOnHiddenChanged(FragmentActivity activity, Fragment fragment, boolean value) {
    }

    public static void endOnHiddenChanged(FragmentActivity activity, Fragment fragment, boolean value) {
    }

    public static void startUserVisibleHint(FragmentActivity activity, Fragment fragment, boolean value) {
    }

    public static void endUserVisibleHint(FragmentActivity activity, Fragment fragment, boolean value) {
    }
}
