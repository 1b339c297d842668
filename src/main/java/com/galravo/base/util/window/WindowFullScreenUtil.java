/*
 * Toggles immersive full screen on a window held by weak reference and keeps it in force.
 * Construction runs init() once. It records the decor's current flags, builds the full-screen flag
 * set, and installs a visibility listener and a proxied focus callback. Both reapply that set
 * while fullScreen is true. fullScreen() saves the current flags and applies the full set, and
 * clearFullScreen() restores the saved flags.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WindowFullScreenUtil {


    public static final class Builder {

        /**
         * Null when the Activity or Dialog given was null, and every method then returns early.
         */
        private WeakReference<Window> reference;
        private boolean hideNavigation = true;

        public Builder(Activity activity) {
            if (activity != null) {
                reference = new WeakReference<>(activity.getWindow());
            }
        }

        public Builder(Dialog dialog) {
            if (dialog != null) {
                reference = new WeakReference<>(dialog.getWindow());
            }
        }

        public Builder(Window window) {
            reference = new WeakReference<>(window);
        }

        public Builder noHideNavigation() {
            hideNavigation = false;
            return this;
        }

        public WindowFullScreenUtil build() {
            return new WindowFullScreenUtil(this);
        }
    }

    private int fullUiVisibility = 0;
    private int oldUiVisibility = 0;
    private boolean fullScreen = false;
    private final Builder builder;

    /**
     * ORs the saved flags into the full set so bits the window already had survive full screen.
     * Bits are only ever added here, never removed.
     */
    private void fixedFull() {
        fullUiVisibility = (fullUiVisibility | oldUiVisibility);
    }

    @Nullable
    private View getDecorView() {
        if (getWindow() != null) {
            return getWindow().getDecorView();
        }
        return null;
    }

    @Nullable
    private Window getWindow() {
        // Null once the window has been garbage collected, which makes getDecorView return null
        // too.
        if (builder != null && builder.reference != null && builder.reference.get() != null) {
            return builder.reference.get();
        }
        return null;
    }

    private void init() {
        initDecorView();
        initUiVisibility();
        initCallBack();
    }

    private void initCallBack() {
        if (getWindow() == null) {
            return;
        }
        WindowCallbackUtil.createUtil(getWindow(), new WindowCallbackIHandler() {
            @Override
            public Object interceptMethod(Method method, Object[] args, Window.Callback callback) throws IllegalAccessException, InvocationTargetException {
                if (TextUtils.equals("onWindowFocusChanged", method.getName())) {
                    // args[0] is the hasFocus value of onWindowFocusChanged. Regaining focus
                    // reapplies the full flags, and the call is still forwarded afterwards.
                    boolean hasFocus = (boolean) args[0];
                    if (fullScreen && hasFocus) {
                        if (getDecorView() != null) {
                            getDecorView().setSystemUiVisibility(fullUiVisibility);
                        }
                    }
                }
                return super.interceptMethod(method, args, callback);
            }
        });
    }

    private void initDecorView() {
        if (getDecorView() == null) {
            return;
        }
        oldUiVisibility = getDecorView().getSystemUiVisibility();
        getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // 全屏下引起的隐藏 重新设置全屏
            if (fullScreen && ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                getDecorView().setSystemUiVisibility(fullUiVisibility);
            }
        });
    }

    private void initUiVisibility() {
        fullUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (builder.hideNavigation) {
            fullUiVisibility = fullUiVisibility
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        fullUiVisibility = fullUiVisibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        fixedFull();
    }

    private void setOldStatus() {
        fixedFull();
    }

    public void clearFullScreen() {
        if (getDecorView() == null) {
            return;
        }
        // In full screen this restores the saved flags. Otherwise it refreshes the saved flags
        // from the decor and merges them into the full set.
        if (fullScreen) {
            fullScreen = false;
            getDecorView().setSystemUiVisibility(oldUiVisibility);
        } else {
            oldUiVisibility = getDecorView().getSystemUiVisibility();
            setOldStatus();
        }
    }

    public void fullScreen() {
        if (getDecorView() == null) {
            return;
        }
        if (!fullScreen) {
            // Repeated calls while in full screen do nothing. The flags saved here are what
            // clearFullScreen restores.
            oldUiVisibility = getDecorView().getSystemUiVisibility();
            setOldStatus();
            fullScreen = true;
            getDecorView().setSystemUiVisibility(fullUiVisibility);
        }
    }

    private WindowFullScreenUtil(Builder builder) {
        this.builder = builder;
        // init runs only here, so a window that is null at construction never gets the listener or
        // the callback.
        init();
    }
}
