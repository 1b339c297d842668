/*
 * A non-cancelable loading dialog whose message can be set after construction, since initView
 * binds the text view from the base constructor.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.galravo.sample.common.R;

public class StLoadingDialog extends StBaseDialog {
    private TextView tvLoading;

    public StLoadingDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_loading;
    }

    @Override
    public void initView() {
        tvLoading = findViewById(R.id.tv_loading);
    }

    public StLoadingDialog setLoadingContent(CharSequence text) {
        // Null or empty text shows the loading string resource.
        tvLoading.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.msg_loading) : text);
        return this;
    }
}
