/*
 * Shows a dialog with a title, a single text field and cancel and confirm buttons. The field can
 * be filled, given a hint, read back trimmed and cleared. initView binds the views from
 * R.layout.st_dialog_input_confirm, and the chainable setters need those fields. Empty texts fall
 * back to string resources, or to a literal hint.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;

/**
 * Desc: 输入确认对话框
 */
public class StInputConfirmDialog extends StBaseDialog {

    private TextView tvTitle;
    private EditText etInput;
    private Button btnCancel;
    private Button btnConfirm;

    public StInputConfirmDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_input_confirm;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 设置标题
     */
    public StInputConfirmDialog setTitle(String text) {
        // A null or empty title shows R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.tip) : text);
        return this;
    }

    /**
     * 设置输入框提示文字
     */
    public StInputConfirmDialog setInputHint(String text) {
        // An empty hint falls back to the literal "请输入".
        etInput.setHint(TextUtils.isEmpty(text) ? "请输入" : text);
        return this;
    }

    /**
     * 设置输入框内容
     */
    public StInputConfirmDialog setInputContent(String text) {
        // Null becomes "", so passing null or empty clears the field.
        etInput.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    /**
     * 获取输入框内容
     */
    public String getInput() {
        // Returns trimmed text, for example "  x  " gives "x"; null only if the field is unbound.
        return etInput != null ? etInput.getText().toString().trim() : null;
    }

    /**
     * 清除输入框内容
     */
    public StInputConfirmDialog clearInput() {
        // The null check lets this run before initView without throwing.
        if (etInput != null) {
            etInput.setText("");
        }
        return this;
    }

    /**
     * 设置取消按钮监听
     */
    public StInputConfirmDialog setCancelListener(View.OnClickListener listener) {
        // A null listener is skipped, so it cannot clear an earlier one.
        if (listener != null) {
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public StInputConfirmDialog setConfirmListener(View.OnClickListener listener) {
        // Same null rule for the confirm button.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左按钮文字
     */
    public StInputConfirmDialog setLeftButtonText(CharSequence text) {
        // Empty text falls back to R.string.cancel.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    /**
     * 设置左按钮文字颜色
     */
    public StInputConfirmDialog setLeftButtonTextColor(int colorRes) {
        // 0 keeps the current color; otherwise a color resource id.
        if (colorRes != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }

    /**
     * 设置右按钮文字
     */
    public StInputConfirmDialog setRightButtonText(CharSequence text) {
        // Empty text falls back to R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    /**
     * 设置右按钮文字颜色
     */
    public StInputConfirmDialog setRightButtonTextColor(int colorRes) {
        // 0 keeps the current color; otherwise a color resource id.
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }
}
