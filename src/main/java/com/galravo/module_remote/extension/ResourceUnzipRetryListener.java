/*
 * Retry click handler for a failed resource unzip: calls unZipResourceFile with the zip path kept
 * by the originating ResourceUnzipListener.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class ResourceUnzipRetryListener extends OnNonDoubleClickListener {
    final ResourceUnzipListener unzipListener;

    ResourceUnzipRetryListener(ResourceUnzipListener l) {
        this.unzipListener = l;
    }

    @Override
    public void onNonDoubleClick(View v) {
        unzipListener.recordManager.unZipResourceFile(unzipListener.path);
    }
}
