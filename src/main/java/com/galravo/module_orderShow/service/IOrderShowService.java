package com.galravo.module_orderShow.service;

import com.galravo.module_aliyun.result.AliCloudOssStsResult;
import com.galravo.module_orderShow.result.AiOrderDeleteResult;
import com.galravo.module_orderShow.result.AiOrderDetailQueryResult;
import com.galravo.module_orderShow.result.AiOrderListCountQueryResult;
import com.galravo.module_orderShow.result.AiOrderListQueryResult;
import com.galravo.module_orderShow.result.AiOrderRejectedDetailQueryResult;
import com.galravo.module_orderShow.result.AiOrderReminderResult;
import com.galravo.module_orderShow.result.AiOrderSubmitResult;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.io.File;
import java.util.List;

/**
 * 订单相关服务
 */
public interface IOrderShowService {

    AiOrderDeleteResult deleteAiOrder(long orderRecordId);

    AiOrderDetailQueryResult queryAiOrderDetail(long orderRecordId);

    AiOrderListQueryResult queryAiOrderList(int listType, int pageNumber, long[] wait2UploadOrderList);

    AiOrderListCountQueryResult queryAiOrderListCount(long[] wait2UploadOrderList);

    AiOrderRejectedDetailQueryResult queryAiOrderRejectedDetail(long orderRecordId);

    AliCloudOssStsResult queryAliyunOssSts(int videoUrlNums);

    QueryCosUploadInfoResult queryCosUploadInfo(List<String> ossVideoPath);

    AiOrderReminderResult reminderAiOrder(long orderRecordId);

    AiOrderSubmitResult submitAiOrder(File jsonFile, File file, String videoOssPath,
                                      boolean needSync, int rciId, int aStartTime, int bStartTime, long duration);
}
