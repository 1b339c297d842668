/*
 * Groups one BaseItemBean per order-level item, each reached through a plain getter and setter.
 * The items include identification code, channel and order source, creation and record times,
 * policy number and type, organization code and name, recording system and pattern, surrender
 * money and its percentage, first-year premium and orderBQItem. The object only carries these
 * references between the code that fills it and the code that reads it, and no field is derived
 * from another. It implements Serializable, which lets instances go through Java object
 * serialization.
 */
package com.galravo.constants.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes it, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class OrderBaseInformationConfig implements Serializable {
    /**
     * All 19 fields are non-transient BaseItemBean references, so serializing an instance writes
     * each one. A null field serializes fine, but a non-null value throws NotSerializableException
     * unless BaseItemBean is itself serializable.
     */
    private BaseItemBean orderIdentificationCode;
    private BaseItemBean orderChannelSource;
    private BaseItemBean orderCreateTime;
    private BaseItemBean orderInsuranceCode;
    private BaseItemBean orderOrderNumber;
    private BaseItemBean orderOrderSource;
    private BaseItemBean orderOrganizationCode;
    private BaseItemBean orderOrganizationName;
    /**
     * orderPolicyNumber and orderOrderNumber are separate fields; this class never fills one from
     * the other.
     */
    private BaseItemBean orderPolicyNumber;
    private BaseItemBean orderPolicyType;
    private BaseItemBean orderRecordingSystem;
    private BaseItemBean orderRemoteRecordAuthorized;
    /**
     * orderSurrenderMoneyPercentage and orderSurrenderMoney are stored side by side but not
     * cross-checked, so a percentage can be set without any amount, or the reverse.
     */
    private BaseItemBean orderSurrenderMoneyPercentage;
    private BaseItemBean orderRecordPattern;
    private BaseItemBean orderSurrenderMoney;
    private BaseItemBean orderFirstYearPremium;
    private BaseItemBean orderRecordTime;
    private BaseItemBean orderBQItem;
    private BaseItemBean orderRecordType;


    /**
     * Getters return the held reference directly, or null when the setter was never called, since
     * no field has an initial value.
     */
    public BaseItemBean getOrderBQItem() {
        return orderBQItem;
    }

    public BaseItemBean getOrderChannelSource() {
        return orderChannelSource;
    }

    public BaseItemBean getOrderCreateTime() {
        return orderCreateTime;
    }

    public BaseItemBean getOrderFirstYearPremium() {
        return orderFirstYearPremium;
    }

    public BaseItemBean getOrderIdentificationCode() {
        return orderIdentificationCode;
    }

    public BaseItemBean getOrderInsuranceCode() {
        return orderInsuranceCode;
    }

    public BaseItemBean getOrderOrderNumber() {
        return orderOrderNumber;
    }

    public BaseItemBean getOrderOrderSource() {
        return orderOrderSource;
    }

    public BaseItemBean getOrderOrganizationCode() {
        return orderOrganizationCode;
    }

    public BaseItemBean getOrderOrganizationName() {
        return orderOrganizationName;
    }

    public BaseItemBean getOrderPolicyNumber() {
        return orderPolicyNumber;
    }

    public BaseItemBean getOrderPolicyType() {
        return orderPolicyType;
    }

    public BaseItemBean getOrderRecordPattern() {
        return orderRecordPattern;
    }

    public BaseItemBean getOrderRecordTime() {
        return orderRecordTime;
    }

    public BaseItemBean getOrderRecordType() {
        return orderRecordType;
    }

    public BaseItemBean getOrderRecordingSystem() {
        return orderRecordingSystem;
    }

    public BaseItemBean getOrderRemoteRecordAuthorized() {
        return orderRemoteRecordAuthorized;
    }

    public BaseItemBean getOrderSurrenderMoney() {
        return orderSurrenderMoney;
    }

    public BaseItemBean getOrderSurrenderMoneyPercentage() {
        return orderSurrenderMoneyPercentage;
    }

    /**
     * Setters replace the reference with the argument as passed, without a null check or copy, so
     * the caller keeps sharing that instance with this config.
     */
    public void setOrderBQItem(BaseItemBean orderBQItem) {
        this.orderBQItem = orderBQItem;
    }

    public void setOrderChannelSource(BaseItemBean orderChannelSource) {
        this.orderChannelSource = orderChannelSource;
    }

    public void setOrderCreateTime(BaseItemBean orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderFirstYearPremium(BaseItemBean orderFirstYearPremium) {
        this.orderFirstYearPremium = orderFirstYearPremium;
    }

    public void setOrderIdentificationCode(BaseItemBean orderIdentificationCode) {
        this.orderIdentificationCode = orderIdentificationCode;
    }

    public void setOrderInsuranceCode(BaseItemBean orderInsuranceCode) {
        this.orderInsuranceCode = orderInsuranceCode;
    }

    public void setOrderOrderNumber(BaseItemBean orderOrderNumber) {
        this.orderOrderNumber = orderOrderNumber;
    }

    public void setOrderOrderSource(BaseItemBean orderOrderSource) {
        this.orderOrderSource = orderOrderSource;
    }

    public void setOrderOrganizationCode(BaseItemBean orderOrganizationCode) {
        this.orderOrganizationCode = orderOrganizationCode;
    }

    public void setOrderOrganizationName(BaseItemBean orderOrganizationName) {
        this.orderOrganizationName = orderOrganizationName;
    }

    public void setOrderPolicyNumber(BaseItemBean orderPolicyNumber) {
        this.orderPolicyNumber = orderPolicyNumber;
    }

    public void setOrderPolicyType(BaseItemBean orderPolicyType) {
        this.orderPolicyType = orderPolicyType;
    }

    public void setOrderRecordPattern(BaseItemBean orderRecordPattern) {
        this.orderRecordPattern = orderRecordPattern;
    }

    public void setOrderRecordTime(BaseItemBean orderRecordTime) {
        this.orderRecordTime = orderRecordTime;
    }

    public void setOrderRecordType(BaseItemBean orderRecordType) {
        this.orderRecordType = orderRecordType;
    }

    public void setOrderRecordingSystem(BaseItemBean orderRecordingSystem) {
        this.orderRecordingSystem = orderRecordingSystem;
    }

    public void setOrderRemoteRecordAuthorized(BaseItemBean orderRemoteRecordAuthorized) {
        this.orderRemoteRecordAuthorized = orderRemoteRecordAuthorized;
    }

    public void setOrderSurrenderMoney(BaseItemBean orderSurrenderMoney) {
        this.orderSurrenderMoney = orderSurrenderMoney;
    }

    public void setOrderSurrenderMoneyPercentage(BaseItemBean orderSurrenderMoneyPercentage) {
        this.orderSurrenderMoneyPercentage = orderSurrenderMoneyPercentage;
    }
}
