/*
 * Holds the state of one recording session: phase tree, timings, flags and file paths. It converts
 * to and from a flat JSON string through json2Video and video2Json, which share the key constants
 * below. Static helpers operate on the phase tree. insertPopInformation copies OCR flags and image
 * URLs from a server result onto matching card-show sub-phases. checkOcrFlag later turns those
 * flags into result codes. getSignFileTypes and isSignSkip read signOrderStatus together with the
 * signature settings of sign sub-phases.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResult;
import com.galravo.module_videoRecordBase.result.GetFilePopInformationResultUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频实体
 */
@Instrumented
public class Video implements Serializable {

    /**
     * JSON keys used by both json2Video and video2Json; changing one makes previously stored
     * strings lose that field on reading, where it falls back to the opt* default.
     */
    private static final String ORDER_RECORD_ID_STR = "orderRecordId";
    private static final String NEED_TTS_STR = "needTts";
    private static final String VIDEO_BEGIN_TIME_STR = "recordBeginTime";
    private static final String VIDEO_END_TIME_STR = "recordEndTime";
    private static final String VIDEO_DURATION_STR = "recordingTime";
    private static final String BIG_PHASE_LIST_STR = "bigPhaseList";
    private static final String INSURE_SELF_STR = "insureSelf";
    private static final String DOUBLE_FACE_DETECTION_LIST_STR = "twoPersonDetectList";
    private static final String VIDEO_INDEX_STR = "videoIndex";
    private static final String VIDEO_COMPLETED_STR = "videoCompleted";
    private static final String REMOTE_VIDEO_STR = "remoteVideo";
    private static final String RCI_ID_STR = "rciId";
    private static final String AI_AUDIT_RESULT = "aiAuditResult";
    private static final String A_START_TIME_STR = "aStartTime";
    private static final String B_START_TIME_STR = "bStartTime";
    private static final String IS_FIRST_RECORD = "isFirstRecord";
    private static final String IS_REJECTED_2_RERECORD = "isRejected2ReRecord";
    private static final String VIDEO_SIZE_STR = "videoSize";
    private static final String A_ADDRESS = "aAddress";
    private static final String SIGN_ORDER_STATUS = "signOrderStatus";
    private static final String OFFLINE_TTS_SWITCH = "offlineTtsSwitch";
    private static final String OUTPUT_VIDEO_FILE_PATH_STR = "outputVideoFilePath";
    private static final String SCREEN_RECORD_FILE_PATH_STR = "screenRecordFilePath";
    private static final String AUDIO_FILE_PATH_STR = "audioFilePath";

    private long orderRecordId;
    /**
     * Compared with 1 by isTtsOpened; any other value counts as TTS off.
     */
    private int needTts;
    private long videoBeginTime;
    private long videoEndTime;
    private long videoDuration;
    /**
     * Set to -1 by json2Video when the key is absent.
     */
    private long videoIndex;
    private boolean videoCompleted;
    /**
     * 远程视频标记
     */
    private boolean remoteVideo;
    private int rciId;
    /**
     * Compared with 1 by isBuyingForSelf.
     */
    private int insureSelf;
    /**
     * 单双录结果
     */
    private int aiAuditResult;
    /**
     * 代签:1:开启0:未开启
     */
    private int signOrderStatus;
    private int aStartTime;
    private int bStartTime;

    private String videoSize;
    /**
     * 投保人地址
     */
    private String aAddress;
    /**
     * Starts as an empty list so a freshly built Video can be passed to deleteFirstBigPhase or
     * getSignFileTypes; setBigPhaseList can still replace it with null.
     */
    private List<BigPhase> bigPhaseList = new ArrayList<>();
    /**
     * Stays null until set; json2Video always sets a list, possibly empty.
     */
    private List<String> doubleFaceDetectionList;
    /**
     * 是否首录
     */
    private boolean isFirstRecord = true;
    /**
     * 首录是否被打回
     */
    private boolean isRejected2ReRecord = false;
    /**
     * 是否开启离线tts
     */
    private boolean offlineTtsSwitch;

    /**
     * 音频文件保存路径
     */
    private String audioFilePath;

    /**
     * 屏幕录制文件保存路径
     */
    private String screenRecordFilePath;

    /**
     * 视频合成文件输出路径
     */
    private String outputVideoFilePath;

    public int getAiAuditResult() {
        return aiAuditResult;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public List<BigPhase> getBigPhaseList() {
        return bigPhaseList;
    }

    public List<String> getDoubleFaceDetectionList() {
        return doubleFaceDetectionList;
    }

    public int getInsureSelf() {
        return insureSelf;
    }

    public int getNeedTts() {
        return needTts;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public String getOutputVideoFilePath() {
        return outputVideoFilePath;
    }

    public int getRciId() {
        return rciId;
    }

    public String getScreenRecordFilePath() {
        return screenRecordFilePath;
    }

    /**
     * Returns the distinct signature object codes, as strings, of every sign sub-phase whose
     * signature method for the given mode equals 1, in first-seen order. Example: with remote mode
     * and sign sub-phases having (method 1, object 2), (method 1, object 2), (method 0, object 3),
     * the result is ["2"].
     */
    public List<String> getSignFileTypes(boolean isRemote) {
        List<String> fileTypes = new ArrayList<>();
        // With proxy signing on (status 1), no signature files are collected at all, matching
        // isSignSkip.
        if (signOrderStatus == 1) {
            return fileTypes;
        }
        if (bigPhaseList != null && !bigPhaseList.isEmpty()) {
            for (BigPhase bigPhase : bigPhaseList) {
                List<LittlePhase> list = bigPhase.getLittlePhaseList();
                if (list == null || list.isEmpty()) {
                    continue;
                }
                for (LittlePhase littlePhase : list) {
                    if (LittlePhase.PHASE_TYPE.SIGN.getValue() != littlePhase.getLittlePhaseType()) {
                        continue;
                    }
                    // Remote recordings read the remote signature fields; all others read the
                    // offline ones.
                    if (isRemote) {
                        if (littlePhase.getRemoteSignatureMethod() == 1) {
                            String type = String.valueOf(littlePhase.getRemoteSignatureObject());
                            // Duplicates are dropped, so each object code appears once.
                            if (!fileTypes.contains(type)) {
                                fileTypes.add(type);
                            }
                        }
                    } else {
                        if (littlePhase.getOfflineSignatureMethod() == 1) {
                            String type = String.valueOf(littlePhase.getOfflineSignatureObject());
                            if (!fileTypes.contains(type)) {
                                fileTypes.add(type);
                            }
                        }
                    }
                }
            }
        }
        return fileTypes;
    }

    public int getSignOrderStatus() {
        return signOrderStatus;
    }

    public long getVideoBeginTime() {
        return videoBeginTime;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public long getVideoIndex() {
        return videoIndex;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getaAddress() {
        return aAddress;
    }

    public int getaStartTime() {
        return aStartTime;
    }

    public int getbStartTime() {
        return bStartTime;
    }

    public boolean isBuyingForSelf() {
        return insureSelf == 1;
    }

    public boolean isFirstRecord() {
        return isFirstRecord;
    }

    public boolean isOfflineTtsSwitch() {
        return offlineTtsSwitch;
    }

    public boolean isRejected2ReRecord() {
        return isRejected2ReRecord;
    }

    public boolean isRemoteVideo() {
        return remoteVideo;
    }

    /**
     * 是否需要跳签名
     */
    public boolean isSignSkip(LittlePhase littlePhase) {
        // True only when proxy signing is on and the given sub-phase is a sign phase; other phase
        // types are never skipped by this rule.
        return signOrderStatus == 1 && LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType();
    }

    public boolean isTtsOpened() {
        return needTts == 1;
    }

    public boolean isVideoCompleted() {
        return videoCompleted;
    }

    public Video setAiAuditResult(int aiAuditResult) {
        this.aiAuditResult = aiAuditResult;
        return this;
    }

    public Video setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
        return this;
    }

    public Video setBigPhaseList(List<BigPhase> bigPhaseList) {
        this.bigPhaseList = bigPhaseList;
        return this;
    }

    public Video setDoubleFaceDetectionList(List<String> doubleFaceDetectionList) {
        this.doubleFaceDetectionList = doubleFaceDetectionList;
        return this;
    }

    public Video setFirstRecord(boolean firstRecord) {
        isFirstRecord = firstRecord;
        return this;
    }

    public Video setInsureSelf(int insureSelf) {
        this.insureSelf = insureSelf;
        return this;
    }

    public Video setNeedTts(int needTts) {
        this.needTts = needTts;
        return this;
    }

    public Video setOfflineTtsSwitch(boolean offlineTtsSwitch) {
        this.offlineTtsSwitch = offlineTtsSwitch;
        return this;
    }

    public Video setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public Video setOutputVideoFilePath(String outputVideoFilePath) {
        this.outputVideoFilePath = outputVideoFilePath;
        return this;
    }

    public Video setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public Video setRejected2ReRecord(boolean rejected2ReRecord) {
        isRejected2ReRecord = rejected2ReRecord;
        return this;
    }

    public Video setRemoteVideo(boolean remoteVideo) {
        this.remoteVideo = remoteVideo;
        return this;
    }

    public Video setScreenRecordFilePath(String screenRecordFilePath) {
        this.screenRecordFilePath = screenRecordFilePath;
        return this;
    }

    public Video setSignOrderStatus(int signOrderStatus) {
        this.signOrderStatus = signOrderStatus;
        return this;
    }

    public Video setVideoBeginTime(long videoBeginTime) {
        this.videoBeginTime = videoBeginTime;
        return this;
    }

    public Video setVideoCompleted(boolean videoCompleted) {
        this.videoCompleted = videoCompleted;
        return this;
    }

    public Video setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public Video setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
        return this;
    }

    public Video setVideoIndex(long videoIndex) {
        this.videoIndex = videoIndex;
        return this;
    }

    public Video setVideoSize(String videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public Video setaAddress(String aAddress) {
        this.aAddress = aAddress;
        return this;
    }

    public Video setaStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
        return this;
    }

    public Video setbStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
        return this;
    }

    /**
     * 移除第一个大环节
     */
    public static void deleteFirstBigPhase(Video video) {
        // The getter returns the live list, so removing from it shrinks the Video's own phase
        // list.
        List<BigPhase> bigPhaseList = video.getBigPhaseList();

        // An empty list is left unchanged instead of letting remove(0) throw.
        if (!bigPhaseList.isEmpty()) {
            bigPhaseList.remove(0);
        }
    }

    /**
     * 将 GetFilePopInformationResult 的实体类设置对应的localOcrFlag和url
     */
    public static void insertPopInformation(GetFilePopInformationResult result, List<BigPhase> bigPhaseList) {
        // A null result or list leaves every phase untouched.
        if (result == null || bigPhaseList == null) {
            return;
        }

        BigPhase bigPhase;

        for (Iterator<BigPhase> bigPhaseIterator = bigPhaseList.iterator(); bigPhaseIterator.hasNext(); ) {

            bigPhase = bigPhaseIterator.next();
            List<LittlePhase> lists = bigPhase.getLittlePhaseList();
            Iterator<LittlePhase> littlePhaseIterator = lists.iterator();

            while (littlePhaseIterator.hasNext()) {
                LittlePhase littlePhase = littlePhaseIterator.next();
                // Only card-show sub-phases of the three card types accepted by isPopPhase are
                // filled in.
                if (littlePhase != null && isPopPhase(littlePhase)) {
                    List<GetFilePopInformationResultUserData> list = null;
                    // User role picks the person list: 1 salespeople, 2 applicants, 3 insureds, 4
                    // guardians. Any other role leaves the list null, so the sub-phase is skipped.
                    switch (littlePhase.getUserRole()) {
                        case 1:
                            list = result.getSalesPeople();
                            break;
                        case 2:
                            list = result.getApplicants();
                            break;
                        case 3:
                            list = result.getInsureds();
                            break;
                        case 4:
                            list = result.getGuardians();
                            break;
                    }
                    if (list == null)
                        continue;

                    for (GetFilePopInformationResultUserData userData : list) {
                        if (userData == null) {
                            continue;
                        }
                        // Matches the person by certificate number against the sub-phase ID
                        // number. TextUtils.equals treats two nulls as equal.
                        if (TextUtils.equals(userData.getCertNo(), littlePhase.getIdCardNum())) {
                            // Card type 5 takes the license entry, and only for role 1. Type 6
                            // takes the ID card front and type 7 the back, both stored in the same
                            // front/back URL field. Each copies that image's localOcrFlag and URL.
                            switch (littlePhase.getLittlePhaseIdCardType()) {
                                case 5:
                                    if (userData.getLicense() != null && littlePhase.getUserRole() == 1) {
                                        littlePhase.setLocalOcrFlag(userData.getLicense().getLocalOcrFlag());
                                        littlePhase.setSalesLicenseUrl(userData.getLicense().getUrl());
                                    }
                                    break;
                                case 6:
                                    if (null != userData.getIdCardFront()) {
                                        littlePhase.setLocalOcrFlag(userData.getIdCardFront().getLocalOcrFlag());
                                        littlePhase.setIdCardFrontBackUrl(userData.getIdCardFront().getUrl());
                                    }
                                    break;
                                case 7:
                                    if (null != userData.getIdCardBack()) {
                                        littlePhase.setLocalOcrFlag(userData.getIdCardBack().getLocalOcrFlag());
                                        littlePhase.setIdCardFrontBackUrl(userData.getIdCardBack().getUrl());
                                    }
                                    break;
                            }
                            // Stops at the first matching person, so later entries with the same
                            // certificate number are ignored.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True for a card-show sub-phase whose card type is the electronic license, the ID card front
     * or the ID card back.
     */
    private static boolean isPopPhase(LittlePhase littlePhase) {
        return littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() &&
                (littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() ||
                        littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() ||
                        littlePhase.getLittlePhaseIdCardType() == LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue());
    }

    /**
     * Parses a string produced by video2Json back into a Video. It returns null for empty input or
     * when the JSON is malformed or lacks the big phase array.
     */
    public static Video json2Video(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws when the key is missing, which lands in the catch and returns
            // null.
            JSONArray filePhases = jsonObject.getJSONArray(BIG_PHASE_LIST_STR);
            List<BigPhase> bigPhases = new ArrayList<>();
            int identityNum = 0;
            for (int i = 0; i < filePhases.length(); i++) {
                // Each array element is read as text and parsed by BigPhase.json2Phase.
                String urlString = filePhases.getString(i);
                // identityNum carries the little-phase identity counter from one big phase into
                // the next, so numbering continues across phases instead of restarting at 0 for
                // each.
                BigPhase bigPhase = BigPhase.json2Phase(urlString, identityNum);
                // Every parsed big phase is reset to status 11. Its position in the array becomes
                // its sequence, and only the final element is flagged as the last one.
                bigPhase.setBigPhaseStatus(11);
                bigPhase.setBigPhaseSequence(i);
                bigPhase.setLastOne(i == filePhases.length() - 1);
                bigPhases.add(bigPhase);
                identityNum = bigPhase.getLittlePhaseIdentityNum();
            }
            List<String> listDouble = new ArrayList<>();
            // The face detection list is optional; a missing key or an empty string yields an
            // empty list rather than null.
            if (!TextUtils.isEmpty(jsonObject.optString(DOUBLE_FACE_DETECTION_LIST_STR))) {
                JSONArray jsonArray = new JSONArray(jsonObject.optString(DOUBLE_FACE_DETECTION_LIST_STR));
                for (int j = 0; j < jsonArray.length(); j++) {
                    listDouble.add(jsonArray.optString(j));
                }
            }
            // Missing scalar keys take the opt* defaults: 0, false or an empty string. The two
            // exceptions are videoIndex, which becomes -1, and isFirstRecord, which becomes false
            // despite the field default.
            return new Video().setDoubleFaceDetectionList(listDouble)
                    .setNeedTts(jsonObject.optInt(NEED_TTS_STR))
                    .setOrderRecordId(jsonObject.optLong(ORDER_RECORD_ID_STR))
                    .setVideoBeginTime(TextUtils.isEmpty(jsonObject.optString(VIDEO_BEGIN_TIME_STR)) ? 0 : Long.parseLong(jsonObject.optString(VIDEO_BEGIN_TIME_STR)))
                    .setVideoEndTime(TextUtils.isEmpty(jsonObject.optString(VIDEO_END_TIME_STR)) ? 0 : Long.parseLong(jsonObject.optString(VIDEO_END_TIME_STR)))
                    .setVideoDuration(jsonObject.optLong(VIDEO_DURATION_STR))
                    .setBigPhaseList(bigPhases)
                    .setInsureSelf(jsonObject.optInt(INSURE_SELF_STR))
                    .setRemoteVideo(jsonObject.optBoolean(REMOTE_VIDEO_STR, false))
                    .setVideoIndex(jsonObject.optLong(VIDEO_INDEX_STR, -1))
                    .setVideoCompleted(jsonObject.optBoolean(VIDEO_COMPLETED_STR, false))
                    .setRciId(jsonObject.optInt(RCI_ID_STR))
                    .setAiAuditResult(jsonObject.optInt(AI_AUDIT_RESULT))
                    .setaStartTime(jsonObject.optInt(A_START_TIME_STR))
                    .setbStartTime(jsonObject.optInt(B_START_TIME_STR))
                    .setFirstRecord(jsonObject.optBoolean(IS_FIRST_RECORD))
                    .setRejected2ReRecord(jsonObject.optBoolean(IS_REJECTED_2_RERECORD))
                    .setVideoSize(jsonObject.optString(VIDEO_SIZE_STR))
                    .setaAddress(jsonObject.optString(A_ADDRESS))
                    .setSignOrderStatus(jsonObject.optInt(SIGN_ORDER_STATUS))
                    .setOfflineTtsSwitch(jsonObject.optBoolean(OFFLINE_TTS_SWITCH))
                    .setAudioFilePath(jsonObject.optString(AUDIO_FILE_PATH_STR))
                    .setScreenRecordFilePath(jsonObject.optString(SCREEN_RECORD_FILE_PATH_STR))
                    .setOutputVideoFilePath(jsonObject.optString(OUTPUT_VIDEO_FILE_PATH_STR));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Serializes a Video into the flat JSON shape that json2Video reads. The big phases are nested
     * objects built by BigPhase.phase2JsonObject, and the face detection list is a string array.
     * It returns null if org.json throws a JSONException.
     */
    public static String video2Json(Video video) {
        try {
            // The face detection list is iterated directly, so it must be non-null here.
            List<String> doubleFaceDetectionList = video.getDoubleFaceDetectionList();
            JSONArray jsonArray1 = new JSONArray();
            for (int i = 0; i < doubleFaceDetectionList.size(); i++) {
                jsonArray1.put(doubleFaceDetectionList.get(i));
            }
            List<BigPhase> bigPhases = video.getBigPhaseList();
            JSONArray jsonArray2 = new JSONArray();
            for (int i = 0; i < bigPhases.size(); i++) {
                jsonArray2.put(BigPhase.phase2JsonObject(bigPhases.get(i)));
            }
            // JSONObject.put with a null value removes the key. Null paths or address are
            // therefore omitted and come back as empty strings from json2Video.
            JSONObject jsonObject = new JSONObject().put(ORDER_RECORD_ID_STR, video.getOrderRecordId())
                    .put(NEED_TTS_STR, video.getNeedTts())
                    .put(VIDEO_BEGIN_TIME_STR, video.getVideoBeginTime())
                    .put(VIDEO_END_TIME_STR, video.getVideoEndTime())
                    .put(VIDEO_DURATION_STR, video.getVideoDuration())
                    .put(BIG_PHASE_LIST_STR, jsonArray2)
                    .put(DOUBLE_FACE_DETECTION_LIST_STR, jsonArray1)
                    .put(INSURE_SELF_STR, video.getInsureSelf())
                    .put(VIDEO_INDEX_STR, video.getVideoIndex())
                    .put(VIDEO_COMPLETED_STR, video.isVideoCompleted())
                    .put(REMOTE_VIDEO_STR, video.isRemoteVideo())
                    .put(AI_AUDIT_RESULT, video.getAiAuditResult())
                    .put(RCI_ID_STR, video.getRciId())
                    .put(A_START_TIME_STR, video.getaStartTime())
                    .put(B_START_TIME_STR, video.getbStartTime())
                    .put(IS_FIRST_RECORD, video.isFirstRecord())
                    .put(IS_REJECTED_2_RERECORD, video.isRejected2ReRecord())
                    .put(A_ADDRESS, video.getaAddress())
                    .put(VIDEO_SIZE_STR, video.getVideoSize())
                    .put(SIGN_ORDER_STATUS, video.getSignOrderStatus())
                    .put(OFFLINE_TTS_SWITCH, video.isOfflineTtsSwitch())
                    .put(AUDIO_FILE_PATH_STR, video.getAudioFilePath())
                    .put(SCREEN_RECORD_FILE_PATH_STR, video.getScreenRecordFilePath())
                    .put(OUTPUT_VIDEO_FILE_PATH_STR, video.getOutputVideoFilePath());
            // jsonObject is a non-null JSONObject at this point, so the text is produced through
            // JSONObjectInstrumentation.toString.
            return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 本地OCR标记为0或2、结果码为1或3的证件展示环节，结果码置为3
     */
    public Video checkOcrFlag() {
        for (BigPhase bigPhase : getBigPhaseList()) {
            if (bigPhase == null) {
                continue;
            }
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                // Null entries, non-card sub-phases and sub-phases whose OCR flag is -1 are left
                // unchanged.
                if (littlePhase == null || !isPopPhase(littlePhase) || littlePhase.getLocalOcrFlag() == -1) {
                    continue;
                }
                if (littlePhase.getLittlePhaseResultCode() != 1 && littlePhase.getLittlePhaseResultCode() != 3) {
                    continue;
                }
                if (littlePhase.getLocalOcrFlag() == 0 || littlePhase.getLocalOcrFlag() == 2) {
                    littlePhase.setLittlePhaseResultCode(3);
                }
            }
        }
        // Returns this so the call can be chained after json2Video or the setters.
        return this;
    }
}
