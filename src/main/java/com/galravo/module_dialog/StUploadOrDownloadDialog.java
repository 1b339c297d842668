/*
 * Shows upload or download progress as a title, a progress bar and a percent label. setLoadingMsg
 * sets the title and resets both bar and label to 0, and setProgress then moves them together.
 * Both write to views bound in initView.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;

/**
 * Desc:资源上传下载进度对话框
 */
public class StUploadOrDownloadDialog extends StBaseDialog {

    private TextView tvTitle;
    private ProgressBar progressBar;
    private TextView tvProgress;

    public StUploadOrDownloadDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_upload_or_download;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.tv_title);
        progressBar=findViewById(com.galravo.app.R.id.pb_progress);
        tvProgress=findViewById(com.galravo.app.R.id.tv_progress);
    }

    public StUploadOrDownloadDialog setLoadingMsg(CharSequence message){
        // An empty message changes nothing, including the progress, so no reset happens.
        if (!TextUtils.isEmpty(message)){
            tvTitle.setText(message);
            progressBar.setProgress(0);
            tvProgress.setText("0%");
        }
        return this;
    }

    public StUploadOrDownloadDialog setProgress(int progress){
        // The label shows the raw number, so 42 becomes "42%"; no range check is made here.
        progressBar.setProgress(progress);
        tvProgress.setText(progress+"%");
        return this;
    }
}
