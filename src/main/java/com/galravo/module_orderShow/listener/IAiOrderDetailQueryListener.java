/*
 * Callback contract for the detail query; success delivers the order detail as one string.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;

public interface IAiOrderDetailQueryListener extends IStBaseListener {

    void onLoginTimeout();

    void onSuccess(String orderDetail);
}
