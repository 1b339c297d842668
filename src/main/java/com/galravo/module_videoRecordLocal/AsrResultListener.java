/*
 * Receives speech-recognition outcomes for one recording step and turns them into actions on the
 * activity. A positive result shows a success toast whose dismissal advances the step. A negative
 * result asks whether to stop recording or replay the prompt sound. An unmatched reply may be
 * logged to the server, while the timeout and error callbacks do nothing.
 */
package com.galravo.module_videoRecordLocal;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galreza.asr.IAsrResultListener;
import com.galravo.ai.R;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
class AsrResultListener implements IAsrResultListener {
    final BaseAiOrderRecordActivity activity;
    final int step;
    final int soundId;
    final String[] answers;

    AsrResultListener(BaseAiOrderRecordActivity baseAiOrderRecordActivity, int currStep, int nativeSoundId, String[] answers) {
        activity = baseAiOrderRecordActivity;
        step = currStep;
        soundId = nativeSoundId;
        this.answers = answers;
    }

    @Override
    public void isAsrPositive(int asrCode, String asrMessage) {
        // While the activity is in the background this does nothing, so no toast appears and the
        // step does not change.
        if (!activity.isBackGround) {
            activity.hideAndDisAbleButtonOfNextStep();
            activity.showClassifySuccessToast("识别通过", new AsrPassToastListener(this, asrMessage));
        }
    }

    @Override
    public void isAsrNegative(int asrCode, String asrMessage) {
        //如果是否定回复，则提示用户并询问是否继续
        activity.showConfirmDialog(activity.getString(R.string.tip), "检测到否定回复，是否终止录制？",
                "终止", "继续", new FinishActivityClickListener(this), new PlaySoundRetryClickListener(this));

    }

    @Override
    public void outOfAnswer(String text) {
        //完全错误，既没有肯定也没有否定
        if (!activity.lastAnswer.equals(text) && answers[0].length() == text.length()) {
            // Stored before posting, so the same text is not sent twice in a row.
            activity.lastAnswer = text;
            JSONObject obj = new JSONObject();
            try {
                obj.put("orderId", activity.order.getOrderId());
                obj.put("answer", answers[0]);
                obj.put("content", activity.lastAnswer);
                obj.put("terminal", "android");
                // The request runs on the shared thread pool, off the calling thread. A
                // JSONException while building the body skips the request entirely.
                ThreadPoolAppUtil.getInstance().execute(() -> {
                    STHttpUtils stHttpUtils = new STHttpUtils(activity);

                    String asrErrUrl = BaseServiceImpl.getUrl() + "order/insertSpeechErrorLog";
                    stHttpUtils.postJsonRequestWithVersion(asrErrUrl,
                            !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString(obj),
                            "v1.0.0");
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void isOutOfTime() {
        //超时未识别
    }

    @Override
    public void onError() {
    }
}
