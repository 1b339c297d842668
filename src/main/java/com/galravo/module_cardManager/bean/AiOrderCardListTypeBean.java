/*
 * Holds one entry of a card list as a serializable bean. A type tag chooses between an ID-card
 * pair (front and back CardInfo) and a single other-card CardInfo. The entry also keeps a role
 * number, certificate number, certificate type and cloud URL. Each constructor fills only the card
 * fields of its own variant, so readers should check getType() before choosing which card getters
 * to call.
 */
package com.galravo.module_cardManager.bean;

import com.galravo.module_cardManager.entity.CardInfo;

import java.io.Serializable;

public class AiOrderCardListTypeBean implements Serializable {

    /**
     * 身份证类型
     */
    public static final int TYPE_ID_CARD = 0;
    /**
     * 其他证件类型
     */
    public static final int TYPE_OTHER_CARD = 1;

    /**
     * 标签类型
     */
    private int type;
    private long userRole;

    /**
     * 身份证正面
     */
    private CardInfo idCardFront;

    /**
     * 身份证反面
     */
    private CardInfo idCardBack;

    /**
     * 其他证件
     */
    private CardInfo otherCard;

    private String certNo;
    private String certType;
    private String cloudUrl;

    /**
     * ID-card variant: sets front and back and leaves otherCard null. Nothing checks that type is
     * TYPE_ID_CARD, so a mismatched tag passed here is kept as given.
     */
    public AiOrderCardListTypeBean(int type, long userRole, CardInfo idCardFront, CardInfo idCardBack, String certNo, String certType, String cloudUrl) {
        this.type = type;
        this.userRole = userRole;
        this.idCardFront = idCardFront;
        this.idCardBack = idCardBack;
        this.certNo = certNo;
        this.certType = certType;
        this.cloudUrl = cloudUrl;
    }

    /**
     * Other-card variant: sets otherCard only, so getIdCardFront() and getIdCardBack() return null
     * unless the setters fill them later.
     */
    public AiOrderCardListTypeBean(int type, long userRole, CardInfo otherCard, String certNo, String certType, String cloudUrl) {
        this.type = type;
        this.otherCard = otherCard;
        this.userRole = userRole;
        this.certNo = certNo;
        this.certType = certType;
        this.cloudUrl = cloudUrl;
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

    public CardInfo getIdCardBack() {
        return idCardBack;
    }

    public CardInfo getIdCardFront() {
        return idCardFront;
    }

    public CardInfo getOtherCard() {
        return otherCard;
    }

    public int getType() {
        return type;
    }

    public long getUserRole() {
        return userRole;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setIdCardBack(CardInfo idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setIdCardFront(CardInfo idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setOtherCard(CardInfo otherCard) {
        this.otherCard = otherCard;
    }

    /**
     * Changing the type neither clears nor fills any card field, so after this call the tag and
     * the cards that are set can disagree.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }
}
