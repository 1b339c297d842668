/*
 * Holds a fixed set of BaseItemBean entries, one per field, with a plain getter and setter for
 * each and no other logic. An instance starts with every field null and is filled only through the
 * setters; nothing here validates, defaults or copies a value, and a setter given null clears its
 * entry. Each getter returns the stored BaseItemBean itself, so a change to that bean's value,
 * name, flag or list through one reference is seen by every other holder of this object. Every
 * accessor follows the get/set naming pattern, so accessor-based binding sees one property per
 * field, named after its getter.
 */
package com.galravo.constants.bean;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only one, and it
 * leaves all entries null until their setters run.
 */
public class BQAdditionalInsuranceBaseInformationConfig {

    /**
     * 附加险种_险种代码
     */
    private BaseItemBean bqAdditionalInsuranceProductCode;
    /**
     * 附加险种_险种名称
     */
    private BaseItemBean bqAdditionalInsuranceProductName;
    /**
     * 附加险种_保险期间
     */
    private BaseItemBean bqAdditionalInsuranceInsurancePeriod;
    /**
     * 附加险种_保险金额（万元）
     */
    private BaseItemBean bqAdditionalInsuranceInsuredAmount;
    /**
     * 附加险种_缴费期间
     */
    private BaseItemBean bqAdditionalInsurancePaymentPeriod;
    /**
     * 附加险种_缴费方式
     */
    private BaseItemBean bqAdditionalInsurancePaymentMethod;
    /**
     * 附加险种_第1个保单年度保费（元）
     */
    private BaseItemBean bqAdditionalInsuranceFirstYearPremium;
    /**
     * 附加险种_初期支付金额（元）
     */
    private BaseItemBean bqAdditionalInsuranceInitialPaymentAmount;
    /**
     * 附加险种_每期支付金额（元）
     */
    private BaseItemBean bqAdditionalInsurancePaymentAmountOfEachPeriod;
    /**
     * 附加险种_产品类别
     */
    private BaseItemBean bqAdditionalInsuranceProductCategory;
    /**
     * 附加险种_产品类型
     */
    private BaseItemBean bqAdditionalInsuranceProductType;
    /**
     * Carries no description, unlike its neighbours; what it controls is decided entirely by the
     * code that calls its setter and getter.
     */
    private BaseItemBean bqAdditionalInsuranceIsNeedShowInsured;
    /**
     * Also undescribed; like the rest, it is a BaseItemBean reached only through setOrgHesitate
     * and getOrgHesitate.
     */
    private BaseItemBean orgHesitate;
    /**
     * 附加险种_是否为一次性缴费且缴费方式为趸缴
     */
    private BaseItemBean oneTimeInitalFee;
    /**
     * 附加险种_是否一次性初期费用
     */
    private BaseItemBean initalFee;
    /**
     * 附加险种_是否在保险期间内提供最低保证利率
     */
    private BaseItemBean lowestRate;
    /**
     * 附加险种_是否承诺续保
     */
    private BaseItemBean isItGuaranteedToRenew;
    /**
     * 附加险种_是否为1年期保险
     */
    private BaseItemBean oneYearTermInsurance;
    /**
     * 附加险种_监管名称-计划编码
     */
    private BaseItemBean planCoding;
    /**
     * 附加险种_是否已涵盖在险种管理
     */
    private BaseItemBean isInScope;
    /**
     * 附加险种_接替监护人姓名
     */
    private BaseItemBean bqAdditionalInsuranceGuardianName;

    /**
     * 附加险种_保证续保期
     */
    private BaseItemBean guaranteedRenewalPeriod;
    /**
     * 附加险种_保证续保生效日
     */
    private BaseItemBean guaranteeEffectiveDate;
    /**
     * 附加险种_第1个保单年度现金价值（元）
     */
    private BaseItemBean bqAdditionalInsuranceFirstYearCashValue;
    /**
     * 附加险种_第1个保单年度支付金额（万元）
     */
    private BaseItemBean bqAdditionalInsuranceFirstYearPaymentAmount;
    /**
     * 附加险种_第2个保单年度退保金额合计上限（万元）
     */
    private BaseItemBean secondYearSurrenderAmount;
    /**
     * Undescribed and separate from secondYearSurrenderAmount above: the two hold distinct
     * BaseItemBean references, so setting one never changes the other.
     */
    private BaseItemBean bqAdditionalInsuranceSurrenderMoney;

    /**
     * Returns the stored reference unchanged, which is null on a fresh instance, so callers must
     * check it before reading the bean's contents.
     */
    public BaseItemBean getBqAdditionalInsuranceProductCode() {
        return bqAdditionalInsuranceProductCode;
    }

    /**
     * Overwrites the previous entry with no check; passing null makes the getter return null
     * again.
     */
    public void setBqAdditionalInsuranceProductCode(BaseItemBean bqAdditionalInsuranceProductCode) {
        this.bqAdditionalInsuranceProductCode = bqAdditionalInsuranceProductCode;
    }

    public BaseItemBean getBqAdditionalInsuranceProductName() {
        return bqAdditionalInsuranceProductName;
    }

    public void setBqAdditionalInsuranceProductName(BaseItemBean bqAdditionalInsuranceProductName) {
        this.bqAdditionalInsuranceProductName = bqAdditionalInsuranceProductName;
    }

    public BaseItemBean getBqAdditionalInsuranceInsurancePeriod() {
        return bqAdditionalInsuranceInsurancePeriod;
    }

    public void setBqAdditionalInsuranceInsurancePeriod(BaseItemBean bqAdditionalInsuranceInsurancePeriod) {
        this.bqAdditionalInsuranceInsurancePeriod = bqAdditionalInsuranceInsurancePeriod;
    }

    /**
     * The unit in this field's description (ten-thousand yuan) is not enforced anywhere here; the
     * bean's value is a String and holds whatever text it is given.
     */
    public BaseItemBean getBqAdditionalInsuranceInsuredAmount() {
        return bqAdditionalInsuranceInsuredAmount;
    }

    public void setBqAdditionalInsuranceInsuredAmount(BaseItemBean bqAdditionalInsuranceInsuredAmount) {
        this.bqAdditionalInsuranceInsuredAmount = bqAdditionalInsuranceInsuredAmount;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentPeriod() {
        return bqAdditionalInsurancePaymentPeriod;
    }

    public void setBqAdditionalInsurancePaymentPeriod(BaseItemBean bqAdditionalInsurancePaymentPeriod) {
        this.bqAdditionalInsurancePaymentPeriod = bqAdditionalInsurancePaymentPeriod;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentMethod() {
        return bqAdditionalInsurancePaymentMethod;
    }

    public void setBqAdditionalInsurancePaymentMethod(BaseItemBean bqAdditionalInsurancePaymentMethod) {
        this.bqAdditionalInsurancePaymentMethod = bqAdditionalInsurancePaymentMethod;
    }

    /**
     * This entry is described in yuan while the insured amount is described in ten-thousand yuan,
     * and no conversion happens in this class, so a caller comparing the two must scale one: for
     * example, an insured amount of 50 means 50 × 10000 = 500000 yuan.
     */
    public BaseItemBean getBqAdditionalInsuranceFirstYearPremium() {
        return bqAdditionalInsuranceFirstYearPremium;
    }

    public void setBqAdditionalInsuranceFirstYearPremium(BaseItemBean bqAdditionalInsuranceFirstYearPremium) {
        this.bqAdditionalInsuranceFirstYearPremium = bqAdditionalInsuranceFirstYearPremium;
    }

    public BaseItemBean getBqAdditionalInsuranceInitialPaymentAmount() {
        return bqAdditionalInsuranceInitialPaymentAmount;
    }

    public void setBqAdditionalInsuranceInitialPaymentAmount(BaseItemBean bqAdditionalInsuranceInitialPaymentAmount) {
        this.bqAdditionalInsuranceInitialPaymentAmount = bqAdditionalInsuranceInitialPaymentAmount;
    }

    public BaseItemBean getBqAdditionalInsurancePaymentAmountOfEachPeriod() {
        return bqAdditionalInsurancePaymentAmountOfEachPeriod;
    }

    public void setBqAdditionalInsurancePaymentAmountOfEachPeriod(BaseItemBean bqAdditionalInsurancePaymentAmountOfEachPeriod) {
        this.bqAdditionalInsurancePaymentAmountOfEachPeriod = bqAdditionalInsurancePaymentAmountOfEachPeriod;
    }

    public BaseItemBean getBqAdditionalInsuranceProductCategory() {
        return bqAdditionalInsuranceProductCategory;
    }

    public void setBqAdditionalInsuranceProductCategory(BaseItemBean bqAdditionalInsuranceProductCategory) {
        this.bqAdditionalInsuranceProductCategory = bqAdditionalInsuranceProductCategory;
    }

    public BaseItemBean getBqAdditionalInsuranceProductType() {
        return bqAdditionalInsuranceProductType;
    }

    public void setBqAdditionalInsuranceProductType(BaseItemBean bqAdditionalInsuranceProductType) {
        this.bqAdditionalInsuranceProductType = bqAdditionalInsuranceProductType;
    }

    /**
     * Returns a BaseItemBean, not a boolean, despite the IsNeed wording, so a caller has to look
     * inside the returned bean for whatever it tests.
     */
    public BaseItemBean getBqAdditionalInsuranceIsNeedShowInsured() {
        return bqAdditionalInsuranceIsNeedShowInsured;
    }

    public void setBqAdditionalInsuranceIsNeedShowInsured(BaseItemBean bqAdditionalInsuranceIsNeedShowInsured) {
        this.bqAdditionalInsuranceIsNeedShowInsured = bqAdditionalInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getOrgHesitate() {
        return orgHesitate;
    }

    public void setOrgHesitate(BaseItemBean orgHesitate) {
        this.orgHesitate = orgHesitate;
    }

    /**
     * The JavaBeans property derived from this getter is oneTimeInitalFee, spelled exactly as the
     * field, so accessor-based binding must use that form; initalFee below uses the same spelling.
     */
    public BaseItemBean getOneTimeInitalFee() {
        return oneTimeInitalFee;
    }

    public void setOneTimeInitalFee(BaseItemBean oneTimeInitalFee) {
        this.oneTimeInitalFee = oneTimeInitalFee;
    }

    public BaseItemBean getInitalFee() {
        return initalFee;
    }

    public void setInitalFee(BaseItemBean initalFee) {
        this.initalFee = initalFee;
    }

    public BaseItemBean getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(BaseItemBean lowestRate) {
        this.lowestRate = lowestRate;
    }

    /**
     * The getter prefix is get, so the derived property name keeps the leading is and becomes
     * isItGuaranteedToRenew; the return type is BaseItemBean, so the boolean is-prefix rule does
     * not apply.
     */
    public BaseItemBean getIsItGuaranteedToRenew() {
        return isItGuaranteedToRenew;
    }

    public void setIsItGuaranteedToRenew(BaseItemBean isItGuaranteedToRenew) {
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
    }

    public BaseItemBean getOneYearTermInsurance() {
        return oneYearTermInsurance;
    }

    public void setOneYearTermInsurance(BaseItemBean oneYearTermInsurance) {
        this.oneYearTermInsurance = oneYearTermInsurance;
    }

    public BaseItemBean getPlanCoding() {
        return planCoding;
    }

    public void setPlanCoding(BaseItemBean planCoding) {
        this.planCoding = planCoding;
    }

    /**
     * Same naming effect as getIsItGuaranteedToRenew: the property seen through this getter is
     * isInScope.
     */
    public BaseItemBean getIsInScope() {
        return isInScope;
    }

    public void setIsInScope(BaseItemBean isInScope) {
        this.isInScope = isInScope;
    }

    public BaseItemBean getBqAdditionalInsuranceGuardianName() {
        return bqAdditionalInsuranceGuardianName;
    }

    public void setBqAdditionalInsuranceGuardianName(BaseItemBean bqAdditionalInsuranceGuardianName) {
        this.bqAdditionalInsuranceGuardianName = bqAdditionalInsuranceGuardianName;
    }

    /**
     * The renewal period and its effective date (the next pair) are independent entries; nothing
     * here requires one to be set when the other is.
     */
    public BaseItemBean getGuaranteedRenewalPeriod() {
        return guaranteedRenewalPeriod;
    }

    public void setGuaranteedRenewalPeriod(BaseItemBean guaranteedRenewalPeriod) {
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
    }

    /**
     * Returns the entry as stored; this class does no date parsing or formatting, so the bean's
     * contents are exactly what the setter received.
     */
    public BaseItemBean getGuaranteeEffectiveDate() {
        return guaranteeEffectiveDate;
    }

    public void setGuaranteeEffectiveDate(BaseItemBean guaranteeEffectiveDate) {
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    public BaseItemBean getBqAdditionalInsuranceFirstYearCashValue() {
        return bqAdditionalInsuranceFirstYearCashValue;
    }

    public void setBqAdditionalInsuranceFirstYearCashValue(BaseItemBean bqAdditionalInsuranceFirstYearCashValue) {
        this.bqAdditionalInsuranceFirstYearCashValue = bqAdditionalInsuranceFirstYearCashValue;
    }

    /**
     * Described in ten-thousand yuan, unlike the first-year cash value above, which is described
     * in yuan; as elsewhere, the class leaves units to its callers.
     */
    public BaseItemBean getBqAdditionalInsuranceFirstYearPaymentAmount() {
        return bqAdditionalInsuranceFirstYearPaymentAmount;
    }

    public void setBqAdditionalInsuranceFirstYearPaymentAmount(BaseItemBean bqAdditionalInsuranceFirstYearPaymentAmount) {
        this.bqAdditionalInsuranceFirstYearPaymentAmount = bqAdditionalInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getSecondYearSurrenderAmount() {
        return secondYearSurrenderAmount;
    }

    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }

    public BaseItemBean getBqAdditionalInsuranceSurrenderMoney() {
        return bqAdditionalInsuranceSurrenderMoney;
    }

    /**
     * This is the last accessor pair; like every setter here, it stores the given reference
     * without copying it, so later changes to the passed bean show through the getter.
     */
    public void setBqAdditionalInsuranceSurrenderMoney(BaseItemBean bqAdditionalInsuranceSurrenderMoney) {
        this.bqAdditionalInsuranceSurrenderMoney = bqAdditionalInsuranceSurrenderMoney;
    }
}
