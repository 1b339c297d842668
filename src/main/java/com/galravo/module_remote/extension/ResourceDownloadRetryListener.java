/*
 * Retry click handler for a failed resource download: calls downloadResource with the same
 * resource URL kept by the originating ResourceDownloadListener.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class ResourceDownloadRetryListener extends OnNonDoubleClickListener {
    final ResourceDownloadListener downloadListener;

    ResourceDownloadRetryListener(ResourceDownloadListener l) {
        this.downloadListener = l;
    }

    @Override
    public void onNonDoubleClick(View v) {
        downloadListener.recordManager.downloadResource(downloadListener.resourceUrl);
    }
}
