/*
 * Sets status-bar icon darkness and status-bar color through reflectively found members, so each
 * step does nothing when its member is absent. The static block looks up an Activity method and a
 * LayoutParams field once, at class load. The Activity entry prefers that method and otherwise
 * falls back to the Window entry. The Window entry writes the color field on API 23 and above, and
 * below that toggles a bit in meizuFlags.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FlyMeStatusBarUtil {

    private static Method mSetStatusBarDarkIcon;
    private static Field mStatusBarColorFiled;
    static {
        try {
            // A member that is not found leaves its field null, and every caller checks for null
            // before use.
            mSetStatusBarDarkIcon = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
        }
        try {
            mStatusBarColorFiled = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
        }
    }

    /**
     * Reads the int constant from the field named flagName and ORs it into, or masks it out of,
     * meizuFlags. Example: constant 0x200 and flags 0x1 give 0x201 when on, returning true, while
     * off leaves 0x1 and returns false. Any reflective failure also returns false, so callers call
     * setAttributes only on a real change.
     */
    private static boolean changeMeiZuFlag(WindowManager.LayoutParams params, String flagName, boolean on) {
        try {
            Field declaredField = params.getClass().getDeclaredField(flagName);
            declaredField.setAccessible(true);
            int iflag = declaredField.getInt(params);
            Field declaredField2 = params.getClass().getDeclaredField("meizuFlags");
            declaredField2.setAccessible(true);
            int oldFlags = declaredField2.getInt(params);
            int newFlags;
            if (on) {
                newFlags = iflag | oldFlags;
            } else {
                newFlags = (~iflag) & oldFlags;
            }
            if (oldFlags != newFlags) {
                declaredField2.setInt(params, newFlags);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Writes only when the field exists and the value differs, which avoids a needless
        // setAttributes.
        if (mStatusBarColorFiled != null) {
            try {
                if (mStatusBarColorFiled.getInt(params) != color) {
                    mStatusBarColorFiled.set(params, color);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        setStatusBarDarkIcon(activity, dark, true);
    }

    private static void setStatusBarDarkIcon(Activity activity, boolean dark, boolean compat) {
        // Exceptions from the reflective call are swallowed. The Window fallback runs only when
        // the method was not found and compat is true.
        if (mSetStatusBarDarkIcon != null) {
            try {
                mSetStatusBarDarkIcon.invoke(activity, dark);
            } catch (Exception ignored) {
            }
        } else {
            if (compat) {
                setStatusBarDarkIcon(activity.getWindow(), dark);
            }
        }
    }

    public static void setStatusBarDarkIcon(Window window, boolean dark) {
        // android 6.0 and above
        if (Build.VERSION.SDK_INT >= 23) {
            // Dark icons map to a black color value and light icons to white.
            setStatusBarColor(window, (dark ? Color.BLACK : Color.WHITE));
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            if (changeMeiZuFlag(params, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark)) {
                window.setAttributes(params);
            }
        }
    }
}
