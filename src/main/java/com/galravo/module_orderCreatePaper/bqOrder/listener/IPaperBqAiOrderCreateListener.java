/*
 * Callbacks for order creation: onSuccess receives the existed flag and the order, and
 * onLoginTimeout handles result code 2909.
 */
package com.galravo.module_orderCreatePaper.bqOrder.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Order;

/**
 * 纸质保单补全-AI服务-创建订单管理-案件号创建
 *
 */
public interface IPaperBqAiOrderCreateListener extends IStBaseListener {
    void onSuccess(boolean existed, Order order);

    void onLoginTimeout();
}
