/*
 * Retry handler for a failed resource package download; a click asks the activity to download the
 * same resource file held by the listener again.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryResourceZipClickListener extends OnNonDoubleClickListener {
    final ResourceZipDownloadListener outer;

    RetryResourceZipClickListener(ResourceZipDownloadListener resourceZipDownloadListener) {
        outer = resourceZipDownloadListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.downloadResourceZipFile(outer.resourceFile);
    }
}
