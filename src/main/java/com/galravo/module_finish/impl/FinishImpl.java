/*
 * Sends an invalid-video report. The method arguments go into a JSON body, which is posted to the
 * base url plus order/video/invalid/report with version v1.0.0. The response string is then parsed
 * into a fresh ErrorVideoReportResult. A JSON error yields null instead of a result.
 */
package com.galravo.module_finish.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_finish.result.ErrorVideoReportResult;
import com.galravo.module_finish.service.IFinishService;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FinishImpl extends BaseServiceImpl implements IFinishService {

    public FinishImpl(Context context) {
        super(context);
    }

    /**
     * 上报无效视频信息
     *
     * @param orderRefId            订单id
     * @param recordingTime         录制时长
     * @param recordingBeginTimeStr 录制开始时间
     * @param deviceType            设备型号
     * @param osVersion             手机系统版本号
     * @param appVersion            APP版本
     */
    @Override
    public ErrorVideoReportResult reportErrorVideoInfo(String orderRefId,
                                                       long recordingTime,
                                                       String recordingBeginTimeStr,
                                                       String deviceType,
                                                       String osVersion,
                                                       String appVersion) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request keys differ from the parameter names: orderRefId goes out as orderId and
            // osVersion as deviceVersion.
            jsonObject.put("orderId", orderRefId);
            jsonObject.put("recordingTime", recordingTime);
            jsonObject.put("recordingBeginTime", recordingBeginTimeStr);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceVersion", osVersion);
            jsonObject.put("appVersion", appVersion);
            // The body is serialized through the instrumentation helper instead of calling
            // JSONObject.toString directly, and the returned response string is parsed below.
            String json = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/video/invalid/report",
                            JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");

            ErrorVideoReportResult result = new ErrorVideoReportResult();
            // json2Result fills the empty result object passed to it and its return is cast back
            // to the report type.
            return (ErrorVideoReportResult) JsonParser.json2Result(result, json);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException while building or parsing yields null, so callers must check the
            // result before use.
            return null;
        }
    }
}
