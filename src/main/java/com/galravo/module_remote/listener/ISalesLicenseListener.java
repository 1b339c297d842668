/*
 * Callback for a sales licence request with a bare success signal only.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ISalesLicenseListener extends IStBaseListener {
    void onSuccess();
}
