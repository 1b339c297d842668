/*
 * Callback for inspection results: valid, or invalid with a reason.
 */
package com.galravo.module_finish.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IVideoInspectionListener extends IStBaseListener {
    void onVideoValid();
    void onVideoInvalid(String msg);
}
