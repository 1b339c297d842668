/*
 * Callbacks for paperless order creation: success carries the order and its existed flag, and
 * onLoginTimeout answers code 2909.
 */
package com.galravo.module_orderCreatePaper.newOrder.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Order;

public interface IPaperNewAiOrderCreateListener extends IStBaseListener
{
    /**
     * 登录超时
     */
    void onLoginTimeout();

    /**
     * 成功返回请求对象
     */
    void onSuccess(boolean isExisted, Order order);
}
