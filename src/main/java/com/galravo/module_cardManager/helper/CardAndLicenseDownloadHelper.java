/*
 * Downloads ID-card and license certificate data on a worker thread and reports the whole
 * IdCardLicenseResult to a generic result listener. After config() and addListener(),
 * idCardAndLicenseDownLoad() checks the network and posts START. It then calls the service off the
 * main thread and posts FAILURE for a null result or COMPLETION carrying the result.
 */
package com.galravo.module_cardManager.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_cardManager.impl.CardServiceImpl;
import com.galravo.module_cardManager.result.IdCardLicenseResult;

public class CardAndLicenseDownloadHelper extends BaseHelper {

    private IBaseResultListener<IdCardLicenseResult> listener;

    protected CardAndLicenseDownloadHelper(Context aContext) {
        super(aContext);
    }

    public static CardAndLicenseDownloadHelper config(Context aContext) {
        return new CardAndLicenseDownloadHelper(aContext);
    }

    public CardAndLicenseDownloadHelper addListener(final IBaseResultListener<IdCardLicenseResult> listener) {
        super.setListener(listener);
        this.listener = listener;
        return this;
    }

    @Override
    protected void handleResult(final RootResult aRootResult) {
        // A null listener drops the result silently. Otherwise code 0 hands the full result to
        // onSuccess, and any other code sends only the code and message to onFailure.
        if (listener != null) {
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
                        // The download takes no arguments, and each run builds its own service
                        // instance inside the task.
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
}
