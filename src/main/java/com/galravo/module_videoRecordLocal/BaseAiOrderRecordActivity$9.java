package com.galravo.module_videoRecordLocal;

import com.galravo.module_base.listener.IStFileDownloadListener;

import java.io.File;

/**
 * Download listener for the resource package; on success it unzips the file captured at
 * construction, so that file must be the download target.
 */
class BaseAiOrderRecordActivity$9 implements IStFileDownloadListener {
    final BaseAiOrderRecordActivity this$0;
    final File val$file;
    final String val$name;

    BaseAiOrderRecordActivity$9(final BaseAiOrderRecordActivity activity,final File val,final String name) {
        this.this$0 = activity;
        this.val$file = val;
        this.val$name = name;
    }

    @Override
    public void onFailure(final long n, final String s) {
        // The progress dialog is closed first so it does not stay open behind the retry-or-back
        // dialog.
        this.this$0.closeUploadOrDownloadDialog();
        this.this$0.showBackToPrePageOrRetryConfirmDialog(s, new InvalidAiOrderDialog.OnConfirmClickListener() {
            @Override
            public void onDismiss() {
                BaseAiOrderRecordActivity$9.this.this$0.finish();
            }

            @Override
            public void onRetry() {
                // Retry restarts from config path lookup rather than re-running only this
                // download.
                BaseAiOrderRecordActivity$9.this.this$0.getOrderTemplateConfigFilePath(true);
            }
        });
    }

    @Override
    public void onProgress(final int n) {
        this.this$0.updateUploadOrDownloadDialog(n);
    }

    @Override
    public void onStart() {
        this.this$0.showUploadOrDownloadDialog("资源包下载中...");
    }

    @Override
    public void onSuccess() {
        this.this$0.unZipResourceFile(this.val$file.getAbsolutePath());
    }
}
