/*
 * Same input-and-confirm behaviour as StInputConfirmDialog, inflating its own layout. initView,
 * run by the StBaseDialog constructor, binds the title, input and two buttons. The chainable
 * setters then fill them, with string-resource fallbacks for empty button texts and title and a
 * fixed literal for an empty hint. getInput returns the trimmed entry, and clearInput empties the
 * field without touching the hint.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galravo.sample.common.R;

/**
 * 输入确认弹窗
 */
public class StInputMoreConfirmDialog extends StBaseDialog {
    private TextView tvTitle;
    private EditText etInput;
    private Button btnCancel;
    private Button btnConfirm;

    public StInputMoreConfirmDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_inputmore_confirm;
    }

    public StInputMoreConfirmDialog clearInput() {
        // The check only matters if the layout lacks et_input; otherwise the field always exists
        // after construction.
        if (etInput != null) {
            etInput.setText("");
        }
        return this;
    }

    public String getInput() {
        // Trims surrounding whitespace, e.g. " 12 " gives "12"; null only when no et_input view
        // was found.
        if (etInput != null) {
            return etInput.getText().toString().trim();
        }
        return null;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        etInput = findViewById(R.id.et_input);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }


    public StInputMoreConfirmDialog setCancelListener(View.OnClickListener listener) {
        // Null listeners are ignored, keeping any earlier one.
        if (listener != null) btnCancel.setOnClickListener(listener);
        return this;
    }

    public StInputMoreConfirmDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) btnConfirm.setOnClickListener(listener);
        return this;
    }


    public StInputMoreConfirmDialog setInputContent(String content) {
        // Null or empty content clears the field.
        etInput.setText(TextUtils.isEmpty(content) ? "" : content);
        return this;
    }

    public StInputMoreConfirmDialog setInputHint(String content) {
        // An empty hint falls back to a fixed literal, not a resource.
        etInput.setHint(TextUtils.isEmpty(content) ? "请输入" : content);
        return this;
    }

    public StInputMoreConfirmDialog setLeftButtonText(CharSequence text) {
        // The left text goes on btnCancel, with the cancel string resource as fallback.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    public StInputMoreConfirmDialog setLeftButtonTextColor(int color) {
        // Accepts a color resource id; 0 leaves the color as is.
        if (color != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public StInputMoreConfirmDialog setRightButtonText(CharSequence text) {
        // The right text goes on btnConfirm, with the confirm string resource as fallback.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    public StInputMoreConfirmDialog setRightButtonTextColor(int color) {
        if (color != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public StInputMoreConfirmDialog setTitle(String title) {
        // Empty titles show the tip string resource.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tip) : title);
        return this;
    }
}
