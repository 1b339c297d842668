/*
 * Holds an order's basic record as plain text fields. A caller fills them through chained setters
 * and reads them back through getters, and nothing in between validates, parses or derives any
 * value. Every field starts as null and stays null until its setter runs. Because the class
 * implements Serializable, an instance can be passed whole wherever Java serialization is used, so
 * every field type must stay serializable.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

public class BaseInformationBean implements Serializable {

    /**
     * 订单基本信息
     */
    private String orderIdentificationCode; // 录制标识码
    /**
     * All values are kept as String, including the times, premiums, amounts and percentage below.
     * No format, range or number check happens here, so a caller that needs arithmetic must parse
     * the text itself, and empty strings and null are stored exactly as given.
     */
    private String orderRecordType; // 录制类型
    private String orderRecordingSystem; // 录制系统
    private String orderRecordTime; // 录制时间
    private String orderChannelSource; // 渠道来源
    private String orderOrderSource; // 订单来源
    private String orderBQItem; // BQ项
    private String orderRemoteRecordAuthorized; // 远程录制授权状况
    private String orderOrganizationName; // 机构名称
    private String orderOrganizationCode; // 机构代码
    private String orderRecordPattern; // 投保方式
    private String orderPolicyType; // 保单类型
    private String orderPolicyNumber; // 保单号
    private String orderOrderNumber; // 订单号
    private String orderCreateTime; // 创建时间
    /**
     * Premium, surrender amount and percentage are stored separately, and the bean never computes
     * the percentage from the other two. They can disagree unless the caller keeps them in step:
     * setting 1000 and 200, for example, still leaves the percentage field null until it is set.
     */
    private String orderFirstYearPremium; // 首年保费
    private String orderSurrenderMoney; // 退保金额
    private String orderSurrenderMoneyPercentage; // 退保金额/保费百分比

    /**
     * Each getter returns the stored reference unchanged, so a field that was never set reads as
     * null and callers must handle that.
     */
    public String getOrderBQItem() {
        return orderBQItem;
    }

    public String getOrderChannelSource() {
        return orderChannelSource;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderFirstYearPremium() {
        return orderFirstYearPremium;
    }

    public String getOrderIdentificationCode() {
        return orderIdentificationCode;
    }

    public String getOrderOrderNumber() {
        return orderOrderNumber;
    }

    public String getOrderOrderSource() {
        return orderOrderSource;
    }

    public String getOrderOrganizationCode() {
        return orderOrganizationCode;
    }

    public String getOrderOrganizationName() {
        return orderOrganizationName;
    }

    public String getOrderPolicyNumber() {
        return orderPolicyNumber;
    }

    public String getOrderPolicyType() {
        return orderPolicyType;
    }

    public String getOrderRecordPattern() {
        return orderRecordPattern;
    }

    public String getOrderRecordTime() {
        return orderRecordTime;
    }

    public String getOrderRecordType() {
        return orderRecordType;
    }

    public String getOrderRecordingSystem() {
        return orderRecordingSystem;
    }

    public String getOrderRemoteRecordAuthorized() {
        return orderRemoteRecordAuthorized;
    }

    public String getOrderSurrenderMoney() {
        return orderSurrenderMoney;
    }

    public String getOrderSurrenderMoneyPercentage() {
        return orderSurrenderMoneyPercentage;
    }

    /**
     * Setters of this form assign the value and return this so calls can chain, e.g. new
     * BaseInformationBean().setOrderBQItem(a).setOrderChannelSource(b). A later call on the same
     * field overwrites the earlier value.
     */
    public BaseInformationBean setOrderBQItem(String orderBQItem) {
        this.orderBQItem = orderBQItem;
        return this;
    }

    public BaseInformationBean setOrderChannelSource(String orderChannelSource) {
        this.orderChannelSource = orderChannelSource;
        return this;
    }

    public BaseInformationBean setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
        return this;
    }

    public BaseInformationBean setOrderFirstYearPremium(String orderFirstYearPremium) {
        this.orderFirstYearPremium = orderFirstYearPremium;
        return this;
    }

    public BaseInformationBean setOrderIdentificationCode(String orderIdentificationCode) {
        this.orderIdentificationCode = orderIdentificationCode;
        return this;
    }

    public BaseInformationBean setOrderOrderNumber(String orderOrderNumber) {
        this.orderOrderNumber = orderOrderNumber;
        return this;
    }

    public BaseInformationBean setOrderOrderSource(String orderOrderSource) {
        this.orderOrderSource = orderOrderSource;
        return this;
    }

    public BaseInformationBean setOrderOrganizationCode(String orderOrganizationCode) {
        this.orderOrganizationCode = orderOrganizationCode;
        return this;
    }

    public BaseInformationBean setOrderOrganizationName(String orderOrganizationName) {
        this.orderOrganizationName = orderOrganizationName;
        return this;
    }

    public BaseInformationBean setOrderPolicyNumber(String orderPolicyNumber) {
        this.orderPolicyNumber = orderPolicyNumber;
        return this;
    }

    public BaseInformationBean setOrderPolicyType(String orderPolicyType) {
        this.orderPolicyType = orderPolicyType;
        return this;
    }

    public BaseInformationBean setOrderRecordPattern(String orderRecordPattern) {
        this.orderRecordPattern = orderRecordPattern;
        return this;
    }

    public BaseInformationBean setOrderRecordTime(String orderRecordTime) {
        this.orderRecordTime = orderRecordTime;
        return this;
    }

    public BaseInformationBean setOrderRecordType(String orderRecordType) {
        this.orderRecordType = orderRecordType;
        return this;
    }

    /**
     * This setter returns void, unlike its neighbours, so it cannot sit in the middle of a chain
     * and must be called as its own statement.
     */
    public void setOrderRecordingSystem(String orderRecordingSystem) {
        this.orderRecordingSystem = orderRecordingSystem;
    }

    public BaseInformationBean setOrderRemoteRecordAuthorized(String orderRemoteRecordAuthorized) {
        this.orderRemoteRecordAuthorized = orderRemoteRecordAuthorized;
        return this;
    }

    public BaseInformationBean setOrderSurrenderMoney(String orderSurrenderMoney) {
        this.orderSurrenderMoney = orderSurrenderMoney;
        return this;
    }

    /**
     * Stores the percentage text exactly as given, without checking it against the stored premium
     * or surrender amount.
     */
    public BaseInformationBean setOrderSurrenderMoneyPercentage(String orderSurrenderMoneyPercentage) {
        this.orderSurrenderMoneyPercentage = orderSurrenderMoneyPercentage;
        return this;
    }
}
