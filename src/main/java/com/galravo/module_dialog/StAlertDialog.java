/*
 * Shows an alert with a title, a message and one confirm button, built on StBaseDialog. initView
 * binds the three views from R.layout.st_dialog_alert, and every chainable setter writes to those
 * fields, so the setters work only after initView has run. Empty text falls back to string
 * resources, and null listeners or a zero color are ignored.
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
 * Desc: 警告对话框
 */
public class StAlertDialog extends StBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConfirm;

    public StAlertDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_alert;
    }

    @Override
    public void initView() {
        this.tvTitle = findViewById(R.id.tv_title);
        this.tvContent = findViewById(R.id.tv_content);
        this.btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 设置标题
     * @param text
     */
    public StAlertDialog setTitle(String text) {
        // A null or empty title shows R.string.tip instead.
        tvTitle.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.tip) : text);
        return this;
    }

    /**
     * 设置内容
     * @param text
     */
    public StAlertDialog setContent(CharSequence text) {
        // Empty content leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public StAlertDialog setConfirmListener(View.OnClickListener listener) {
        // A null listener is ignored, so an earlier listener cannot be cleared this way.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置确认按钮文字
     */
    public StAlertDialog setConfirmButtonText(CharSequence text) {
        // Empty text falls back to R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    /**
     * 设置确认按钮文字颜色
     * @param colorRes
     */
    public StAlertDialog setConfirmButtonTextColor(int colorRes) {
        if (colorRes != 0) {
            // colorRes is a color resource id and is resolved here; 0 means leave the current
            // color.
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }
}
