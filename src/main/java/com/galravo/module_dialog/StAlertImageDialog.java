/*
 * Shows the same one-button alert as StAlertDialog, with the same setters and fallbacks, but
 * inflates a layout from the app module's resources. The views are bound in initView, and every
 * setter writes to those fields, so setters must run after it. Title and button text fall back to
 * R.string.tip and R.string.confirm when empty.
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
public class StAlertImageDialog extends StBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConfirm;

    public StAlertImageDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from com.galravo.app.R, but the view ids come from
        // com.galravo.ai.R. That layout must use those same ids, or the fields stay null.
        return com.galravo.app.R.layout.st_imagedialog_alert;
    }

    @Override
    public void initView() {
        // These ids must resolve in the app-module layout; if not, the fields are null and the
        // setters throw.
        this.tvTitle = findViewById(R.id.tv_title);
        this.tvContent = findViewById(R.id.tv_content);
        this.btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 设置标题
     * @param text
     */
    public StAlertImageDialog setTitle(String text) {
        // A null or empty title shows R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.tip) : text);
        return this;
    }

    /**
     * 设置内容
     * @param text
     */
    public StAlertImageDialog setContent(CharSequence text) {
        // Empty content keeps the layout's existing text.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public StAlertImageDialog setConfirmListener(View.OnClickListener listener) {
        // A null listener is skipped and cannot remove an earlier one.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置确认按钮文字
     */
    public StAlertImageDialog setConfirmButtonText(CharSequence text) {
        // Empty text falls back to R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    /**
     * 设置确认按钮文字颜色
     * @param colorRes
     */
    public StAlertImageDialog setConfirmButtonTextColor(int colorRes) {
        // 0 means no change; other values are color resource ids resolved through the context.
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }
}
