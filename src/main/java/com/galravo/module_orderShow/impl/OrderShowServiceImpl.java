/*
 * Sends the order requests and turns each response into a typed result. Most methods put their
 * arguments into a JSON body, post it to a path under the inherited url with an API version
 * string, and pass the returned string with a fresh result instance to JsonParser.json2Result. The
 * COS credential query uses OrignHttpUtils instead of STHttpUtils. Order submission sends a form
 * map plus files instead of JSON. The class keeps no state beyond the inherited context and url.
 * It builds a new HTTP helper on every call, so calls do not depend on each other's order.
 */
package com.galravo.module_orderShow.impl;

import android.content.Context;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.result.BaseResult;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_orderShow.result.AiOrderDeleteResult;
import com.galravo.module_orderShow.result.AiOrderDetailQueryResult;
import com.galravo.module_orderShow.result.AiOrderListCountQueryResult;
import com.galravo.module_orderShow.result.AiOrderListQueryResult;
import com.galravo.module_orderShow.result.AiOrderRejectedDetailQueryResult;
import com.galravo.module_orderShow.result.AiOrderReminderResult;
import com.galravo.module_orderShow.result.AiOrderSubmitResult;
import com.galravo.module_orderShow.service.IOrderShowService;
import com.galravo.module_remote.util.OrignHttpUtils;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单相关服务实现类
 */
@Instrumented
public class OrderShowServiceImpl extends BaseServiceImpl implements IOrderShowService {
    /**
     * Hands the context to the superclass; every request below reads context and url from the
     * inherited members.
     */
    public OrderShowServiceImpl(Context context) {
        super(context);
    }

    /**
     * 删除AI订单
     * @param orderRecordId 订单记录ID
     * @return 订单删除查询结果
     */
    @Override
    public AiOrderDeleteResult deleteAiOrder(long orderRecordId) {
        // The body is a single ID: orderRecordId 42 posts {"orderRecordId":42} to order/delete at
        // version v1.0.0. AiOrderDeleteResult.onParsed is empty, so no response field beyond what
        // the parser itself handles is read.
        JSONObject params = new JSONObject();
        try {
            params.put("orderRecordId", orderRecordId);
            // A new STHttpUtils is made per call, and its string return goes straight to the
            // parser.
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/delete", JSONObjectInstrumentation.toString(params), "v1.0.0");

            BaseResult result = JsonParser.json2Result(new AiOrderDeleteResult(), responStr);
            return (AiOrderDeleteResult) result;
        } catch (JSONException e) {
            // Any JSONException inside the try ends here, whether it comes from building the body
            // or from a later step, so callers must handle a null result.
            return null;
        }
    }

    /**
     * 查询AI订单详细内容
     * @param orderRecordId 订单记录ID
     * @return 查询结果
     */
    @Override
    public AiOrderDetailQueryResult queryAiOrderDetail(long orderRecordId) {
        // Same single-ID body as deleteAiOrder, posted to order/detail; the result keeps the raw
        // "result" value as a string.
        JSONObject params = new JSONObject();
        try {
            params.put("orderRecordId", orderRecordId);
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/detail", JSONObjectInstrumentation.toString(params), "v1.0.0");

            BaseResult result = JsonParser.json2Result(new AiOrderDetailQueryResult(), responStr);
            return (AiOrderDetailQueryResult) result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 查询AI订单列表
     * @param listType 订单列表类型
     * @param pageNumber 页码
     * @param wait2UploadOrderList 待上传独立文件的订单ID列表
     * @return 查询结果
     */
    @Override
    public AiOrderListQueryResult queryAiOrderList(int listType, int pageNumber,
                                                   long[] wait2UploadOrderList) {
        // Builds a paging request in which name is always empty and perPage is fixed at 10.
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // A null array is sent as an empty JSON array instead of being left out: null gives
            // "wait2UploadOrderList":[] and {7, 9} gives [7,9].
            if (wait2UploadOrderList != null) {
                for (long orderId : wait2UploadOrderList) {
                    jsonArray.put(orderId);
                }
            }
            // JSONObject.put returns the same object, so the keys chain. For page 2 and listType 1
            // the body holds name "", page 2, listType 1, perPage 10 and the ID array.
            params.put("name", "").put("page", pageNumber).put("listType", listType).put("perPage", 10)
                    .put("wait2UploadOrderList", jsonArray);
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/list", JSONObjectInstrumentation.toString(params), "v1.0.0");

            BaseResult result = JsonParser.json2Result(new AiOrderListQueryResult(), responStr);
            return (AiOrderListQueryResult) result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 查询AI订单列表各个类别的数量
     * @param wait2UploadOrderList 待上传独立文件的订单ID列表
     * @return 查询结果。
     */
    @Override
    public AiOrderListCountQueryResult queryAiOrderListCount(long[] wait2UploadOrderList) {
        // Sends only the pending-upload ID array to order/list/count; as in queryAiOrderList, a
        // null array becomes [].
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            if (wait2UploadOrderList != null) {
                for (long orderId : wait2UploadOrderList) {
                    jsonArray.put(orderId);
                }
            }
            params.put("wait2UploadOrderList", jsonArray);
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/list/count", JSONObjectInstrumentation.toString(params), "v1.0.0");
            // The parsed result leaves wait2UploadCount untouched; callers fill it through
            // setWait2UploadCount.
            BaseResult result = JsonParser.json2Result(new AiOrderListCountQueryResult(), responStr);
            return (AiOrderListCountQueryResult) result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 查询被拒详情（质检不合格）
     *
     * @param orderRecordId 订单记录ID
     * @return 被拒详情查询结果
     */
    @Override
    public AiOrderRejectedDetailQueryResult queryAiOrderRejectedDetail(long orderRecordId) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderRecordId", orderRecordId);
            // Posted to quality/audit/rejected/detail, outside the order/ prefix of the other
            // order calls, with the same single-ID body.
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "quality/audit/rejected/detail", JSONObjectInstrumentation.toString(params),
                            "v1.0.0");
            BaseResult result = JsonParser.json2Result(new AiOrderRejectedDetailQueryResult(), responStr);
            return (AiOrderRejectedDetailQueryResult) result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 查询Aliyun OSS的STS临时账号授权信息
     *
     * @param videoUrlNums 需要获取临时权限token的OSS上视频地址数量
     * @return 结果
     */
    @Override
    public AliCloudOssStsResult queryAliyunOssSts(int videoUrlNums) {
        // Asks auth/sts for temporary OSS credentials sized by videoUrlNums, at version v1.1.0
        // rather than v1.0.0.
        JSONObject params = new JSONObject();
        try {
            params.put("videoUrlNums", videoUrlNums);

            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "auth/sts", JSONObjectInstrumentation.toString(params), "v1.1.0");
            BaseResult result = JsonParser.json2Result(new AliCloudOssStsResult(), responStr);
            return (AliCloudOssStsResult) result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 获取腾讯云COS的临时账号授权信息
     *
     * @param ossVideoPath 订单号集合
     * @return 结果
     */
    @Override
    public QueryCosUploadInfoResult queryCosUploadInfo(List<String> ossVideoPath) {
        // List elements are copied into the orderNoList array in their original order.
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ossVideoPath.size(); i++) {
                jsonArray.put(ossVideoPath.get(i));
            }
            params.put("orderNoList", jsonArray);
            // This request alone goes through OrignHttpUtils.
            String responStr = new OrignHttpUtils(context)
                    .postJsonRequestWithVersion(url + "auth/cosParams", JSONObjectInstrumentation.toString(params), "v1.1.0");
            return (QueryCosUploadInfoResult) JsonParser.json2Result(new QueryCosUploadInfoResult(), responStr);
        } catch (JSONException e) {
            // This method alone prints the stack trace before returning null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AI订单提醒
     *
     * @param orderRecordId 订单记录ID
     * @return 查询结果
     */
    @Override
    public AiOrderReminderResult reminderAiOrder(long orderRecordId) {
        // Posts the single-ID body to order/insertReminder; AiOrderReminderResult reads nothing
        // extra from the response.
        JSONObject params = new JSONObject();
        try {
            params.put("orderRecordId", orderRecordId);
            String responStr = new STHttpUtils(context)
                    .postJsonRequestWithVersion(url + "order/insertReminder",
                            JSONObjectInstrumentation.toString(params), "v1.0.0");

            BaseResult result = JsonParser.json2Result(new AiOrderReminderResult(), responStr);
            return (AiOrderReminderResult) result;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * 上传AI订单
     *
     * @param jsonFile 订单json文件
     * @param file     图片文件
     * @return 查询结果
     */
    @Override
    public AiOrderSubmitResult submitAiOrder(File jsonFile, File file, String videoOssPath,
                                             boolean needSync, int rciId, int aStartTime, int bStartTime, long duration) {
        // needSync selects submitFlag 2 together with rciId, aStartTime, bStartTime and
        // videoDuration. Otherwise only submitFlag 1 is sent.
        Map<String, Object> params;
        if (needSync) {
            // A capacity of 6 fits the five sync fields plus the optional videoUrl.
            params = new HashMap<>(6);
            params.put("submitFlag", 2);
            params.put("rciId", rciId);
            params.put("aStartTime", aStartTime);
            params.put("bStartTime", bStartTime);
            params.put("videoDuration", duration);
        } else {
            params = new HashMap<>(2);
            params.put("submitFlag", 1);
        }

        // videoUrl is added only for a non-null, non-empty path, so null or "" sends no videoUrl
        // key.
        if (!TextUtils.isEmpty(videoOssPath)) {
            params.put("videoUrl", videoOssPath);
        }
        // Files are keyed jsonData and imageData. A null file is left out entirely, so the map can
        // be empty.
        Map<String, File> files = new HashMap<>();
        if (jsonFile != null) {
            files.put("jsonData", jsonFile);
        }
        if (file != null) {
            files.put("imageData", file);
        }

        // Sent through uploadVideoFiles at v1.1.0 and parsed with no JSONException catch around
        // it.
        String responStr = new STHttpUtils(context)
                .uploadVideoFiles(url + "order/submit", params, files, "v1.1.0");
        AiOrderSubmitResult result =
                (AiOrderSubmitResult) JsonParser.json2Result(new AiOrderSubmitResult(), responStr);
        // Logging runs after parsing, and any exception from it is caught and reported through
        // CLog, so a logging failure cannot discard the parsed result.
        try {
            // The log line carries the whole params map, the file map and the raw response string.
            String allMsg = "order/submit, params = " + params + "files = " + files + "结果 = "
                    + responStr;
            AsyncLogger.Logging("订单上传", "参数及结果 = " + allMsg);
        } catch (Exception e) {
            CLog.e("订单上传", "错误：" + e.getMessage());
        }
        return result;
    }
}
