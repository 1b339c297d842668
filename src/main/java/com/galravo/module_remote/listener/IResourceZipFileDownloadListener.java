/*
 * Callback for a resource zip download, reporting integer progress and success; it has no timeout
 * method.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IResourceZipFileDownloadListener extends IStBaseListener {
    void onSuccess();
    void onProgress(int progress);
}
