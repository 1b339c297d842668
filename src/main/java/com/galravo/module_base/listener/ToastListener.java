/*
 * Callback for a toast's lifecycle; only onCancel has to be implemented.
 */
package com.galravo.module_base.listener;

public interface ToastListener
{
    default void onShow() {
    }

    void onCancel();
}
