/*
 * Callback pair of a start signal and a finished order list; unlike the other listeners here it
 * does not extend IStBaseListener and has no login-timeout case.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.module_base.entity.Order;

import java.util.List;

public interface IAiOrderListQueryInFileListener {

    void onStart();

    void onSuccess(List<Order> orderList);
}
