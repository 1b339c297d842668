/*
 * Uploads the certificate details and images attached to an order and reports plain success or
 * failure to an UploadCardInformationListener. uploadCardInformation checks the network and posts
 * START. It then runs CardServiceImpl.uploadCardInformation on a pool thread and posts FAILURE on
 * a null result or COMPLETION with the result. handleResult calls the argument-less onSuccess for
 * code 0 and onFailure with the code and message otherwise, and does nothing when no listener was
 * added.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.listener.UploadCardInformationListener;
import com.galravo.module_cardManager.result.UploadCardInformationResult;

import java.util.List;

public class UploadCardInformationHelper extends BaseHelper {
    /**
     * 回调函数
     */
    private UploadCardInformationListener mAppCardListQueryListener;

    /**
     * Protected, unlike the private constructors of the other helpers, so subclasses can call it.
     */
    protected UploadCardInformationHelper(Context context) {
        super(context);
    }

    /**
     * <h2>config</h2>
     */
    public static UploadCardInformationHelper config(Context context) {
        return new UploadCardInformationHelper(context);
    }

    /**
     * 添加回调
     *
     * @param mAppCardListQueryListener 回调监听
     * @return 返回该类
     */
    public UploadCardInformationHelper addListener(UploadCardInformationListener mAppCardListQueryListener) {
        super.setListener(mAppCardListQueryListener);
        this.mAppCardListQueryListener = mAppCardListQueryListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult result) {
        if (mAppCardListQueryListener == null) {
            return;
        }
        // The cast expects the UploadCardInformationResult posted by uploadCardInformation.
        UploadCardInformationResult uploadCardInformRes = (UploadCardInformationResult) result;
        if (0L == uploadCardInformRes.getCode()) {
            mAppCardListQueryListener.onSuccess();
        } else {
            mAppCardListQueryListener.onFailure(uploadCardInformRes.getCode(), uploadCardInformRes.getMsg());
        }
    }

    /**
     * 上传证件信息
     */
    public void uploadCardInformation(String orderId, long obiId, List<CardInfo> certUploadList) {
        if (!checkNetwork()) return;

        handler.obtainMessage(BaseHandler.START).sendToTarget();

        ThreadPoolAppUtil.getInstance().execute(() -> {
            CardServiceImpl impl = new CardServiceImpl(context);
            // The service iterates certUploadList directly and encodes every entry's photo, so the
            // list must not be null.
            UploadCardInformationResult uploadCardInformRes = impl.uploadCardInformation(orderId, obiId, certUploadList);
            if (uploadCardInformRes == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            handler.obtainMessage(BaseHandler.COMPLETION, uploadCardInformRes).sendToTarget();
        });
    }


}
