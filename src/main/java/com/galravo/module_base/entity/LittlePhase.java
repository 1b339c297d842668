/*
 * Holds the state of one segment of a multi-step flow (timings, result codes, speech and photo
 * data, recognition results, document, signature and identity details) and converts it to and from
 * a flat org.json object. childPhase2JsonObject writes fields through the getters under the string
 * keys declared below, and json2ChildPhase reads the same keys back through chained setters, each
 * of which returns this so a single expression fills a new instance. Sequence number, last-segment
 * flag, merge position, OCR flag, execute count, status and identityNum live only in memory;
 * neither JSON method reads or writes them. Image names accumulate in one comma-separated buffer
 * through addLittlePhaseImageNameToArray, which skips empty names and whole-entry duplicates.
 */
package com.galravo.module_base.entity;

import android.text.TextUtils;

import com.galravo.module_remote.entity.RemoteCAInfo;
import com.galravo.module_remote.entity.RemoteFileInfo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization through Serializable writes every non-static field, including the
 * StringBuffer and the RemoteCAInfo and RemoteFileInfo references. Those classes must therefore be
 * serializable whenever the fields are non-null. The JSON form built below is separate and covers
 * only part of the fields.
 */
public class LittlePhase implements Serializable {

    /**
     * 当前phase id
     */
    private int littlePhaseSequence;

    /**
     * 该节点是否为最后一个分段
     */
    private boolean isLastOne;

    /**
     * 分片步骤记录开始时间
     */
    private static final String LITTLE_PHASE_BEGIN_TIME_STR = "littlePhaseBeginTime";
    /**
     * 分片步骤记录结束时间
     */
    private static final String LITTLE_PHASE_END_TIME_STR = "littlePhaseEndTime";

    /**
     * 分片步骤记录的结果码
     */
    private static final String LITTLE_PHASE_RESULT_CODE_STR = "littlePhaseResultCode";
    /**
     * 拍照保存结果码
     */
    private static final String LITTLE_PHASE_PHOTO_RESULT_CODE_STR = "littlePhasePhotoResultCode";

    /**
     * 分片步骤记录的信息
     */
    private static final String LITTLE_PHASE_RESULT_MSG_STR = "littlePhaseResultMsg";

    /**
     * 当前分段的番号
     */
    private static final String LITTLE_PHASE_NUM_STR = "littlePhaseNum";

    /**
     * 当前分段的类型 可以选择的详细见PHASE_TYPE
     */
    private static final String LITTLE_PHASE_TYPE_STR = "littlePhaseType";

    /**
     * 当前分段的文件类型
     */
    private static final String LITTLE_PHASE_FILE_TYPE_STR = "littlePhaseFileType";

    /**
     * 识别证件的类型 - 身份证 - 执照 见 ID_TYPE
     */
    private static final String LITTLE_PHASE_ID_CARD_TYPE_STR = "littlePhaseIdCardType";

    /**
     * 识别证件的OCR开关
     */
    private static final String LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR = "littlePhaseIdCardOcrSwitch";

    /**
     * 当前分段的文字标题
     */
    private static final String LITTLE_PHASE_TITLE_STR = "littlePhaseTitle";

    /**
     * 当前分段的tts文字信息
     */
    private static final String LITTLE_PHASE_TTS_CONTENT_STR = "littlePhaseTtsContent";

    /**
     * 当前分段tts播放结束时间 - 与当前整个分段的结束时间并不一样
     */
    private static final String LITTLE_PHASE_TTS_END_TIME_STR = "littlePhaseTtsEndTime";

    /**
     * 当前分段tts播放的开始时间
     */
    private static final String LITTLE_PHASE_TTS_BEGIN_TIME_STR = "littlePhaseTtsBeginTime";

    /**
     * 当前分段tts播放完成时间
     */
    private static final String LITTLE_PHASE_TTS_FINISH_TIME_STR = "littlePhaseTTsFinishTime";

    /**
     * 当前分段tts播放的mp3文件的名字
     */
    private static final String LITTLE_PHASE_MP3_NAME_STR = "littlePhaseMp3Name";

    /**
     * 当前分段记录拍照保存的时间
     */
    private static final String LITTLE_PHASE_PHOTO_SAVE_TIME_STR = "littlePhasePhotoSaveTime";

    /**
     * These keys are shared by the writer and the reader. A field whose key is used in only one of
     * the two methods does not survive a round trip.
     */
    private static final String OSBP_ID_STR = "osbpId";
    private static final String OSLP_ID_STR = "oslpId";
    private static final String PASSED_BY_MACHINE_STR = "passedByMachine";
    private static final String PDF_FILE_NAME_STR = "pdfFileName";
    private static final String PDF_FILE_URL = "pdfFileUrl";
    private static final String PDF_BASE_URL = "pdfBaseUrl";
    private static final String PRODUCT_CODE = "productCode";
    private static final String SALES_LICENSE_URL = "salesLicenseUrl";
    /**
     * The idCardFrontBackUrl field is written and read under the key "salesCertUrl", whose string
     * does not match the field name.
     */
    private static final String ID_CARD_FRONT_BACK_URL = "salesCertUrl";
    private static final String REMOTE_SIGNATURE_METHOD_STR = "remoteSignatureMethod";
    private static final String OFFLINE_SIGNATURE_METHOD_STR = "offlineSignatureMethod";
    private static final String REMOTE_SIGNATURE_TYPE_STR = "remoteSignatureType";
    private static final String OFFLINE_SIGNATURE_TYPE_STR = "offlineSignatureType";
    private static final String REMOTE_SIGNATURE_PROMPT_STR = "remoteSignaturePrompt";
    private static final String OFFLINE_SIGNATURE_PROMPT_STR = "offlineSignaturePrompt";
    private static final String REMOTE_SIGNATURE_RISK_PROMPT_STR = "remoteSignatureRiskPrompt";
    private static final String OFFLINE_SIGNATURE_RISK_PROMPT_STR = "offlineSignatureRiskPrompt";
    private static final String REMOTE_SIGNATURE_OBJECT_STR = "remoteSignatureObject";
    private static final String OFFLINE_SIGNATURE_OBJECT_STR = "offlineSignatureObject";
    private static final String REMOTE_NAME_STR = "remoteName";
    private static final String OFFLINE_NAME_STR = "offlineName";
    private static final String REMOTE_ID_NUM_STR = "remoteIdNum";
    private static final String OFFLINE_ID_NUM_STR = "offlineIdNum";
    private static final String REMOTE_ID_TYPE_STR = "remoteIdType";
    private static final String OFFLINE_ID_TYPE_STR = "offlineIdType";
    private static final String REMOTE_VERIFICATION_METHOD_STR = "remoteVerificationMethod";
    private static final String OFFLINE_VERIFICATION_METHOD_STR = "offlineVerificationMethod";
    private static final String ID_CARD_STR = "idCard";
    private static final String ID_CARD_TYPE_STR = "idCardType";
    private static final String USER_ROLE_STR = "userRole";
    /**
     * Written and read as an int. A missing key reads as 0, which isInsuredPersonAdult treats as
     * under 18.
     */
    private static final String LITTLE_PHASE_USER_AGE = "age";
    private static final String LITTLE_PHASE_NAME_STR = "name";
    private static final String LITTLE_PHASE_IP_NO_STR = "ipno";
    private static final String LITTLE_PHASE_APPLICANT_NAME = "applicantName";
    private static final String LITTLE_PHASE_APPLICANT_CARD_TYPE = "applicantIdCardType";
    private static final String LITTLE_PHASE_APPLICANT_CARD_NUMBER = "applicantIdCard";
    /**
     * The key "filePopup" maps to the fileShow field. isFileShow treats only the value 1 as true.
     */
    private static final String FILE_SHOW_STR = "filePopup";
    /**
     * These seven CA keys reuse the strings of ID_CARD_STR, LITTLE_PHASE_NAME_STR and the five
     * REMOTE_SIGNATURE_* keys. The writer puts the CA values after the plain ones, so for those
     * keys the JSON ends up holding the CA values. The reader then copies each of them into both
     * the plain field and the new RemoteCAInfo.
     */
    private static final String LITTLE_PHASE_CA_ID_NUM_STR = "idCard";
    private static final String LITTLE_PHASE_CA_NAME_STR = "name";
    private static final String LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR = "remoteSignatureRiskPrompt";
    private static final String LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR = "remoteSignaturePrompt";
    private static final String LITTLE_PHASE_CA_SIGNATURE_TARGET_STR = "remoteSignatureObject";
    private static final String LITTLE_PHASE_CA_SIGNATURE_TYPE_STR = "remoteSignatureType";
    private static final String LITTLE_PHASE_CA_SIGNATURE_WAY_STR = "remoteSignatureMethod";
    private static final String REMOTE_FILE_NAME_STR = "remoteFileName";
    private static final String OFF_LINE_FILE_NAME_STR = "offlineFileName";
    private static final String REMOTE_ORIGINAL_FILE_NAME_STR = "remoteOriginalFileName";
    private static final String OFF_LINE_ORIGINAL_FILE_NAME_STR = "offlineOriginalFileName";
    /**
     * Key of the nested object built from remoteFileInfo. The key is absent from the JSON when
     * that field is null.
     */
    private static final String LITTLE_PHASE_FILE_INFO_STR = "littlePhaseFileInfo";
    /**
     * Key of the nested object built from remoteLittlePhaseFileInfo. It is absent when that field
     * is null, and the reader then leaves the field null.
     */
    private static final String REMOTE_LITTLE_PHASE_FILE_INFO_STR = "remoteLittlePhaseFileInfo";
    /**
     * The same four inner keys are used in both nested file-info objects, by the writer and the
     * reader alike.
     */
    private static final String LITTLE_PHASE_FILE_INFO_URL_STR = "url";
    private static final String LITTLE_PHASE_FILE_INFO_TOTAL_STR = "total";
    private static final String LITTLE_PHASE_FILE_INFO_TITLE_STR = "title";
    private static final String LITTLE_PHASE_FILE_INFO_RESOLUTION_STR = "resolution";
    /**
     * Holds the stopPlay int, written and read with the same key. A missing key reads as 0.
     */
    private static final String STOPPLAY = "stopPlay";

    /**
     * 当前分段关联的osbpId
     */
    private String osbpId;

    /**
     * 当前分段关联的oslpId
     */
    private String oslpId;

    /**
     * 当前分段保存的图片名字，以逗号分隔
     */
    private StringBuffer littlePhaseImageNameArray = new StringBuffer();

    /**
     * Holds the joined string from getLittlePhaseImageNameArray, e.g. "a.jpg,b.jpg". On read the
     * whole string goes to addLittlePhaseImageNameToArray in one call, so the buffer gets it as it
     * stands.
     */
    private static final String LITTLE_PHASE_IMAGE_NAME_ARRAY_STR = "littlePhaseImageNameArray";

    /**
     * 当前分段ai识别成功的时间
     */
    private static final String LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME = "aiRecognizeSuccessTime";

    /**
     * 当前分段ai识别失败的图片名字
     */
    private static final String LITTLE_PHASE_AI_RECOGNIZE_FAILURE_IMAGE_NAME_STR = "recognizeFailureImageNameArray";

    /**
     * Comma-joined names, set either as a ready string or built by the List overload of its
     * setter. It round-trips through JSON unchanged apart from null becoming an empty string.
     */
    private String recognizeFailureImageNameArray;

    /**
     * 当前分段tts语音转写结果
     */
    private static final String LITTLE_PHASE_ANSWER_STR = "littlePhaseAnswer";

    /**
     * 当前分片执行的次数
     */
    private int executeTimes = 0;

    /**
     * Written and read under its own key as an int. A missing key gives 0.
     */
    private int aiRecognizeSuccessTime;

    /**
     * Set from the JSON with optString, so a parsed phase holds an empty string here rather than
     * null when the key is missing.
     */
    private String littlePhaseAnswer;

    private String littlePhaseTitle;

    private String littlePhaseTtsContent;

    /**
     * Like the other string fields, a null value is left out of the JSON and comes back as an
     * empty string.
     */
    private String littlePhaseMp3Name;
    /**
     * 当前分段是否需要预加载
     */
    private boolean isNeedPreload;

    private int littlePhaseTtsBeginTime;

    private int littlePhaseTtsEndTime;

    private int littlePhasePhotoSaveTime;

    private int littlePhaseTTsFinishTime;

    private String littlePhaseResultMsg;

    /**
     * 分段对标的结果 1 成功 2 失败 3 人工确认
     */
    public static final int LITTLE_PHASE_RESULT_CODE_POSITIVE = 1;
    /**
     * Both this and 3 are plain int constants. Nothing in the setters checks that the stored
     * result code is one of them.
     */
    public static final int LITTLE_PHASE_RESULT_CODE_NEGATIVE = 2;
    public static final int LITTLE_PHASE_RESULT_CODE_ARTIFICIAL = 3;

    /**
     * Holds one of the LITTLE_PHASE_RESULT_CODE_* values when set by callers. A fresh instance, or
     * a parsed one whose key is missing, holds 0, which matches none of them.
     */
    private int littlePhaseResultCode;

    /**
     * 拍照分段记录的时的结果码
     * 结果
     */
    private int littlePhasePhotoResultCode;

    /**
     * 当前分段状态
     */
    private int littlePhaseStatus;

    /**
     * 分段开始时间
     */
    private int littlePhaseBeginTime;

    /**
     * Paired with littlePhaseBeginTime. Both are stored as int and written under their own keys.
     */
    private int littlePhaseEndTime;

    /**
     * Kept as an int, not a boolean, even though its getter is named isPassedByMachine. It is
     * written as that int and read back with optInt.
     */
    private int passedByMachine;

    private int littlePhaseNum;

    /**
     * Compared against PHASE_TYPE.getValue(); for example, 4 is CARD_SHOW, which
     * isIdCartFrontBackPop checks.
     */
    private int littlePhaseType;

    private int littlePhaseFileType;

    /**
     * Compared against ID_TYPE.getValue(). The values 6 and 7 are the pop-up front and back sides
     * checked by isIdCartFrontBackPop.
     */
    private int littlePhaseIdCardType;

    private int littlePhaseIdCardOcrSwitch;

    /**
     * Merge position read by the four merged-phase checks: 0 not merged, 1 first, 2 middle, 3
     * last. It starts at 0 and is never serialized, so a parsed phase always reports non-merged.
     */
    private int merged;

    private String remoteOriginalFileName;

    private String offlineOriginalFileName;

    private String remoteFileName;

    private String offlineFileName;

    private String pdfFileName;

    private String pdfFileUrl;

    private String pdfBaseUrl;

    private String productCode;

    /**
     * Normalised by setH5Url, which turns null into an empty string. json2ChildPhase always calls
     * that setter, so a parsed phase never holds null here.
     */
    private String h5Url;

    private static final String H5_URL = "h5Url";

    private String remotePdfFileUrl;

    /**
     * Raw flag read by isFileShow and getFileShow. It travels in JSON under the key "filePopup".
     */
    private int fileShow;

    private int stopPlay;

    private String salesLicenseUrl;

    private String idCardFrontBackUrl;

    /**
     * Its JSON key equals the CA signature-way key. Written JSON therefore carries remoteCAInfo's
     * signature way here, and the reader sets this field from that value.
     */
    private int remoteSignatureMethod;

    private int offlineSignatureMethod;

    private int remoteSignatureType;

    private int offlineSignatureType;

    /**
     * Shares its JSON key with the CA signature prompt. The value read back is the one that came
     * from remoteCAInfo, and the same holds for the remote risk prompt, type and object fields
     * below.
     */
    private String remoteSignaturePrompt;

    private String offlineSignaturePrompt;

    private String remoteSignatureRiskPrompt;

    private String offlineSignatureRiskPrompt;

    private int remoteSignatureObject;

    private int offlineSignatureObject;

    private String remoteName;

    private String offlineName;

    private String remoteIdNum;

    private String offlineIdNum;

    /**
     * Read through getRemoteIdType, which substitutes "1" when this holds an empty string. The
     * writer uses that getter, so JSON never carries an empty remote id type.
     */
    private String remoteIdType;

    private String offlineIdType;

    private int remoteVerificationMethod;

    private int offlineVerificationMethod;

    /**
     * Shares the "idCard" key with the CA id number. Written JSON carries the CA value, and the
     * reader copies it into both this field and RemoteCAInfo.
     */
    private String idCardNum;

    private int idCardType;

    private int identityNum;

    private int userRole;

    /**
     * Shares the "name" key with the CA name. After a round trip this field holds what
     * remoteCAInfo held when written.
     */
    private String name;

    /**
     * Set from the "age" key. Used by isInsuredPersonAdult with 18 as the threshold.
     */
    private int age;

    private String ipNo;

    private String applicantName;

    private int applicantIdCardType;

    private String applicantIdCard;

    /**
     * json2ChildPhase always sets this to a new instance, even when the JSON holds no CA keys.
     * childPhase2JsonObject reads its fields without a null check, so it must be set before
     * writing.
     */
    private RemoteCAInfo remoteCAInfo;

    /**
     * Null when the JSON had no littlePhaseFileInfo object. In that case the writer leaves the key
     * out as well.
     */
    private RemoteFileInfo remoteFileInfo;

    private RemoteFileInfo remoteLittlePhaseFileInfo;

    /**
     * Builds a flat JSON object from the getters, plus up to two nested file-info objects. Both
     * littlePhase and its remoteCAInfo must be non-null. With Android's org.json, putting a null
     * value removes the key, so null strings and null file info are simply absent, and
     * json2ChildPhase turns them back into empty strings and nulls.
     */
    public static JSONObject childPhase2JsonObject(LittlePhase littlePhase) {

        JSONObject childPhaseJS = null;
        try {
            // Order matters within this chain: a later put under an existing key replaces the
            // earlier value. This is why the CA entries near the end win over the plain idCard,
            // name and remote signature entries with the same strings. Values such as
            // isPassedByMachine and the id-type getters are written as the getters return them, so
            // an empty remote id type is stored as "1".
            childPhaseJS = new JSONObject()
                    .put(LITTLE_PHASE_BEGIN_TIME_STR, littlePhase.getLittlePhaseBeginTime())
                    .put(LITTLE_PHASE_END_TIME_STR, littlePhase.getLittlePhaseEndTime())
                    .put(LITTLE_PHASE_RESULT_CODE_STR, littlePhase.getLittlePhaseResultCode())
                    .put(LITTLE_PHASE_PHOTO_RESULT_CODE_STR, littlePhase.getLittlePhasePhotoResultCode())
                    .put(LITTLE_PHASE_RESULT_MSG_STR, littlePhase.getLittlePhaseResultMsg())
                    .put(LITTLE_PHASE_NUM_STR, littlePhase.getLittlePhaseNum())
                    .put(LITTLE_PHASE_TYPE_STR, littlePhase.getLittlePhaseType())
                    .put(LITTLE_PHASE_FILE_TYPE_STR, littlePhase.getLittlePhaseFileType())
                    .put(LITTLE_PHASE_ID_CARD_TYPE_STR, littlePhase.getLittlePhaseIdCardType())
                    .put(LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR, littlePhase.getLittlePhaseIdCardOcrSwitch())
                    .put(LITTLE_PHASE_TITLE_STR, littlePhase.getLittlePhaseTitle())
                    .put(LITTLE_PHASE_TTS_CONTENT_STR, littlePhase.getLittlePhaseTtsContent())
                    .put(OSBP_ID_STR, littlePhase.getOsbpId())
                    .put(OSLP_ID_STR, littlePhase.getOslpId())
                    .put(LITTLE_PHASE_MP3_NAME_STR, littlePhase.getLittlePhaseMp3Name())
                    .put(LITTLE_PHASE_IMAGE_NAME_ARRAY_STR, littlePhase.getLittlePhaseImageNameArray())
                    .put(LITTLE_PHASE_AI_RECOGNIZE_FAILURE_IMAGE_NAME_STR, littlePhase.getRecognizeFailureImageNameArray())
                    .put(LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME, littlePhase.getAiRecognizeSuccessTime())
                    .put(LITTLE_PHASE_ANSWER_STR, littlePhase.getLittlePhaseAnswer())
                    .put(LITTLE_PHASE_TTS_BEGIN_TIME_STR, littlePhase.getLittlePhaseTtsBeginTime())
                    .put(LITTLE_PHASE_TTS_END_TIME_STR, littlePhase.getLittlePhaseTtsEndTime())
                    .put(LITTLE_PHASE_PHOTO_SAVE_TIME_STR, littlePhase.getLittlePhasePhotoSaveTime())
                    .put(LITTLE_PHASE_TTS_FINISH_TIME_STR, littlePhase.getLittlePhaseTTsFinishTime())
                    .put(PASSED_BY_MACHINE_STR, littlePhase.isPassedByMachine())
                    .put(PDF_FILE_NAME_STR, littlePhase.getPdfFileName())
                    .put(PDF_FILE_URL, littlePhase.getPdfFileUrl())
                    .put(PDF_BASE_URL, littlePhase.getPdfBaseUrl())
                    .put(PRODUCT_CODE, littlePhase.getProductCode())
                    .put(SALES_LICENSE_URL, littlePhase.getSalesLicenseUrl())
                    .put(ID_CARD_FRONT_BACK_URL, littlePhase.getIdCardFrontBackUrl())
                    .put(REMOTE_SIGNATURE_METHOD_STR,littlePhase.getRemoteSignatureMethod())
                    .put(OFFLINE_SIGNATURE_METHOD_STR,littlePhase.getOfflineSignatureMethod())
                    .put(REMOTE_SIGNATURE_TYPE_STR,littlePhase.getRemoteSignatureType())
                    .put(OFFLINE_SIGNATURE_TYPE_STR,littlePhase.getOfflineSignatureType())
                    .put(REMOTE_SIGNATURE_PROMPT_STR,littlePhase.getRemoteSignaturePrompt())
                    .put(OFFLINE_SIGNATURE_PROMPT_STR,littlePhase.getOfflineSignaturePrompt())
                    .put(REMOTE_SIGNATURE_RISK_PROMPT_STR,littlePhase.getRemoteSignatureRiskPrompt())
                    .put(OFFLINE_SIGNATURE_RISK_PROMPT_STR,littlePhase.getOfflineSignatureRiskPrompt())
                    .put(REMOTE_SIGNATURE_OBJECT_STR,littlePhase.getRemoteSignatureObject())
                    .put(OFFLINE_SIGNATURE_OBJECT_STR,littlePhase.getOfflineSignatureObject())
                    .put(REMOTE_NAME_STR,littlePhase.getRemoteName())
                    .put(OFFLINE_NAME_STR,littlePhase.getOfflineName())
                    .put(REMOTE_ID_NUM_STR,littlePhase.getRemoteIdNum())
                    .put(OFFLINE_ID_NUM_STR,littlePhase.getOfflineIdNum())
                    .put(REMOTE_ID_TYPE_STR,littlePhase.getRemoteIdType())
                    .put(OFFLINE_ID_TYPE_STR,littlePhase.getOfflineIdType())
                    .put(REMOTE_VERIFICATION_METHOD_STR,littlePhase.getRemoteVerificationMethod())
                    .put(OFFLINE_VERIFICATION_METHOD_STR,littlePhase.getOfflineVerificationMethod())
                    .put(ID_CARD_STR,littlePhase.getIdCardNum())
                    .put(ID_CARD_TYPE_STR,littlePhase.getIdCardType())
                    .put(USER_ROLE_STR,littlePhase.getUserRole())
                    .put(LITTLE_PHASE_NAME_STR,littlePhase.getName())
                    .put(LITTLE_PHASE_USER_AGE,littlePhase.getAge())
                    .put(LITTLE_PHASE_IP_NO_STR,littlePhase.getIpNo())
                    .put(LITTLE_PHASE_APPLICANT_NAME,littlePhase.getApplicantName())
                    .put(LITTLE_PHASE_APPLICANT_CARD_TYPE,littlePhase.getApplicantIdCardType())
                    .put(LITTLE_PHASE_APPLICANT_CARD_NUMBER,littlePhase.getApplicantIdCard())
                    .put(FILE_SHOW_STR,littlePhase.getFileShow())
                    .put(LITTLE_PHASE_CA_ID_NUM_STR,littlePhase.getRemoteCAInfo().getIdNum())
                    .put(LITTLE_PHASE_CA_NAME_STR,littlePhase.getRemoteCAInfo().getName())
                    .put(LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR,littlePhase.getRemoteCAInfo().getSignatureRiskPrompt())
                    .put(LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR,littlePhase.getRemoteCAInfo().getSignaturePrompt())
                    .put(LITTLE_PHASE_CA_SIGNATURE_TARGET_STR,littlePhase.getRemoteCAInfo().getSignatureTarget())
                    .put(LITTLE_PHASE_CA_SIGNATURE_TYPE_STR,littlePhase.getRemoteCAInfo().getSignatureType())
                    .put(LITTLE_PHASE_CA_SIGNATURE_WAY_STR,littlePhase.getRemoteCAInfo().getSignatureWay())
                    .put(REMOTE_FILE_NAME_STR,littlePhase.getRemoteFileName())
                    .put(OFF_LINE_FILE_NAME_STR,littlePhase.getOfflineFileName())
                    .put(REMOTE_ORIGINAL_FILE_NAME_STR, littlePhase.getRemoteOriginalFileName())
                    .put(OFF_LINE_ORIGINAL_FILE_NAME_STR, littlePhase.getOfflineOriginalFileName())
                    .put(H5_URL, littlePhase.getH5Url())
                    .put(STOPPLAY, littlePhase.getStopPlay())
                    .put(LITTLE_PHASE_FILE_INFO_STR, null != littlePhase.getRemoteFileInfo() ?
                            new JSONObject()
                                    .put(LITTLE_PHASE_FILE_INFO_URL_STR, littlePhase.getRemoteFileInfo().getUrl())
                                    .put(LITTLE_PHASE_FILE_INFO_TOTAL_STR, littlePhase.getRemoteFileInfo().getTotalPages())
                                    .put(LITTLE_PHASE_FILE_INFO_TITLE_STR, littlePhase.getRemoteFileInfo().getTitle())
                                    .put(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR, littlePhase.getRemoteFileInfo().getResolution()) : null)

                    .put(REMOTE_LITTLE_PHASE_FILE_INFO_STR, null != littlePhase.getRemoteLittlePhaseFileInfo() ?
                            new JSONObject()
                                    .put(LITTLE_PHASE_FILE_INFO_URL_STR, littlePhase.getRemoteLittlePhaseFileInfo().getUrl())
                                    .put(LITTLE_PHASE_FILE_INFO_TOTAL_STR, littlePhase.getRemoteLittlePhaseFileInfo().getTotalPages())
                                    .put(LITTLE_PHASE_FILE_INFO_TITLE_STR, littlePhase.getRemoteLittlePhaseFileInfo().getTitle())
                                    .put(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR, littlePhase.getRemoteLittlePhaseFileInfo().getResolution()) : null);
        } catch (JSONException e) {
            // serialization failed, null is returned
        }
        return childPhaseJS;
    }

    /**
     * Parses a JSON object string in the shape childPhase2JsonObject produces. Only the JSONObject
     * constructor can throw here, for text that is not a JSON object. Every field uses optInt,
     * optString or optJSONObject, so a missing key yields 0, an empty string or null instead of
     * failing.
     */
    public static LittlePhase json2ChildPhase(String json) throws JSONException {

        JSONObject jsonObject = new JSONObject(json);
        // The object under littlePhaseFileInfo feeds setRemoteFileInfo and the one under
        // remoteLittlePhaseFileInfo feeds setRemoteLittlePhaseFileInfo. The pairing follows the
        // keys, exactly as in the writer.
        JSONObject remoteLittlePhaseFileInfoObject = jsonObject.optJSONObject(LITTLE_PHASE_FILE_INFO_STR);
        JSONObject remoteLittlePhaseFileObject = jsonObject.optJSONObject(REMOTE_LITTLE_PHASE_FILE_INFO_STR);
        // A fresh instance, so the image-name buffer is empty and fields outside the JSON keep
        // their defaults: sequence 0, not last, merged 0, localOcrFlag -1 and executeTimes 0.
        LittlePhase littlePhase = new LittlePhase();
        // Each setter returns this, so the whole chain fills the same instance in order. The image
        // step appends the stored list string once, or does nothing when the key is missing. The
        // CA keys are read twice, once into plain fields and once into the new RemoteCAInfo.
        littlePhase.setLittlePhaseBeginTime(jsonObject.optInt(LITTLE_PHASE_BEGIN_TIME_STR))
                .setLittlePhaseEndTime(jsonObject.optInt(LITTLE_PHASE_END_TIME_STR))
                .setLittlePhaseResultCode(jsonObject.optInt(LITTLE_PHASE_RESULT_CODE_STR))
                .setLittlePhasePhotoResultCode(jsonObject.optInt(LITTLE_PHASE_PHOTO_RESULT_CODE_STR))
                .setLittlePhaseResultMsg(jsonObject.optString(LITTLE_PHASE_RESULT_MSG_STR))
                .setLittlePhaseNum(jsonObject.optInt(LITTLE_PHASE_NUM_STR))
                .setLittlePhaseType(jsonObject.optInt(LITTLE_PHASE_TYPE_STR))
                .setLittlePhaseFileType(jsonObject.optInt(LITTLE_PHASE_FILE_TYPE_STR))
                .setLittlePhaseIdCardType(jsonObject.optInt(LITTLE_PHASE_ID_CARD_TYPE_STR))
                .setLittlePhaseIdCardOcrSwitch(jsonObject.optInt(LITTLE_PHASE_ID_CARD_OCR_SWITCH_STR))
                .setLittlePhaseTitle(jsonObject.optString(LITTLE_PHASE_TITLE_STR))
                .setLittlePhaseTtsContent(jsonObject.optString(LITTLE_PHASE_TTS_CONTENT_STR))
                .setOsbpId(jsonObject.optString(OSBP_ID_STR))
                .setOslpId(jsonObject.optString(OSLP_ID_STR))
                .setLittlePhaseMp3Name(jsonObject.optString(LITTLE_PHASE_MP3_NAME_STR))
                .addLittlePhaseImageNameToArray(jsonObject.optString(LITTLE_PHASE_IMAGE_NAME_ARRAY_STR))
                .setRecognizeFailureImageNameArray(jsonObject.optString(LITTLE_PHASE_AI_RECOGNIZE_FAILURE_IMAGE_NAME_STR))
                .setAiRecognizeSuccessTime(jsonObject.optInt(LITTLE_PHASE_AI_RECOGNIZE_SUCCESS_TIME))
                .setLittlePhaseAnswer(jsonObject.optString(LITTLE_PHASE_ANSWER_STR))
                .setLittlePhaseTtsBeginTime(jsonObject.optInt(LITTLE_PHASE_TTS_BEGIN_TIME_STR))
                .setLittlePhaseTtsEndTime(jsonObject.optInt(LITTLE_PHASE_TTS_END_TIME_STR))
                .setLittlePhasePhotoSaveTime(jsonObject.optInt(LITTLE_PHASE_PHOTO_SAVE_TIME_STR))
                .setLittlePhaseTTsFinishTime(jsonObject.optInt(LITTLE_PHASE_TTS_FINISH_TIME_STR))
                .setPassedByMachine(jsonObject.optInt(PASSED_BY_MACHINE_STR))
                .setPdfFileName(jsonObject.optString(PDF_FILE_NAME_STR))
                .setPdfFileUrl(jsonObject.optString(PDF_FILE_URL))
                .setPdfBaseUrl(jsonObject.optString(PDF_BASE_URL))
                .setProductCode(jsonObject.optString(PRODUCT_CODE))
                .setSalesLicenseUrl(jsonObject.optString(SALES_LICENSE_URL))
                .setIdCardFrontBackUrl(jsonObject.optString(ID_CARD_FRONT_BACK_URL))
                .setRemoteSignatureMethod(jsonObject.optInt(REMOTE_SIGNATURE_METHOD_STR))
                .setOfflineSignatureMethod(jsonObject.optInt(OFFLINE_SIGNATURE_METHOD_STR))
                .setRemoteSignatureType(jsonObject.optInt(REMOTE_SIGNATURE_TYPE_STR))
                .setOfflineSignatureType(jsonObject.optInt(OFFLINE_SIGNATURE_TYPE_STR))
                .setRemoteSignaturePrompt(jsonObject.optString(REMOTE_SIGNATURE_PROMPT_STR))
                .setOfflineSignaturePrompt(jsonObject.optString(OFFLINE_SIGNATURE_PROMPT_STR))
                .setRemoteSignatureRiskPrompt(jsonObject.optString(REMOTE_SIGNATURE_RISK_PROMPT_STR))
                .setOfflineSignatureRiskPrompt(jsonObject.optString(OFFLINE_SIGNATURE_RISK_PROMPT_STR))
                .setRemoteSignatureObject(jsonObject.optInt(REMOTE_SIGNATURE_OBJECT_STR))
                .setOfflineSignatureObject(jsonObject.optInt(OFFLINE_SIGNATURE_OBJECT_STR))
                .setRemoteName(jsonObject.optString(REMOTE_NAME_STR))
                .setOfflineName(jsonObject.optString(OFFLINE_NAME_STR))
                .setRemoteIdNum(jsonObject.optString(REMOTE_ID_NUM_STR))
                .setOfflineIdNum(jsonObject.optString(OFFLINE_ID_NUM_STR))
                .setRemoteIdType(jsonObject.optString(REMOTE_ID_TYPE_STR))
                .setOfflineIdType(jsonObject.optString(OFFLINE_ID_TYPE_STR))
                .setRemoteVerificationMethod(jsonObject.optInt(REMOTE_VERIFICATION_METHOD_STR))
                .setOfflineVerificationMethod(jsonObject.optInt(OFFLINE_VERIFICATION_METHOD_STR))
                .setIdCardNum(jsonObject.optString(ID_CARD_STR))
                .setIdCardType(jsonObject.optInt(ID_CARD_TYPE_STR))
                .setUserRole(jsonObject.optInt(USER_ROLE_STR))
                .setAge(jsonObject.optInt(LITTLE_PHASE_USER_AGE))
                .setName(jsonObject.optString(LITTLE_PHASE_NAME_STR))
                .setIpNo(jsonObject.optString(LITTLE_PHASE_IP_NO_STR))
                .setApplicantName(jsonObject.optString(LITTLE_PHASE_APPLICANT_NAME))
                .setApplicantIdCardType(jsonObject.optInt(LITTLE_PHASE_APPLICANT_CARD_TYPE))
                .setApplicantIdCard(jsonObject.optString(LITTLE_PHASE_APPLICANT_CARD_NUMBER))
                .setFileShow(jsonObject.optInt(FILE_SHOW_STR))
                .setRemoteOriginalFileName(jsonObject.optString(REMOTE_ORIGINAL_FILE_NAME_STR))
                .setOfflineOriginalFileName(jsonObject.optString(OFF_LINE_ORIGINAL_FILE_NAME_STR))
                .setRemoteFileName(jsonObject.optString(REMOTE_FILE_NAME_STR))
                .setOfflineFileName(jsonObject.optString(OFF_LINE_FILE_NAME_STR))
                .setH5Url(jsonObject.optString(H5_URL))
                .setStopPlay(jsonObject.optInt(STOPPLAY))
                .setRemoteCAInfo(new RemoteCAInfo()
                        .setIdNum(jsonObject.optString(LITTLE_PHASE_CA_ID_NUM_STR))
                        .setName(jsonObject.optString(LITTLE_PHASE_CA_NAME_STR))
                        .setSignaturePrompt(jsonObject.optString(LITTLE_PHASE_CA_SIGNATURE_PROMPT_STR))
                        .setSignatureRiskPrompt(jsonObject.optString(LITTLE_PHASE_CA_SIGNATURE_RISK_PROMPT_STR))
                        .setSignatureTarget(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_TARGET_STR))
                        .setSignatureType(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_TYPE_STR))
                        .setSignatureWay(jsonObject.optInt(LITTLE_PHASE_CA_SIGNATURE_WAY_STR)))
                .setRemoteFileInfo(remoteLittlePhaseFileInfoObject == null ? null : new RemoteFileInfo()
                        .setTitle(remoteLittlePhaseFileInfoObject.optString(LITTLE_PHASE_FILE_INFO_TITLE_STR))
                        .setUrl(remoteLittlePhaseFileInfoObject.optString(LITTLE_PHASE_FILE_INFO_URL_STR))
                        .setTotalPages(remoteLittlePhaseFileInfoObject.optInt(LITTLE_PHASE_FILE_INFO_TOTAL_STR))
                        .setResolution(remoteLittlePhaseFileInfoObject.optString(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR)))
                .setRemoteLittlePhaseFileInfo(remoteLittlePhaseFileObject != null ? new RemoteFileInfo()
                        .setTitle(remoteLittlePhaseFileObject.optString(LITTLE_PHASE_FILE_INFO_TITLE_STR))
                        .setUrl(remoteLittlePhaseFileObject.optString(LITTLE_PHASE_FILE_INFO_URL_STR))
                        .setTotalPages(remoteLittlePhaseFileObject.optInt(LITTLE_PHASE_FILE_INFO_TOTAL_STR))
                        .setResolution(remoteLittlePhaseFileObject.optString(LITTLE_PHASE_FILE_INFO_RESOLUTION_STR)) : null);

        // The returned phase always has a non-null remoteCAInfo, so it can be passed straight back
        // to childPhase2JsonObject.
        return littlePhase;
    }

    /**
     * Adds one name to the comma-separated image list and returns this for chaining. For example,
     * with "a.jpg,b.jpg" stored, adding "b.jpg" tests ",a.jpg,b.jpg," for ",b.jpg," and changes
     * nothing. Adding "c.jpg" instead gives "a.jpg,b.jpg,c.jpg".
     */
    public LittlePhase addLittlePhaseImageNameToArray(String littlePhaseImageName) {
        // TextUtils.isEmpty covers both null and "", so neither adds an empty entry or a stray
        // comma.
        if (TextUtils.isEmpty(littlePhaseImageName)) {
            return this;
        }

        // The duplicate test compares whole comma-separated entries: with "img10.jpg" stored,
        // adding "g10.jpg" still appends it.
        // Names containing commas would also be split apart when the list is later read as
        // comma-separated.
        if (littlePhaseImageNameArray.length() == 0) {
            // The first entry gets no leading comma, so the buffer never starts or ends with a
            // separator.
            littlePhaseImageNameArray.append(littlePhaseImageName);
        } else if (!("," + littlePhaseImageNameArray + ",").contains("," + littlePhaseImageName + ",")) {
            littlePhaseImageNameArray.append(",").append(littlePhaseImageName);
        }

        return this;
    }

    /**
     * Age 18 counts as adult and 17 does not. A missing age reads as 0 and so counts as not adult.
     */
    public boolean isInsuredPersonAdult() {
        return age >= 18;
    }

    /**
     * The four checks below recognise only the values 0 to 3. Any other value makes all four
     * return false.
     */
    public void setMerged(int merged) {
        this.merged = merged;
    }

    /**
     * True for a fresh instance, since merged starts at 0 and neither JSON method sets it.
     */
    public boolean isNonMergedPhase() {
        return merged == 0;
    }

    public boolean isFirstMergedPhase() {
        return merged == 1;
    }

    public boolean isMiddleMergedPhase() {
        return merged == 2;
    }

    public boolean isLastMergedPhase() {
        return merged == 3;
    }

    /**
     * Returns -1 until setLocalOcrFlag is called. The flag is not part of the JSON, so a parsed
     * phase also reports -1.
     */
    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    /**
     * 标记OCR是由本地进行光字识别还是由服务端，-1 为初始状态
     */
    private int localOcrFlag = -1;

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public LittlePhase setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
        return this;
    }

    public String getOfflineFileName() {
        return offlineFileName;
    }
    public LittlePhase setOfflineFileName(String offlineFileName) {
        this.offlineFileName = offlineFileName;
        return this;
    }

    public String getRemoteOriginalFileName() {
        return remoteOriginalFileName;
    }

    public LittlePhase setRemoteOriginalFileName(String remoteOriginalFileName) {
        this.remoteOriginalFileName = remoteOriginalFileName;
        return this;
    }

    public String getOfflineOriginalFileName() {
        return offlineOriginalFileName;
    }

    public LittlePhase setOfflineOriginalFileName(String offlineOriginalFileName) {
        this.offlineOriginalFileName = offlineOriginalFileName;
        return this;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Maps null to an empty string, so getH5Url returns a non-null value once this setter has run.
     */
    public LittlePhase setH5Url(String h5Url) {
        if (h5Url == null) {
            this.h5Url = "";
        } else {
            this.h5Url = h5Url;
        }
        return this;
    }

    public String getIdCardFrontBackUrl() {
        return idCardFrontBackUrl;
    }

    /**
     * True only for a CARD_SHOW phase (type 4) whose card type is POP_ID_CARD_FRONT (6) or
     * POP_ID_CARD_BACK (7). For example, type 4 with card type 1 gives false, as does type 3 with
     * card type 6.
     */
    public boolean isIdCartFrontBackPop() {
        return littlePhaseType == PHASE_TYPE.CARD_SHOW.getValue() && (
                getLittlePhaseIdCardType() == ID_TYPE.POP_ID_CARD_FRONT.getValue() || getLittlePhaseIdCardType() == ID_TYPE.POP_ID_CARD_BACK.getValue());
    }

    public LittlePhase setIdCardFrontBackUrl(String idCardFrontBackUrl) {
        this.idCardFrontBackUrl = idCardFrontBackUrl;
        return this;
    }

    public int getAiRecognizeSuccessTime() {
        return aiRecognizeSuccessTime;
    }

    public LittlePhase setAiRecognizeSuccessTime(int aiRecognizeSuccessTime) {
        this.aiRecognizeSuccessTime = aiRecognizeSuccessTime;
        return this;
    }

    public String getRecognizeFailureImageNameArray() {
        return recognizeFailureImageNameArray;
    }

    /**
     * Stores the string as given, with no splitting or duplicate check. json2ChildPhase uses this
     * overload.
     */
    public LittlePhase setRecognizeFailureImageNameArray(String recognizeFailureImageNameArray) {
        this.recognizeFailureImageNameArray = recognizeFailureImageNameArray;
        return this;
    }

    /**
     * Joins the list with commas and no trailing separator; for example, [a.jpg, b.jpg] becomes
     * "a.jpg,b.jpg" and an empty list stores an empty string. It replaces any earlier value rather
     * than adding to it, and it does not drop duplicates.
     */
    public LittlePhase setRecognizeFailureImageNameArray(List<String> failureList) {
        StringBuilder failureString = new StringBuilder();
        for (int i = 0; i < failureList.size(); i++) {
            failureString.append(failureList.get(i));
            // Adds a separator after every item except the last, so one item gives no comma at
            // all.
            if (i != failureList.size() - 1) {
                failureString.append(",");
            }
        }
        recognizeFailureImageNameArray = failureString.toString();
        return this;
    }

    public String getLittlePhaseTitle() {
        return littlePhaseTitle;
    }

    public LittlePhase setLittlePhaseTitle(String littlePhaseTitle) {
        this.littlePhaseTitle = littlePhaseTitle;
        return this;
    }

    /**
     * Steps back by one but never below 0: sequence 3 gives 2, and sequence 0 gives 0.
     */
    public int getPreviousPhaseSequence() {
        int previousPhaseSequence = littlePhaseSequence;
        if (previousPhaseSequence != 0) {
            previousPhaseSequence--;
        }
        return previousPhaseSequence;
    }

    /**
     * Stays on the same sequence for the last segment and otherwise moves on by one. Sequence 3
     * gives 4, or 3 when isLastOne is set.
     */
    public int getNextPhaseSequence() {
        return isLastOne ? littlePhaseSequence : littlePhaseSequence + 1;
    }

    public int getLittlePhaseSequence() {
        return littlePhaseSequence;
    }

    /**
     * Set only through this setter. The sequence is not written to or read from JSON, so a parsed
     * phase starts at 0.
     */
    public LittlePhase setLittlePhaseSequence(int littlePhaseSequence) {
        this.littlePhaseSequence = littlePhaseSequence;
        return this;
    }

    public int getLittlePhaseTtsBeginTime() {
        return littlePhaseTtsBeginTime;
    }

    public LittlePhase setLittlePhaseTtsBeginTime(int littlePhaseTtsBeginTime) {
        this.littlePhaseTtsBeginTime = littlePhaseTtsBeginTime;
        return this;
    }

    public int getLittlePhaseTtsEndTime() {
        return littlePhaseTtsEndTime;
    }

    public LittlePhase setLittlePhaseTtsEndTime(int littlePhaseTtsEndTime) {
        this.littlePhaseTtsEndTime = littlePhaseTtsEndTime;
        return this;
    }

    public int getLittlePhasePhotoSaveTime() {
        return littlePhasePhotoSaveTime;
    }

    public LittlePhase setLittlePhasePhotoSaveTime(int littlePhasePhotoSaveTime) {
        this.littlePhasePhotoSaveTime = littlePhasePhotoSaveTime;
        return this;
    }

    public int getLittlePhaseTTsFinishTime() {
        return littlePhaseTTsFinishTime;
    }

    public LittlePhase setLittlePhaseTTsFinishTime(int littlePhaseTTsFinishTime) {
        this.littlePhaseTTsFinishTime = littlePhaseTTsFinishTime;
        return this;
    }

    public boolean isNeedPreload() {
        return isNeedPreload;
    }

    public int getLittlePhasePhotoResultCode() {
        return littlePhasePhotoResultCode;
    }

    public LittlePhase setLittlePhasePhotoResultCode(int littlePhasePhotoResultCode) {
        this.littlePhasePhotoResultCode = littlePhasePhotoResultCode;
        return this;
    }

    /**
     * Stores any int without checking it against the LITTLE_PHASE_RESULT_CODE_* constants.
     */
    public LittlePhase setLittlePhaseResultCode(int littlePhaseResultCode) {
        this.littlePhaseResultCode = littlePhaseResultCode;
        return this;
    }

    public int getLittlePhaseResultCode() {

        return littlePhaseResultCode;
    }

    public int getLittlePhaseStatus() {
        return littlePhaseStatus;
    }

    /**
     * Status is kept only in memory. Neither JSON method reads or writes it.
     */
    public LittlePhase setLittlePhaseStatus(int littlePhaseStatus) {
        this.littlePhaseStatus = littlePhaseStatus;
        return this;
    }

    public String getLittlePhaseResultMsg() {
        return littlePhaseResultMsg;
    }

    public LittlePhase setLittlePhaseResultMsg(String littlePhaseResultMsg) {
        this.littlePhaseResultMsg = littlePhaseResultMsg;
        return this;
    }

    public int getExecuteTimes() {
        return executeTimes;
    }

    /**
     * The execute count starts at 0 and is not serialized, so a parsed phase starts counting from
     * 0 again.
     */
    public LittlePhase setExecuteTimes(int executeTimes) {
        this.executeTimes = executeTimes;
        return this;
    }

    public int getLittlePhaseBeginTime() {
        return littlePhaseBeginTime;
    }

    public LittlePhase setLittlePhaseBeginTime(int littlePhaseBeginTime) {
        this.littlePhaseBeginTime = littlePhaseBeginTime;
        return this;
    }

    public LittlePhase setLittlePhaseEndTime(int littlePhaseEndTime) {
        this.littlePhaseEndTime = littlePhaseEndTime;
        return this;
    }

    public int getLittlePhaseEndTime() {
        return littlePhaseEndTime;
    }

    /**
     * Returns the raw int stored under passedByMachine, despite the boolean-style name. The writer
     * puts this int, and the reader reads it with optInt.
     */
    public int isPassedByMachine() {
        return passedByMachine;
    }

    public LittlePhase setPassedByMachine(int passedByMachine) {
        this.passedByMachine = passedByMachine;
        return this;
    }

    public int getLittlePhaseNum() {
        return littlePhaseNum;
    }

    public LittlePhase setLittlePhaseNum(int littlePhaseNum) {
        this.littlePhaseNum = littlePhaseNum;
        return this;
    }

    /**
     * Returns a snapshot string, so later appends do not change a string already handed out.
     */
    public String getLittlePhaseImageNameArray() {
        return littlePhaseImageNameArray.toString();
    }

    /**
     * Replaces the buffer with a new empty one. The next add starts without a leading comma, and
     * names added before the reset no longer block duplicates.
     */
    public void resetLittlePhaseImageNameArray() {
        littlePhaseImageNameArray = new StringBuffer();
    }

    public int getLittlePhaseType() {
        return littlePhaseType;
    }

    public LittlePhase setLittlePhaseType(int littlePhaseType) {
        this.littlePhaseType = littlePhaseType;
        return this;
    }

    public int getLittlePhaseFileType() {
        return littlePhaseFileType;
    }

    public LittlePhase setLittlePhaseFileType(int littlePhaseFileType) {
        this.littlePhaseFileType = littlePhaseFileType;
        return this;
    }

    public String getLittlePhaseTtsContent() {
        return littlePhaseTtsContent;
    }

    public LittlePhase setLittlePhaseTtsContent(String littlePhaseTtsContent) {
        this.littlePhaseTtsContent = littlePhaseTtsContent;
        return this;
    }

    public String getLittlePhaseMp3Name() {
        return littlePhaseMp3Name;
    }

    public LittlePhase setLittlePhaseMp3Name(String littlePhaseMp3Name) {
        this.littlePhaseMp3Name = littlePhaseMp3Name;
        return this;
    }

    public String getOsbpId() {
        return osbpId;
    }

    public LittlePhase setOsbpId(String osbpId) {
        this.osbpId = osbpId;
        return this;
    }

    public String getOslpId() {
        return oslpId;
    }

    public LittlePhase setOslpId(String oslpId) {
        this.oslpId = oslpId;
        return this;
    }

    public String getLittlePhaseAnswer() {
        return littlePhaseAnswer;
    }

    public LittlePhase setLittlePhaseAnswer(String littlePhaseAnswer) {
        this.littlePhaseAnswer = littlePhaseAnswer;
        return this;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public LittlePhase setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
        return this;
    }

    public String getPdfFileUrl() {
        return pdfFileUrl;
    }

    public LittlePhase setPdfFileUrl(String pdfFileUrl) {
        this.pdfFileUrl = pdfFileUrl;
        return this;
    }

    public String getProductCode() {
        return productCode;
    }

    public LittlePhase setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public String getPdfBaseUrl() {
        return pdfBaseUrl;
    }

    public LittlePhase setPdfBaseUrl(String pdfBaseUrl) {
        this.pdfBaseUrl = pdfBaseUrl;
        return this;
    }

    public int getFileShow() {
        return fileShow;
    }

    public LittlePhase setFileShow(int fileShow) {
        this.fileShow = fileShow;
        return this;
    }

    /**
     * Only 1 counts as shown. The value 0, a missing key and any other value give false.
     */
    public boolean isFileShow() {
        return fileShow == 1;
    }

    public LittlePhase setSalesLicenseUrl(String salesLicenseUrl) {
        this.salesLicenseUrl = salesLicenseUrl;
        return this;
    }

    public String getSalesLicenseUrl() {
        return salesLicenseUrl;
    }

    public int getRemoteSignatureMethod() {
        return remoteSignatureMethod;
    }

    public LittlePhase setRemoteSignatureMethod(int remoteSignatureMethod) {
        this.remoteSignatureMethod = remoteSignatureMethod;
        return this;
    }

    public int getOfflineSignatureMethod() {
        return offlineSignatureMethod;
    }

    public LittlePhase setOfflineSignatureMethod(int offlineSignatureMethod) {
        this.offlineSignatureMethod = offlineSignatureMethod;
        return this;
    }

    public int getRemoteSignatureType() {
        return remoteSignatureType;
    }

    public LittlePhase setRemoteSignatureType(int remoteSignatureType) {
        this.remoteSignatureType = remoteSignatureType;
        return this;
    }

    public int getOfflineSignatureType() {
        return offlineSignatureType;
    }

    public LittlePhase setOfflineSignatureType(int offlineSignatureType) {
        this.offlineSignatureType = offlineSignatureType;
        return this;
    }

    public String getRemoteSignaturePrompt() {
        return remoteSignaturePrompt;
    }

    public LittlePhase setRemoteSignaturePrompt(String remoteSignaturePrompt) {
        this.remoteSignaturePrompt = remoteSignaturePrompt;
        return this;
    }

    public String getOfflineSignaturePrompt() {
        return offlineSignaturePrompt;
    }

    public LittlePhase setOfflineSignaturePrompt(String offlineSignaturePrompt) {
        this.offlineSignaturePrompt = offlineSignaturePrompt;
        return this;
    }

    public String getRemoteSignatureRiskPrompt() {
        return remoteSignatureRiskPrompt;
    }

    public LittlePhase setRemoteSignatureRiskPrompt(String remoteSignatureRiskPrompt) {
        this.remoteSignatureRiskPrompt = remoteSignatureRiskPrompt;
        return this;
    }

    public String getOfflineSignatureRiskPrompt() {
        return offlineSignatureRiskPrompt;
    }

    public LittlePhase setOfflineSignatureRiskPrompt(String offlineSignatureRiskPrompt) {
        this.offlineSignatureRiskPrompt = offlineSignatureRiskPrompt;
        return this;
    }

    public int getRemoteSignatureObject() {
        return remoteSignatureObject;
    }

    public LittlePhase setRemoteSignatureObject(int remoteSignatureObject) {
        this.remoteSignatureObject = remoteSignatureObject;
        return this;
    }

    public int getOfflineSignatureObject() {
        return offlineSignatureObject;
    }

    public LittlePhase setOfflineSignatureObject(int offlineSignatureObject) {
        this.offlineSignatureObject = offlineSignatureObject;
        return this;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public LittlePhase setRemoteName(String remoteName) {
        this.remoteName = remoteName;
        return this;
    }

    public String getOfflineName() {
        return offlineName;
    }

    public LittlePhase setOfflineName(String offlineName) {
        this.offlineName = offlineName;
        return this;
    }

    public String getRemoteIdNum() {
        return remoteIdNum;
    }

    public LittlePhase setRemoteIdNum(String remoteIdNum) {
        this.remoteIdNum = remoteIdNum;
        return this;
    }

    public String getOfflineIdNum() {
        return offlineIdNum;
    }

    public LittlePhase setOfflineIdNum(String offlineIdNum) {
        this.offlineIdNum = offlineIdNum;
        return this;
    }

    /**
     * An empty stored value reads as "1". After json2ChildPhase the field holds a string from
     * optString, so this check has a value to test.
     */
    public String getRemoteIdType() {
        return remoteIdType.isEmpty()?"1":remoteIdType;
    }

    public LittlePhase setRemoteIdType(String remoteIdType) {
        this.remoteIdType = remoteIdType;
        return this;
    }

    /**
     * Follows the same rule as getRemoteIdType for the offline side: an empty value reads as "1",
     * and the writer stores that.
     */
    public String getOfflineIdType() {
        return offlineIdType.isEmpty()?"1":offlineIdType;
    }

    public LittlePhase setOfflineIdType(String offlineIdType) {
        this.offlineIdType = offlineIdType;
        return this;
    }

    public int getRemoteVerificationMethod() {
        return remoteVerificationMethod;
    }

    public LittlePhase setRemoteVerificationMethod(int remoteVerificationMethod) {
        this.remoteVerificationMethod = remoteVerificationMethod;
        return this;
    }

    public int getOfflineVerificationMethod() {
        return offlineVerificationMethod;
    }

    public LittlePhase setOfflineVerificationMethod(int offlineVerificationMethod) {
        this.offlineVerificationMethod = offlineVerificationMethod;
        return this;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public LittlePhase setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
        return this;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public LittlePhase setIdCardType(int idCardType) {
        this.idCardType = idCardType;
        return this;
    }

    /**
     * identityNum is set only through its setter. Neither JSON method touches it.
     */
    public int getIdentityNum() {
        return identityNum;
    }

    public LittlePhase setIdentityNum(int identityNum) {
        this.identityNum = identityNum;
        return this;
    }

    public int getUserRole() {
        return userRole;
    }

    public LittlePhase setUserRole(int userRole) {
        this.userRole = userRole;
        return this;
    }

    public String getName() {
        return name;
    }

    public LittlePhase setName(String name) {
        this.name = name;
        return this;
    }

    public int getAge() {
        return age;
    }

    public LittlePhase setAge(int age) {
        this.age = age;
        return this;
    }
    public int getLittlePhaseIdCardOcrSwitch() {
        return littlePhaseIdCardOcrSwitch;
    }

    public LittlePhase setLittlePhaseIdCardOcrSwitch(int littlePhaseIdCardOcrSwitch) {
        this.littlePhaseIdCardOcrSwitch = littlePhaseIdCardOcrSwitch;
        return this;
    }
    public int getLittlePhaseIdCardType() {
        return littlePhaseIdCardType;
    }

    public LittlePhase setLittlePhaseIdCardType(int littlePhaseIdCardType) {
        this.littlePhaseIdCardType = littlePhaseIdCardType;
        return this;
    }

    public String getIpNo() {
        return ipNo;
    }

    public LittlePhase setIpNo(String ipNo) {
        this.ipNo = ipNo;
        return this;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public LittlePhase setApplicantName(String applicantName) {
        this.applicantName = applicantName;
        return this;
    }

    /**
     * 投保人证件类型
     */
    public int getApplicantIdCardType() {
        return applicantIdCardType;
    }

    public LittlePhase setApplicantIdCardType(int applicantIdCardType) {
        this.applicantIdCardType = applicantIdCardType;
        return this;
    }

    public String getApplicantIdCard() {
        return applicantIdCard;
    }

    public LittlePhase setApplicantIdCard(String applicantIdCard) {
        this.applicantIdCard = applicantIdCard;
        return this;
    }

    /**
     * Maps the numeric role to its display label: 1 salesperson, 2 policyholder, 3 insured person,
     * 4 guardian. Any other value, including the default 0, gives an empty string.
     */
    public String getUserRoleStr() {
        switch (userRole){
            case 1:
                return "销售人员";

            case 2:
                return "投保人";
            case 3:
                return  "被保人";
            case 4:
                return "监护人";
            default:
                return "";
        }
    }

    /**
     * Phase kinds with the int codes stored in littlePhaseType. Callers compare getValue() with
     * the stored int; for example, CARD_SHOW is 4 and H5_FILE_POP is 10.
     */
    public enum PHASE_TYPE {
        ASK(1), STATE(2), FILE_SHOW(3), CARD_SHOW(4), COMMON(5), RECOGNIZE(6), READ(7), SIGN(8),SIGN_SHOW(9),H5_FILE_POP(10);

        private final int value;

        PHASE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Card kinds with the int codes stored in littlePhaseIdCardType. Codes 6 and 7 mark the pop-up
     * front and back sides that isIdCartFrontBackPop checks.
     */
    public enum ID_TYPE {
        ID_CARD_FRONT(1), ID_CARD_BACK(2), LICENSE_FRONT(3), LICENSE_BACK(4), LICENSE_ELEC(5),POP_ID_CARD_FRONT(6),POP_ID_CARD_BACK(7);

        private final int value;

        ID_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Read by getNextPhaseSequence to stop advancing past the last segment. The flag is not
     * serialized, so a parsed phase starts as not last.
     */
    public boolean isLastOne() {
        return isLastOne;
    }

    public LittlePhase setLastOne(boolean isLastOne) {
        this.isLastOne = isLastOne;
        return this;
    }

    public int getStopPlay() {
        return stopPlay;
    }

    public LittlePhase setStopPlay(int stopPlay) {
        this.stopPlay = stopPlay;
        return this;
    }

    public RemoteCAInfo getRemoteCAInfo() {
        return remoteCAInfo;
    }

    /**
     * Must be non-null before calling childPhase2JsonObject, which reads this object's fields
     * directly.
     */
    public LittlePhase setRemoteCAInfo(RemoteCAInfo remoteCAInfo) {
        this.remoteCAInfo = remoteCAInfo;
        return this;
    }

    public RemoteFileInfo getRemoteFileInfo() {
        return remoteFileInfo;
    }

    /**
     * Passing null makes the writer leave the littlePhaseFileInfo key out. The reader then
     * restores null.
     */
    public LittlePhase setRemoteFileInfo(RemoteFileInfo remoteFileInfo) {
        this.remoteFileInfo = remoteFileInfo;
        return this;
    }

    public RemoteFileInfo getRemoteLittlePhaseFileInfo() {
        return remoteLittlePhaseFileInfo;
    }

    /**
     * Same null rule as setRemoteFileInfo, applied to the remoteLittlePhaseFileInfo key.
     */
    public LittlePhase setRemoteLittlePhaseFileInfo(RemoteFileInfo remoteLittlePhaseFileInfo) {
        this.remoteLittlePhaseFileInfo = remoteLittlePhaseFileInfo;
        return this;
    }
}
