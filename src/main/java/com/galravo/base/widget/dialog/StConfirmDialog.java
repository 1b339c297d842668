/*
 * A two-button confirm dialog with a title and content text, built on StBaseDialog, whose
 * constructor binds the views via initView. The left button is the cancel view and the right one
 * is the confirm view. Empty button texts fall back to the cancel and confirm string resources,
 * and an empty title falls back to the tip resource. Colors are resource ids that are ignored when
 * 0, null listeners are ignored, and empty content keeps the layout's text.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.sample.common.R;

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


    public StConfirmDialog setCancelListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing the existing one.
        if (listener != null) btnCancel.setOnClickListener(listener);
        return this;
    }

    public StConfirmDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) btnConfirm.setOnClickListener(listener);
        return this;
    }


    public StConfirmDialog setContent(CharSequence content) {
        // Null or empty content keeps the layout text.
        if (!TextUtils.isEmpty(content)) {
            this.tvContent.setText(content);
        }
        return this;
    }

    public StConfirmDialog setLeftButtonText(CharSequence text) {
        // The left button is btnCancel; empty text shows the cancel string resource.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    public StConfirmDialog setLeftButtonTextColor(int color) {
        // Takes a color resource id; 0 leaves the color unchanged.
        if (color != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public StConfirmDialog setRightButtonText(CharSequence text) {
        // The right button is btnConfirm; empty text shows the confirm string resource.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    public StConfirmDialog setRightButtonTextColor(int color) {
        if (color != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(color));
        }
        return this;
    }

    public StConfirmDialog setTitle(String title) {
        // Null or empty title is replaced by the tip string resource.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tip) : title);
        return this;
    }
}
