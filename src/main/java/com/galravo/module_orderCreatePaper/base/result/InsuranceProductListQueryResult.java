/*
 * Holds one page of the insurance product list read from the server's JSON reply. Its onParsed
 * override reads the inherited code and json fields, and fills totalCount and productList only
 * when code is 0; otherwise they keep their defaults of 0 and an empty list.
 */
package com.galravo.module_orderCreatePaper.base.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品信息结果实体类
 */
public class InsuranceProductListQueryResult extends BaseResult {


    private int totalCount;
    /**
     * Final and created up front, so getProductList never returns null; callers get this same
     * list, not a copy.
     */
    private final List<InsuranceProduct> productList = new ArrayList<>();

    @Override
    protected void onParsed() {
        if (code == 0) {
            JSONObject resultObject = json.optJSONObject("result");

            // totalCount counts products across all pages, while productList holds only this page;
            // optInt gives 0 when the key is absent.
            totalCount = resultObject.optInt("totalCount");

            JSONArray productInfoListArray = resultObject.optJSONArray("productInfoList");

            for (int i = 0; i < productInfoListArray.length(); i++) {
                // Each array element is read through optJSONObject(i) once per field; a missing
                // string field becomes an empty string and a missing productType becomes 0.
                productList.add(new InsuranceProduct().setProductCode(productInfoListArray.optJSONObject(i).optString("productCode"))
                        .setProductType(productInfoListArray.optJSONObject(i).optInt("productType"))
                        .setProductName(productInfoListArray.optJSONObject(i).optString("productName"))
                        .setProductTypeName(productInfoListArray.optJSONObject(i).optString("productTypeName")));
            }
        }
    }

    public List<InsuranceProduct> getProductList() {
        return productList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
