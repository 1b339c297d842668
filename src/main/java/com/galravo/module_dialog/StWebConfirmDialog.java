/*
 * Builds a two-button confirmation dialog with a title and body text. initView looks up the four
 * views, and the chainable setters then write text and click listeners onto them, using string
 * resources when a title or button label is empty. These setters need initView to have run first,
 * because the view fields are null until then.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;

public class StWebConfirmDialog extends StBaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;

    public StWebConfirmDialog(Context mContext) {
        super(mContext, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_web_confirm;
    }

    public Button getBtnCancel() {
        return this.btnCancel;
    }

    public Button getBtnConfirm() {
        return this.btnConfirm;
    }

    public TextView getTvContent() {
        return this.tvContent;
    }

    public TextView getTvTitle() {
        return this.tvTitle;
    }

    @Override
    public void initView() {
        this.tvTitle = (TextView) this.findViewById(R.id.tv_title);
        this.tvContent = (TextView) this.findViewById(R.id.tv_content);
        this.btnCancel = (Button) this.findViewById(R.id.btn_cancel);
        this.btnConfirm = (Button) this.findViewById(R.id.btn_confirm);
    }

    /**
     * Replaces only the stored reference; the button in the layout keeps its listener, and later
     * setters act on the new button.
     */
    public void setBtnCancel(Button btnCancel) {
        this.btnCancel = btnCancel;
    }

    public void setBtnConfirm(Button btnConfirm) {
        this.btnConfirm = btnConfirm;
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached.
     */
    public StWebConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
        if (cancelListener != null) {
            this.btnCancel.setOnClickListener(cancelListener);
        }
        return this;
    }

    public StWebConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        if (confirmListener != null) {
            this.btnConfirm.setOnClickListener(confirmListener);
        }
        return this;
    }

    /**
     * Empty or null content keeps the layout's existing text, unlike the title and button setters,
     * which put in a default string.
     */
    public StWebConfirmDialog setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            this.tvContent.setText(content);
        }
        return this;
    }

    /**
     * Example: null or "" shows the cancel string resource, while "Back" shows "Back".
     */
    public StWebConfirmDialog setLeftButtonText(CharSequence leftButtonText) {
        if (TextUtils.isEmpty(leftButtonText)) {
            leftButtonText = this.getContext().getString(R.string.cancel);
        }
        this.btnCancel.setText(leftButtonText);
        return this;
    }

    public StWebConfirmDialog setRightButtonText(CharSequence rightButtonText) {
        if (TextUtils.isEmpty(rightButtonText)) {
            rightButtonText = this.getContext().getString(R.string.confirm);
        }
        this.btnConfirm.setText(rightButtonText);
        return this;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it;
     * only calls with a String argument reach this method.
     */
    public StWebConfirmDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = this.getContext().getString(R.string.tip);
        }
        this.tvTitle.setText(title);
        return this;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
}
