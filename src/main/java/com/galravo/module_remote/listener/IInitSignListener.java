/*
 * Callback for sign initialisation: a bare success signal or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IInitSignListener extends IStBaseListener {
    void onSuccess();
    void onLoginTimeout();
}
