/*
 * Sends JSON POST requests for the video-recording flow (face comparison, speech synthesis,
 * speech-package lookup, frame-detection settings, privacy text, certificate pop-up data, order
 * files, clause content and speech-language settings) and turns each reply into a typed result
 * object. Each method puts its arguments into a JSONObject, posts it through a new STHttpUtils
 * built on the inherited context to the inherited url plus a path, always with version "v1.0.0",
 * and then hands the reply text to JsonParser.json2Result or reads it by hand. The methods share
 * no state beyond context and url, so they can be called in any order. Caught failures come back
 * as null, or as false for the download, and only some methods log them.
 */
package com.galravo.module_videoRecordBase.impl;

import android.content.Context;

import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_videoRecordBase.result.AIOrderTtsQueryResult;
import com.galravo.module_videoRecordBase.result.AiOrderFileListQueryResult;
import com.galravo.module_videoRecordBase.result.AiOrderInsuranceClauseQueryResult;
import com.galravo.module_videoRecordBase.result.AsrUrlResult;
import com.galravo.module_videoRecordBase.result.FacePairResult;
import com.galravo.module_videoRecordBase.result.FrameDetectionConfigResult;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import com.galravo.module_videoRecordBase.result.LanguageResult;
import com.galravo.module_videoRecordBase.result.PrivacyPolicyResult;
import com.galravo.module_videoRecordBase.result.VoiceResult;
import com.galravo.module_videoRecordBase.service.IVideoRecordCommonService;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class VideoRecordCommonServiceImpl extends BaseServiceImpl implements IVideoRecordCommonService {

    /**
     * The context goes to BaseServiceImpl; the context and url fields used by every request below
     * are not declared in this class, so they come from the base class.
     */
    public VideoRecordCommonServiceImpl(Context context) {
        super(context);
    }

    /**
     * Sends both Base64 images with the role, name, card number, order record id and oslpId to
     * order/face-pair and fills a fresh FacePairResult from the reply. The reply goes straight to
     * the parser without a null check, and a JSONException is dropped without logging, giving
     * null.
     */
    @Override
    public FacePairResult facePair(String idCardImageBase64, String faceImageBase64, long orderRecordId, int role, String name, String cardId, String oslpId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("idCardImageBase64", idCardImageBase64)
                    .put("faceImageBase64", faceImageBase64)
                    .put("role", role)
                    .put("name", name)
                    .put("cardId", cardId)
                    .put("orderRecordId", orderRecordId)
                    .put("oslpId", oslpId);
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/face-pair", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            return (FacePairResult) JsonParser.json2Result(new FacePairResult(), jsonStr);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Posts the text with its voice and rate to order/generateSpeech. A null reply returns null
     * before parsing, and any exception is logged and also gives null.
     */
    @Override
    public VoiceResult getVoiceResult(String text, String voice, int rate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
            jsonObject.put("voice", voice);
            jsonObject.put("rate", rate);
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/generateSpeech", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            VoiceResult result = (VoiceResult) JsonParser.json2Result(new VoiceResult(), jsonStr);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * Posts an empty JSON object to order/download/asrZip and parses the reply into an
     * AsrUrlResult, with the same null and exception handling as getVoiceResult.
     */
    @Override
    public AsrUrlResult getDownLoadAsrUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/download/asrZip", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            AsrUrlResult result = (AsrUrlResult) JsonParser.json2Result(new AsrUrlResult(), jsonStr);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * Posts an empty body to auth/frameDetection; the raw reply is written to the error log before
     * it is parsed into a FrameDetectionConfigResult.
     */
    @Override
    public FrameDetectionConfigResult frameDetectionConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "auth/frameDetection", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            CLog.e("jdoe", "jsonStr:" + jsonStr);
            FrameDetectionConfigResult result = (FrameDetectionConfigResult) JsonParser.json2Result(new FrameDetectionConfigResult(), jsonStr);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * 获取隐私政策
     */
    @Override
    public PrivacyPolicyResult getPrivacyPolicy() {
        // Builds the result by hand: the top-level "result" string becomes the url, and "code" and
        // "msg" are copied over. optString gives "" and optInt gives 0 for a missing key, so a
        // reply of {"code":200} still yields a result with code 200, an empty url and an empty
        // msg; only a reply that is not a JSON object throws and returns null.
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/privacy/agreement", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            PrivacyPolicyResult result = new PrivacyPolicyResult();
            String welvilioResult = new org.json.JSONObject(jsonStr).optString("result");
            int resultCode = new org.json.JSONObject(jsonStr).optInt("code");
            String msg = new org.json.JSONObject(jsonStr).optString("msg");
            result.setUrl(welvilioResult);
            result.setCode(resultCode);
            result.setMsg(msg);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * Sends the obiId to certCheck/queryAll and deserializes the nested "result" object with Gson,
     * then adds the top-level code and msg.
     */
    @Override
    public GetFilePopInformationResult getFilePopInformation(long obiId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("obiId", obiId);
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "certCheck/queryAll", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            GetFilePopInformationResult result;
            // optJSONObject returns null when "result" is missing or is not an object, and that
            // case skips Gson.
            org.json.JSONObject jsonObject1 = new org.json.JSONObject(jsonStr).optJSONObject("result");
            if (jsonObject1 != null) {
                result = GsonInstrumentation.fromJson(new Gson(), JSONObjectInstrumentation.toString(jsonObject1), GetFilePopInformationResult.class);
            } else {
                result = null;
            }
            // The fallback means a valid reply always yields an object that carries code and msg,
            // even when it has no payload.
            if (result == null) {
                result = new GetFilePopInformationResult();
            }
            // Code and msg are set after Gson runs, so the returned object holds the top-level
            // values.
            int resultCode = new org.json.JSONObject(jsonStr).optInt("code");
            String message = new org.json.JSONObject(jsonStr).optString("msg");
            result.setCode(resultCode);
            result.setMsg(message);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * Posts the order record id to order/agent/file/list and parses the reply into an
     * AiOrderFileListQueryResult; only a JSONException is caught, and it gives null without
     * logging.
     */
    @Override
    public AiOrderFileListQueryResult queryAiOrderFileList(long orderRecordId) {
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId);
            String res = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/agent/file/list", JSONObjectInstrumentation.toString(param), "v1.0.0");
            AiOrderFileListQueryResult aiOrderFileListQueryResult = (AiOrderFileListQueryResult) JsonParser.json2Result(new AiOrderFileListQueryResult(), res);
            return aiOrderFileListQueryResult;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Posts the order record id, rate and recording start time to order/tts/v4 and only parses the
     * reply; this method writes no file. A JSONException gives null.
     */
    @Override
    public AIOrderTtsQueryResult textToSpeechAndDownloadV4(long orderRecordId, long recordingBeginTime, int rate) {
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId)
                    .put("rate", rate)
                    .put("recordingBeginTime", recordingBeginTime);
            String res = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/tts/v4", JSONObjectInstrumentation.toString(param), "v1.0.0");
            AIOrderTtsQueryResult aiOrderTtsQueryResult = (AIOrderTtsQueryResult) JsonParser.json2Result(new AIOrderTtsQueryResult(), res);
            return aiOrderTtsQueryResult;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Posts the order record id, rate, voice and recording start time to order/tts/v3 and lets
     * postJsonRequestAndDownload write the reply body into the file while reporting through the
     * listener. Its boolean is returned unchanged, and a JSONException gives false.
     */
    @Override
    public boolean downloadAiOrderInsuranceClauseMp3(long orderRecordId, long recordingBeginTime, int rate, File file, String voice, IStProgressListener listener) {
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId)
                    .put("rate", rate)
                    .put("voice", voice)
                    .put("recordingBeginTime", recordingBeginTime);
            boolean result = new STHttpUtils(context).postJsonRequestAndDownload(url + "order/tts/v3",
                    JSONObjectInstrumentation.toString(param), file, "v1.0.0", listener);
            return result;
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * 获取语言类型
     */
    @Override
    public LanguageResult getLanguageResult() {
        // Posts an empty body to order/querySpeechOrgConfig and parses the reply into a
        // LanguageResult; a null reply or any exception gives null, and the exception is logged.
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonStr = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/querySpeechOrgConfig", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            if (jsonStr == null) {
                return null;
            }
            LanguageResult result = (LanguageResult) JsonParser.json2Result(new LanguageResult(), jsonStr);
            return result;
        } catch (Exception e) {
            CLog.e("exception:", e.getMessage());
        }
        return null;
    }

    /**
     * Posts the order record id, voice and recording start time to order/phase/content/v3, the
     * path being built from two pieces. A JSONException gives null without logging.
     */
    @Override
    public AiOrderInsuranceClauseQueryResult queryAiOrderInsuranceClause(long orderRecordId, long recordingBeginTime, String voice) {
        JSONObject param = new JSONObject();
        try {
            param.put("orderRecordId", orderRecordId)
                    .put("voice", voice)
                    .put("recordingBeginTime", recordingBeginTime);
            String res = new STHttpUtils(context).postJsonRequestWithVersion(url + "order/phase/content" + "/v3", JSONObjectInstrumentation.toString(param), "v1.0.0");
            AiOrderInsuranceClauseQueryResult result = (AiOrderInsuranceClauseQueryResult) JsonParser.json2Result(new AiOrderInsuranceClauseQueryResult(), res);
            return result;
        } catch (JSONException e) {
        }
        return null;
    }
}
