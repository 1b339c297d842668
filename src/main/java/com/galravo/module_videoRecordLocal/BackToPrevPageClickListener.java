/*
 * Button handler on the card-download failure dialog; a click closes the owning activity, which
 * returns to the previous page.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class BackToPrevPageClickListener extends OnNonDoubleClickListener {
    final StFileListDownloadListener outer;

    BackToPrevPageClickListener(StFileListDownloadListener stFileListDownloadListener) {
        outer = stFileListDownloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.finish();
    }
}
