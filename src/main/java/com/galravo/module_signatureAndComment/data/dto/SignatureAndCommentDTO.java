/*
 * Mutable, serializable carrier for one signing or commenting session, passed from the controls to
 * the web view activity. Every setter returns this, so a DTO can be filled in one chained
 * expression. The controls read orderRecordId, signatureType, fullName, the two prompts and
 * remoteRoomInfo to build the page URL, and startSignComment writes destinationUrl back before
 * launch. Unset numbers read as 0 and references as null, while isLocal starts true and
 * isNeedUploadTrajectory false. For Java serialization to succeed, every referenced object,
 * including the position beans and room info, must be serializable as well.
 */
package com.galravo.module_signatureAndComment.data.dto;

import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.io.Serializable;

public class SignatureAndCommentDTO implements Serializable {

    /**
     * Filled by SignCommentBaseControl.startSignComment with the built URL just before the web
     * view activity starts.
     */
    private String destinationUrl; // 目标路径

    /**
     * 订单编号
     */
    private long orderRecordId;

    /**
     * Both temporary paths are plain strings; nothing here creates or checks the files.
     */
    private String commentTemporaryFilePath;    // 临时存储备注文件路径
    private String signatureTemporaryFilePath;    // 临时存储签名文件路径

    private String policyNumber; // 保单编号

    /**
     * In HualifeSignControl, type 1 uses this value twice: as the config username and as the page
     * content.
     */
    private String fullName; // 姓名

    private String idCardNum; // 证件号码

    /**
     * The controls only test for 1. For example, 1 takes the direct branch and 0 or 3 takes the
     * risk prompt branch.
     */
    private int signatureType; // 签名策略
    /**
     * 签名展示对象
     */
    private int signatureObject;
    /**
     * Read only by the base buildSignUrl, and only when signatureType is 1.
     */
    private String signaturePrompt; // 签名提示文字
    private int idCardType;

    /**
     * Capitalized field name; it is reached only through getSystemType and setSystemType.
     */
    private int SystemType;
    private String systemSource;

    private String channel; // 渠道号
    private String faceHash; // 图片唯一标识

    private String bjcaSignatureSecretString;
    private String businessId;

    /**
     * Read only when a URL is built with built set to true, that is, through
     * startRemoteSignComment.
     */
    private RemoteRoomInfo remoteRoomInfo;

    private GetSignPositionBean getSignPositionBean;

    private GetSinosigSignPositionBean getSinosigSignPositionBean;

    /**
     * 标准版本V2的签名坐标参数
     */
    private GetSignPositionBeanVersion2 getSignPositionBeanVersion2;
    /**
     * 签名算法方式
     */
    private String encryptionMode;
    private String originFileName;
    private String relativeFileName;

    /**
     * 3分钟签名，风险提示展示文字
     */
    private String signatureRiskPrompt;

    private String ipNumber; //ip number

    /**
     * 当前人员角色
     */
    private int userRole;

    /**
     * 类型：签名、备注或签名和备注
     */
    private int signatureAndCommentType;

    /**
     * 签名标识
     */
    private int identifyNumber;

    /**
     * 当前签名的网页 webTitle
     */
    private String webTitle;

    /**
     * 是否为本地进行
     */
    private boolean isLocal = true;
    /**
     * Defaults to false, so trajectory upload is off unless a caller turns it on.
     */
    private boolean isNeedUploadTrajectory = false;
    /**
     * Defaults to false until setCaHelperNeedReset is called.
     */
    private boolean isCaHelperNeedReset;

    public String getBjcaSignatureSecretString() {
        return bjcaSignatureSecretString;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCommentTemporaryFilePath() {
        return commentTemporaryFilePath;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public String getEncryptionMode() {
        return encryptionMode;
    }

    public String getFaceHash() {
        return faceHash;
    }

    public String getFullName() {
        return fullName;
    }

    public GetSignPositionBean getGetSignPositionBean() {
        return getSignPositionBean;
    }

    public GetSignPositionBeanVersion2 getGetSignPositionBeanVersion2() {
        return getSignPositionBeanVersion2;
    }

    public GetSinosigSignPositionBean getGetSinosigSignPositionBean() {
        return getSinosigSignPositionBean;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public int getIdentifyNumber() {
        return identifyNumber;
    }

    public String getIpNumber() {
        return ipNumber;
    }

    /**
     * Unset, this reads 0, which the controls pass to the URL builder as the string "0".
     */
    public long getOrderRecordId() {
        return orderRecordId;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getRelativeFileName() {
        return relativeFileName;
    }

    /**
     * May be null; the controls pass it on without checking.
     */
    public RemoteRoomInfo getRemoteRoomInfo() {
        return remoteRoomInfo;
    }

    public int getSignatureAndCommentType() {
        return signatureAndCommentType;
    }

    public int getSignatureObject() {
        return signatureObject;
    }

    public String getSignaturePrompt() {
        return signaturePrompt;
    }

    public String getSignatureRiskPrompt() {
        return signatureRiskPrompt;
    }

    public String getSignatureTemporaryFilePath() {
        return signatureTemporaryFilePath;
    }

    /**
     * 0 when never set, which the controls treat as the non-direct branch.
     */
    public int getSignatureType() {
        return signatureType;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public int getSystemType() {
        return SystemType;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public boolean isCaHelperNeedReset() {
        return isCaHelperNeedReset;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isNeedUploadTrajectory() {
        return isNeedUploadTrajectory;
    }

    /**
     * Like every setter here, it returns this, for example new
     * SignatureAndCommentDTO().setOrderRecordId(5).setSignatureType(1).
     */
    public SignatureAndCommentDTO setBjcaSignatureSecretString(String bjcaSignatureSecretString) {
        this.bjcaSignatureSecretString = bjcaSignatureSecretString;
        return this;
    }

    public SignatureAndCommentDTO setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    /**
     * 设置CA是否需要重新初始化
     *
     * @param caHelperNeedReset true is need reset
     */
    public SignatureAndCommentDTO setCaHelperNeedReset(boolean caHelperNeedReset) {
        // The field has an is prefix, so it is assigned without this.
        isCaHelperNeedReset = caHelperNeedReset;
        return this;
    }

    public SignatureAndCommentDTO setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SignatureAndCommentDTO setCommentTemporaryFilePath(String commentTemporaryFilePath) {
        this.commentTemporaryFilePath = commentTemporaryFilePath;
        return this;
    }

    /**
     * Overwrites any earlier URL, so a second start replaces the destination.
     */
    public SignatureAndCommentDTO setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
        return this;
    }

    public SignatureAndCommentDTO setEncryptionMode(String encryptionMode) {
        this.encryptionMode = encryptionMode;
        return this;
    }

    public SignatureAndCommentDTO setFaceHash(String faceHash) {
        this.faceHash = faceHash;
        return this;
    }

    public SignatureAndCommentDTO setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public SignatureAndCommentDTO setGetSignPositionBean(GetSignPositionBean getSignPositionBean) {
        this.getSignPositionBean = getSignPositionBean;
        return this;
    }

    public SignatureAndCommentDTO setGetSignPositionBeanVersion2(GetSignPositionBeanVersion2 getSignPositionBeanVersion2) {
        this.getSignPositionBeanVersion2 = getSignPositionBeanVersion2;
        return this;
    }

    public SignatureAndCommentDTO setGetSinosigSignPositionBean(GetSinosigSignPositionBean getSinosigSignPositionBean) {
        this.getSinosigSignPositionBean = getSinosigSignPositionBean;
        return this;
    }

    public SignatureAndCommentDTO setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
        return this;
    }

    public SignatureAndCommentDTO setIdCardType(int idCardType) {
        this.idCardType = idCardType;
        return this;
    }

    public SignatureAndCommentDTO setIdentifyNumber(int identifyNumber) {
        this.identifyNumber = identifyNumber;
        return this;
    }

    public SignatureAndCommentDTO setIpNumber(String ipNumber) {
        this.ipNumber = ipNumber;
        return this;
    }

    /**
     * Replaces the default of true; any later reader sees the new value.
     */
    public SignatureAndCommentDTO setLocal(boolean local) {
        isLocal = local;
        return this;
    }

    public SignatureAndCommentDTO setNeedUploadTrajectory(boolean needUploadTrajectory) {
        isNeedUploadTrajectory = needUploadTrajectory;
        return this;
    }

    public SignatureAndCommentDTO setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public SignatureAndCommentDTO setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
        return this;
    }

    public SignatureAndCommentDTO setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
        return this;
    }

    public SignatureAndCommentDTO setRelativeFileName(String relativeFileName) {
        this.relativeFileName = relativeFileName;
        return this;
    }

    public SignatureAndCommentDTO setRemoteRoomInfo(RemoteRoomInfo remoteRoomInfo) {
        this.remoteRoomInfo = remoteRoomInfo;
        return this;
    }

    public SignatureAndCommentDTO setSignatureAndCommentType(int signatureAndCommentType) {
        this.signatureAndCommentType = signatureAndCommentType;
        return this;
    }

    public SignatureAndCommentDTO setSignatureObject(int signatureObject) {
        this.signatureObject = signatureObject;
        return this;
    }

    public SignatureAndCommentDTO setSignaturePrompt(String signaturePrompt) {
        this.signaturePrompt = signaturePrompt;
        return this;
    }

    public SignatureAndCommentDTO setSignatureRiskPrompt(String signatureRiskPrompt) {
        this.signatureRiskPrompt = signatureRiskPrompt;
        return this;
    }

    public SignatureAndCommentDTO setSignatureTemporaryFilePath(String signatureTemporaryFilePath) {
        this.signatureTemporaryFilePath = signatureTemporaryFilePath;
        return this;
    }

    /**
     * No range check is made; any int is stored and later compared with 1 by the controls.
     */
    public SignatureAndCommentDTO setSignatureType(int signatureType) {
        this.signatureType = signatureType;
        return this;
    }

    public SignatureAndCommentDTO setSystemSource(String systemSource) {
        this.systemSource = systemSource;
        return this;
    }

    public SignatureAndCommentDTO setSystemType(int systemType) {
        // The capitalized field and the lowercase parameter differ in case only, so the assignment
        // needs no this.
        SystemType = systemType;
        return this;
    }

    public SignatureAndCommentDTO setUserRole(int userRole) {
        this.userRole = userRole;
        return this;
    }

    public SignatureAndCommentDTO setWebTitle(String webTitle) {
        this.webTitle = webTitle;
        return this;
    }

}
