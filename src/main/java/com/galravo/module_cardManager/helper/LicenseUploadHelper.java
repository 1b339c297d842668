/*
 * Uploads a business license image or a set of card images in the background and reports the
 * outcome to a Boolean listener. Each upload method returns at once when checkNetwork is false.
 * Otherwise it posts START to the inherited handler, calls CardServiceImpl on a ThreadPoolAppUtil
 * thread, and posts FAILURE when the service returns null or COMPLETION carrying the result.
 * handleResult maps result code 0 to onSuccess(true) and any other code to onFailure. Call
 * addListener before uploading, because with no listener set handleResult does nothing.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;
import android.util.SparseArray;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.result.LicenseUploadResult;

/**
 * <h2>营业执照上传类</h2>
 */
public final class LicenseUploadHelper extends BaseHelper {

    private IBaseResultListener<Boolean> uploadListener;

    /**
     * Private, so instances come only from config.
     */
    private LicenseUploadHelper(Context context) {
        super(context);
    }

    /**
     * <h2>配置</h2>
     */
    public static LicenseUploadHelper config(Context context) {
        return new LicenseUploadHelper(context);
    }

    /**
     * <h2>接口回调</h2>
     */
    public LicenseUploadHelper addListener(IBaseResultListener<Boolean> uploadListener) {
        super.setListener(uploadListener);
        // Kept alongside the base class copy so handleResult can call the typed onSuccess with a
        // Boolean.
        this.uploadListener = uploadListener;
        return this;
    }

    /**
     * 返回结果处理
     */
    @Override
    protected void handleResult(RootResult result) {
        if (uploadListener == null) {
            return;
        }
        // Only a LicenseUploadResult is expected here; any other RootResult subtype would throw
        // ClassCastException.
        LicenseUploadResult getResult = (LicenseUploadResult) result;
        if (0L == getResult.getCode()) {
            uploadListener.onSuccess(Boolean.TRUE);
        } else {
            uploadListener.onFailure(getResult.getCode(), getResult.getMsg());
        }

    }

    /**
     * 上传整个图片数据
     */
    public void cardsAndLicenseUpload(SparseArray<CardInfo> cards) {
        if (!checkNetwork()) return;

        handler.obtainMessage(BaseHandler.START).sendToTarget();

        ThreadPoolAppUtil.getInstance().execute(() -> {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            CardServiceImpl impl = new CardServiceImpl(context);
            // When every card has an empty photo path or a network URL, this returns a code-0
            // result without sending a request, so the listener still gets onSuccess(true).
            LicenseUploadResult uploadResult = impl.licenseUploadV2(cards);
            if (uploadResult == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            handler.obtainMessage(BaseHandler.COMPLETION, uploadResult).sendToTarget();
        });
    }

    /**
     * 上传营业执照
     */
    public void licenseUpload(String base64ImgStr) {
        if (!checkNetwork()) return;

        handler.obtainMessage(BaseHandler.START).sendToTarget();

        ThreadPoolAppUtil.getInstance().execute(() -> {
            CardServiceImpl impl = new CardServiceImpl(context);
            // licenseUpload passes this string to StImageUtil.imageFile2Base64 as a file path.
            LicenseUploadResult uploadResult = impl.licenseUpload(base64ImgStr);
            if (uploadResult == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                return;
            }
            handler.obtainMessage(BaseHandler.COMPLETION, uploadResult).sendToTarget();
        });
    }

}
