/*
 * Toast callback for a passed face comparison. When the toast is dismissed it resets the
 * activity's restart counter, marks the phase passed with code 1 and advances from the stored
 * identity number.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.ToastListener;

import callback.ShowCallbackHelper;

class FacePairToastListener implements ToastListener {
    final FacePairCallbackListener outer;

    FacePairToastListener(FacePairCallbackListener facePairCallbackListener) {
        outer = facePairCallbackListener;
    }

    @Override
    public void onShow() {
        ShowCallbackHelper.onShow(this);
    }

    @Override
    public void onCancel() {
        CLog.e("人脸识别成功 toast消失");
        outer.activity.restartTimes = 0;
        outer.activity.littlePhase.setLittlePhaseResultCode(1);
        outer.activity.executeNextStep(outer.identityNum);
    }
}
