/*
 * Downloads certificate data on a worker thread and reports completed downloads as an
 * IdCardLicenseResult, so one listener type serves both download methods. idCardAndLicenseDownLoad
 * passes the service result straight through. licenseDownload converts a LicenseDownloadResult
 * into a one-entry IdCardLicenseResult before posting it. Both post START first, then FAILURE for
 * a null service result or COMPLETION with the result.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.result.CardQueryResult;
import com.galravo.module_cardManager.result.IdCardLicenseResult;
import com.galravo.module_cardManager.result.LicenseDownloadResult;

public final class LicenseDownloadHelper extends BaseHelper {

    private IBaseResultListener<IdCardLicenseResult> listener;

    private LicenseDownloadHelper(Context aContext) {
        super(aContext);
    }

    public static LicenseDownloadHelper config(Context aContext) {
        return new LicenseDownloadHelper(aContext);
    }

    public LicenseDownloadHelper addListener(IBaseResultListener<IdCardLicenseResult> aListener) {
        super.setListener(aListener);
        listener = aListener;
        return this;
    }

    @Override
    protected void handleResult(RootResult aRootResult) {
        if (listener != null) {
            // The cast holds for both methods because licenseDownload wraps its own result type
            // before posting. Code 0 passes the whole result to onSuccess.
            IdCardLicenseResult tempResult = (IdCardLicenseResult) aRootResult;
            if (0 == tempResult.getCode()) {
                listener.onSuccess(tempResult);
            } else {
                listener.onFailure(tempResult.getCode(), tempResult.getMsg());
            }
        }
    }

    public void idCardAndLicenseDownLoad() {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        IdCardLicenseResult tempResult = tempCardQueryImpl.idCardAndLicenseDownloadResult();
                        if (tempResult == null) {
                            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                        } else {
                            handler.obtainMessage(BaseHandler.COMPLETION, tempResult).sendToTarget();
                        }
                    }
            );
        }
    }

    /**
     * Example: a download result with URL u and local OCR flag f reaches the listener as certFlag
     * 1 with certList [ {certType "0", certUrl u, localOcrFlag f} ].
     */
    public void licenseDownload() {
        if (checkNetwork()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            ThreadPoolAppUtil.getInstance().execute(() -> {
                        CardServiceImpl tempCardQueryImpl = new CardServiceImpl(context);
                        LicenseDownloadResult tempResult = tempCardQueryImpl.licenseDownload();
                        if (tempResult == null) {
                            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                        } else {
                            // Builds the wrapper: certFlag is set to 1 and a single
                            // CardQueryResult is added with cert type "0", the URL from
                            // getOssUrl() and the local OCR flag. A listener can then read it like
                            // a one-certificate list.
                            IdCardLicenseResult licenseDownLoadResult = new IdCardLicenseResult();
                            licenseDownLoadResult.setCertFlag(1);
                            CardQueryResult cardQueryResult = new CardQueryResult();
                            cardQueryResult.setCertType("0");    // 0-居民身份证
                            cardQueryResult.setCertUrl(tempResult.getOssUrl());
                            cardQueryResult.setLocalOcrFlag(tempResult.getLocalOcrFlag());
                            // The add assumes a newly built IdCardLicenseResult already holds a
                            // modifiable cert list; each download adds exactly one entry.
                            licenseDownLoadResult.getCertList().add(cardQueryResult);
                            handler.obtainMessage(BaseHandler.COMPLETION, licenseDownLoadResult).sendToTarget();
                        }
                    }
            );
        }
    }
}
