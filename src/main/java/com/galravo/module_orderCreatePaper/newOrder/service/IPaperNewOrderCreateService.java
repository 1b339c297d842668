/*
 * Declares the two calls behind a new paper order: fetching the profession list, and creating an
 * order from a JSON string.
 */
package com.galravo.module_orderCreatePaper.newOrder.service;

import com.galravo.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;
import com.galravo.module_orderCreatePaper.newOrder.result.ProfessionListResult;

public interface IPaperNewOrderCreateService {

    ProfessionListResult getProfessionList();

    PaperNewAiOrderCreateResult createPaperNewAiOrder(String json);
}
