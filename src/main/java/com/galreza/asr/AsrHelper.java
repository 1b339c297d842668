/*
 * Detects whether the user speaks a given positive or negative answer, using a native offline
 * speech SDK held by one shared instance. register unpacks the model archive on a pool thread,
 * initialises the SDK and its offline ASR service, parses the answer synonym lists, and reports
 * progress as LOAD_* messages. Between startAsrService and stopAsrService, callers push audio with
 * setAudioData and then sendAudioDataToSdk. The SDK callback posts transcripts to a main-looper
 * Handler, where dispatchAsrResult matches them and notifies the result listener, stopping on a
 * hit or restarting on a finished sentence that matches neither. A running session is restarted
 * every 8 seconds, and a start within 1 second of the last stop is postponed.
 */
package com.galreza.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mobvoi.speech.sds.Buf;
import com.mobvoi.speech.sds.CallBackBase;
import com.mobvoi.speech.sds.Parameter;
import com.mobvoi.speech.sds.Service;
import com.mobvoi.speech.sds.SpeechSDS;
import com.mobvoi.speech.sds.StringVector;
import com.galravo.base.util.ThreadPoolAppUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：语音识别服务
 * 1、等用户说完一句话时停掉，继续监听
 * 2、用户说话时间超过最大值也停掉，继续监听
 * 3、用户说一句话，分词回调，匹配；（只要命中，立即回调onAsr Positive/Negative）
 *
 * 命中一次后，回调Asr  Positive/Negative，并立即停止服务
 */
public class AsrHelper {
    /**
     * 识别结果类型
     */
    public static final int ANSWER_POSITIVE = 1;
    public static final int ANSWER_NEGATIVE = 2;
    /**
     * 回调type
     */
    public static final int PARTIAL = 1;
    /**
     * These values are Handler what-codes, so each must stay distinct from the others in this
     * group; the ANSWER_* codes only go to result listeners and may overlap them.
     */
    public static final int COMPLETION = 2;
    public static final int ERROR = 3;
    //加载asr相关
    public static final int LOAD_START = 4;
    public static final int LOAD_SUCCESS = 5;
    public static final int LOAD_ERROR = 6;
    //开始语音识别（以便于停止服务后隔1秒在开始）
    public static final int START_ASR = 7;
    //重置服务（每隔8秒重启识别）
    public static final int RESET_ASR = 8;
    //关键词
    public static final int LOAD_KEYWORD = 9;

    /**
     * Set by startAsrService and reused on every restart, both as the SDK keyword pair and for
     * matching transcripts.
     */
    private String positiveAnswer;
    private String negativeAnswer;
    /**
     * Synonym lists parsed in register; while null, only an exact match against positiveAnswer
     * counts as positive.
     */
    private ArsPositiveData arsPositiveData;
    //READY 未初始化 BUSY 初始化中 DONE 已初始化
    private Status initStatus;
    /**
     * BUSY while a session runs; onPause sets DONE to mark work that onResume should restart;
     * READY otherwise.
     */
    private Status workingStatus;
    //是否正在识别
    private boolean isAsrRunning;
    //两次startAsrService最短间隔时间
    private final long coolDownTime = 1000;
    //本地停服时间
    private long lastStopTime;

    private IAsrLoadListener asrLoadListener;
    private IAsrResultListener asrResultListener;

    /**
     * Static fields initialise in textual order, so this instance is built before the static block
     * loads the native library; the constructor must not touch sSpeechSDS.
     */
    private static final AsrHelper INSTANCE = new AsrHelper();
    /**
     * Serialises model loading, so a second register call waits for the first to finish.
     */
    private final byte[] asrInitLock = new byte[0];
    /**
     * Guards the start/stop sequence and workingStatus between lifecycle calls and Handler
     * messages.
     */
    private final Object asrRecognizeLock = new Object();
    private static final SpeechSDS sSpeechSDS;
    private Service mService = null;

    /**
     * One feed parameter shared by all sessions; each setAudioData replaces its buffer and
     * sendAudioDataToSdk invokes it.
     */
    private Parameter mParameter;
    private OfflineAsrCallback offlineAsrCallback;
    //用来标记是否数据填充到了parameter里
    private boolean isAudioDataSet;

    static {
        // The native library must be loaded before makeInstance creates the SDK object.
        System.loadLibrary("mobvoisds");
        sSpeechSDS = SpeechSDS.makeInstance();
    }

    public enum Status {
        READY, // 未做
        BUSY, // 进行中
        DONE  // 已做完
    }

    private AsrHelper() {
        this.initStatus = Status.READY;
        this.workingStatus = Status.READY;
    }

    public static AsrHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAsrRunning() {
        return isAsrRunning;
    }

    /**
     * Returns at once while the load runs on a pool thread. Once loading has succeeded, later
     * calls only repost LOAD_SUCCESS; after a failure the status returns to READY, so a new call
     * retries the whole sequence.
     */
    public void register(final Context context, final String jsonResp, final File importedModel) {
        synchronized (asrInitLock) {
            ThreadPoolAppUtil.getInstance().execute(() -> {
                synchronized (asrInitLock) {
                    if (initStatus == Status.READY) {
                        initStatus = Status.BUSY;
                        mHandler.obtainMessage(LOAD_START).sendToTarget();
                        try {
                            if (importedModel == null) {
                                initStatus = Status.READY;
                                mHandler.obtainMessage(LOAD_ERROR).sendToTarget();
                                return;
                            }
                            if (importedModel.getParentFile() == null) {
                                initStatus = Status.READY;
                                mHandler.obtainMessage(LOAD_ERROR).sendToTarget();
                                return;
                            }
                            // The archive is unpacked beside itself and that folder becomes the
                            // SDK base dir; extract skips unpacking when the archive md5 matches
                            // the saved one.
                            ZipUtils.extract(importedModel, importedModel.getParentFile().getAbsolutePath());
                            // Both SDK init and the service query must succeed; otherwise control
                            // falls through to the LOAD_ERROR after the try block.
                            if (initSDS(context, importedModel.getParentFile().getAbsolutePath())
                                    && getAvailableServices()) {
                                initService();
                                // Answer lists are parsed last; a parse failure leaves the SDK
                                // initialised but status READY, so the next register runs init
                                // again.
                                if (getAsrPositiveData(jsonResp)) {
                                    mHandler.obtainMessage(LOAD_SUCCESS).sendToTarget();
                                    initStatus = Status.DONE;
                                    return;
                                }
                                // getAsrPositiveData has already sent LOAD_ERROR.
                                initStatus = Status.READY;
                                return;
                            }
                        } catch (Exception e) {
                            initStatus = Status.READY;
                            mHandler.obtainMessage(LOAD_ERROR).sendToTarget();
                            return;
                        }
                        initStatus = Status.READY;
                        mHandler.obtainMessage(LOAD_ERROR).sendToTarget();
                    } else {
                        if (initStatus == Status.DONE) {
                            mHandler.obtainMessage(LOAD_SUCCESS).sendToTarget();
                        }
                    }
                }
            });
        }
    }

    private boolean initSDS(final Context context, final String dir) {
        final Parameter param = new Parameter("MOBVOI_SDS_INIT");
        param.setParam("MOBVOI_SDS_BASE_DIR", dir);
        //标识模型种类
        String language = LocaleManager.getCountry(context);
        // Picks the model language from the persisted or default country with a case-sensitive
        // compare: "US" gives en_us, the country of zh-hk ("HK") gives zh_hk, and any other value,
        // such as "TW", gives zh_cn.
        if (language.equals(Locale.US.getCountry())) {
            param.setParam("MOBVOI_SDS_LANGUAGE", "en_us");
        } else {
            Locale hk = Locale.forLanguageTag("zh-hk");
            if (language.equals(hk.getCountry())) {
                param.setParam("MOBVOI_SDS_LANGUAGE", "zh_hk");
            } else {
                param.setParam("MOBVOI_SDS_LANGUAGE", "zh_cn");
            }
        }
        return sSpeechSDS.init(param);
    }

    /**
     * The empty vector is only a placeholder key; success just means the reply carries that key,
     * and its contents are not checked.
     */
    private boolean getAvailableServices() {
        final Parameter param = new Parameter("MOBVOI_SDS_GET_PARAM");
        param.setParam("MOBVOI_SDS_AVAIL_SERVICES", new StringVector());
        final Parameter reply = sSpeechSDS.getParam(param);
        return reply.hasParam("MOBVOI_SDS_AVAIL_SERVICES");
    }


    /**
     * Order matters: mService must be obtained before the callback and model calls that invoke it,
     * and the feed parameter is created last.
     */
    private void initService() {
        mService = sSpeechSDS.getService("MOBVOI_SDS_OFFLINE_ASR");
        //添加call back
        setRecognizerParams();
        //构建识别模型
        buildRecognizerModel();

        mParameter = new Parameter("MOBVOI_SDS_FEED_SPEECH");
    }

    public void buildRecognizerModel() {
        Parameter param = new Parameter("MOBVOI_SDS_BUILD_MODEL");
        mService.invoke(param);
    }

    /**
     * On failure it posts LOAD_ERROR itself, and arsPositiveData keeps its previous value.
     */
    public boolean getAsrPositiveData(String jsonRsp) {
        try {
            arsPositiveData = ArsPositiveData.objectFromData(jsonRsp);
        } catch (Exception e) {
            mHandler.obtainMessage(LOAD_ERROR).sendToTarget();
            return false;
        }
        return true;
    }

    /**
     * Exact, case-sensitive comparison; null or empty list entries are skipped so they never
     * match, and the loop stops at the first hit.
     */
    private boolean checkPositive(String text, List<String> targetString) {
        boolean isEqual = false;
        for (String s : targetString) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (text.equals(s)) {
                isEqual = true;
                break;
            }
        }
        return isEqual;
    }

    /**
     * Maps the positive answer word to a synonym list: "是" and "是的" share the yes list, and four
     * other words each have their own. Example: answer "确认" with text found in the confirm list
     * returns true; any other text still passes if it equals the answer itself.
     */
    private boolean isPositiveAnswer(String text, String answer) {
        if (answer == null) {
            return false;
        }
        if (this.arsPositiveData != null) {
            List<String> ansList = null;
            switch (answer) {
                case "是":
                    ansList = this.arsPositiveData.getYesList();
                    break;
                case "是的":
                    ansList = this.arsPositiveData.getYesList();
                    break;
                case "确认":
                    ansList = this.arsPositiveData.getConfirmList();
                    break;
                case "了解":
                    ansList = this.arsPositiveData.getKnowList();
                    break;
                case "清楚":
                    ansList = this.arsPositiveData.getUnderstandList();
                    break;
                case "同意":
                    ansList = this.arsPositiveData.getAgreeList();
                    break;
                default:
                    break;
            }
            if (ansList != null) {
                if (this.checkPositive(text, ansList)) {
                    return true;
                }
            }
        }
        return text.equals(answer);
    }


    public void setAudioData(ByteBuffer buffer, int bufferLengthToRead) {
        // Audio outside a session is dropped; a second call before sendAudioDataToSdk replaces the
        // pending buffer, so only the latest chunk is fed.
        if (isAsrRunning) {
            if (mParameter != null) {
                mParameter.setParam("MOBVOI_SDS_AUDIO_BUF", new Buf(buffer, bufferLengthToRead));
                isAudioDataSet = true;
            }
        }
    }

    public void sendAudioDataToSdk() {
        if (isAsrRunning && isAudioDataSet) {
            if (mService != null && mParameter != null) {
                mService.invoke(mParameter);
                // Clearing the flag keeps the same chunk from being fed twice if send is called
                // again without new data.
                isAudioDataSet = false;
            }
        }
    }

    /**
     * 设置答案并开始识别
     */
    public void startAsrService(String positiveAnswer, String negativeAnswer, IAsrResultListener asrResultListener) {
        // Stores the answers and listener, then starts through the cooldown path below.
        this.positiveAnswer = positiveAnswer;
        this.negativeAnswer = negativeAnswer;
        this.asrResultListener = asrResultListener;
        startAsrService();
    }

    public void stopAsrService() {
        // Pending RESET and START messages are cancelled first so none can restart the session
        // after this stop.
        if (mHandler.hasMessages(RESET_ASR)) {
            mHandler.removeMessages(RESET_ASR);
        }
        if (mHandler.hasMessages(START_ASR)) {
            mHandler.removeMessages(START_ASR);
        }
        finishASRSdkService();
    }

    /**
     * 生命周期-暂停
     */
    public void onPause() {
        synchronized (asrRecognizeLock) {
            // A running session is stopped and marked DONE; a start still waiting on the cooldown
            // is cancelled and also marked DONE. With neither, the status stays unchanged and
            // onResume does nothing.
            if (workingStatus == Status.BUSY) {
                stopAsrService();
                workingStatus = Status.DONE;
            } else {
                if (mHandler.hasMessages(START_ASR)) {
                    mHandler.removeMessages(START_ASR);
                    workingStatus = Status.DONE;
                }
            }
        }
    }

    /**
     * 生命周期恢复
     */
    public void onResume() {
        synchronized (asrRecognizeLock) {
            // Restarts with the stored answers; since onPause just set lastStopTime, a resume
            // within 1 second is postponed by the cooldown.
            if (workingStatus == Status.DONE) {
                startAsrService();
            }
        }
    }

    public AsrHelper addAsrLoadListener(IAsrLoadListener asrLoadListener) {
        this.asrLoadListener = asrLoadListener;
        return this;
    }

    public void removeListener() {
        // Handler callbacks check both listeners for null, so this can be called while messages
        // are still queued.
        this.asrLoadListener = null;
        this.asrResultListener = null;
    }

    /**
     * 开始识别，距上次停止不足冷却时间时延后开始
     */
    private void startAsrService() {
        synchronized (asrRecognizeLock) {
            // Example: stopped at t=5000 and called at t=5400, delta is 400, so START_ASR is
            // posted with a 600 ms delay; at most one such message is queued. With no prior stop,
            // lastStopTime is 0 and the start is immediate.
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - lastStopTime;
            if (delta >= coolDownTime) {
                startAsrSDKService();
            } else {
                if (!mHandler.hasMessages(START_ASR)) {
                    mHandler.sendEmptyMessageDelayed(START_ASR, coolDownTime - delta);
                }
            }
        }
    }

    private void onLoadStart() {
        // Load callbacks run on the main thread through mHandler; with no listener the event is
        // dropped.
        if (this.asrLoadListener == null) {
            return;
        }
        this.asrLoadListener.isAsrLoadStart();
    }

    private void onLoadSuccess() {
        if (this.asrLoadListener == null) {
            return;
        }
        this.asrLoadListener.isAsrLoadSuccess();
    }

    private void onLoadFailed() {
        if (this.asrLoadListener == null) {
            return;
        }
        this.asrLoadListener.isAsrLoadFailed();
    }

    private void onLoadKeyword() {
        if (this.asrLoadListener == null) {
            return;
        }
        this.asrLoadListener.isAsrLoadKeyword();
    }

    //开始计算时间
    private void startAsrSDKService() {
        // Removing the old RESET first keeps a single 8-second timer per session.
        if (mHandler.hasMessages(RESET_ASR)) {
            mHandler.removeMessages(RESET_ASR);
        }
        //添加关键词识别
        //参数数组，让SDK匹配固定正确答案
        Parameter param = new Parameter("MOBVOI_SDS_SET_PARAM");
        StringVector keywords = new StringVector();
        keywords.add(this.positiveAnswer);
        keywords.add(this.negativeAnswer);
        // Both answers become perfect-match keywords and the SDK is switched to keyword mode; this
        // parameter must be invoked before MOBVOI_SDS_START.
        param.setParam("MOBVOI_SDS_PERFECT_MATCH_KEYWORDS", keywords);
        param.setParam("MOBVOI_SDS_OFFLINE_ASR_MODE", "keywords");
        // 下面这行不加还不行：配置参数启动完全匹配关键词功能
        mService.invoke(param);

        Parameter start = new Parameter("MOBVOI_SDS_START");
        //启动识别
        mService.invoke(start);

        //修改本次开始识别的状态
        isAsrRunning = true;
        // onPause checks BUSY to decide whether a session needs stopping; the RESET_ASR posted
        // next restarts the session after 8 seconds.
        workingStatus = Status.BUSY;

        //8秒后重置识别服务
        mHandler.sendEmptyMessageDelayed(RESET_ASR, 8 * 1000);
    }

    private void finishASRSdkService() {
        synchronized (asrRecognizeLock) {
            // STOP is sent and the stop time recorded only for a running session, but the flags
            // are reset in every case; INSTANCE is this same object.
            if (isAsrRunning) {
                //本次停止服务
                lastStopTime = System.currentTimeMillis();
                Parameter stop = new Parameter("MOBVOI_SDS_STOP");
                INSTANCE.mService.invoke(stop);
            }
            this.isAsrRunning = false;
            this.workingStatus = Status.READY;
        }
    }

    private void onError() {
        // Errors after a stop are ignored. Otherwise the stop records lastStopTime, so the
        // following start waits about 1 second via START_ASR.
        if (!isAsrRunning) {
            return;
        }
        //先停止服务
        stopAsrService();
        //在启动服务
        startAsrService();
    }

    private void dispatchAsrResult(String res, boolean isCompletion) {
        // Transcripts that arrive after a stop are ignored.
        if (!isAsrRunning) {
            return;
        }
        // Negative is checked first by exact match, then positive with synonyms. A hit stops the
        // session before the listener is told; a final transcript matching neither restarts, while
        // a partial one lets the session continue.
        if (res.equals(this.negativeAnswer)) {
            this.stopAsrService();
            if (this.asrResultListener != null) {
                this.asrResultListener.isAsrNegative(AsrHelper.ANSWER_NEGATIVE, res);
            }
        } else {
            if (this.isPositiveAnswer(res, this.positiveAnswer)) {
                this.stopAsrService();
                if (this.asrResultListener != null) {
                    this.asrResultListener.isAsrPositive(AsrHelper.ANSWER_POSITIVE, res);
                }
            } else {
                if (isCompletion) {
                    stopAsrService();
                    startAsrService();
                }
            }
        }
        // Non-empty text matching neither answer is also reported through outOfAnswer, for partial
        // and final transcripts alike. Example: with answers "是" and "不是", a final "好" restarts
        // the session and reports "好"; an empty final only restarts.
        if (!TextUtils.isEmpty(res)) {
            //不是否定
            if (!res.equals(this.negativeAnswer)) {
                //不是肯定
                if (!this.isPositiveAnswer(res, this.positiveAnswer)) {
                    if (this.asrResultListener != null) {
                        this.asrResultListener.outOfAnswer(res);
                    }
                }
            }
        }
    }


    /**
     * Runs on the main looper, so every SDK callback, load event and timed restart reaches
     * listeners and state on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case PARTIAL:
                    String rsp = (String) msg.obj;
                    dispatchAsrResult(rsp, false);
                    break;
                case COMPLETION:
                    String rsp2 = (String) msg.obj;
                    dispatchAsrResult(rsp2, true);
                    break;
                case ERROR:
                    onError();
                    break;
                case LOAD_START:
                    onLoadStart();
                    break;
                case LOAD_SUCCESS:
                    onLoadSuccess();
                    break;
                case LOAD_ERROR:
                    onLoadFailed();
                    break;
                case START_ASR:
                    startAsrSDKService();
                    break;
                case RESET_ASR:
                    // A timed reset stops and starts directly, skipping the cooldown check in
                    // startAsrService.
                    stopAsrService();
                    startAsrSDKService();
                    break;
                case LOAD_KEYWORD:
                    onLoadKeyword();
                    break;
            }
        }
    };

    /**
     * Translates SDK callback types into Handler messages; types not listed are ignored, and the
     * keyword type goes to the load listener rather than the result listener.
     */
    private class OfflineAsrCallback extends CallBackBase {
        @Override
        public void callback(Parameter arg0) {
            switch (arg0.getParam("MOBVOI_SDS_CB_TYPE").asString()) {
                case "MOBVOI_SDS_CB_PARTIAL_TRANSCRIPT":
                    String parTxt = arg0.getParam("MOBVOI_SDS_CB_INFO").asString();
                    mHandler.obtainMessage(AsrHelper.PARTIAL, parTxt).sendToTarget();
                    break;
                case "MOBVOI_SDS_CB_FINAL_TRANSCRIPT":
                    String finTxt = arg0.getParam("MOBVOI_SDS_CB_INFO").asString();
                    mHandler.obtainMessage(AsrHelper.COMPLETION, finTxt).sendToTarget();
                    break;
                case "MOBVOI_SDS_CB_ERROR":
                    mHandler.obtainMessage(AsrHelper.ERROR).sendToTarget();
                    break;
                case "MOBVOI_SDS_CB_KEYWORD":
                    mHandler.obtainMessage(AsrHelper.LOAD_KEYWORD).sendToTarget();
                    break;
            }
        }
    }

    private void setRecognizerParams() {
        // 设置回调并开启部分识别结果回调
        offlineAsrCallback = new OfflineAsrCallback();
        Parameter param = new Parameter("MOBVOI_SDS_SET_PARAM");
        param.setParam("MOBVOI_SDS_CALLBACK", offlineAsrCallback);
        param.setParam("MOBVOI_SDS_ENABLE_CB_PARTIAL", true);
        mService.invoke(param);
    }


}
