/*
 * Configures a window's status bar from a Builder: background color, dark or light text, layout
 * under the bar, and notch handling. Builder.builder() may first insert a spacer View above the
 * content, and it defaults full-screen layout to whether a spacer exists. init() then takes the
 * activity window, sets the window or spacer color, writes the system UI flags, applies notch
 * mode, and runs the OSUtil vendor checks last. When dark text is wanted but unsupported, the
 * background is blended toward black.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;

import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.os.OSUtil;
import com.galravo.sample.common.R;

public class StatusBarUtil {

    /**
     * Blend fraction toward black. For example, blending opaque white 0xFFFFFFFF by 0.2 gives
     * 0xFFCCCCCC.
     */
    public static final float DefaultBlendRatio = 0.2f;


    private static int StatusHeight = 0;//包含了刘海高度

    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;// OP 3.0
    private static final int VIVOBG = 0x03ffffff;
    /**
     * Shared with the Builder, so changeDark writes the new text setting back into it.
     */
    private final Builder builder;
    /**
     * Set only in init(), so changeDark and the instance fitsNotchScreen need init() to have run
     * first.
     */
    private Window window;

    public StatusBarUtil(Builder builder) {
        this.builder = builder;
    }

    // 全面屏适应刘海
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void fitsNotchScreen() {
        fitsNotchScreen(window);
    }

    /**
     * Lets content extend into the notch area. From API 28 it sets the short-edges cutout mode. On API 26 and 27
     * only the first matching vendor check is applied. A null window is a no-op.
     */
    public static void fitsNotchScreen(Window window){
        if (window == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //全面屏适应刘海 Android 9.0
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (OSUtil.hasEmUiNotch()){
                OSUtil.setEmUiNotch(window,true);
            }else if (OSUtil.hasMiUiNotch()){
                OSUtil.setMiUiNotch(window, true, true);
            }else if (OSUtil.hasFlyMeNotch()){
                OSUtil.setFlyMeNotch(window,true);
            }
        }
    }

    /**
     * Translucency is cleared so that setStatusBarColor takes effect. With a spacer view the
     * window color is made transparent and the spacer's own background shows; otherwise the window
     * color carries the builder color.
     */
    private void initBarAboveLOLLIPOP() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if(builder.statusBarView!=null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            if (builder.statusBarDarkFont && !isSupportStatusBarDarkFont()) {
                // 不支持深色字体时混合背景色
                window.setStatusBarColor(ColorUtils.blendARGB(builder.statusBarBgColor, Color.BLACK, builder.blendRatio));
            } else {
                window.setStatusBarColor(builder.statusBarBgColor);
            }
        }
    }

    private void initBarBelowLOLLIPOP() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /***
     * 设置title为深色
     */

    private int setStatusBarDarkFont(int systemUiFlags) {
        // Below API 23 the flags come back unchanged, and dark text there is left to
        // setOSDarkFont.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 以上支持 状态栏深色
            if (builder.statusBarDarkFont) {
                systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiFlags &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        return systemUiFlags;
    }

    /**
     * Uses the same set-or-clear pattern with a private flag constant, and it has no version check
     * of its own.
     */
    private int setOPPODarkFont(int systemUiFlags) {
        if (builder.statusBarDarkFont) {
            systemUiFlags |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
        } else {
            systemUiFlags &= (~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
        }
        return systemUiFlags;
    }

    private void setOSDarkFont() {
        // The OSUtil.isMiUi6Later branch applies at every API level, passing 2 for dark and 3 for
        // light. The other branches run only below API 23.
        if (OSUtil.isMiUi6Later()) {
            OSUtil.setMiUiStatusBarDark(window, builder.statusBarDarkFont ? 2 : 3);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (OSUtil.isFlyMeOS4Later()) {
                FlyMeStatusBarUtil.setStatusBarDarkIcon(builder.activity, builder.statusBarDarkFont);
            } else if (((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) && OSUtil.isColorOS3())) {
                // Reads the decor flags that init() has already written, which is why
                // setOSDarkFont runs last there.
                final int systemUi = setOPPODarkFont(window.getDecorView().getSystemUiVisibility());
                window.getDecorView().setSystemUiVisibility(systemUi);
            } else if (OSUtil.vivoSupportDarkFont()) {
                // Dark text with color 0 swaps in VIVOBG. Going light swaps back only if the color
                // is still VIVOBG, so a color the app set itself is left alone.
                if (builder.statusBarDarkFont) {
                    if ((window.getStatusBarColor()) == 0) {
                        window.setStatusBarColor(VIVOBG);
                    }
                } else {
                    if ((window.getStatusBarColor()) == VIVOBG) {
                        window.setStatusBarColor(0);
                    }
                }
                OSUtil.setVivoStatusBarDark(window, builder.statusBarDarkFont);
            }
        }
    }

    /**
     * True on API 23 and above. Below that, it is true when any of the OSUtil vendor checks
     * passes.
     */
    public static boolean isSupportStatusBarDarkFont() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else if ( // miui6.0 以上有深色状态栏
                OSUtil.isMiUi6Later() ||
                        // flyme4.0以上 为深色状态栏
                        OSUtil.isFlyMeOS4Later() ||
                        // op3.0系统以上 为深色状态栏
                        (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && OSUtil.isColorOS3()) ||
                        // vivo支持深色状态栏
                        OSUtil.vivoSupportDarkFont()) {
            return true;
        }
        return false;
    }

    // statusBgHeight 设置状态栏高度
    private void setupStatusBarView() {
        // Without a spacer this does nothing. The spacer is sized first, then colored by the same
        // blend rule as the window.
        if (builder.statusBarView != null) {
            setStatusBarBgViewHeight(builder.statusBarView);
            if (!isSupportStatusBarDarkFont() && builder.statusBarDarkFont) {
                // 不支持深色字体时混合背景色
                builder.statusBarView.setBackgroundColor(ColorUtils.blendARGB(builder.statusBarBgColor, Color.BLACK, builder.blendRatio));
            } else {
                builder.statusBarView.setBackgroundColor(builder.statusBarBgColor);
            }
        }
    }

    public static void setStatusBarBgColor(View statusBarBgView, boolean statusBarDarkFont){
        setStatusBarBgColor(statusBarBgView,Color.TRANSPARENT,statusBarDarkFont);
    }

    public static void setStatusBarBgColor(View statusBarBgView, @ColorInt int statusBarBgColor, boolean statusBarDarkFont){
        setStatusBarBgColor(statusBarBgView,statusBarBgColor,statusBarDarkFont,StatusBarUtil.DefaultBlendRatio);
    }

    public static void setStatusBarBgColor(View statusBarBgView, @ColorInt int statusBarBgColor, boolean statusBarDarkFont, float blendRatio){
        if(statusBarBgView==null)
            return;
        // Transparent is never blended, so the two-argument overload always sets a transparent
        // background. Blending needs three things: a non-transparent color, dark text, and no
        // dark-text support.
        if(statusBarBgColor != Color.TRANSPARENT && statusBarDarkFont && !isSupportStatusBarDarkFont()){// 不支持深色字体时混合背景色
            statusBarBgView.setBackgroundColor(ColorUtils.blendARGB(statusBarBgColor, Color.BLACK, blendRatio));
        } else {
            statusBarBgView.setBackgroundColor(statusBarBgColor);
        }
    }

    /**
     * The view must already have layout params. When its height already equals statusBgHeight,
     * nothing is changed, visibility included.
     */
    public static void setStatusBarBgViewHeight(View statusBgView){
        if(statusBgView == null)
            return;
        final ViewGroup.LayoutParams layoutParams = statusBgView.getLayoutParams();
        if(layoutParams.height != StatusBarUtil.statusBgHeight(statusBgView.getContext())){
            layoutParams.height = StatusBarUtil.statusBgHeight(statusBgView.getContext());
            statusBgView.setLayoutParams(layoutParams);
            statusBgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Computes once and caches the result in StatusHeight. It takes StScreenUtil's height, gets an
     * array from the first matching OSUtil notch check, and keeps the larger of that height and
     * the array's second element. Example: height 63 with array {200, 80} caches 80. A result of 0
     * is not cached, and later calls ignore the context.
     */
    public static int statusBgHeight(Context context) {
        if (StatusHeight <= 0) {
            int statusHeight = StScreenUtil.getStatusHeight(context);
            int[] ints = null;
            if (OSUtil.hasMiUiNotch()) {
                ints = OSUtil.getMiUiNotch(context);
            } else if (OSUtil.hasEmUiNotch()) {
                ints = OSUtil.getEmUiNotchSize();
            } else if (OSUtil.hasFlyMeNotch()) {
                ints = OSUtil.getFlyMeNotch(context);
            } else if (OSUtil.hasOppoNotch(context)) {
                ints = OSUtil.getOppoNotchWH(context);
            } else if (OSUtil.hasViVoNotch()) {
                ints = OSUtil.getVivoNotchWH();
            }
            if (ints != null && ints.length > 1) {
                statusHeight = Math.max(ints[1], statusHeight);
            }
            StatusHeight = statusHeight;
        }
        return StatusHeight;
    }

    // 切换模式时需要重新初始
    public void changeDark(boolean statusBarDarkFont){
        // Returns early when nothing changes. The builder is updated before the flags because both
        // helpers read builder.statusBarDarkFont.
        if(builder.statusBarDarkFont == statusBarDarkFont)
            return;
        builder.statusBarDarkFont = statusBarDarkFont;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int systemUi = setStatusBarDarkFont(window.getDecorView().getSystemUiVisibility());
            window.getDecorView().setSystemUiVisibility(systemUi);
        }
        setOSDarkFont();
    }



    /**
     * layoutFullScreen is unboxed here, so the Builder should come from builder(), which replaces
     * null.
     */
    public void init() {
        window = builder.activity.getWindow();
        int systemUi = window.getDecorView().getSystemUiVisibility();
        // Bits are ORed into the decor's existing flags, so flags set earlier are kept.
        systemUi |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (builder.layoutFullScreen) {
            systemUi |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // When OSUtil.isEmUi3_1 is true, the translucent path is used and the light-status flag is
        // not set here. The spacer inserted by builder() then supplies the background.
        if (!OSUtil.isEmUi3_1()) {
            initBarAboveLOLLIPOP();
            systemUi = setStatusBarDarkFont(systemUi);
        } else {
            initBarBelowLOLLIPOP();
        }
        setupStatusBarView();
        //设置让Window 不受系统状态栏限制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(systemUi);
        // 刘海屏全屏显示FLAG
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fitsNotchScreen();
        }
        // Runs last so that vendor handling which reads the decor flags sees their final value.
        setOSDarkFont();
    }

    public static class Builder {
        private View statusBarView;
        @ColorInt
        private int statusBarBgColor = Color.TRANSPARENT;
        private final Activity activity;

        @FloatRange(from = 0, to = 1)
        private float blendRatio = StatusBarUtil.DefaultBlendRatio;
        /**
         * 当前Activity状态栏字体是否为深色系
         */
        private boolean statusBarDarkFont = false;

        /**
         * Null means builder() decides: true when a spacer view exists.
         */
        private Boolean layoutFullScreen = null;

        /**
         * Cleared by noNeedAutoAddBgView, which stops builder() from inserting a spacer.
         */
        private boolean needAutoAddBgView = true;

        public Builder noNeedAutoAddBgView() {
            this.needAutoAddBgView = false;
            return this;
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStatusBarDarkFont(boolean statusBarDarkFont) {
            return statusBarDarkFont(statusBarDarkFont, blendRatio);
        }

        public Builder setLayoutFullScreen(boolean layoutFullScreen) {
            this.layoutFullScreen = layoutFullScreen;
            return this;
        }

        public Builder setStatusBarBgColor(int statusBarBgColor) {
            this.statusBarBgColor = statusBarBgColor;
            return this;
        }

        public Builder setStatusBarView(View statusBarView) {
            this.statusBarView = statusBarView;
            return this;
        }

        public Builder setBlendRatio(float blendRatio) {
            return statusBarDarkFont(statusBarDarkFont, blendRatio);
        }

        /**
         * When dark text is wanted and supported, blendRatio is forced to 0 so no blending
         * happens. setStatusBarDarkFont and setBlendRatio both route through here, so the rule
         * holds for either.
         */
        public Builder statusBarDarkFont(boolean statusBarDarkFont, @FloatRange(from = 0, to = 1) float blendRatio) {
            this.statusBarDarkFont = statusBarDarkFont;
            this.blendRatio = blendRatio;
            if (statusBarDarkFont && StatusBarUtil.isSupportStatusBarDarkFont()) {
                this.blendRatio = 0f;
            }
            return this;
        }

        public StatusBarUtil builder() {
            // Inserts a spacer only when none was supplied, OSUtil.isEmUi3_1 is true, and auto-add
            // is still enabled.
            if (statusBarView==null && OSUtil.isEmUi3_1() && needAutoAddBgView) {
                TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                // This is 0 when the theme has no windowBackground, and setBackgroundResource(0)
                // then clears the background.
                int background = a.getResourceId(0, 0);//在主题中获取背景
                a.recycle();
                //获取根布局
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                ViewGroup contentView = decorView.findViewById(android.R.id.content);
                View parent = contentView;
                // Walks up from the content view to the decor view's direct child, which is the
                // view that gets re-parented.
                while (parent.getParent() != decorView) {
                    parent = (View) parent.getParent();
                }
                parent.setBackgroundResource(background);
                //移除掉根布局
                decorView.removeView(parent);

                //创建新的布局替换掉根布局
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The spacer starts with no size, and setupStatusBarView gives it the status
                // height during init().
                View statusBar = new View(decorView.getContext());
                statusBar.setId(R.id.id_top_view);
                this.statusBarView = statusBar;
                //将状态栏添加到布局上面
                linearLayout.addView(statusBar);
                //将布局添加到新的布局中
                linearLayout.addView(parent);
                //将新布局添加到根布局上
                decorView.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A spacer from either source makes the layout full screen, so the content draws under
            // the bar.
            if (layoutFullScreen == null) {
                layoutFullScreen = (statusBarView != null);
            }
            return new StatusBarUtil(this);
        }
    }

}
