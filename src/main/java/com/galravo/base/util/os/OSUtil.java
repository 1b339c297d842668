/*
 * Detects which vendor Android system the device runs, from system properties, reflection on
 * vendor classes and package features, and changes window notch and status-bar flags through
 * reflected vendor APIs. The static initializer runs every detector once while init is still
 * false, so each one computes a live answer, and stores the results in final fields. After that,
 * every getter guarded by init returns its cached field and ignores its arguments. The notch
 * getters return two-element {width, height} arrays, with {0, 0} meaning no notch or no data. All
 * reflective calls catch their exceptions and fall back to false, null, {0, 0} or no change.
 */
package com.galravo.base.util.os;

import android.os.SystemProperties;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galravo.base.CommonApplication;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StMathUtil;
import com.galravo.base.util.StScreenUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("ALL")
public class OSUtil {

    /**
     * Passed to LayoutParamsEx.addHwFlags or clearHwFlags by setEmUiNotch.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;
    /**
     * Passed to FtFeature.isFeatureSupport by hasViVoNotch.
     */
    public static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;
    private final static String KEY_VERSION_VIVO = "ro.vivo.os.version";
    private final static String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private final static String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private final static String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private final static String KEY_DISPLAY = "ro.build.display.id";
    private final static String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private final static String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    private final static String HARMONY_OS = "harmony";

    /**
     * Left non-final so getDeviceVersion can rebuild it when it is empty.
     */
    private static String deviceVersion;
    private static final boolean isMiUi, isMiUi6Later, hasMiUiNotch;
    /**
     * Each cached notch array is handed out as the same instance, so a caller writing into it
     * changes what later calls return.
     */
    private static final int[] MiuiNotchWH;
    private static final boolean isEmUi, isEmUi3_0, isEmUi3_1, hasEmUiNotch;
    private static final int[] EmUiNotchWH;

    private static final boolean isHarmony;

    private static final boolean isFlyMeOS, isFlyMeOS4Later, isFlyMeOS5, hasFlyMeNotch;
    private static final int[] FlyMeNotchWH;
    private static final boolean isOppo, isColorOS3, hasOppoNotch;
    private static final int[] OppoNotchWH;
    private static final boolean isVivo;
    /**
     * Null when LayoutParams has no public statusbarIconColor field; setVivoStatusBarDark then
     * does nothing.
     */
    private static final Field VivoStatusBarField;
    private static final boolean vivoSupportDarkFont;
    private static final boolean hasVivoNotch;
    private static final int[] VivoNotchWH;

    // Set once all values are computed; afterwards the getters return the cached results.
    private static final boolean init;

    static {
        // Loading OSUtil requires CommonApplication.getInstance() to already return a non-null
        // instance, since getBaseContext is called on it here. Fields are assigned in order and
        // each helper sees init as false, so helpers that call other detectors, such as
        // getMiUiNotch calling hasMiUiNotch, recompute those values rather than reading fields
        // that may not be assigned yet.
        final Context context = CommonApplication.getInstance().getBaseContext();
        deviceVersion = buildDeviceVersion();
        isMiUi = isMiUi();
        isMiUi6Later = isMiUi6Later();
        hasMiUiNotch = hasMiUiNotch();
        MiuiNotchWH = getMiUiNotch(context);
        isEmUi = isEmUi();
        isEmUi3_0 = isEmUi3_0();
        isEmUi3_1 = isEmUi3_1();
        hasEmUiNotch = hasEmUiNotch();
        EmUiNotchWH = getEmUiNotchSize();
        isHarmony = isHarmonyOS();
        isFlyMeOS = isFlyMeOS();
        isFlyMeOS4Later = isFlyMeOS4Later();
        isFlyMeOS5 = isFlyMeOS5();
        hasFlyMeNotch = hasFlyMeNotch();
        FlyMeNotchWH = getFlyMeNotch(context);
        isOppo = isOppoOs();
        isColorOS3 = isColorOS3();
        hasOppoNotch = hasOppoNotch(context);
        OppoNotchWH = getOppoNotchWH(context);
        isVivo = isVivoOs();
        VivoStatusBarField = vivoStatusBarField();
        vivoSupportDarkFont = vivoSupportDarkFont();
        hasVivoNotch = hasViVoNotch();
        VivoNotchWH = getVivoNotchWH();
        // From here on, results no longer follow property or feature changes, and Context
        // arguments are not used.
        init = true;
    }

    /**
     * Rebuilds and stores the string only while the stored value is null or empty; otherwise the
     * cached string is returned.
     */
    public static String getDeviceVersion() {
        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = buildDeviceVersion();
        }
        return deviceVersion;
    }

    /**
     * Uses the array from HwNotchSizeUtil.getNotchSize when the notch check passes and the call
     * succeeds; otherwise returns {0, 0}.
     */
    public static int[] getEmUiNotchSize() {
        if (init) {
            return EmUiNotchWH;
        }
        int[] size = new int[]{0, 0};
        if (hasEmUiNotch()) {
            try {
                Class<?> HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                // getNotchSize is called as a static method, so the class object passed as
                // receiver is ignored by reflection.
                return (int[]) get.invoke(HwNotchSizeUtil);
            } catch (Exception e) {
                CLog.e("getEmUiNotchSize：" + e.getMessage());
            }
        }
        return size;
    }

    /**
     * Reads the platform dimen resources fringe_width and fringe_height in pixels; a missing
     * resource leaves its slot at 0.
     */
    public static int[] getFlyMeNotch(Context context) {
        if (init) {
            return FlyMeNotchWH;
        }
        final int[] notch = new int[]{0, 0};
        if (hasFlyMeNotch()) {
            try {
                // getIdentifier returns 0 when no such resource exists, which the > 0 test treats
                // as absent.
                int resourceWid = context.getResources().getIdentifier("fringe_width", "dimen", "android");
                if (resourceWid > 0) {
                    notch[0] = context.getResources().getDimensionPixelSize(resourceWid);
                }
                int resourceHei = context.getResources().getIdentifier("fringe_height", "dimen", "android");
                if (resourceHei > 0) {
                    notch[1] = context.getResources().getDimensionPixelSize(resourceHei);
                }
            } catch (Exception e) {
                CLog.e("getFlyMeNotch：" + e.getMessage());
            }
        }
        return notch;
    }

    /**
     * Same resource lookup as getFlyMeNotch, using the notch_width and notch_height dimens.
     */
    public static int[] getMiUiNotch(Context context) {
        if (init) {
            return MiuiNotchWH;
        }
        final int[] notch = new int[]{0, 0};
        if (hasMiUiNotch()) {
            try {
                int resourceWid = context.getResources().getIdentifier("notch_width", "dimen", "android");
                if (resourceWid > 0) {
                    notch[0] = context.getResources().getDimensionPixelSize(resourceWid);
                }
                int resourceHei = context.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceHei > 0) {
                    notch[1] = context.getResources().getDimensionPixelSize(resourceHei);
                }
            } catch (Exception e) {
                CLog.e("getMiUiNotch：" + e.getMessage());
            }
        }
        return notch;
    }

    /**
     * The Context is used only for the feature check; the returned sizes are fixed numbers, not
     * read from the device or scaled.
     */
    public static int[] getOppoNotchWH(Context context) {
        if (init) {
            return OppoNotchWH;
        }
        if (hasOppoNotch(context)) {
            int[] whNotch = {324, 80};
            return whNotch;
        }
        return new int[]{0, 0};
    }

    /**
     * Unlike the Oppo sizes, these fixed values are passed through StScreenUtil.dp2px before being
     * returned.
     */
    public static int[] getVivoNotchWH() {
        if (init) {
            return VivoNotchWH;
        }
        if (hasViVoNotch()) {
            int[] whNotch = {StScreenUtil.dp2px(100), StScreenUtil.dp2px(27)};
            return whNotch;
        }
        return new int[]{0, 0};
    }

    /**
     * True only when BuildEx exists, was loaded by a class loader whose parent is null, and
     * getOsBrand returns exactly "harmony".
     */
    public static boolean isHarmonyOS() {
        if (init) {
            return isHarmony;
        }
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            // A BuildEx found through a loader with a parent, such as one bundled with an app,
            // skips to the false return.
            if(classLoader != null && classLoader.getParent() == null){
                // Putting the constant first makes a null brand give false instead of throwing.
                return HARMONY_OS.equals(getOsBrand.invoke(buildExClass));
            }
        } catch (Exception e) {
            CLog.e("isHarmonyOS：" + e.getMessage());
        }
        return false;
    }

    public static boolean hasViVoNotch() {
        if (init) {
            return hasVivoNotch;
        }
        // Requires API 26 or higher and the vivo version property before probing FtFeature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isVivoOs()) {
            try {
                Class ftFeature = Class.forName("android.util.FtFeature");
                Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
                return (boolean) isFeatureSupport.invoke(ftFeature, NOTCH_IN_SCREEN_VIVO);
            } catch (Exception e) {
                CLog.e("hasViVoNotch：" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * True only on API 26 or higher with the Oppo version property set and the package manager
     * reporting the named system feature.
     */
    public static boolean hasOppoNotch(Context context) {
        if (init) {
            return hasOppoNotch;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isOppoOs()) {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        return false;
    }

    /**
     * Returns false when the device is below API 26, when isEmUi fails, or when the reflective
     * call fails.
     */
    public static boolean hasEmUiNotch() {
        if (init) {
            return hasEmUiNotch;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isEmUi()) {
            try {
                Class<?> HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                Object notchIn = get.invoke(HwNotchSizeUtil);
                // A null result from hasNotchInScreen counts as no notch instead of failing when
                // unboxed.
                return notchIn != null ? (boolean) notchIn : false;
            } catch (Exception e) {
                CLog.e("hasEmUiNotch：" + e.getMessage());
            }
        }
        return false;
    }

    public static boolean hasFlyMeNotch() {
        if (init) {
            return hasFlyMeNotch;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isFlyMeOS()) {
            try {
                Class<?> flymeFeatureClass = Class.forName("flyme.config.FlymeFeature");
                Field declaredField = flymeFeatureClass.getDeclaredField("IS_FRINGE_DEVICE");
                // get(null) reads IS_FRINGE_DEVICE as a static field; a null value gives false.
                Object flymeFeature = declaredField.get(null);
                return flymeFeature != null ? (boolean) flymeFeature : false;
            } catch (Exception e) {
                CLog.e("setEmUiNotch：" + e.getMessage());
            }
        }
        return false;
    }

    public static boolean hasMiUiNotch() {
        if (init) {
            return hasMiUiNotch;
        }
        // The ro.miui.notch property defaults to 0 when unset, so only a value of exactly 1
        // reports a notch.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isMiUi() &&
                1 == SystemProperties.getInt("ro.miui.notch", 0);
    }

    /**
     * Tests whether the first character of the Oppo version, after removing v or V, is a digit of
     * at least 3.
     */
    public static boolean isColorOS3() {
        if (init) {
            return isColorOS3;
        }
        String os4Version = getSystemProperty(KEY_VERSION_OPPO);
        if (TextUtils.isEmpty(os4Version)) {
            return false;
        }
        try {
            // Example: "V3.0" becomes "3.0", its first character "3" parses to 3, and 3 >= 3
            // returns true; a non-digit first character throws NumberFormatException and falls
            // through to false.
            if (Integer.parseInt(os4Version.replaceAll("[vV]", "").substring(0, 1)) >= 3) {
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    public static boolean isEmUi() {
        if (init) {
            return isEmUi;
        }
        // Either EMUI property being non-empty is enough.
        return !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME))
                || !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_API_LEVEL));
    }

    public static boolean isEmUi3_0() {
        if (init) {
            return isEmUi3_0;
        }
        String emuiVersion = getSystemProperty(KEY_EMUI_VERSION_NAME);
        // Matches any name containing "EmotionUI_3.0", with an underscore.
        return !TextUtils.isEmpty(emuiVersion) && emuiVersion.contains("EmotionUI_3.0");
    }

    public static boolean isEmUi3_1() {
        if (init) {
            return isEmUi3_1;
        }
        String emuiVersion = getSystemProperty(KEY_EMUI_VERSION_NAME);
        // Accepts the exact name "EmotionUI 3", with a space, or any name containing
        // "EmotionUI_3.1".
        return !TextUtils.isEmpty(emuiVersion)
                && (TextUtils.equals("EmotionUI 3", emuiVersion) || emuiVersion.contains("EmotionUI_3.1"));
    }

    public static boolean isFlyMeOS() {
        if (init) {
            return isFlyMeOS;
        }
        String display = getSystemProperty(KEY_DISPLAY);
        if (!TextUtils.isEmpty(display)) {
            // Lowercasing first lets "Flyme", "FLYME" and "flyme" all match.
            return display.toLowerCase().contains("flyme");
        }
        return false;
    }

    public static boolean isFlyMeOS4Later() {
        if (init) {
            return isFlyMeOS4Later;
        }
        // getFlyMeOSVersion returns 0 off FlyMe, so this is false there.
        return getFlyMeOSVersion() >= 4;
    }

    public static boolean isFlyMeOS5() {
        if (init) {
            return isFlyMeOS5;
        }
        return getFlyMeOSVersion() == 5;
    }

    public static boolean isMiUi() {
        if (init) {
            return isMiUi;
        }
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))
                || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE));
    }

    public static boolean isMiUi6Later() {
        if (init) {
            return isMiUi6Later;
        }
        // Example: "V12" becomes "12", which StMathUtil.parseInt turns into the number compared
        // with 6.
        String miuiVersion = getSystemProperty(KEY_MIUI_VERSION_NAME);
        return !TextUtils.isEmpty(miuiVersion)
                && StMathUtil.parseInt(miuiVersion.replaceAll("[vV]", "")) >= 6;
    }

    public static boolean isOppoOs() {
        if (init) {
            return isOppo;
        }
        return !TextUtils.isEmpty(getSystemProperty(KEY_VERSION_OPPO));
    }

    public static boolean isVivoOs() {
        if (init) {
            return isVivo;
        }
        return !TextUtils.isEmpty(getSystemProperty(KEY_VERSION_VIVO));
    }

    /**
     * Wraps the window's current LayoutParams in LayoutParamsEx, adds or clears
     * FLAG_NOTCH_SUPPORT, then pushes the params back to the window.
     */
    public static void setEmUiNotch(Window window, boolean show) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod(show ? "addHwFlags" : "clearHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
            // setAttributes reapplies the same params object the wrapper was built on; without
            // this step the window would not pick up the changed flags.
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            CLog.e("setEmUiNotch：" + e.getMessage());
        }
    }

    /**
     * Sets or clears only bit 0x80 of the decor view's system UI visibility and keeps every other
     * bit. Example: 0x104 with show becomes 0x184, and clearing then returns 0x104.
     */
    public static void setFlyMeNotch(final Window window, final boolean show) {
        try {
            View decorView = window.getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            if (show) {
                uiOptions |= 0x80;
            } else {
                uiOptions &= ~0x80;
            }
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            CLog.e("setFlyMeNotch：" + e.getMessage());
        }
    }

    /**
     * Builds flags from the two booleans: show alone gives 0x300, showTop alone 0x500, both 0x700,
     * and neither 0, which is still passed to addExtraFlags.
     */
    public static void setMiUiNotch(Window window, boolean show, boolean showTop) {
        try {
            // The method is looked up on Window itself and invoked on the given window, so a null
            // window ends in the caught exception.
            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            int flags = 0;
            if (show || showTop) {
                if (show) {
                    flags |= 0x200 | 0x100;
                } else {
                    flags |= 0x100;
                }
                if (showTop) {
                    flags |= 0x400;
                }
            }
            addExtraFlags.invoke(window, flags);
        } catch (Exception e) {
            CLog.e("setMiUiNotch：" + e.getMessage());
        }
    }

    /**
     * Reads two flag constants from MiuiWindowManager.LayoutParams and passes them to the window's
     * setExtraFlags. coverStatusBar 0 passes the transparent flag as both arguments, 1 both flags
     * combined, 2 the dark flag alone, and any other value passes 0 with the dark flag as second
     * argument. Any failure is caught without logging.
     */
    public static void setMiUiStatusBarDark(Window window, int coverStatusBar) {
        try {
            Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field extraFlagConstantsCls = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
            // Both fields are static, so the object passed to getInt is ignored.
            int flag1 = extraFlagConstantsCls.getInt(layoutParamsCls);
            Field extraFlagcls = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int flag2 = extraFlagcls.getInt(layoutParamsCls);
            Method extraFlagMethod = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            if (coverStatusBar == 0) {
                extraFlagMethod.invoke(window, flag1, flag1);
            } else if (coverStatusBar == 1) {
                extraFlagMethod.invoke(window, flag2 | flag1, flag2 | flag1);
            } else if (coverStatusBar == 2) {
                extraFlagMethod.invoke(window, flag2, flag2);
            } else {
                extraFlagMethod.invoke(window, 0, flag2);
            }
        } catch (Exception e) {

        }
    }

    public static void setVivoStatusBarDark(Window window, boolean dark) {
        // The statusbarIconColor field of the window's params is set to black when dark is true
        // and white otherwise, then the params are reapplied so the window uses them.
        if (VivoStatusBarField != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int bg = dark ? Color.BLACK : Color.WHITE;
            try {
                VivoStatusBarField.set(attributes, bg);
                window.setAttributes(attributes);
            } catch (IllegalAccessException e) {
                CLog.e("setVivoStatusBarDark：" + e.getMessage());
            }
        }
    }

    /**
     * Checks vendor properties in a fixed order and returns a prefix plus the first non-empty one,
     * so a device setting more than one of them is reported only by the earliest match. The
     * assignment inside each condition both stores and tests the property.
     */
    public static String buildDeviceVersion() {
        String deviceVersion;
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty(KEY_EMUI_VERSION_NAME))) {
            return "HuaWei/EMOTION/" + deviceVersion;
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty(KEY_MIUI_VERSION_NAME))) {
            return "XiaoMi/MIUI/" + deviceVersion;
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty(KEY_VERSION_OPPO))) {
            return "oppo/COLOROS/" + deviceVersion;
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.vivo.os.build.display.id"))) {
            return "vivo/FUNTOUCH/" + deviceVersion;
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.build.nubia.rom.name"))) {
            return "Zte/NUBIA/" + deviceVersion + "_"
                    + getSystemProperty("ro.build.nubia.rom.code");
        }
        // These two branches test one property but append a different one to the result.
        if (!TextUtils.isEmpty(getSystemProperty("ro.meizu.product.model"))) {
            return "Meizu/FLYME/" + getSystemProperty("ro.build.display.id");
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.lenovo.series"))) {
            return "Lenovo/VIBE/"
                    + getSystemProperty("ro.build.version.incremental");
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.aa.romver"))) {
            return "htc/" + deviceVersion + "/"
                    + getSystemProperty("ro.build.description");
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.lewa.version"))) {
            return "tcl/" + deviceVersion + "/"
                    + getSystemProperty("ro.build.display.id");
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.gn.gnromvernumber"))) {
            return "amigo/" + deviceVersion + "/"
                    + getSystemProperty("ro.build.display.id");
        }
        if (!TextUtils.isEmpty(deviceVersion = getSystemProperty("ro.build.tyd.kbstyle_version"))) {
            return "dido/" + deviceVersion;
        }
        // Fallback when no vendor property is set: the build fingerprint and rom id joined by "/".
        return getSystemProperty("ro.build.fingerprint") + "/"
                + getSystemProperty("ro.build.rom.id");
    }

    /**
     * Returns 0 when the device is not FlyMe or the display id is empty.
     */
    private static int getFlyMeOSVersion() {
        int version = 0;
        if (isFlyMeOS()) {
            String display = getSystemProperty(KEY_DISPLAY);
            if (!TextUtils.isEmpty(display)) {
                // Reads one character at a fixed position. Example: "Flyme OS 5.1" contains "os",
                // so index 9 gives "5"; "Flyme 6.2" does not, so index 6 gives "6".
                version = StMathUtil.parseInt((display.toLowerCase().contains("os") ?
                        display.substring(9, 10) : display.substring(6, 7)));
            }
        }
        return version;
    }

    private static String getSystemProperty(String key) {
        // Absent properties come back as "" rather than null, which is why callers test with
        // TextUtils.isEmpty.
        return SystemProperties.get(key, "");
    }

    /**
     * Resolves the public statusbarIconColor field on LayoutParams once; any lookup failure yields
     * null.
     */
    private static Field vivoStatusBarField() {
        if (init) {
            return VivoStatusBarField;
        }
        try {
            return WindowManager.LayoutParams.class.getField("statusbarIconColor");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean vivoSupportDarkFont() {
        if (init) {
            return vivoSupportDarkFont;
        }
        // Support is defined purely by whether that field could be found.
        return vivoStatusBarField() != null;
    }

    /**
     * Joins "harmony" and the platform version property with a space; the property is read live on
     * each call, not cached.
     */
    public static String harmonyOSInfo() {
        return HARMONY_OS + " " + getSystemProperty("hw_sc.build.platform.version");
    }

}
