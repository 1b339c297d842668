package com.galravo.module_orderCreatePaper.base.listener;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.List;

/**
 * 查询产品信息（分页）
 */
public interface IInsuranceProductListQueryListener extends IStBaseListener {

    /***
     * 获取成功
     * @param totalCount 所有文件数量
     * @param productList 当前页产品数据集合
     */
    void onSuccess(int totalCount, List<InsuranceProduct> productList);

    /***
     * 登录失效
     */
    void onLoginTimeout();
}
