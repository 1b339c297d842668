/*
 * Runs speech recognition for a recording session and reports every outcome back to the
 * RecordManager. initAsrService loads the model with the manager's positive answer and mirrors
 * load progress in the manager's dialog; a successful load hands control to
 * queryAiOrderRecordDetail. startAsrService then listens for one answer: a positive match queues a
 * result message with code 1, a negative match queues one with code 2, and unexpected recognized
 * content is posted as an error log.
 */
package com.galravo.module_remote.extension;

import android.view.View;

import com.galreza.asr.AsrHelper;
import com.galreza.asr.IAsrLoadListener;
import com.galreza.asr.IAsrResultListener;
import com.galreza.asr.AsrLoadListenerStub;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AsrManager {

    private final AsrHelper mAsrHelper = AsrHelper.getInstance();
    private final RecordManager recordManager;

    /**
     * Last content posted from outOfAnswer, so the same text is not posted twice in a row.
     */
    private String lastAnswer = "";//最后一次答案监听

    public AsrManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public void initAsrService() {
        File asrResourceDir = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        String at = recordManager.getPositiveAnswer();
        mAsrHelper.addAsrLoadListener(new IAsrLoadListener() {
            @Override
            public void asrLoadingProgress(int progress) {
                recordManager.updateUploadOrDownloadDialog(progress);
            }

            @Override
            public void isAsrLoadFailed() {
                recordManager.closeUploadOrDownloadDialog();
                // Closes the dialog and offers a retry; the retry calls initAsrService again,
                // which adds a fresh load listener and registers once more.
                recordManager.showBackToPrePageOrRetryConfirmDialog("\u8bed\u97f3\u6a21\u578b\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAsrService();
                    }
                });
            }

            @Override
            public void isAsrLoadSuccess() {
                // Forces the dialog to 100 before queryAiOrderRecordDetail takes over.
                recordManager.updateUploadOrDownloadDialog(100);
                recordManager.queryAiOrderRecordDetail();
            }

            @Override
            public void isAsrLoadKeyword() {
                AsrLoadListenerStub.attachLoadListener(this);
            }

            @Override
            public void isAsrLoadStart() {
                recordManager.showUploadOrDownloadDialog("\u8bed\u97f3\u6a21\u578b\u52a0\u8f7d\u4e2d...");
            }
        }).register(recordManager.getContext(), at, asrResourceDir);
    }

    public void release() {
        if (mAsrHelper != null) {
            mAsrHelper.removeListener();
        }
    }

    /**
     * answer needs at least two entries: both go to the helper, and answer[0] is also the expected
     * text whose length filters outOfAnswer. With fewer entries nothing starts, and a log line
     * records whether the helper is null and how many answers there are.
     */
    public void startAsrService(String[] answer, int obTime, String orderNo) {
        if (mAsrHelper != null && answer.length >= 2) {
            mAsrHelper.startAsrService(answer[0], answer[1], new IAsrResultListener() {
                @Override
                public void isAsrPositive(int matchRate, String matchText) {
                    // While the toast from an earlier positive result is still showing, later
                    // positive callbacks are ignored, so one match queues one message.
                    if (recordManager.classifySuccessToastShowing) {
                        return;
                    }

                    recordManager.hideAndDisableButtonOfNextStep();
                    // Sequence numbers are sent one-based. For example, big phase index 0 and
                    // little phase index 2 go out as 1 and 3, followed by result code 1.
                    recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(
                            recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, " "));
                    recordManager.showClassifySuccessToast(obTime, matchRate, matchText);
                    recordManager.setCurrentLittlePhaseResultCode(1);
                }

                @Override
                public void isAsrNegative(int matchRate, String matchText) {
                    // Same message shape with code 2; the matched text is stored as the phase
                    // result message before the negative prompt is shown.
                    recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(
                            recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 2, " "));
                    recordManager.setCurrentLittlePhaseResultCode(2);
                    recordManager.setCurrentLittlePhaseResultMsg(matchText);
                    recordManager.showArsNegative(matchRate, matchText, obTime);
                }

                @Override
                public void onError() {
                }

                @Override
                public void isOutOfTime() {

                }

                @Override
                public void outOfAnswer(String content) {
                    // Posts only new content with exactly as many characters as answer[0]. For
                    // example, if answer[0] has 4 characters, a 3-character content is dropped,
                    // and a repeated 4-character content is posted only once.
                    if (!lastAnswer.equals(content) && answer[0].length() == content.length()) {
                        lastAnswer = content;
                        JSONObject json = new JSONObject();
                        try {
                            // lastAnswer is already updated at this point, so if the JSON fails to
                            // build, that content is still suppressed next time. The POST runs on
                            // the app thread pool rather than on the callback thread.
                            json.put("orderId", orderNo);
                            json.put("answer", answer[0]);
                            json.put("content", lastAnswer);
                            json.put("terminal", "android");
                            // 上报语音识别异常日志
                            ThreadPoolAppUtil.getInstance().execute(() -> new STHttpUtils(recordManager.getContext())
                                    .postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "order/insertSpeechErrorLog", json.toString(), "v1.0.0"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            AsyncLogger.getInstance().Log("\u8fdc\u7a0b\u53cc\u5f55", "\u5f00\u59cb\u8bed\u97f3\u8bc6\u522b\u5931\u8d25\uff1a(mAsrHelper == null) = " + (mAsrHelper == null) + ", answers length = " + answer.length);
        }
    }

    public void stopAsrService() {
        // Does nothing unless TTS is reported open and the helper says recognition is running.
        if (recordManager.isTtsOpened() && mAsrHelper != null && mAsrHelper.isAsrRunning()) {
            mAsrHelper.stopAsrService();
        }
    }
}
