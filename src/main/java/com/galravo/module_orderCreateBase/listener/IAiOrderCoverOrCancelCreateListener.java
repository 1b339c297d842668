/*
 * Callbacks for the cover-or-cancel AI order request: onSuccess receives the order, and
 * onLoginTimeout handles code 2909.
 */
package com.galravo.module_orderCreateBase.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_base.entity.Order;

public interface IAiOrderCoverOrCancelCreateListener extends IStBaseListener {
    
    /**
     * 请求成功回调的方法
     */
    void onSuccess(Order order);
    
    void onLoginTimeout();
}
