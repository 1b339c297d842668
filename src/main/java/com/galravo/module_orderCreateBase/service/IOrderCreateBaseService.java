/*
 * Contract for covering or cancelling AI order creation for an order record, implemented over HTTP
 * by OrderCreateBaseServiceImpl.
 */
package com.galravo.module_orderCreateBase.service;

import com.galravo.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;

public interface IOrderCreateBaseService {
    
    /**
     * 覆盖或取消生成AI订单
     */
    AiOrderCoverOrCancelCreateResult coverOrCancelCreateAiOrder(long orderRecordId, int cover);
}
