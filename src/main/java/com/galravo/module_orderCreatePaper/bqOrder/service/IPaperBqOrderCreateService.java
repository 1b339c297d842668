/*
 * Declares two service operations: creating an AI order from one insurance-information string, and
 * querying order info by order name and an integer type.
 */
package com.galravo.module_orderCreatePaper.bqOrder.service;

import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderCreateResult;
import com.galravo.module_orderCreatePaper.bqOrder.result.PaperBqAiOrderInfoQueryResult;

public interface IPaperBqOrderCreateService {
    PaperBqAiOrderCreateResult createPaperBqAiOrder(String insuranceInformation);

    PaperBqAiOrderInfoQueryResult queryPaperBqAiOrderInfo(String orderName, int type);
}
