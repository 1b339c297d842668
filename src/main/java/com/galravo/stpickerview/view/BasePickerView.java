package com.galravo.stpickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.stpickerview.configure.PickerOptions;

/**
 * 选择器基类：标题栏（取消 / 标题 / 确定）+ 滚轮区，以对话框或挂在页面根布局上显示
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected LinearLayout contentContainer;
    protected LinearLayout wheelContainer;
    private FrameLayout rootView;
    private Dialog mDialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    protected void initViews() {
        rootView = new FrameLayout(context);
        if (mPickerOptions.outSideColor != -1) {
            rootView.setBackgroundColor(mPickerOptions.outSideColor);
        }
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel);
        contentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        int pad = dp(16);
        TextView btnCancel = textView(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        btnCancel.setPadding(pad, 0, pad, 0);
        btnCancel.setOnClickListener(v -> dismiss());
        TextView tvTitle = textView(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle);
        tvTitle.setGravity(Gravity.CENTER);
        TextView btnSubmit = textView(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        btnSubmit.setPadding(pad, 0, pad, 0);
        btnSubmit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, dp(44), 1f));
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelContainer = new LinearLayout(context);
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mPickerOptions.cancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.setOnDismissListener(d -> showing = false);
        }
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setDividerType(mPickerOptions.dividerType);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setAlphaGradient(mPickerOptions.isAlphaGradient);
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * 点击确定时回调选中结果
     */
    protected abstract void returnData(View v);

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * 滚轮区与标题栏所在的容器（父布局为 FrameLayout）
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (showing || !(context instanceof android.app.Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((android.app.Activity) context).getWindow().getDecorView();
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            return;
        }
        if (showing && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    private TextView textView(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
