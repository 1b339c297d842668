/*
 * Button handler on the negative-reply dialog raised by AsrResultListener; choosing to stop closes
 * the recording activity.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class FinishActivityClickListener extends OnNonDoubleClickListener {
    final AsrResultListener outer;

    FinishActivityClickListener(AsrResultListener asrResultListener) {
        outer = asrResultListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.finish();
    }
}
