/*
 * Callback contract for the order list; success receives totalCount and orderList as
 * AiOrderListQueryResult exposes them.
 */
package com.galravo.module_orderShow.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Order;

import java.util.List;

public interface IAiOrderListQueryListener extends IStBaseListener {

    void onLoginTimeout();

    void onSuccess(int totalCount, List<Order> orderList);
}
