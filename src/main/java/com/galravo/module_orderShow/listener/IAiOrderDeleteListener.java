/*
 * Callback contract for order deletion, keeping a login timeout apart from success.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IAiOrderDeleteListener extends IStBaseListener {

    void onLoginTimeout();

    void onSuccess();
}
