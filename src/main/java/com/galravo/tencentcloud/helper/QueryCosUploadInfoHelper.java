package com.galravo.tencentcloud.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_orderShow.upload.tencent.IQueryCosUploadInfoListener;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.util.List;

/**
 * 查询腾讯云COS上传的临时密钥及上传路径
 */
public class QueryCosUploadInfoHelper extends BaseHelper {

    private IQueryCosUploadInfoListener queryCosUploadInfoListener;

    private QueryCosUploadInfoHelper(Context context) {
        super(context);
    }

    public static QueryCosUploadInfoHelper config(Context context) {
        return new QueryCosUploadInfoHelper(context);
    }

    public QueryCosUploadInfoHelper addListener(IQueryCosUploadInfoListener listener) {
        super.setListener(listener);
        this.queryCosUploadInfoListener = listener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (queryCosUploadInfoListener != null) {
            QueryCosUploadInfoResult cosResult = (QueryCosUploadInfoResult) result;
            if (RootResult.RESULT_OK == cosResult.getCode()) {
                queryCosUploadInfoListener.onSuccess(cosResult.getRegionName(), cosResult.getBucketName(),
                        cosResult.getTmpSecretId(), cosResult.getTmpSecretKey(), cosResult.getSessionToken(),
                        cosResult.getExpiredTime(), cosResult.getStartTime(), cosResult.getOssPathArray());
            } else if (RootResult.RESULT_LOGIN_TIMEOUT == cosResult.getCode()) {
                queryCosUploadInfoListener.onLoginTimeout();
            } else {
                queryCosUploadInfoListener.onFailure(cosResult.getCode(), cosResult.getMsg());
            }
        }
    }

    /**
     * @param orderIdList 订单号集合
     */
    public void queryCosUploadInfo(List<String> orderIdList) {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                QueryCosUploadInfoResult result = new OrderShowServiceImpl(context).queryCosUploadInfo(orderIdList);
                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
