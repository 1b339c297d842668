/*
 * Holds one add-on insurance product's details for an order as a mutable, serializable value
 * object, with every figure kept as a String and a list of person records attached. Each setter
 * stores its argument and returns the same instance, so a caller can fill the bean in one chained
 * expression such as new
 * AdditionalInsuranceInformationBean().setAdditionalInsuranceProductCode(code).setAdditionalInsuranceInsuredAmount(amount).
 * Getters hand back the stored values unchanged, so any field that was never set reads as null,
 * except the person list, which starts empty.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description :TODO( 备注保单新AI下单订单信息传递实体 - 附加保险信息 )
 */
public class AdditionalInsuranceInformationBean implements Serializable {
    /**
     * Kept as text rather than a boolean, so the bean imposes no set of allowed values. Callers
     * must agree on the strings they write and compare, and an unset flag reads as null.
     */
    private String isInScope;//是否在白名单内
    private String additionalInsuranceProductType;//附加险分类
    private String additionalInsuranceProductCategory;//附加险类别
    private String additionalInsuranceProductName;//附加险名称
    private String additionalInsuranceProductCode;//附加险产品代码

    /**
     * The period, amount, premium, cash value and ratio fields below are all Strings, so nothing
     * here parses or checks a number. Any sum or comparison needs the caller to parse them, and an
     * empty or non-numeric value passes through unchanged.
     */
    private String additionalInsuranceInsurancePeriod;//保险期间
    private String additionalInsurancePaymentPeriod;//缴费期间
    private String additionalInsuranceInitialPaymentAmount;//初始缴费金额
    private String additionalInsurancePaymentAmountOfEachPeriod;//分期保费缴费金额
    private String additionalInsuranceFirstYearPaymentAmount;//第一个保单周年日应缴费金额
    private String additionalInsuranceFirstYearPremium;//首期保险费
    private String additionalInsuranceFirstYearCashValue;//首期现金价值
    private String secondYearEndCashValue;//第二保单年度末的现金价值
    /**
     * Holds the ratio as text exactly as supplied, so whether it is written as a fraction or a
     * percentage is left to whoever sets and reads it.
     */
    private String secondYearEndSurrenderRatio;//第二保单年度末退保金占已缴保费比例
    private String additionalInsuranceSurrenderMoney;//退保金

    /**
     * Payment method and frequency are free text alongside the period fields above. Nothing here
     * links the frequency to the per-period amount, so a caller changing one must update the
     * others itself.
     */
    private String additionalInsuranceInsuredAmount;//保险金额
    private String additionalInsurancePaymentMethod;//缴费方式
    private String additionalInsurancePaymentFrequency;//缴费频率
    /**
     * The beneficiary (guardian) name is plain text and separate from the person list below, so
     * setting one does not fill the other.
     */
    private String additionalInsuranceGuardianName;//受益人（监护人）

    /**
     * Starts as an empty ArrayList, so a fresh bean returns an empty list rather than null. Only
     * setInsuredPersonInformationBeans can replace it, and that setter will also store null.
     */
    private List<InsuredPersonInformationBean> insuredPersonInformationBeans=new ArrayList<InsuredPersonInformationBean>();//投保人和被投保人信息

    /**
     * Getters return the field directly and substitute no default, so unset String fields come
     * back as null.
     */
    public String getAdditionalInsuranceFirstYearCashValue() {
        return additionalInsuranceFirstYearCashValue;
    }

    public String getAdditionalInsuranceFirstYearPaymentAmount() {
        return additionalInsuranceFirstYearPaymentAmount;
    }

    public String getAdditionalInsuranceFirstYearPremium() {
        return additionalInsuranceFirstYearPremium;
    }

    public String getAdditionalInsuranceGuardianName() {
        return additionalInsuranceGuardianName;
    }

    public String getAdditionalInsuranceInitialPaymentAmount() {
        return additionalInsuranceInitialPaymentAmount;
    }

    public String getAdditionalInsuranceInsurancePeriod() {
        return additionalInsuranceInsurancePeriod;
    }

    public String getAdditionalInsuranceInsuredAmount() {
        return additionalInsuranceInsuredAmount;
    }

    public String getAdditionalInsurancePaymentAmountOfEachPeriod() {
        return additionalInsurancePaymentAmountOfEachPeriod;
    }

    public String getAdditionalInsurancePaymentFrequency() {
        return additionalInsurancePaymentFrequency;
    }

    public String getAdditionalInsurancePaymentMethod() {
        return additionalInsurancePaymentMethod;
    }

    public String getAdditionalInsurancePaymentPeriod() {
        return additionalInsurancePaymentPeriod;
    }

    public String getAdditionalInsuranceProductCategory() {
        return additionalInsuranceProductCategory;
    }

    public String getAdditionalInsuranceProductCode() {
        return additionalInsuranceProductCode;
    }

    public String getAdditionalInsuranceProductName() {
        return additionalInsuranceProductName;
    }

    public String getAdditionalInsuranceProductType() {
        return additionalInsuranceProductType;
    }

    public String getAdditionalInsuranceSurrenderMoney() {
        return additionalInsuranceSurrenderMoney;
    }

    /**
     * Returns the live list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<InsuredPersonInformationBean> getInsuredPersonInformationBeans() {
        return insuredPersonInformationBeans;
    }

    public String getIsInScope() {
        return isInScope;
    }

    public String getSecondYearEndCashValue() {
        return secondYearEndCashValue;
    }

    public String getSecondYearEndSurrenderRatio() {
        return secondYearEndSurrenderRatio;
    }

    /**
     * Setters return this bean so calls can be chained; the qualified
     * AdditionalInsuranceInformationBean.this is the same object as this here. Each setter only
     * assigns, with no trimming, validation or null check.
     */
    public AdditionalInsuranceInformationBean setAdditionalInsuranceFirstYearCashValue(String additionalInsuranceFirstYearCashValue) {
        this.additionalInsuranceFirstYearCashValue = additionalInsuranceFirstYearCashValue;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceFirstYearPaymentAmount(String additionalInsuranceFirstYearPaymentAmount) {
        this.additionalInsuranceFirstYearPaymentAmount = additionalInsuranceFirstYearPaymentAmount;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceFirstYearPremium(String additionalInsuranceFirstYearPremium) {
        this.additionalInsuranceFirstYearPremium = additionalInsuranceFirstYearPremium;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceGuardianName(String additionalInsuranceGuardianName) {
        this.additionalInsuranceGuardianName = additionalInsuranceGuardianName;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceInitialPaymentAmount(String additionalInsuranceInitialPaymentAmount) {
        this.additionalInsuranceInitialPaymentAmount = additionalInsuranceInitialPaymentAmount;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceInsurancePeriod(String additionalInsuranceInsurancePeriod) {
        this.additionalInsuranceInsurancePeriod = additionalInsuranceInsurancePeriod;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceInsuredAmount(String additionalInsuranceInsuredAmount) {
        this.additionalInsuranceInsuredAmount = additionalInsuranceInsuredAmount;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsurancePaymentAmountOfEachPeriod(String additionalInsurancePaymentAmountOfEachPeriod) {
        this.additionalInsurancePaymentAmountOfEachPeriod = additionalInsurancePaymentAmountOfEachPeriod;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsurancePaymentFrequency(String additionalInsurancePaymentFrequency) {
        this.additionalInsurancePaymentFrequency = additionalInsurancePaymentFrequency;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsurancePaymentMethod(String additionalInsurancePaymentMethod) {
        this.additionalInsurancePaymentMethod = additionalInsurancePaymentMethod;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsurancePaymentPeriod(String additionalInsurancePaymentPeriod) {
        this.additionalInsurancePaymentPeriod = additionalInsurancePaymentPeriod;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceProductCategory(String additionalInsuranceProductCategory) {
        this.additionalInsuranceProductCategory = additionalInsuranceProductCategory;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceProductCode(String additionalInsuranceProductCode) {
        this.additionalInsuranceProductCode = additionalInsuranceProductCode;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceProductName(String additionalInsuranceProductName) {
        this.additionalInsuranceProductName = additionalInsuranceProductName;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setAdditionalInsuranceProductType(String additionalInsuranceProductType) {
        this.additionalInsuranceProductType = additionalInsuranceProductType;
        return AdditionalInsuranceInformationBean.this;
    }

    /**
     * Like the other setters, this replaces the previous value outright, so calling it twice keeps
     * only the second value.
     */
    public AdditionalInsuranceInformationBean setAdditionalInsuranceSurrenderMoney(String additionalInsuranceSurrenderMoney) {
        this.additionalInsuranceSurrenderMoney = additionalInsuranceSurrenderMoney;
        return AdditionalInsuranceInformationBean.this;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here and the
     * reverse. Passing null makes getInsuredPersonInformationBeans return null, undoing the empty
     * default.
     */
    public AdditionalInsuranceInformationBean setInsuredPersonInformationBeans(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
        return AdditionalInsuranceInformationBean.this;
    }

    /**
     * Overwrites the whitelist flag with whatever text is given, including null, and returns this
     * bean for chaining.
     */
    public AdditionalInsuranceInformationBean setIsInScope(String isInScope) {
        this.isInScope = isInScope;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setSecondYearEndCashValue(String secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
        return AdditionalInsuranceInformationBean.this;
    }

    public AdditionalInsuranceInformationBean setSecondYearEndSurrenderRatio(String secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
        return AdditionalInsuranceInformationBean.this;
    }
}
