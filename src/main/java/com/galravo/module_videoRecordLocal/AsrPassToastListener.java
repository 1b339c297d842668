/*
 * Toast callback used after a positive speech-recognition result; the step only moves on once the
 * success toast goes away.
 */
package com.galravo.module_videoRecordLocal;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.ToastListener;

import callback.ShowCallbackHelper;

class AsrPassToastListener implements ToastListener {
    final AsrResultListener outer;
    final String resultMsg;

    AsrPassToastListener(AsrResultListener asrResultListener, String asrMessage) {
        outer = asrResultListener;
        resultMsg = asrMessage;
    }

    @Override
    public void onShow() {
        ShowCallbackHelper.onShow(this);
    }

    @Override
    public void onCancel() {
        CLog.e("asr检测成功 toast消失");
        // Marks the phase as passed with result code 1 and keeps the recognizer's message before
        // advancing from the step this result belongs to.
        outer.activity.littlePhase.setLittlePhaseResultCode(1);
        outer.activity.littlePhase.setLittlePhaseResultMsg(resultMsg);
        outer.activity.executeNextStep(outer.step);
    }
}
