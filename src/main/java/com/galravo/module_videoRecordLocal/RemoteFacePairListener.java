/*
 * Handles results of the remote face comparison for one identity node, keeping that node's number
 * and the captured bitmap. Each callback first compares the stored number with the activity's
 * current phase and drops results from a node already left. A match hides the next-step button and
 * shows a success toast that advances once dismissed. A mismatch or failure sets result code 2 and
 * hands the bitmap to the activity's failure handling. A login timeout closes the loading dialog
 * before showing the timeout prompt.
 */
package com.galravo.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.galravo.base.log.CLog;
import com.galravo.module_remote.listener.IRemoteFacePairListener;

class RemoteFacePairListener implements IRemoteFacePairListener {
    final BaseAiOrderRecordActivity activity;
    final int identityNum;
    final Bitmap bitmap;

    RemoteFacePairListener(BaseAiOrderRecordActivity baseAiOrderRecordActivity, int identityNum, Bitmap bitmap) {
        activity = baseAiOrderRecordActivity;
        this.identityNum = identityNum;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailure(long code, String msg) {
        if (identityNum != activity.littlePhase.getIdentityNum()) {
            //已进入下一节点，不处理上个节点的结果
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        CLog.e("人脸识别失败");
        // Stored only on this path, not on a mismatch.
        activity.facePairFailedCode = code;
        activity.littlePhase.setLittlePhaseResultCode(2);
        activity.facePairFailed(bitmap);
    }

    @Override
    public void onLoginTimeout() {
        if (identityNum != activity.littlePhase.getIdentityNum()) {
            //已进入下一节点，不处理上个节点的结果
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        activity.closeLoadingDialog();
        activity.showLoginTimeoutDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onStart() {
        activity.tvFacePairTip.setText("识别中，请稍侯1...");
    }

    @Override
    public void onSuccess(boolean isSame, String userImg, String identityImg) {
        if (identityNum != activity.littlePhase.getIdentityNum()) {
            //已进入下一节点，不处理上个节点的结果
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        if (isSame) {
            activity.hideAndDisAbleButtonOfNextStep();
            activity.showClassifySuccessToast("识别通过", new RemoteFacePairToastListener(this));
        } else {
            activity.littlePhase.setLittlePhaseResultCode(2);
            activity.facePairFailed(bitmap);
        }
    }
}
