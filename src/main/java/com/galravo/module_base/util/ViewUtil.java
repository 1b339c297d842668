package com.galravo.module_base.util;

import android.view.View;

/**
 * View 显隐、可用状态的批量设置
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void showHide(boolean show, View... views) {
        setVisibility(show ? View.VISIBLE : View.GONE, views);
    }

    public static void setEnabled(boolean enabled, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
