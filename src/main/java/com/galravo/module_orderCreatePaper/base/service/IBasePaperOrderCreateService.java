package com.galravo.module_orderCreatePaper.base.service;

import com.galravo.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;

/**
 * The shown implementation returns null when a JSONException escapes the request, so callers need
 * a null check before reading the code, totalCount or the product list.
 */
public interface IBasePaperOrderCreateService {

    /**
     * 查询保险产品列表（分页）
     * @param currentPageFileCount 当前分页文件数量
     * @param currentPageIndex 当前页数
     * @param productType 产品类型
     * @param insureType 保单类型
     * @param saleTerminal 对应请求参数riskType
     * @param isOnlyQueryOnlineProduct true，仅查询有可用额度的产品，false，查询所有产品
     * @return 返回InsuranceProductListQueryResult实体类 需解析
     */
    InsuranceProductListQueryResult queryInsuranceProductList(int currentPageFileCount,
                                                              int currentPageIndex,
                                                              int productType,
                                                              int insureType,
                                                              int saleTerminal,
                                                              boolean isOnlyQueryOnlineProduct);
}
