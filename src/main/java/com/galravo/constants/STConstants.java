/*
 * Gathers compile-time constants shared across the app: numeric request codes for pages that
 * return results, string keys for passing values between components, broadcast action names, and
 * small integer or string codes that tag types, states and results. Being interface fields, all
 * are implicitly public static final, and primitive or String values are inlined into each class
 * that reads them, so a changed value takes effect only where those classes are recompiled. Values
 * repeat across groups (several groups start at 0 or 1), so a value alone does not say which group
 * it belongs to.
 */
package com.galravo.constants;

/**
 * description: 一些常量类
 */

public interface STConstants {

    /**
     * Key name only; its value is the literal text URL, not an address.
     */
    String WEB_LOAD_URL = "URL";

    /**
     * Held as a String, so comparisons need equals rather than ==.
     */
    String ST_WX_APP_ID = "-1";

    /**
     * 一些页面的requestCode
     */
    //AIOrder
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 20;
    /**
     * The card-list codes take 20 to 22, while the prepare-record codes below take 10 to 13,
     * keeping the two groups apart.
     */
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_WAIT_TO_UPLOAD = 21;
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_ORDER_REJECTED_DETAIL = 22;
    // AI单 待录制
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 10;
    // AI单 待上传
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_WAIT_TO_UPLOAD = 11;
    // AI单 证件列表
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_AI_ORDER_CARD_LIST = 12;
    // AI 已驳回详情页
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_ORDER_REJECTED_DETAIL = 13;
    // AI单录屏
    int AI_ORDER_FINISH_ACTIVITY_REQUEST_CODE_AI_ORDER_RECORD_SCREEN = 40;
    // AI单待录制
    int AI_ORDER_RECORD_SCREEN_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 30;
    // AI单 AI单列表-已驳回
    int AI_ORDER_REJECTED_DETAIL_ACTIVITY_REQUEST_CODE_AI_ORDER_LIST_REJECTED = 90;

    //Main
    int MAIN_REQUEST_CODE_WAIT_TO_RECORD = 0;
    /**
     * Main codes run 0, 1, 2; these only need to differ from other codes handled by the same
     * receiving page.
     */
    int MAIN_REQUEST_CODE_REJECTED = 1;
    int MAIN_REQUEST_CODE_WAIT_TO_UPLOAD = 2;

    //SalesmanCardList
    int CARD_PHOTO_CAPTURE_ACTIVITY_REQUEST_CODE_SALESMAN_CARD_LIST = 71;

    //CardPhotoConfirm
    int CARD_PHOTO_CONFIRM_ACTIVITY_REQUEST_CODE_CARD_PHOTO_CAPTURE = 80;

    //PaperCustomerInformationInput
    int JOB_SELECTED_REQUEST_CODE_PAPER_CUSTOMER_INFORMATION_INPUT_APPLICANT_AND_INSURED_INFORMATION = 7;

    //BQAdditionalInsuranceInformationAdd
    int BQ_ADDITIONAL_INSURANCE_INFORMATION_ADD_ACTIVITY_REQUEST_CODE_BQ_CUSTOMER_INFORMATION_INPUT = 110;


    //BQInformationConfirmAndCreate
    int BQ_INFORMATION_CONFIRM_AND_CREATE_REQUEST_CODE_BQ_ADDITIONAL_INSURANCE_INFORMATION_ADD = 130;

    // 保全类型
    // 新增附加险
    int BQ_TYPE_ADD_ADDITIONAL_INSURANCE = 1;
    // 变更投保人
    int BQ_TYPE_ADD_CHANGE_APPLICANT = 2;

    //ConfirmAndCreateCommon
    int CONFIRM_RIGHTS_REQUEST_CODE = 140;

    //ReviewReportUpload
    int REQUEST_CODE_INSURED_PERSON_SELECT = 120;
    // 选择保险单/保险产品
    int REQUEST_CODE_INSURANCE_SELECT = 121;

    //DeviceDetectionCardUpload
    int REQUEST_CODE_DEVICE_DETECTION_CARD_UPLOAD = 122;
    int CARD_MANAGER_REQUEST_CODE = 200;
    /**
     * Sits at 4, between the Main codes 0 to 2 and the job-select code 7.
     */
    int FINISH_REQUEST_CODE_WAIT_TO_UPLOAD = 4;

    /**
     * 签名方式
     */
    //电子单
    int SIGNATURE_TYPE_ELECTRONIC = 1;
    //常规流程签名(实体签)
    int SIGNATURE_TYPE_NORMAL = 2;
    /**
     * Most keys in this block use their own constant name as the string value, so a search for
     * either spelling finds the other.
     */
    String SIGNATURE_BITMAP_FILE_PATH = "SIGNATURE_BITMAP_FILE_PATH";
    String SIGNATURE_AND_COMMENT_TYPE = "SIGNATURE_AND_COMMENT_TYPE";
    /**
     * Together with SIGNATURE_AND_COMMENT_SUCCESS (1) and SIGNATURE_UPLOAD_FAILED (3) this makes a
     * result set 1, 2, 3 with no overlap.
     */
    int SIGNATURE_AND_COMMENT_FAILED = 2;
    /**
     * With the height below, the expected signature size is 300 by 200, a 3:2 width-to-height
     * ratio; the unit is not fixed here.
     */
    int INDEPENDENT_DEVELOPMENT_SIGNATURE_EXPECT_WIDTH = 300;
    int INDEPENDENT_DEVELOPMENT_SIGNATURE_EXPECT_HEIGHT = 200;
    // 签名/批注结果数据对象
    String SIGNATURE_AND_COMMENT_DTO = "SIGNATURE_AND_COMMENT_DTO";
    String SIGNATURE_AND_COMMENT_PAGE_INDEX = "SIGNATURE_AND_COMMENT_PAGE_INDEX";
    String SIGNATURE_AND_COMMENT_RESULT_TYPE = "SIGNATURE_AND_COMMENT_RESULT_TYPE";
    String SIGNATURE_AND_COMMENT_RESULT_RESULT = "SIGNATURE_AND_COMMENT_RESULT_RESULT";
    String SIGNATURE_AND_COMMENT_LOADING_RESULT = "SIGNATURE_AND_COMMENT_LOADING_RESULT";
    String SIGNATURE_AND_COMMENT_WIDTH = "SIGNATURE_AND_COMMENT_WIDTH";
    String SIGNATURE_AND_COMMENT_X_OFFSET = "SIGNATURE_AND_COMMENT_X_OFFSET";
    String SIGNATURE_AND_COMMENT_Y_OFFSET = "SIGNATURE_AND_COMMENT_Y_OFFSET";
    String SIGNATURE_AND_COMMENT_SRC_WIDTH = "SIGNATURE_AND_COMMENT_SRC_WIDTH";
    String COMMENT_BITMAP_FILE_PATH = "COMMENT_BITMAP_FILE_PATH";
    String EXPECT_WIDTH = "EXPECT_WIDTH";
    String EXPECT_HEIGHT = "EXPECT_HEIGHT";
    int SIGNATURE_AND_COMMENT_SUCCESS = 1;
    /**
     * The three statuses run 11, 12, 13, one per step from unused through in use to complete.
     */
    int STATUS_NOT_USED = 11; //未使用——未进行【远程录制协助】
    int STATUS_BEING_USED = 12; //使用中——已进行【远程录制协助】而未完成录制
    int STATUS_COMPLETE = 13; //完成——已进行【远程录制协助】且已完成录制

    /**
     * 录制相关的广播标志
     */
    // 录制成功
    String ACTION_SCREEN_SERVICE_RECORD_SUCCESS = "record.screen.success";
    // 录制初始化失败
    String ACTION_SCREEN_SERVICE_INITIALIZATION_FAILED = "record.screen.error";
    //录制开始
    String ACTION_SCREEN_SERVICE_RECORD_START = "record.screen.start";
    // 签名/批注结果
    String ACTION_SIGNATURE_AND_COMMENT_RESULT = "com.galravo.hualife.action.signature.and.comment.result";

    int ORIGIN_IDENTITY_NUM = 0;
    /**
     * Unlike the upper-case keys above, these values are camelCase, so a reader must use the exact
     * literal shown.
     */
    String POLICY_TYPE = "policyType";
    String PAPER_ORDER_INFORMATION = "paperOrderInformation";

    /**
     * 本地OCR标志位默认值
     */
    int LOCAL_OCR_FLAG_DEFAULT_VALUE = -1;

    // 证件号校验次数
    String CARD_PHOTO_INTERACTIVE_INFORMATION_ID_NUM_CHECK_COUNT = "idNumCheckCount";
    // 是否需要关闭
    String CARD_PHOTO_INTERACTIVE_INFORMATION_IS_NEED_CLOSE = "isNeedClose";

    /**
     * The stored key is IS_CONTACT, which differs from the constant name.
     */
    String INTENT_KEY_IS_CONTACT = "IS_CONTACT";
    // 是否重置密码
    String IS_RESET_PASSWORD = "isResetPassword";

    // 后退
    int BEHAVIOR_BACKWARD = 0;
    // 前进
    int BEHAVIOR_FORWARD = 1;
    // 质检结果
    //  不通过
    int QUALITY_TEST_RESULT_FAILED = 2;
    //  通过
    int QUALITY_TEST_RESULT_PASSED = 1;
    // 本地识别的标志位
    //  识别本地失败
    int LOCAL_OCR_FLAG_FAILED = 0;
    //  识别本地成功
    int LOCAL_OCR_FLAG_PASSED = 1;
    //  进行人工审核
    int LOCAL_OCR_FLAG_MANUAL_VERIFICATION = 2;
    // 登录方式
    //  多渠道
    int LOGIN_TYPE_MULTI = 1;
    int LOGIN_TYPE_MANULIFE = 2;
    int LOGIN_TYPE_HUALIFE = 3;
    /**
     * An int field that is never set defaults to 0, which reads as LOGIN_TYPE_BASE.
     */
    int LOGIN_TYPE_BASE = 0;
    String MAIN_INSURANCE_INFORMATION_BEAN = "mainInsuranceInformationBean";
    String PROFESSION = "profession";
    String POSITION = "position";

    /**
     * web view
     */
    String DESTINATION_URL = "DESTINATION_URL";

    /**
     * 远程协助功能
     */
    // 签名
    int REMOTE_SIGNATURE_TYPE_SIGN = 1;
    // 批注
    int REMOTE_SIGNATURE_TYPE_COMMENT = 2;
    // 照片标记
    int REMOTE_SIGN_COMMENT_TYPE_IMAGE = 0;
    // 同步标记
    int REMOTE_SIGN_COMMENT_TYPE_SYNC = 1;
    // 远程协助功能签名，缓存文件名
    String REMOTE_SIGNATURE_TEMPORARY_BITMAP_FILE_NAME = "remoteSignatureTemporaryBitmap.png";
    // 远程协助功能批注，缓存文件名
    String REMOTE_COMMENT_TEMPORARY_BITMAP_FILE_NAME = "remoteCommentTemporaryBitmap.png";

    // 用户角色
    int USER_ROLE_SALE_MAN_PERSON = 0x1;
    /**
     * Roles run 1 to 4 in sequence and are not bit flags: 0x3 equals 0x1 | 0x2, so roles cannot be
     * combined as a mask.
     */
    int USER_ROLE_APPLICANT_PERSON = 0x2;
    int USER_ROLE_INSURED_PERSON = 0x3;
    int USER_ROLE_GUARDIAN_PERSON = 0x4;

    // 客户录入信息类型
    int CUSTOMER_INPUT_INFORMATION_TYPE_ERGOLIFE = 1;
    /**
     * Customer input types run 1 to 10 in declaration order, with 10 declared after the others.
     */
    int CUSTOMER_INPUT_INFORMATION_TYPE_AVIVACOFCO = 2;
    int CUSTOMER_INPUT_INFORMATION_TYPE_OLDMUTUAL = 3;
    int CUSTOMER_INPUT_INFORMATION_TYPE_MINSHENGLIFE = 4; //民生
    int CUSTOMER_INPUT_INFORMATION_TYPE_HRHBBX = 5;
    int CUSTOMER_INPUT_INFORMATION_TYPE_MANULIFE = 6;
    int CUSTOMER_INPUT_INFORMATION_TYPE_SINOSIG = 7;
    int CUSTOMER_INPUT_INFORMATION_TYPE_LIANLIFE = 8;
    int CUSTOMER_INPUT_INFORMATION_TYPE_HUALIFE = 9;
    /**
     * 北京人寿
     */
    int CUSTOMER_INPUT_INFORMATION_TYPE_BEIJINGLIFE = 10;

    // 需要重置密码的标志
    int OLDMUTUAL_NEED_RESET = 1;

    int QR_CODE_AI_ORDER_CREATE_ACTIVITY_REQUEST_CODE_MAIN = 100;

    /**
     * Card photo capture is started with 70 from the AI order card list and 71 from the salesman
     * card list.
     */
    int CARD_PHOTO_CAPTURE_ACTIVITY_REQUEST_CODE_AI_ORDER_CARD_LIST = 70;

    int REMOTE_AI_ORDER_CHOOSE_SITUATION_REQUEST_CODE = 50;

    //remote video
    int REMOTE_VIDEO_ROOM_ACTIVITY_REQUEST_CODE = 60;


    /**
     * Permission and action strings must match exactly between sender and receiver; the three
     * actions below share the prefix of ACTION_SIGNATURE_AND_COMMENT_RESULT.
     */
    String BROADCAST_RECEIVER_LIMITED_PERMISSION_BY_SITU = "com.galravo.hualife.limited.broadcast.receiver.permission";
    String ACTION_SHUT_DOWN = "com.galravo.hualife.action.shut.down";
    String ACTION_SHOW_LOADING_DIALOG = "com.galravo.hualife.action.show.loading.dialog";
    String ACTION_CLOSE_LOADING_DIALOG = "com.galravo.hualife.action.close.loading.dialog";
    /**
     * Popup codes 5, 6, 7 overlap numerically with other codes such as the job-select request code
     * 7, so they must be read within their own group.
     */
    int CARD_SHOW_POP_LICENSE = 5;
    int CARD_SHOW_POP_ID_CARD_FRONT = 6;
    int CARD_SHOW_POP_ID_CARD_BACK = 7;
    /**
     * These three values are 1, 6 and 4, not a consecutive run.
     */
    int ASK_FOR_MAIN_AND_ADDITIONAL_INSURANCE_FILL_IN = 1;
    int ASK_FOR_MAIN_AND_ADDITIONAL_INSURANCE_LIST = 6;
    int ASK_FOR_CONFIRM_AND_CREATE_PAPER_ORDER = 4;
    int SIGNATURE_UPLOAD_FAILED = 3;
    // PDF读取方式：本地文件
    int PDF_READ_TYPE_FILE = 0;
    // PDF读取方式：H5
    int PDF_READ_TYPE_H5 = 1;
    /**
     * 人脸比对类型：二要素
     */
    int FACE_PAIR_TYPE_TWO_ELEMENTS = 0x1;
    /**
     * DADUHUI 签署区域类型
     */
    String DADUHUI_SIGN_RANGE_TYPE_SIGN = "sign";
    /**
     * The comment area type is given as the string transcribing, not comment.
     */
    String DADUHUI_SIGN_RANGE_TYPE_COMMENT = "transcribing";
    String IS_NEED_INIT_SIGN_AND_COMMENT = "IS_NEED_INIT_SIGN_AND_COMMENT";
    /**
     * Only 0x1 and 0x0 are defined, so the type behaves as a yes or no on rectification.
     */
    int BIG_PHASE_TYPE_WITH_RECTIFICATION = 0x1;
    int BIG_PHASE_TYPE_WITHOUT_RECTIFICATION = 0x0;
    // 被保人成年年龄
    int LITTLE_PHASE_INSURED_PERSON_ADULT_AGE = 18;
    /**
     * Same 0 and 1 pattern as the big-phase type, in its own group.
     */
    int SIGN_SHOW_TYPE_FEED_BACK = 0x0;
    int SIGN_SHOW_TYPE_CONFIRM = 0x1;
    /**
     * 多渠道参数key
     */
    String ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME = "ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME";
    /**
     * Multi-channel keys again use their constant names as values.
     */
    String ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE = "ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE";
    String ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE = "ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE";
    //扫描码
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_SCANNER = "1";
    //手动输入
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_MANUAL = "2";
    //系统内部或推送
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_SYSTEM_OR_PUSH = "3";
    //传入信息
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_INCOMING_INFORMATION = "4";
    //经营宝
    String ST_MULTI_CHANNEL_SUPPORT_SYSTEM_SOURCE_JING_YING_BAO = "1";
    //公众号
    String ST_MULTI_CHANNEL_SUPPORT_SYSTEM_SOURCE_OFFICIAL_ACCOUNT = "2";
    //已选择的被保人列表
    String SELECTED_INSURED_PERSON_LIST = "selectedPersonList";
    //险种类型
    String INSURANCE_PRODUCT_TYPE = "insurance_product_type";
    //险种类型名称
    String INSURANCE_PRODUCT_TYPE_NAME = "insurance_product_type_name";
    //险种code
    String INSURANCE_PRODUCT_CODE = "insurance_product_code";
    //险种名称
    String INSURANCE_PRODUCT_NAME = "insurance_product_name";
    /**
     * SDK入参key
     */
    //系统来源
    String ST_INPUT_PARAM_SYSTEM_SOURCE = "systemSource";
    //保单数据
    String ST_INPUT_PARAM_DATA = "data";
    //业务类型
    String ST_INPUT_PARAM_BUSINESSTYPE = "businessType";
    //订单来源
    String ST_INPUT_PARAM_ORDER_SOURCE = "orderSource";
    //代理人
    String ST_INPUT_PARAM_AGENT_NUMBER = "agentNo";
    //错误信息
    String ERROR_MESSAGE = "errorMsg";

    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_BJCA = 11;

    String IDENTIFY_NUMBER = "IDENTIFY_NUMBER";
    /**
     * An Android package name string, not a key.
     */
    String JYB_PACKAGE_NAME = "com.avivacofco.jyb";
    //SinoSig 传入参数的key
    String ST_INPUT_PARAM_KEY_SINOSIG = "messagejson";
    //是否投保人
    String IS_APPLICANT = "isApplicant";
    //加密算法
    String ENCRYPTION_ALGORITHM_RSA = "RSA";
    /**
     * Sits beside ENCRYPTION_ALGORITHM_RSA as one of two algorithm names held as plain strings.
     */
    String ENCRYPTION_ALGORITHM_SM2 = "SM2";
    //批注 坐标定位
    String BJCA_COMMENT_TYPE_XYZ_OFFSET = "2";
    //批注 关键字定位
    String BJCA_COMMENT_TYPE_KEY_WORD = "1";
    //签名 关键字定位
    String BJCA_SIGNATURE_TYPE_KEY_WORD = "1";
    //签名 坐标定位
    String BJCA_SIGNATURE_TYPE_XYZ_OFFSET = "2";
    //H5顺序：先签名后抄录
    String BJCA_H5_SEQUENCE_SIGN_COPY = "signCopy";
    //H5顺序：先抄录后签名
    String BJCA_H5_SEQUENCE_COPY_SIGN = "copySign";

    // 录制方式
    int ORDER_PREPARE_RECORD_TYPE_LOCAL_ONLY = 1;
    /**
     * Record types 1, 2, 3: the value 3 for BOTH equals 1 | 2, LOCAL_ONLY combined with
     * REMOTE_ONLY.
     */
    int ORDER_PREPARE_RECORD_TYPE_REMOTE_ONLY = 2;
    int ORDER_PREPARE_RECORD_TYPE_BOTH = 3;
    /**
     * List types 1 and 2 form a separate group from the customer input types above, though the
     * numbers overlap.
     */
    int CUSTOM_INPUT_INFORMATION_LIST_TYPE_DEHUAANGU = 1;
    int CUSTOM_INPUT_INFORMATION_LIST_TYPE_ZHONGYINGRENSHOU = 2;
    /**
     * 第三方网页标题
     */
    String THIRD_PART_WEB_VIEW_TITLE_CONTENT = "THIRD_PART_WEB_VIEW_TITLE_CONTENT";

    /**
     * Third-party signature types sit in the teens (11 to 16) and comment types in the twenties
     * (21 to 25), so the tens digit of a value tells which group it comes from.
     */
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_FDD = 13;
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_YIGAO = 14;
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_BJCA_H5 = 15;
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_SELF_RESEARCH_H5 = 16;
    int COMMENT_FUNCTION_THIRD_PART_TYPE_BJCA = 21;
    int COMMENT_FUNCTION_THIRD_PART_TYPE_INDEPENDENT_DEVELOPMENT = 22;
    int COMMENT_FUNCTION_THIRD_PART_TYPE_BJCA_H5 = 24;
    int COMMENT_FUNCTION_THIRD_PART_TYPE_SELF_RESEARCH_H5 = 25;
    /**
     * Declared after 24 and 25, but 23 completes the comment run 21 to 25.
     */
    int COMMENT_FUNCTION_THIRD_PART_TYPE_YIGAO = 23;
    /**
     * Value 12 fills the gap between BJCA (11) and FDD (13) in the signature group.
     */
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_INDEPENDENT_DEVELOPMENT = 12;
    int ST_CA_TYPE_SIGN = 1;
    /**
     * Local and remote ID card types are both 0, so a value of 0 alone does not tell local from
     * remote.
     */
    int ST_LOCAL_RECORD_CARD_TYPE_ID_CARD_TYPE = 0;
    int ST_REMOTE_CARD_TYPE_ID_CARD_TYPE = 0;


}
