/*
 * Carries one certificate image and the data read from it: owner role, certificate number and
 * type, card face, cloud URL, base64 upload content and local OCR counters. The is… methods
 * classify the card by comparing the string codes in idType, certType and cardFace. They put the
 * constant first, so a null field gives false instead of throwing. Some setters return this for
 * chaining, while the rest return void and must end a chain.
 */
package com.galravo.module_cardManager.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * 业务员
     */
    public static final int ROLE_TYPE_SALESMAN = 1;
    /**
     * 投保人
     */
    public static final int ROLE_TYPE_APPLICANT = 2;
    /**
     * 被保人
     */
    public static final int ROLE_TYPE_INSURED = 3;

    private String id;
    private long userRole;
    private long obiId;
    private String name;
    private String certNo;
    private String photoPath;
    private String imageId;
    private String certType;
    private String cardFace;
    private String roleName;
    private String idNum;
    private String guardianName;
    private String idType;
    private int roleType;
    private String cloudUrl;
    private String fileBase64;//上传的base64
    private int localOcrFlag;// 本地OCR识别标志
    /**
     * Only stored here; nothing in this class increments it, so any counting happens through the
     * setter.
     */
    private int localOcrFailedTimes;//OCR识别失败次数
    private long localFileSide;//当前上传的证件面

    public String getCardFace() {
        return cardFace;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getId() {
        return id;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdType() {
        return idType;
    }

    public String getImageId() {
        return imageId;
    }

    public long getLocalFileSide() {
        return localFileSide;
    }

    public int getLocalOcrFailedTimes() {
        return localOcrFailedTimes;
    }

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public String getName() {
        return name;
    }

    public long getObiId() {
        return obiId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleType() {
        return roleType;
    }

    public long getUserRole() {
        return userRole;
    }

    /**
     * The comparison ignores case, so "A" and "a" both count as the front; null or any other face
     * value gives false.
     */
    public boolean isFront() {
        return "A".equalsIgnoreCase(cardFace);
    }

    /**
     * isIdCard tests idType while isIdCard2 tests certType against the same code "0", so the two
     * can disagree. For example, idType "0" with certType null gives true here and false from
     * isIdCard2.
     */
    public boolean isIdCard() {
        return "0".equals(idType);
    }

    public boolean isIdCard2() {
        return "0".equals(certType);
    }

    public boolean isLicenseCard() {
        return "12".equals(idType);
    }

    /**
     * True only for the five listed certType codes, compared exactly as strings: certType "13"
     * gives true, while "2", " 13" or null give false.
     */
    public boolean isOtherDoubleIdCard() {
        return "1".equals(certType) || "3".equals(certType) || "4".equals(certType) || "13".equals(certType) || "36".equals(certType);
    }

    /**
     * Fluent setter. Together with the other chaining setters it allows, for example, new
     * CardInfo().setIdType("0").setCardFace("A"), after which isIdCard() and isFront() both return
     * true.
     */
    public CardInfo setCardFace(String cardFace) {
        this.cardFace = cardFace;
        return this;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public CardInfo setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public CardInfo setGuardianName(String guardianName) {
        this.guardianName = guardianName;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CardInfo setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    public CardInfo setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLocalFileSide(long localFileSide) {
        this.localFileSide = localFileSide;
    }

    public void setLocalOcrFailedTimes(int localOcrFailedTimes) {
        this.localOcrFailedTimes = localOcrFailedTimes;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObiId(long obiId) {
        this.obiId = obiId;
    }

    public CardInfo setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

    public CardInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public CardInfo setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }
}
