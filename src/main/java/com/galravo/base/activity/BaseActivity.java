/*
 * Base activity that builds a shared shell from ActivityBaseBinding (title bar, shadow, content
 * frame) and inflates the subclass layout into the content frame. It then runs the subclass hooks
 * in a fixed order: initData2, initListeners, loadData. It keeps one field per kind of dialog;
 * each show method dismisses the earlier instance of its kind before building a new one. A Handler
 * that holds the activity only weakly closes the delayed loading dialog, so that dialog stays
 * visible for a minimum time measured from startTime.
 */
package com.galravo.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.base.widget.dialog.StAlertImageDialog;
import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.base.widget.dialog.StInputConfirmDialog;
import com.galravo.base.widget.dialog.StInputMoreConfirmDialog;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.sample.common.R;
import com.galravo.sample.common.databinding.ActivityBaseBinding;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * @description activity基类
 */
@Instrumented
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Message code posted to MyHandler to close the delayed loading dialog.
     */
    private static final int DISMISS_DELAY_DIALOG = 0x100;

    private ConstraintLayout layoutTitle;
    private View viewShadow;
    private ConstraintLayout llRoot;
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;
    private TextView tvTitleContent;
    private TextView tvTitleLeft;
    private TextView tvTitleRight;
    private FrameLayout flContent;

    /**
     * Read from SharedPreferenceUtil in onCreate, before any subclass hook runs.
     */
    protected String user;

    /**
     * Inflated in onCreate. bindViews copies its views into the private fields above, so those
     * fields are null until then.
     */
    protected ActivityBaseBinding binding;

    /**
     * Root of the subclass content. It is set by inflateContent, which subclasses may override.
     */
    protected View contentView;

    /**
     * Layout resource that the default inflateContent inflates into flContent.
     */
    protected abstract int getLayoutId();

    protected abstract void initData2(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract void initListeners();

    /**
     * Created when the activity is constructed, so it already exists before onCreate and before
     * any delayed-dialog call.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Called only from MyHandler on DISMISS_DELAY_DIALOG. A null dialog means showDelayCloseDialog
     * was never called, and then nothing happens.
     */
    private void dismissDelayLoadingDialog() {
        if (mDelayLoadingDialog != null) {
            StAppUtil.closeDialog(this, mDelayLoadingDialog);
        }
    }

    @Instrumented
    private static class MyHandler extends Handler {
        /**
         * A weak reference lets a pending delayed message run without keeping the activity alive.
         * If the activity has already been collected, the message is ignored.
         */
        WeakReference<BaseActivity> activityRef;

        public MyHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            if (activityRef != null) {
                BaseActivity activity = activityRef.get();
                if (activity != null) {
                    // Only DISMISS_DELAY_DIALOG is acted on; every other code is ignored.
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            activity.dismissDelayLoadingDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }

    }

    private StAlertDialog alertDialog;
    protected StAlertImageDialog alertImageDialog;
    private StConfirmDialog confirmDialog;
    private StLoadingDialog mLoadingDialog;
    private StLoadingDialog mDelayLoadingDialog;
    private StInputConfirmDialog inputConfirmDialog;
    private StInputMoreConfirmDialog inputMoreConfirmDialog;

    /**
     * 关闭loading
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            StAppUtil.closeDialog(this, mLoadingDialog);
        }
    }

    /**
     * Enforces a minimum visible time for the delayed loading dialog. If less than 1000 ms have
     * passed since it was shown, the close is posted 300 ms later; otherwise it is posted at once.
     * Example: shown at t=0 and called at t=400, the dialog closes around t=700. Called at t=1500,
     * it closes on the next message. If the dialog was never shown, startTime is 0, so the close
     * is posted at once and finds no dialog.
     */
    public void dismissDelayCloseDialog() {
        if (handler != null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime < 1000) {
                handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
            } else {
                if (!(handler instanceof Handler)) {
                    handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
                } else {
                    AsynchronousInstrumentation.sendEmptyMessage(handler, DISMISS_DELAY_DIALOG);
                }
            }
        }
    }

    /**
     * Time in milliseconds when the delayed loading dialog last changed from hidden to shown. Only
     * showDelayCloseDialog writes it.
     */
    private long startTime;

    /**
     * 加载内容
     */
    protected void inflateContent() {
        // flContent is passed as the parent only for layout params, with attachToRoot false. The
        // view is added to flContent explicitly below.
        LayoutInflater layoutInflater = getLayoutInflater();
        int layoutId = getLayoutId();
        if (!(layoutInflater instanceof LayoutInflater)) {
            contentView = layoutInflater.inflate(layoutId, flContent, false);
        } else {
            contentView = XMLParseInstrumentation.inflate(layoutInflater, layoutId, flContent, false);
        }
        // Removing existing children first means a repeated call replaces the content instead of
        // stacking views.
        flContent.removeAllViews();
        flContent.addView(contentView);
    }

    protected FrameLayout getFlContent() {
        return flContent;
    }

    /**
     * Hiding the bar also hides its shadow, so no stray line stays under the missing title.
     */
    protected void hideTitleBar() {
        layoutTitle.setVisibility(View.GONE);
        hideTitleShadow();
    }

    protected void hideTitleShadow() {
        viewShadow.setVisibility(View.GONE);
    }

    /**
     * Must run after binding is created. It ends by calling inflateContent, so an overriding
     * inflateContent can already use binding and flContent.
     */
    protected void bindViews() {
        llRoot = binding.llRoot;
        layoutTitle = binding.layoutTitle.getRoot();
        viewShadow = binding.viewShadow;
        ivTitleLeft = binding.layoutTitle.ivTitleLeft;
        ivTitleRight = binding.layoutTitle.ivTitleRight;
        tvTitleContent = binding.layoutTitle.tvTitleContent;
        tvTitleLeft = binding.layoutTitle.tvTitleLeft;
        tvTitleRight = binding.layoutTitle.tvTitleRight;
        flContent = binding.flContent;
        inflateContent();
    }

    protected void setRootBackgroundColor(@ColorRes int colorRes) {
        llRoot.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * A null listener installs a default that calls onTitleBackClick. That method goes back
     * through onBackPressed unless a subclass overrides it.
     */
    protected void setLeftClickListener(OnNonDoubleClickListener listener) {
        if(listener!=null){
            ivTitleLeft.setOnClickListener(listener);
        }else {
            ivTitleLeft.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    onTitleBackClick();
                }
            });
        }
    }
    protected void setTitleContentColor(@ColorRes int colorRes) {
        tvTitleContent.setTextColor(getResources().getColor(colorRes));
    }


    /**
     * The order matters. Registration, user lookup, shell inflation, status-bar styling and
     * content inflation all happen before initData2, initListeners and loadData, so those hooks
     * can use the title views, contentView and user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StActivityManager.getInstance().add(this);
        user = SharedPreferenceUtil.getInstance(this).getUsr();
        binding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StStatuBarUtils.barActivity(this, R.color.ST_COLOR_WHITE_FFFFFF);
        bindViews();
        initData2(savedInstanceState);
        initListeners();
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate, so StActivityManager no longer holds a destroyed
        // activity.
        StActivityManager.getInstance().remove(this);
    }


    /**
     * Delegates to setLeftClickListener, so a null listener again gives the default back
     * behaviour.
     */
    protected void setLeftIconAndListener(@DrawableRes int drawRes, OnNonDoubleClickListener listener) {
        ivTitleLeft.setImageResource(drawRes);
        setLeftClickListener(listener);
    }

    protected void setTitleRightColor(@ColorRes int colorRes) {
        tvTitleRight.setTextColor(getResources().getColor(colorRes));
    }

    protected void setTitleRightTextSize(@DimenRes int dimenRes) {
        // getDimensionPixelSize returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // keep it from being scaled a second time.
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
    }


    protected void setTitleBarBackgroundColor(@ColorRes int colorRes) {
        layoutTitle.setBackgroundColor(getResources().getColor(colorRes));
    }

    protected void setTitleContent(String title) {
        tvTitleContent.setText(title);
    }

    /**
     * Same as setTitleContent.
     */
    protected void setTitleText(String title) {
        setTitleContent(title);
    }

    /**
     * 标题栏返回键（setLeftClickListener(null) 时）
     */
    protected void onTitleBackClick() {
        onBackPressed();
    }

    /**
     * 显示标题栏右侧文字并设置点击事件
     */
    protected void setTitleRightTextAndListener(String text, OnNonDoubleClickListener listener) {
        // Making the right text visible here is needed because no other method in this class shows
        // it.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(text);
        tvTitleRight.setOnClickListener(listener);
    }


    /**
     * 通用显示alert弹框
     */
    public void showAlertDialog(String tipContent) {
        // The title and button text are passed as null, and main_theme_color colours the confirm
        // button.
        showStyledAlertDialog(null, tipContent, null, R.color.main_theme_color, null);
    }

    /**
     * 通用显示alert弹框，确定按钮自定义，自定义颜色
     */
    public void showAlertDialog(String tipContent, String confirmBtnTxt, int textColor, OnNonDoubleClickListener listener) {
        showStyledAlertDialog(null, tipContent, confirmBtnTxt, textColor, listener);
    }

    /**
     * 通用显示alert弹框，自定义颜色
     */
    public void showAlertDialog(String tipContent, int textColor, OnNonDoubleClickListener listener) {
        showStyledAlertDialog(null, tipContent, null, textColor, listener);
    }

    /**
     * 通用显示弹框，完全自定义
     */
    protected void showStyledAlertDialog(String titleContent, String tipContent, String confirmBtnTxt, int textColor,
                                         OnNonDoubleClickListener listener
                                         ) {
        // Returns without showing anything while the activity is finishing, so no new dialog is
        // attached to a closing activity.
        if (isFinishing()) {
            return;
        }
        // Only one alert dialog is kept: the previous one is dismissed before the field is
        // replaced.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The wrapper dismisses the dialog first, then forwards the click to the
                        // caller's listener if one was given.
                        alertDialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setTitle(titleContent)
                .setContent(tipContent)
                .setConfirmButtonTextColor(textColor)
                .setConfirmButtonText(confirmBtnTxt);
        alertDialog.show();
    }

    /**
     * Same flow as showStyledAlertDialog, but uses StAlertImageDialog and the protected
     * alertImageDialog field.
     */
    protected void showStyledAlertImageDialog(String titleContent, String tipContent, String confirmBtnTxt, int textColor,
                                         OnNonDoubleClickListener listener
    ) {
        if (isFinishing()) {
            return;
        }
        if (alertImageDialog != null) {
            alertImageDialog.dismiss();
        }
        alertImageDialog = new StAlertImageDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        alertImageDialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setTitle(titleContent)
                .setContent(tipContent)
                .setConfirmButtonTextColor(textColor)
                .setConfirmButtonText(confirmBtnTxt);
        alertImageDialog.show();
    }

    /**
     * 显示登录超时Dialog
     */
    public void showLoginTimeoutDialog() {
        // Confirming only clears the saved token through SharedPreferenceUtil; the dialog itself
        // starts no navigation.
        String content = "登录超时,请重新登录";
        showAlertDialog(content, R.color.main_theme_color, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                //清除用户信息
                SharedPreferenceUtil.getInstance(BaseActivity.this).clearToken();
            }
        });
    }


    /**
     * 显示Confirm确定取消框
     */
    public void showConfirmDialog(String title, String content, String cancelText, String confirmText,
                                  OnNonDoubleClickListener cancelListener,
                                  OnNonDoubleClickListener confirmListener) {
        // Both buttons default to main_theme_color.
        showConfirmDialog(title, content, cancelText, confirmText, R.color.main_theme_color, R.color.main_theme_color, cancelListener, confirmListener);
    }

    /**
     * 显示输入confirm确定取消框
     */
    public void showInputConfirmDialog(String content, String hintContent, String defaultContent, String cancelBtnTxt, String confirmBtnTxt, int cancelTextColor,
                                       int confirmTextColor,
                                       OnNonDoubleClickListener cancelListener,
                                       OnNonDoubleClickListener confirmListener) {
        // Replaces any open input dialog. Both buttons dismiss it before calling their optional
        // listener.
        if (isFinishing()) {
            return;
        }
        if (inputConfirmDialog != null) {
            inputConfirmDialog.dismiss();
        }
        inputConfirmDialog = new StInputConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputConfirmDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputConfirmDialog.dismiss();
                        if (confirmListener != null) {
                            // The entered text reaches confirmListener as the tag of the clicked
                            // view, so callers read it with v.getTag(). The input is read only
                            // when a confirm listener exists.
                            v.setTag(inputConfirmDialog.getInput());
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(content)
                .setInputHint(hintContent)
                .setInputContent(defaultContent)
                .setLeftButtonTextColor(cancelTextColor)
                .setLeftButtonText(cancelBtnTxt)
                .setRightButtonTextColor(confirmTextColor)
                .setRightButtonText(confirmBtnTxt)
        ;
        inputConfirmDialog.show();
    }

    /**
     * 显示输入confirm确定取消框(支持多行文本)
     */
    public void showInputMoreConfirmDialog(String content, String hintContent, String defaultContent, String cancelBtnTxt, String confirmBtnTxt, int cancelTextColor,
                                       int confirmTextColor,
                                       OnNonDoubleClickListener cancelListener,
                                       OnNonDoubleClickListener confirmListener) {
        // Same flow as showInputConfirmDialog, but with its own field. The single-line and
        // multi-line dialogs therefore do not dismiss each other.
        if (isFinishing()) {
            return;
        }
        if (inputMoreConfirmDialog != null) {
            inputMoreConfirmDialog.dismiss();
        }
        inputMoreConfirmDialog = new StInputMoreConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputMoreConfirmDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputMoreConfirmDialog.dismiss();
                        if (confirmListener != null) {
                            // Same convention as the single-line dialog: the input text is passed
                            // through v.getTag().
                            v.setTag(inputMoreConfirmDialog.getInput());
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(content)
                .setInputHint(hintContent)
                .setInputContent(defaultContent)
                .setLeftButtonTextColor(cancelTextColor)
                .setLeftButtonText(cancelBtnTxt)
                .setRightButtonTextColor(confirmTextColor)
                .setRightButtonText(confirmBtnTxt)
        ;
        inputMoreConfirmDialog.show();
    }

    /**
     * 显示Confirm确定取消框
     *
     * @param title
     * @param content
     * @param cancelText
     * @param confirmText
     * @param cancelTextColor
     * @param confirmTextColor
     * @param cancelListener
     * @param confirmListener
     */
    public void showConfirmDialog(String title, String content, String cancelText, String confirmText, int cancelTextColor,
                                  int confirmTextColor,
                                  OnNonDoubleClickListener cancelListener,
                                  OnNonDoubleClickListener confirmListener) {
        // Replaces any previous confirm dialog. Each button dismisses it, then calls its own
        // listener if one is set.
        if (isFinishing()) {
            return;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new StConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        confirmDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        confirmDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setLeftButtonTextColor(cancelTextColor)
                .setLeftButtonText(cancelText)
                .setRightButtonTextColor(confirmTextColor)
                .setRightButtonText(confirmText)
        ;
        confirmDialog.show();
    }

    /**
     * 显示loading带文字
     */
    public void showLoadingDialog(String content) {
        // Created once and reused. Later calls only update the text and show the dialog if it is
        // hidden, so repeated calls never stack loading dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = StAppUtil.getLoadingDialog(this);
        }
        mLoadingDialog.setLoadingContent(content);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }


    /**
     * Kept separate from mLoadingDialog so the two can be closed independently.
     */
    public void showDelayCloseDialog(String content) {
        if (mDelayLoadingDialog == null) {
            mDelayLoadingDialog = StAppUtil.getLoadingDialog(this);
        }
        mDelayLoadingDialog.setLoadingContent(content);
        if (!mDelayLoadingDialog.isShowing()) {
            mDelayLoadingDialog.show();
            // startTime is set only on the change from hidden to shown. Updating the text of a
            // visible dialog therefore keeps the original start time for dismissDelayCloseDialog.
            startTime = System.currentTimeMillis();
        }
    }

    public void showToast(String content) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(content)) {
            StToastUtil.showShort(content);
        }
    }

    public void showToast(int stringRes) {
        StToastUtil.showShort(stringRes);
    }

    public void showAlertDialog(String tipContent, OnNonDoubleClickListener listener) {
        showStyledAlertDialog(null, tipContent, null, R.color.main_theme_color, listener);
    }

    /**
     * Unlike the plain alerts, this one colours its button with blue_theme_color.
     */
    public void showAlertImageDialog(String tipContent, String confirmBtnTxt, OnNonDoubleClickListener listener) {
        showStyledAlertImageDialog(null, tipContent, confirmBtnTxt, R.color.blue_theme_color, listener);
    }

}
