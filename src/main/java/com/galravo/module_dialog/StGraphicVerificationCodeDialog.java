/*
 * Shows a graphic verification code dialog: an image, an input field, an error label and two
 * buttons. Callers put in the bitmap and an image click listener, read the trimmed input with
 * getInput, and toggle the error label or clear the field. The title and button views come from
 * com.galravo.ai.R ids and the code widgets from app-module ids. Methods on the code widgets check
 * for null views, while the title and button setters do not.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.widget.dialog.StBaseDialog;

/**
 * Desc: 图形验证码输入对话框
 */
public class StGraphicVerificationCodeDialog extends StBaseDialog {

    private TextView tvTitle;
    private ImageView ivGraphicVerificationCode;
    private EditText etGraphicVerificationCode;
    private TextView tvGraphicVerificationCodeError;
    private Button btnCancel;
    private Button btnConfirm;

    public StGraphicVerificationCodeDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    /**
     * Layout and id sources differ by view; see the note below.
     */
    @Override
    protected int getLayoutId() {
        // The layout comes from com.galravo.app.R, while the title and button ids come from
        // com.galravo.ai.R. That layout must contain both sets of ids.
        return com.galravo.app.R.layout.st_dialog_graphic_verification_code_confirm;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        // These three ids come from the app module, unlike the title and buttons.
        ivGraphicVerificationCode = findViewById(com.galravo.app.R.id.iv_graphicVerificationCode);
        etGraphicVerificationCode = findViewById(com.galravo.app.R.id.et_graphicVerificationCode);
        tvGraphicVerificationCodeError = findViewById(com.galravo.app.R.id.tv_graphicVerificationCodeError);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 设置标题
     * @param text
     */
    public StGraphicVerificationCodeDialog setTitle(String text) {
        // A null or empty title shows R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.tip) : text);
        return this;
    }

    /**
     * 设置图形验证码图片
     * @param bitmap 图形验证码图片
     */
    public StGraphicVerificationCodeDialog setBitmap(Bitmap bitmap) {
        // A null bitmap keeps the image already shown.
        if (bitmap != null) {
            ivGraphicVerificationCode.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * 设置图形验证码图片点击监听
     */
    public StGraphicVerificationCodeDialog setGraphicVerificationCodeClickListener(OnNonDoubleClickListener listener) {
        // Only the view is null-checked; a null listener is passed through and clears any earlier
        // one, unlike the button setters.
        if (ivGraphicVerificationCode != null) {
            ivGraphicVerificationCode.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 显示图形验证码错误
     */
    public StGraphicVerificationCodeDialog showGraphicVerificationCodeError() {
        // The error label appears only when the layout has it; otherwise this does nothing.
        if (tvGraphicVerificationCodeError != null) {
            tvGraphicVerificationCodeError.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 隐藏图形验证码错误
     */
    public StGraphicVerificationCodeDialog hideGraphicVerificationCodeError() {
        // GONE also frees the label's space in the layout.
        if (tvGraphicVerificationCodeError != null) {
            tvGraphicVerificationCodeError.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 获取用户输入内容
     */
    public String getInput() {
        // Returns the trimmed text, so " ab12 " gives "ab12"; an empty field gives "", and null
        // comes back only if the field was not bound.
        return etGraphicVerificationCode != null ? etGraphicVerificationCode.getText().toString().trim() : null;
    }

    /**
     * 清除图形验证码输入
     */
    public StGraphicVerificationCodeDialog clearInput() {
        if (etGraphicVerificationCode != null) {
            // After this, getInput returns an empty string.
            etGraphicVerificationCode.setText("");
        }
        return this;
    }

    /**
     * 设置取消按钮监听
     */
    public StGraphicVerificationCodeDialog setCancelListener(View.OnClickListener listener) {
        // A null listener leaves the cancel button's listener unchanged.
        if (listener != null) {
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置确认按钮监听
     */
    public StGraphicVerificationCodeDialog setConfirmListener(View.OnClickListener listener) {
        // A null listener leaves the confirm button's listener unchanged.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左按钮文字
     */
    public StGraphicVerificationCodeDialog setLeftButtonText(CharSequence text) {
        // Empty text falls back to R.string.cancel.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    /**
     * 设置左按钮文字颜色
     * @param colorRes
     */
    public StGraphicVerificationCodeDialog setLeftButtonTextColor(int colorRes) {
        // 0 means no change; otherwise a color resource id.
        if (colorRes != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }

    /**
     * 设置右按钮文字
     */
    public StGraphicVerificationCodeDialog setRightButtonText(CharSequence text) {
        // Empty text falls back to R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    /**
     * 设置右按钮文字颜色
     * @param colorRes
     */
    public StGraphicVerificationCodeDialog setRightButtonTextColor(int colorRes) {
        // 0 means no change; otherwise a color resource id.
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        }
        return this;
    }
}
