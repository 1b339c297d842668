/*
 * Holds the details of one main or additional insurance product as a mutable, serializable record,
 * together with the insured persons and additional insurance entries that belong to it. Text
 * fields start as null and are set through chained setters. The two lists start empty, and the two
 * boolean flags start at false and true. Nothing in the bean derives or checks one value from
 * another, so amounts, periods and ratios stay exactly as the caller wrote them.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainInsuranceInformationBean implements Serializable {

    /**
     * 主险/附加险信息
     */
    private String mainInsuranceProductCategory; // 产品大类
    /**
     * Amount, period and ratio values are strings with no parsing, rounding or range check, so
     * "100" and "100.00", for example, are stored as different text.
     */
    private String mainInsuranceProductName; // 产品名称
    private String mainInsuranceProductCode; // 产品代码
    private String mainInsuranceProductType; // 险种类型
    private String mainInsuranceInsurancePeriod; // 保险期间
    private String mainInsurancePaymentPeriod; // 交费期间
    private String mainInsurancePaymentFrequency; // 交费频率
    private String mainInsurancePaymentMethod; // 交费方式
    private String mainInsuranceInsuredAmount; // 保险金额
    private String mainInsurancePaymentAmountOfEachPeriod; // 每期保费金额
    private String mainInsuranceInitialPaymentAmount; // 初交保费金额
    private String mainInsuranceFirstYearCashValue; // 首年度末现金价值
    /**
     * These two fields lack the mainInsurance prefix, so their accessors are
     * getSecondYearEndCashValue and setSecondYearEndSurrenderRatio rather than following the rest.
     */
    private String secondYearEndCashValue; // 第2年度末现金价值
    private String secondYearEndSurrenderRatio; // 第2年度末退保金比例
    /**
     * The surrender amount and first-year premium sit side by side, but the bean never computes a
     * ratio from them. secondYearEndSurrenderRatio is set separately and may not match them.
     */
    private String mainInsuranceSurrenderMoney; // 退保金额
    private String mainInsuranceFirstYearPaymentAmount; // 首年保费
    /**
     * A yes/no answer stored as text, so callers compare strings and must handle null when it was
     * never set.
     */
    private String isInScope; // 是否在责任范围内
    //录制内容是否与以上信息一致
    private boolean isCustomEqual = false;
    //是否存在主险
    private boolean isExitMainInsurance = true;

    /**
     * Both lists are created empty at construction, so their getters return a non-null list unless
     * a setter later passes null.
     */
    private List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();

    private List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding or removing items through the result changes
     * this bean directly.
     */
    public List<AdditionalInsuranceInformationBean> getAdditionalInsuranceInformationBeans() {
        return additionalInsuranceInformationBeans;
    }

    public List<InsuredPersonInformationBean> getInsuredPersonInformationBeans() {
        return insuredPersonInformationBeans;
    }

    public String getIsInScope() {
        return isInScope;
    }

    public String getMainInsuranceFirstYearCashValue() {
        return mainInsuranceFirstYearCashValue;
    }

    public String getMainInsuranceFirstYearPaymentAmount() {
        return mainInsuranceFirstYearPaymentAmount;
    }

    public String getMainInsuranceInitialPaymentAmount() {
        return mainInsuranceInitialPaymentAmount;
    }

    public String getMainInsuranceInsurancePeriod() {
        return mainInsuranceInsurancePeriod;
    }

    public String getMainInsuranceInsuredAmount() {
        return mainInsuranceInsuredAmount;
    }

    public String getMainInsurancePaymentAmountOfEachPeriod() {
        return mainInsurancePaymentAmountOfEachPeriod;
    }

    public String getMainInsurancePaymentFrequency() {
        return mainInsurancePaymentFrequency;
    }

    public String getMainInsurancePaymentMethod() {
        return mainInsurancePaymentMethod;
    }

    public String getMainInsurancePaymentPeriod() {
        return mainInsurancePaymentPeriod;
    }

    public String getMainInsuranceProductCategory() {
        return mainInsuranceProductCategory;
    }

    public String getMainInsuranceProductCode() {
        return mainInsuranceProductCode;
    }

    public String getMainInsuranceProductName() {
        return mainInsuranceProductName;
    }

    public String getMainInsuranceProductType() {
        return mainInsuranceProductType;
    }

    public String getMainInsuranceSurrenderMoney() {
        return mainInsuranceSurrenderMoney;
    }

    public String getSecondYearEndCashValue() {
        return secondYearEndCashValue;
    }

    public String getSecondYearEndSurrenderRatio() {
        return secondYearEndSurrenderRatio;
    }

    /**
     * False on a new instance, and only setCustomEqual changes it.
     */
    public boolean isCustomEqual() {
        return isCustomEqual;
    }

    /**
     * Reads true on a new instance until setExitMainInsurance(false) is called.
     */
    public boolean isExitMainInsurance() {
        return isExitMainInsurance;
    }

    /**
     * Stores the given list reference itself, so the caller and this bean share one list
     * afterwards. Passing null makes the getter return null.
     */
    public MainInsuranceInformationBean setAdditionalInsuranceInformationBeans(List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans) {
        this.additionalInsuranceInformationBeans = additionalInsuranceInformationBeans;
        return this;
    }

    public MainInsuranceInformationBean setCustomEqual(boolean customEqual) {
        isCustomEqual = customEqual;
        return this;
    }

    /**
     * Returns void, unlike the neighbouring setters, so it cannot be chained and must be its own
     * statement.
     */
    public void setExitMainInsurance(boolean exitMainInsurance) {
        isExitMainInsurance = exitMainInsurance;
    }

    /**
     * The same sharing rule applies as for the additional list: the passed list becomes this
     * bean's list rather than a copy of it.
     */
    public MainInsuranceInformationBean setInsuredPersonInformationBeans(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
        return this;
    }

    public MainInsuranceInformationBean setIsInScope(String isInScope) {
        this.isInScope = isInScope;
        return this;
    }

    /**
     * Scalar setters assign the value and return this for chaining, e.g.
     * setMainInsuranceProductName(n).setMainInsuranceProductCode(c). A repeated call overwrites
     * the earlier value.
     */
    public MainInsuranceInformationBean setMainInsuranceFirstYearCashValue(String mainInsuranceFirstYearCashValue) {
        this.mainInsuranceFirstYearCashValue = mainInsuranceFirstYearCashValue;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceFirstYearPaymentAmount(String mainInsuranceFirstYearPaymentAmount) {
        this.mainInsuranceFirstYearPaymentAmount = mainInsuranceFirstYearPaymentAmount;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceInitialPaymentAmount(String mainInsuranceInitialPaymentAmount) {
        this.mainInsuranceInitialPaymentAmount = mainInsuranceInitialPaymentAmount;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceInsurancePeriod(String mainInsuranceInsurancePeriod) {
        this.mainInsuranceInsurancePeriod = mainInsuranceInsurancePeriod;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceInsuredAmount(String mainInsuranceInsuredAmount) {
        this.mainInsuranceInsuredAmount = mainInsuranceInsuredAmount;
        return this;
    }

    public MainInsuranceInformationBean setMainInsurancePaymentAmountOfEachPeriod(String mainInsurancePaymentAmountOfEachPeriod) {
        this.mainInsurancePaymentAmountOfEachPeriod = mainInsurancePaymentAmountOfEachPeriod;
        return this;
    }

    public MainInsuranceInformationBean setMainInsurancePaymentFrequency(String mainInsurancePaymentFrequency) {
        this.mainInsurancePaymentFrequency = mainInsurancePaymentFrequency;
        return this;
    }

    public MainInsuranceInformationBean setMainInsurancePaymentMethod(String mainInsurancePaymentMethod) {
        this.mainInsurancePaymentMethod = mainInsurancePaymentMethod;
        return this;
    }

    public MainInsuranceInformationBean setMainInsurancePaymentPeriod(String mainInsurancePaymentPeriod) {
        this.mainInsurancePaymentPeriod = mainInsurancePaymentPeriod;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceProductCategory(String mainInsuranceProductCategory) {
        this.mainInsuranceProductCategory = mainInsuranceProductCategory;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceProductCode(String mainInsuranceProductCode) {
        this.mainInsuranceProductCode = mainInsuranceProductCode;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceProductName(String mainInsuranceProductName) {
        this.mainInsuranceProductName = mainInsuranceProductName;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceProductType(String mainInsuranceProductType) {
        this.mainInsuranceProductType = mainInsuranceProductType;
        return this;
    }

    public MainInsuranceInformationBean setMainInsuranceSurrenderMoney(String mainInsuranceSurrenderMoney) {
        this.mainInsuranceSurrenderMoney = mainInsuranceSurrenderMoney;
        return this;
    }

    public MainInsuranceInformationBean setSecondYearEndCashValue(String secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
        return this;
    }

    /**
     * Stores the ratio text as given, without computing it from the cash value or surrender amount
     * fields.
     */
    public MainInsuranceInformationBean setSecondYearEndSurrenderRatio(String secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
        return this;
    }
}
