/*
 * Builds a one-shot query object for each request. config creates a helper, and addListener
 * registers the callback with BaseHelper and in a local field. queryInsuranceProductList checks
 * the network and posts a START message. It then fetches one page of 10 products on the shared
 * thread pool and posts COMPLETION with the result, or FAILURE when none came back. handleResult
 * turns a result into onSuccess for code 0, onLoginTimeout for code 2909 and onFailure for any
 * other code.
 */
package com.galravo.module_orderCreatePaper.base.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_orderCreatePaper.base.impl.BasePaperOrderCreateServiceImpl;
import com.galravo.module_orderCreatePaper.base.listener.IInsuranceProductListQueryListener;
import com.galravo.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;

public final class InsuranceProductListQueryHelper extends BaseHelper {
    private IInsuranceProductListQueryListener mInsuranceProductListQueryListener;

    private InsuranceProductListQueryHelper(Context context) {
        super(context);
    }

    /**
     * 初始化辅助类
     *
     * @param context 上下文对象
     *
     * @return 辅助类对象
     */
    public static InsuranceProductListQueryHelper config(Context context) {
        // Every call returns a new helper, so each query has its own listener.
        return new InsuranceProductListQueryHelper(context);
    }

    /**
     * 添加产品列表查询监听
     *
     * @param listener 监听对象
     *
     * @return 辅助类对象
     */
    public InsuranceProductListQueryHelper addListener(IInsuranceProductListQueryListener listener) {
        super.setListener(listener);
        // Stored both in the base helper and in this field, which handleResult reads; with no
        // listener set, handleResult ignores the result.
        mInsuranceProductListQueryListener = listener;

        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mInsuranceProductListQueryListener != null) {
            // Relies on the result being the InsuranceProductListQueryResult that
            // queryInsuranceProductList posts with COMPLETION.
            InsuranceProductListQueryResult result1 = (InsuranceProductListQueryResult) result;

            if (result1.getCode() == 0L) {
                mInsuranceProductListQueryListener.onSuccess(result1.getTotalCount(), result1.getProductList());
            } else {
                if (2909L == result1.getCode()) {//登录超时
                    mInsuranceProductListQueryListener.onLoginTimeout();
                } else {
                    mInsuranceProductListQueryListener.onFailure(result1.getCode(), result1.getMsg());
                }
            }
        }
    }

    /**
     * 执行产品列表查询
     *
     * @param page 第几页
     * @param insuranceProductType 险种类型
     * @param risk 投保类型
     */
    public void queryInsuranceProductList(final int page, final int insuranceProductType, final int insuredType, final int risk, final boolean temp) {
        // If checkNetwork returns false, this method posts nothing and starts no background work.
        if (checkNetwork()) {
            // Posted from the calling thread before the work is queued, so START is queued ahead
            // of the COMPLETION or FAILURE message from the same request.
            handler.obtainMessage(BaseHandler.START).sendToTarget();

            ThreadPoolAppUtil.getInstance().execute(() -> {
                // Runs on a pool thread, and the page size is fixed at 10; results go back only
                // through handler messages.
                InsuranceProductListQueryResult result = new BasePaperOrderCreateServiceImpl(context)
                        .queryInsuranceProductList(10, page, insuranceProductType, insuredType, risk, temp);

                if (result == null) {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
                }
            });
        }
    }
}
