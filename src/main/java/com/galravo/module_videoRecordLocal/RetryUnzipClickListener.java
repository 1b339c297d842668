/*
 * Retry handler after a resource package unzip failure; a click unzips the same archive path again
 * without downloading it.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class RetryUnzipClickListener extends OnNonDoubleClickListener {
    final ResourceUnzipListener outer;

    RetryUnzipClickListener(ResourceUnzipListener resourceUnzipListener) {
        outer = resourceUnzipListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.unZipResourceFile(outer.zipPath);
    }
}
