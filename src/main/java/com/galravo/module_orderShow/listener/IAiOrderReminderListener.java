/*
 * Callback contract for an order reminder, keeping a login timeout apart from success.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IAiOrderReminderListener extends IStBaseListener {
    void onLoginTimeout();

    void onSuccess();
}
