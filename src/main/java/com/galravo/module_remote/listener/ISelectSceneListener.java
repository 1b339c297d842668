/*
 * Callback for selecting a scene: a bare success signal or login timeout.
 */
package com.galravo.module_remote.listener;

import com.galravo.base.listener.IStBaseListener;

public interface ISelectSceneListener extends IStBaseListener {
    void onSuccess();
    void onLoginTimeout();
}
