/*
 * Holds one order's fields and converts them to and from a JSON object string. The static
 * json2Order builds an instance through the chain of setters, each of which returns this.
 * order2Json reads the values back through the getters and writes them under the same key
 * constants. The boolean helpers, such as isRemoteOrder or isCheckAddress, turn the stored int
 * codes into yes/no answers, so callers can test those instead of comparing numbers. The video
 * list sits outside the JSON form: neither converter reads or writes it, and it changes only
 * through setVideoList or through the list returned by getVideoList.
 */
package com.galravo.module_base.entity;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.log.CLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is Serializable, every non-transient field, including the elements of
 * videoList, must itself be serializable for an Order to be written to an object stream.
 */
@Instrumented
public class Order implements Serializable {
    /**
     * These are the keys of the JSON form. json2Order reads and order2Json writes using the same
     * constant, so changing a value here renames the key in both directions at once. Strings
     * stored under the old key will then no longer be found.
     */
    public final static String SHARE_FLAG_STR = "shareFlag";
    public final static String POSITIONING_STR = "positioning";
    public final static String POSITIONING_RANGE__STR = "positioningRange";
    public final static String RANGE_STR = "range";
    public final static String AREA_STR = "area";
    public final static String SELF_NO_STR = "selfNo";
    public final static String BUSINESS_TYPE_STR = "businessType";
    public final static String ORDER_TYPE_STR = "orderType";
    public final static String SIGH_PLACE_STR = "avallSignPlace";// 签单地
    public final static String APPLICANT_AGE_STR = "appntAge";// 投保人年龄
    public final static String CUSTOMER_NAME_STR = "customerName";
    public final static String PRODUCT_NAME_STR = "productName";
    public final static String ORDER_ID_STR = "orderId";
    public final static String CREATE_TIME_STR = "createTime";
    public final static String ORDER_RECORD_ID_STR = "orderRecordId";
    public final static String ORDER_NO_TYPE_STR = "orderNoType";
    public final static String SUPPORT_REMOTE_STR = "supportRemote";
    public final static String POLICY_NO_STR = "policyNo";
    public final static String ORG_HESITATE_STATUS_STR = "orgHesitateStatus";//"犹豫期提醒"是否开启
    public final static String SIGH_WAY_STR = "signWay";
    public final static String SYSTEM_TYPE_STR = "systemType";
    /**
     * The key names differ from the fields they fill: this key fills isApplicantRemoteSupported,
     * and MANY_INSURES_STR fills isSingleInsuredPerson.
     */
    public final static String APPLICATION_REMOTE_STR = "applicantRemoteFlag";
    public final static String MANY_INSURES_STR = "manyInsuresFlag";
    public final static String SAME_PERSON_STR = "samePerson";
    public final static String SYSTEM_SOURCE = "systemSource";//系统来源
    public final static String ORDER_SOURCE = "orderSource";//订单来源
    public final static String IS_REMINDER = "isReminder";//是否可以点击提醒按钮

    public final static String IS_ORDER_AVAILABLE_STR = "isOrderAvailable";//该订单是否可以点继续投保
    public static final String SHOW_REMINDER = "showReminder";//是否显示提醒按钮
    public static final String REMINDER_STATUS = "reminderStatus";//提醒签单状态
    public static final String QUOTA_TYPE = "quotaType";
    /**
     * order2Json writes this key but json2Order does not read it, so a parsed Order has a null
     * versionCode until setVersionCode is called.
     */
    public static final String VERSION_CODE = "versionCode";
    public static final String SAME_PERSON_FOR_APPNT = "samePersonForAppnt";//投被保人_投保人是否是回访人
    public static final String SAME_PERSON_FOR_INSURED = "samePersonForInsured";//投被保人_被保险人是否是回访人
    public static final String SAME_CAMERA_COUNT = "sameCameraCount";//同一身份证轧双录成功单数

    private boolean isOrderAvailable;
    private String orderId;
    private String productName;
    private String customerName;
    private String createTime;
    private String policyNo;
    private String shareFlag;
    private String versionCode;
    private String applicantAge; //投保人年龄
    private String range;//拍照标识
    private String systemSource;//系统来源
    private String orderSource;//订单来源
    private String quotaType;
    private String selfNo;//自设号码
    private String signPlace;
    private boolean supportRemote;
    private boolean isReminder;//点击签单时，按钮是否可点击
    private boolean showReminder;//点击签单时，按钮是否显示
    private boolean reminderStatus;//提醒状态
    private int orgHesitateStatus;//犹豫期状态:1、开启  0、关闭
    private int systemType;//系统类型
    private int sameCameraCount;//同一身份证轧双录成功单数
    private int isSamePerson;//投保人、被保人是否为同一人 0:不同一人 1:同一人
    private int samePersonForAppnt;//投被保人_投保人是否是回访人
    private int samePersonForInsured;//投被保人_被保险人是否是回访人
    private int isSingleInsuredPerson;//多被保人标识
    private int isApplicantRemoteSupported;//是否投保人远程视频签单 0:否 1:是
    private int signWay; // 签单方式 3 远程
    private int orderType; // 订单类型 3 保全
    private int businessType; // 是否为E表单 0 否 1 是
    private int orderNoType;//订单标识字段 2-线下单
    private long orderRecordId;
    private int positioning;//是否开启定位
    private int positioningRange;// 距离范围
    private int area;//是否需要签单地校验
    /**
     * The list starts empty, so getVideoList returns null only after setVideoList was given null.
     * getLatestVideo sorts this same list in place.
     */
    private List<Video> videoList = new ArrayList<>();


    /**
     * Parses a JSON object string into a new Order. Every field is read with an opt getter, so a
     * missing key does not throw; it yields the getter's default instead: an empty string for
     * strings, 0 for numbers and false for booleans. orgHesitateStatus is the one field that falls
     * back to 1. For example, {"orderId":"A1"} gives orderId A1, customerName "", signWay 0 and
     * orgHesitateStatus 1.
     */
    public static Order json2Order(String jsonTest) {
        Order order = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonTest);
            // The raw input string is logged in full before any field is read.
            CLog.e("lzh", "jsonString:" + jsonTest);
            // order is assigned only after the whole chain returns. The opt getters do not throw,
            // so the catch below is reached only from the JSONObject constructor, while order is
            // still null.
            order = new Order()
                    .setCustomerName(jsonObject.optString(Order.CUSTOMER_NAME_STR))
                    .setProductName(jsonObject.optString(Order.PRODUCT_NAME_STR))
                    .setOrderId(jsonObject.optString(Order.ORDER_ID_STR))
                    .setCreateTime(jsonObject.optString(Order.CREATE_TIME_STR))
                    .setOrderRecordId(jsonObject.optLong(Order.ORDER_RECORD_ID_STR))
                    .setOrderNoType(jsonObject.optInt(Order.ORDER_NO_TYPE_STR))
                    .setSupportRemote(jsonObject.optBoolean(Order.SUPPORT_REMOTE_STR, false))
                    .setOrgHesitateStatus(jsonObject.optInt(Order.ORG_HESITATE_STATUS_STR, 1))
                    .setApplicantAge(jsonObject.optString(Order.APPLICANT_AGE_STR))
                    .setSignWay(jsonObject.optInt(Order.SIGH_WAY_STR))
                    .setSignPlace(jsonObject.optString(Order.SIGH_PLACE_STR))
                    .setOrderType(jsonObject.optInt(Order.ORDER_TYPE_STR))
                    .setBusinessType(jsonObject.optInt(Order.BUSINESS_TYPE_STR))
                    .setSelfNo(jsonObject.optString(Order.SELF_NO_STR))
                    .setPositioningRange(jsonObject.optInt(Order.POSITIONING_RANGE__STR))
                    .setPositioning(jsonObject.optInt(Order.POSITIONING_STR))
                    .setRange(jsonObject.optString(Order.RANGE_STR))
                    .setArea(jsonObject.optInt(Order.AREA_STR))
                    .setShareFlag(jsonObject.optString(Order.SHARE_FLAG_STR))
                    .setPolicyNo(jsonObject.optString(Order.POLICY_NO_STR))
                    .setSystemSource(jsonObject.optString(Order.SYSTEM_SOURCE))
                    .setOrderSource(jsonObject.optString(Order.ORDER_SOURCE))
                    .setQuotaType(jsonObject.optString(QUOTA_TYPE))
                    .setSystemType(jsonObject.optInt(Order.SYSTEM_TYPE_STR))
                    .setApplicantRemoteSupported(jsonObject.optInt(Order.APPLICATION_REMOTE_STR))
                    .setSingleInsuredPerson(jsonObject.optInt(Order.MANY_INSURES_STR))
                    .setSamePerson(jsonObject.optInt(Order.SAME_PERSON_STR))
                    .setSamePersonForAppnt(jsonObject.optInt(Order.SAME_PERSON_FOR_APPNT))
                    .setSamePersonForInsured(jsonObject.optInt(Order.SAME_PERSON_FOR_INSURED))
                    .setSameCameraCount(jsonObject.optInt(Order.SAME_CAMERA_COUNT))
                    .setOrderAvailable(jsonObject.optBoolean(Order.IS_ORDER_AVAILABLE_STR))
                    .setShowReminder(jsonObject.optBoolean(Order.SHOW_REMINDER))
                    .setIsReminder(jsonObject.optBoolean(Order.IS_REMINDER))
                    .setReminderStatus(jsonObject.optBoolean(Order.REMINDER_STATUS));

        } catch (JSONException e) {
            // On input that is not a JSON object the method returns null, so callers must check
            // the result before using it.
            return order;
        }
        return order;
    }

    /**
     * Writes every JSON-mapped field back under the keys json2Order reads, plus versionCode, and
     * returns the compact string. samePerson does not survive a round trip exactly: it is written
     * as 1 when the stored code is 1 and as 0 otherwise, so a stored 2 comes back as 0.
     * applicantRemoteFlag and manyInsuresFlag are written as the raw ints their is-named getters
     * return, not as booleans.
     */
    public static String order2Json(Order order) {
        try {
            return new JSONObject()
                    .put(Order.CUSTOMER_NAME_STR, order.getCustomerName())
                    .put(Order.PRODUCT_NAME_STR, order.getProductName())
                    .put(Order.ORDER_ID_STR, order.getOrderId())
                    .put(Order.CREATE_TIME_STR, order.getCreateTime())
                    .put(Order.ORDER_RECORD_ID_STR, order.getOrderRecordId())
                    .put(Order.ORDER_NO_TYPE_STR, order.getOrderNoType())
                    .put(Order.SUPPORT_REMOTE_STR, order.isSupportRemote())
                    .put(Order.ORG_HESITATE_STATUS_STR, order.getOrgHesitateStatus())
                    .put(Order.APPLICANT_AGE_STR, order.getApplicantAge())
                    .put(Order.SIGH_WAY_STR, order.getSignWay())
                    .put(Order.SIGH_PLACE_STR, order.getSignPlace())
                    .put(Order.ORDER_TYPE_STR, order.getOrderType())
                    .put(Order.BUSINESS_TYPE_STR, order.getBusinessType())
                    .put(Order.SELF_NO_STR, order.getSelfNo())
                    .put(Order.POSITIONING_RANGE__STR, order.getPositioningRange())
                    .put(Order.POSITIONING_STR, order.getPositioning())
                    .put(Order.RANGE_STR, order.getRange())
                    .put(Order.AREA_STR, order.getArea())
                    .put(Order.SHARE_FLAG_STR, order.getShareFlag())
                    .put(Order.VERSION_CODE, order.getVersionCode())
                    .put(Order.POLICY_NO_STR, order.getPolicyNo())
                    .put(Order.SYSTEM_SOURCE, order.getSystemSource())
                    .put(Order.ORDER_SOURCE, order.getOrderSource())
                    .put(Order.QUOTA_TYPE, order.getQuotaType())
                    .put(Order.SYSTEM_TYPE_STR, order.getSystemType())
                    .put(Order.APPLICATION_REMOTE_STR, order.isApplicantRemoteSupported())
                    .put(Order.MANY_INSURES_STR, order.isSingleInsuredPerson())
                    .put(Order.SAME_PERSON_STR, order.isSamePerson() ? 1 : 0)
                    .put(Order.SAME_PERSON_FOR_APPNT, order.isSamePersonForAppnt())
                    .put(Order.SAME_PERSON_FOR_INSURED, order.isSamePersonForInsured())
                    .put(Order.SAME_CAMERA_COUNT, order.getSameCameraCount())
                    .put(Order.IS_ORDER_AVAILABLE_STR, order.isOrderAvailable())
                    .put(Order.SHOW_REMINDER, order.getShowReminder())
                    .put(Order.IS_REMINDER, order.getIsReminder())
                    .put(Order.REMINDER_STATUS, order.getReminderStatus())
                    .toString();
        } catch (JSONException e) {
            // Returns null instead of throwing when JSONObject rejects a put, so the caller gets
            // either a JSON string or null.
            return null;
        }
    }

    public String getApplicantAge() {
        return applicantAge;
    }

    public int getArea() {
        return area;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public boolean getIsReminder() {
        return isReminder;
    }

    /**
     * Returns the video with the highest videoIndex by sorting the order's own list in descending
     * index and taking the first element. The sort works in place, so getVideoList afterwards
     * returns the list in that descending order. For example, indices 1, 3, 2 become 3, 2, 1 and
     * the video with index 3 is returned. The list must be non-null and hold at least one video,
     * otherwise get(0) throws.
     */
    public Video getLatestVideo() {
        List<Video> videos = getVideoList();
        // Subtracting a from b ranks the larger index first.
        Collections.sort(videos, (a, b) -> (int) (b.getVideoIndex() - a.getVideoIndex()));
        Video newVideo = videos.get(0);
        return newVideo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNoType() {
        return orderNoType;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrgHesitateStatus() {
        return orgHesitateStatus;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public int getPositioning() {
        return positioning;
    }

    public int getPositioningRange() {
        return positioningRange;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public String getRange() {
        return range;
    }

    public boolean getReminderStatus() {
        return reminderStatus;
    }

    public int getSameCameraCount() {
        return sameCameraCount;
    }

    public String getSelfNo() {
        return selfNo;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public boolean getShowReminder() {
        return showReminder;
    }

    public String getSignPlace() {
        return signPlace;
    }

    public int getSignWay() {
        return signWay;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the stored list itself, so adding to or reordering it changes this Order's videos.
     */
    public List<Video> getVideoList() {
        return videoList;
    }

    /**
     * 投保人是否 远程视频签单
     *
     * @return 0:否 1:是
     */
    public int isApplicantRemoteSupported() {
        return isApplicantRemoteSupported;
    }

    /**
     * True for every area code except 2. An order parsed without the area key has area 0 and
     * therefore still requires the sign-place check.
     */
    public boolean isCheckAddress() {
        return area != 2;
    }

    /**
     * isEApp, isOrderOfBaoQuan, isPaperOrder, isRemoteOrder and isSamePerson each compare one int
     * code to a fixed non-zero value. An Order parsed without the matching key holds 0, so these
     * methods report false for it.
     */
    public boolean isEApp() {
        return businessType == 1;
    }

    public boolean isOrderAvailable() {
        return isOrderAvailable;
    }

    public boolean isOrderOfBaoQuan() {
        return orderType == 3;
    }

    /**
     * json2Order defaults this status to 1, so a missing key makes this method return true. Only
     * an explicit value other than 1 turns it off.
     */
    public boolean isOrgHesitateOpen() {
        return 1 == orgHesitateStatus;
    }

    public boolean isPaperOrder() {
        return orderNoType == 2;
    }

    public boolean isRemoteOrder() {
        return signWay == 3;
    }

    /**
     * Any code other than 1, including 0 and unexpected values, reads as false here, and
     * order2Json then writes it as 0.
     */
    public boolean isSamePerson() {
        return isSamePerson == 1;
    }

    public int isSamePersonForAppnt() {
        return samePersonForAppnt;
    }

    public int isSamePersonForInsured() {
        return samePersonForInsured;
    }

    public int isSingleInsuredPerson() {
        return isSingleInsuredPerson;
    }

    public boolean isSupportRemote() {
        return supportRemote;
    }

    /**
     * Each setter stores its value without checking any range or code and returns this, so
     * json2Order and other callers can chain the calls.
     */
    public Order setApplicantAge(String applicantAge) {
        this.applicantAge = applicantAge;
        return this;
    }

    public Order setApplicantRemoteSupported(int applicantRemoteSupported) {
        isApplicantRemoteSupported = applicantRemoteSupported;
        return this;
    }

    public Order setArea(int area) {
        this.area = area;
        return this;
    }

    public Order setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    public Order setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public Order setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public Order setIsReminder(boolean isReminder) {
        this.isReminder = isReminder;
        return this;
    }

    public Order setOrderAvailable(boolean orderAvailable) {
        isOrderAvailable = orderAvailable;
        return this;
    }

    public Order setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Order setOrderNoType(int orderNoType) {
        this.orderNoType = orderNoType;
        return this;
    }

    public Order setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public Order setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public Order setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public Order setOrgHesitateStatus(int orgHesitateStatus) {
        this.orgHesitateStatus = orgHesitateStatus;
        return this;
    }

    public Order setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
        return this;
    }

    public Order setPositioning(int positioning) {
        this.positioning = positioning;
        return this;
    }

    public Order setPositioningRange(int positioningRange) {
        this.positioningRange = positioningRange;
        return this;
    }

    public Order setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Order setQuotaType(String quotaType) {
        this.quotaType = quotaType;
        return this;
    }

    public Order setRange(String range) {
        this.range = range;
        return this;
    }

    public Order setReminderStatus(boolean reminderStatus) {
        this.reminderStatus = reminderStatus;
        return this;
    }

    public Order setSameCameraCount(int sameCameraCount) {
        this.sameCameraCount = sameCameraCount;
        return this;
    }

    public Order setSamePerson(int samePerson) {
        isSamePerson = samePerson;
        return this;
    }

    public Order setSamePersonForAppnt(int samePersonForAppnt) {
        this.samePersonForAppnt = samePersonForAppnt;
        return this;
    }

    public Order setSamePersonForInsured(int samePersonForInsured) {
        this.samePersonForInsured = samePersonForInsured;
        return this;
    }

    public Order setSelfNo(String selfNo) {
        this.selfNo = selfNo;
        return this;
    }

    public Order setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
        return this;
    }

    public Order setShowReminder(boolean showReminder) {
        this.showReminder = showReminder;
        return this;
    }

    public Order setSignPlace(String signPlace) {
        this.signPlace = signPlace;
        return this;
    }

    public Order setSignWay(int signWay) {
        this.signWay = signWay;
        return this;
    }

    public Order setSingleInsuredPerson(int singleInsuredPerson) {
        isSingleInsuredPerson = singleInsuredPerson;
        return this;
    }

    public Order setSupportRemote(boolean supportRemote) {
        this.supportRemote = supportRemote;
        return this;
    }

    public Order setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }

    public Order setSystemType(int systemType) {
        this.systemType = systemType;
        return this;
    }

    public Order setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * Stores the caller's list itself, so a later getLatestVideo reorders that same list. After a
     * null is stored here, getLatestVideo throws.
     */
    public Order setVideoList(List<Video> videoList) {
        this.videoList = videoList;
        return this;
    }
}
