/*
 * Performs the HTTP calls behind the order helpers and turns the response text into result
 * objects. Each method builds a fresh HTTP client and posts to the inherited base url plus a path,
 * with version v1.0.0. It then fills a new result object through JsonParser.json2Result, whose
 * result classes read the body in onParsed. Both methods block while the request runs, so the
 * helpers call them on the thread pool.
 */
package com.galravo.module_orderCreatePaper.newOrder.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;
import com.galravo.module_orderCreatePaper.newOrder.result.ProfessionListResult;
import com.galravo.module_orderCreatePaper.newOrder.service.IPaperNewOrderCreateService;
import com.galravo.module_remote.util.OrignHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PaperNewOrderCreateServiceImpl extends BaseServiceImpl implements IPaperNewOrderCreateService
{

    public PaperNewOrderCreateServiceImpl(Context context)
    {
        super(context);
    }

    @Override
    public PaperNewAiOrderCreateResult createPaperNewAiOrder(String params)
    {
        try
        {
            // Parsing params first rejects text that is not a JSON object; the object is then
            // written back out as the request body.
            JSONObject jsonObject = new JSONObject(params);
            STHttpUtils httpUtils = new STHttpUtils(context);
            String result = httpUtils.postJsonRequestWithVersion(
                    url + "order/hand/add", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");

            PaperNewAiOrderCreateResult p = new PaperNewAiOrderCreateResult();
            return (PaperNewAiOrderCreateResult) JsonParser.json2Result(p, result);
        }
        catch (JSONException e)
        {
            // A JSONException from anywhere in the try block ends the call with null instead of a
            // result.
            return null;
        }
    }

    /**
     * 获取职业列表
     */
    @Override
    public ProfessionListResult getProfessionList() {

        // Uses OrignHttpUtils rather than STHttpUtils and sends an empty body. No try block
        // surrounds this, so whatever json2Result returns is passed straight back.
        OrignHttpUtils httpUtils = new OrignHttpUtils(context);
        String result = httpUtils.postJsonRequestWithVersion(
                url + "system/profession/list", "", "v1.0.0");

        ProfessionListResult professionListResult = (ProfessionListResult) JsonParser.json2Result(new ProfessionListResult(),result);
        return professionListResult;
    }
}
