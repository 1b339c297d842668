/*
 * Sends order requests to the backend and turns each JSON reply into a typed result. Each method
 * appends an endpoint path to BaseServiceImpl.url and posts a JSON body through a new STHttpUtils
 * built on the stored context, with the version string "v1.0.0". It then hands the raw reply,
 * together with a fresh result object, to JsonParser.json2Result. The two query methods share one
 * result type and differ only in how the body and path are chosen.
 */
package com.galravo.module_orderCreateQrCode.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;
import com.galravo.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;
import com.galravo.module_orderCreateQrCode.service.IQrCodeOrderCreateService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class QrCodeOrderCreateServiceImpl extends BaseServiceImpl implements IQrCodeOrderCreateService {
    public QrCodeOrderCreateServiceImpl(Context context) {
        super(context);
    }

    @Override
    public QrcodeAiOrderCreateResult createQrCodeAiOrder(String orderCode) {
        try {
            // The caller's string must be JSON object text. It is parsed only so it can be
            // serialized again as the body, and text that is not a JSON object ends in the catch
            // below.
            JSONObject requestParams = new JSONObject(orderCode);

            // get request url
            String api = "order/add";
            String url = BaseServiceImpl.url + api;

            // get response
            STHttpUtils STHttpUtils = new STHttpUtils(context);
            String result = STHttpUtils.postJsonRequestWithVersion( url, JSONObjectInstrumentation.toString(requestParams), "v1.0.0");
            // parse response
            return (QrcodeAiOrderCreateResult) JsonParser.json2Result(new QrcodeAiOrderCreateResult(), result);
        } catch (JSONException e) {
            // Null here means the input was not JSON, and no request was sent.
            return null;
        }
    }

    @Override
    public QrCodeOrderInfoQueryResult queryElectricOrderInfo(String checkAgent) {
        // request params
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("data", checkAgent);
            // The caller's value is wrapped under "data" with a fixed orderSource of 6, and this
            // method always posts to the non-v2 path.
            requestParams.put("orderSource", 6);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // get request url
        String api = "order/or/code";
        String url = BaseServiceImpl.url + api;

        // get response
        STHttpUtils stHttpUtils = new STHttpUtils(context);
        String result = stHttpUtils.postJsonRequestWithVersion( url, JSONObjectInstrumentation.toString(requestParams),"v1.0.0");

        // parse response
        return (QrCodeOrderInfoQueryResult) JsonParser.json2Result(new QrCodeOrderInfoQueryResult(), result);
    }

    @Override
    public QrCodeOrderInfoQueryResult queryQrCodeOrderInfo(String requestJson) {
        // get request url
        String api = null;
        // Input type 6 in the global config selects "order/or/code/v2", so the URL becomes
        // BaseServiceImpl.url + "order/or/code/v2"; any other value uses "order/or/code".
        if(MainApplication.getGlobalConfig().getCustomInputInformationType() == 6){
            api = "order/or/code/v2";
        }else{
            api = "order/or/code";
        }

        String url = BaseServiceImpl.url + api;

        // get response
        STHttpUtils STHttpUtils = new STHttpUtils(context);
        // The body is posted exactly as given and is not parsed or checked here.
        String result = STHttpUtils.postJsonRequestWithVersion( url, requestJson,"v1.0.0");

        // parse response
        return (QrCodeOrderInfoQueryResult) JsonParser.json2Result(new QrCodeOrderInfoQueryResult(), result);
    }
}
