/*
 * Shows a dialog with the video inspection layout and the shared dialog style. It looks up no
 * views and attaches no listeners, so the layout alone sets what appears.
 */
package com.galravo.module_dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galravo.ai.R;
import com.galravo.base.widget.dialog.StBaseDialog;

public class StVideoInspectionDialog extends StBaseDialog {
    public StVideoInspectionDialog(@NonNull Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_video_inspection;
    }
}
