/*
 * Builds the paging and filter request for the insurance product list, posts it as JSON and turns
 * the reply text into an InsuranceProductListQueryResult. The one query method fills a JSONObject
 * from its arguments, sends it with STHttpUtils to the product/hand/list/v2 path under the
 * inherited url with version v1.1.0, and passes the raw reply to JsonParser.json2Result along with
 * a new result object. The context and url fields it reads are inherited, not declared here.
 */
package com.galravo.module_orderCreatePaper.base.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;
import com.galravo.module_orderCreatePaper.base.service.IBasePaperOrderCreateService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class BasePaperOrderCreateServiceImpl extends BaseServiceImpl implements IBasePaperOrderCreateService {

    /**
     * The Context is passed only to the superclass.
     */
    public BasePaperOrderCreateServiceImpl(Context context) {
        super(context);
    }

    /**
     * 查询保险产品列表（分页）
     * @param currentPageFileCount 当前分页文件数量
     * @param currentPageIndex 当前页数
     * @param productType 产品类型
     * @param insureType 保单类型
     * @param saleTerminal 对应请求参数riskType
     * @param isOnlyQueryOnlineProduct true，仅查询有可用额度的产品，false，查询所有产品
     * @return 返回InsuranceProductListQueryResult实体类 已解析，参数异常时返回null
     */
    @Override
    public InsuranceProductListQueryResult queryInsuranceProductList(int currentPageFileCount,
                                                                     int currentPageIndex,
                                                                     int productType,
                                                                     int insureType,
                                                                     int saleTerminal,
                                                                     boolean isOnlyQueryOnlineProduct) {

        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("perpage", currentPageFileCount);
            paramJson.put("page", currentPageIndex);
            paramJson.put("productType", productType);
            paramJson.put("insureType", insureType);
            // saleTerminal goes out under the key riskType, not under its own name.
            paramJson.put("riskType", saleTerminal);
            // quotaAvailable is added only when the flag is true; for false the key is left out
            // rather than sent as 0.
            if (isOnlyQueryOnlineProduct) {
                paramJson.put("quotaAvailable", 1);
            }

            // The path is appended straight onto url, so url must already end with a separator;
            // the body is the JSON text of paramJson.
            String result = new STHttpUtils(context).postJsonRequestWithVersion(
                    url + "product/hand/list/v2", JSONObjectInstrumentation.toString(paramJson), "v1.1.0");

            //数据解析
            return (InsuranceProductListQueryResult) JsonParser.json2Result(new InsuranceProductListQueryResult(),
                    result);
        } catch (JSONException e) {
            // Any JSONException raised in the try block ends here with null instead of a result,
            // so callers must check the return for null.
            return null;
        }
    }
}
