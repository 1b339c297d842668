/*
 * Shows a confirm dialog with a title, a message and two buttons: the left one bound to
 * btn_cancel, the right one to btn_confirm. initView binds the views from
 * R.layout.st_dialog_confirm, and the chainable setters write to those fields, so they need
 * initView to have run. Empty texts fall back to the tip, cancel and confirm strings; null
 * listeners and a zero color are ignored.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;

/**
 * Desc: 确认对话框
 */
public class StConfirmDialog extends StBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;

    public StConfirmDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_confirm;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 设置标题
     * @param text
     */
    public StConfirmDialog setTitle(String text) {
        // A null or empty title shows R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.tip) : text);
        return this;
    }

    /**
     * 设置内容
     * @param text 内容文本
     */
    public StConfirmDialog setContent(CharSequence text) {
        // Empty content leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * 设置取消按钮监听
     */
    public StConfirmDialog setCancelListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing the left button's listener.
        if (listener != null) {
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public StConfirmDialog setConfirmListener(View.OnClickListener listener) {
        // Same null rule for the right button.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左按钮文字
     */
    public StConfirmDialog setLeftButtonText(CharSequence text) {
        // The left button is btnCancel; empty text falls back to R.string.cancel.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    /**
     * 设置左按钮文字颜色
     * @param colorRes
     */
    public StConfirmDialog setLeftButtonTextColor(int colorRes) {
        // colorRes is a resource id; 0 skips the change.
        if (colorRes != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }

    /**
     * 设置右按钮文字
     */
    public StConfirmDialog setRightButtonText(CharSequence text) {
        // The right button is btnConfirm; empty text falls back to R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    /**
     * 设置右按钮文字颜色
     * @param colorRes
     */
    public StConfirmDialog setRightButtonTextColor(int colorRes) {
        // 0 keeps the current color; other values are resolved as color resources.
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }
}
