/*
 * Keeps one BaseItemBean for each main-insurance item, behind a plain getter and setter. The items
 * cover plan coding, product identity and classification, fees and first-year premium, payment
 * terms, insured amount, surrender and cash values, renewal guarantee items and orgHesitate.
 * Nothing is computed, checked or linked between fields, so other code fills the object through
 * the setters and reads it back through the getters in any order. Unlike the order and salesman
 * configs beside it, the class does not implement Serializable.
 */
package com.galravo.constants.bean;

/**
 * The class declares no constructor, so Java supplies a public no-argument one that leaves every
 * field null. The get/set pairs follow the JavaBeans pattern, so property names found by
 * reflection keep the field spelling exactly: setInitalFee yields the property initalFee, and
 * setOrgHesitate yields orgHesitate.
 */
public class MainInsuranceBaseInformationConfig {

    /**
     * All 29 fields are BaseItemBean references with no initialiser, so a getter returns null for
     * any item whose setter has not run, and code reading an item has to allow for that.
     */
    private BaseItemBean planCoding;
    private BaseItemBean mainInsuranceProductCode;
    private BaseItemBean mainInsuranceProductName;
    private BaseItemBean mainInsuranceProductCategory;
    private BaseItemBean mainInsuranceProductType;;
    private BaseItemBean initalFee;
    private BaseItemBean oneTimeInitalFee;
    private BaseItemBean firstYearPremium;
    private BaseItemBean mainInsurancePaymentPeriod;
    private BaseItemBean mainInsurancePaymentFrequency;
    private BaseItemBean mainInsurancePaymentAmountOfEachPeriod;
    private BaseItemBean mainInsurancePaymentMethod;
    private BaseItemBean mainInsuranceIsNeedShowInsured;
    private BaseItemBean mainInsuranceInsuredAmount;
    private BaseItemBean mainInsuranceSurrenderMoney;
    private BaseItemBean mainInsuranceFirstYearCashValue;
    private BaseItemBean mainInsuranceFirstYearPaymentAmount;
    private BaseItemBean mainInsuranceInitialPaymentAmount;
    private BaseItemBean oneYearTermInsurance;
    /**
     * isInScope holds a BaseItemBean rather than a boolean, so its accessors are getIsInScope and
     * setIsInScope, not a boolean-style isX method, and an unset value is null, not false.
     */
    private BaseItemBean isInScope;
    private BaseItemBean lowestRate;
    private BaseItemBean mainInsuranceInsurancePeriod;
    /**
     * Like isInScope, isItGuaranteedToRenew is object-typed, so a missing value reads back as null
     * and must not be taken as false.
     */
    private BaseItemBean isItGuaranteedToRenew;
    private BaseItemBean secondYearSurrenderAmount;
    private BaseItemBean secondYearEndSurrenderRatio;
    private BaseItemBean secondYearEndCashValue;
    private BaseItemBean guaranteeEffectiveDate;
    private BaseItemBean guaranteedRenewalPeriod;
    private BaseItemBean orgHesitate;


    /**
     * Each getter hands back the stored reference itself, not a copy, so the caller and this
     * config share the same BaseItemBean instance.
     */
    public BaseItemBean getFirstYearPremium() {
        return firstYearPremium;
    }

    public BaseItemBean getGuaranteeEffectiveDate() {
        return guaranteeEffectiveDate;
    }

    public BaseItemBean getGuaranteedRenewalPeriod() {
        return guaranteedRenewalPeriod;
    }

    public BaseItemBean getInitalFee() {
        return initalFee;
    }

    /**
     * A caller using this item as a flag must check for null first, since nothing here supplies a
     * default.
     */
    public BaseItemBean getIsInScope() {
        return isInScope;
    }

    public BaseItemBean getIsItGuaranteedToRenew() {
        return isItGuaranteedToRenew;
    }

    public BaseItemBean getLowestRate() {
        return lowestRate;
    }

    public BaseItemBean getMainInsuranceFirstYearCashValue() {
        return mainInsuranceFirstYearCashValue;
    }

    public BaseItemBean getMainInsuranceFirstYearPaymentAmount() {
        return mainInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getMainInsuranceInitialPaymentAmount() {
        return mainInsuranceInitialPaymentAmount;
    }

    public BaseItemBean getMainInsuranceInsurancePeriod() {
        return mainInsuranceInsurancePeriod;
    }

    public BaseItemBean getMainInsuranceInsuredAmount() {
        return mainInsuranceInsuredAmount;
    }

    public BaseItemBean getMainInsuranceIsNeedShowInsured() {
        return mainInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getMainInsurancePaymentAmountOfEachPeriod() {
        return mainInsurancePaymentAmountOfEachPeriod;
    }

    public BaseItemBean getMainInsurancePaymentFrequency() {
        return mainInsurancePaymentFrequency;
    }

    public BaseItemBean getMainInsurancePaymentMethod() {
        return mainInsurancePaymentMethod;
    }

    public BaseItemBean getMainInsurancePaymentPeriod() {
        return mainInsurancePaymentPeriod;
    }

    public BaseItemBean getMainInsuranceProductCategory() {
        return mainInsuranceProductCategory;
    }

    public BaseItemBean getMainInsuranceProductCode() {
        return mainInsuranceProductCode;
    }

    public BaseItemBean getMainInsuranceProductName() {
        return mainInsuranceProductName;
    }

    public BaseItemBean getMainInsuranceProductType() {
        return mainInsuranceProductType;
    }

    public BaseItemBean getMainInsuranceSurrenderMoney() {
        return mainInsuranceSurrenderMoney;
    }

    public BaseItemBean getOneTimeInitalFee() {
        return oneTimeInitalFee;
    }

    public BaseItemBean getOneYearTermInsurance() {
        return oneYearTermInsurance;
    }

    public BaseItemBean getOrgHesitate() {
        return orgHesitate;
    }

    public BaseItemBean getPlanCoding() {
        return planCoding;
    }

    public BaseItemBean getSecondYearEndCashValue() {
        return secondYearEndCashValue;
    }

    public BaseItemBean getSecondYearEndSurrenderRatio() {
        return secondYearEndSurrenderRatio;
    }

    public BaseItemBean getSecondYearSurrenderAmount() {
        return secondYearSurrenderAmount;
    }

    /**
     * Each setter stores its argument as given, with no null check, validation or copy. Passing
     * null clears the item, and any later change made through the caller's reference shows up here
     * too.
     */
    public void setFirstYearPremium(BaseItemBean firstYearPremium) {
        this.firstYearPremium = firstYearPremium;
    }

    public void setGuaranteeEffectiveDate(BaseItemBean guaranteeEffectiveDate) {
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    public void setGuaranteedRenewalPeriod(BaseItemBean guaranteedRenewalPeriod) {
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
    }

    /**
     * Sets initalFee only; oneTimeInitalFee is a separate field with its own setter, and neither
     * one updates the other or firstYearPremium.
     */
    public void setInitalFee(BaseItemBean initalFee) {
        this.initalFee = initalFee;
    }

    /**
     * Setting isInScope to null is allowed and makes getIsInScope return null again, the same
     * state as a fresh instance.
     */
    public void setIsInScope(BaseItemBean isInScope) {
        this.isInScope = isInScope;
    }

    public void setIsItGuaranteedToRenew(BaseItemBean isItGuaranteedToRenew) {
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
    }

    public void setLowestRate(BaseItemBean lowestRate) {
        this.lowestRate = lowestRate;
    }

    public void setMainInsuranceFirstYearCashValue(BaseItemBean mainInsuranceFirstYearCashValue) {
        this.mainInsuranceFirstYearCashValue = mainInsuranceFirstYearCashValue;
    }

    public void setMainInsuranceFirstYearPaymentAmount(BaseItemBean mainInsuranceFirstYearPaymentAmount) {
        this.mainInsuranceFirstYearPaymentAmount = mainInsuranceFirstYearPaymentAmount;
    }

    public void setMainInsuranceInitialPaymentAmount(BaseItemBean mainInsuranceInitialPaymentAmount) {
        this.mainInsuranceInitialPaymentAmount = mainInsuranceInitialPaymentAmount;
    }

    /**
     * mainInsuranceInsurancePeriod and guaranteedRenewalPeriod are distinct fields; setting one
     * leaves the other unchanged.
     */
    public void setMainInsuranceInsurancePeriod(BaseItemBean mainInsuranceInsurancePeriod) {
        this.mainInsuranceInsurancePeriod = mainInsuranceInsurancePeriod;
    }

    public void setMainInsuranceInsuredAmount(BaseItemBean mainInsuranceInsuredAmount) {
        this.mainInsuranceInsuredAmount = mainInsuranceInsuredAmount;
    }

    public void setMainInsuranceIsNeedShowInsured(BaseItemBean mainInsuranceIsNeedShowInsured) {
        this.mainInsuranceIsNeedShowInsured = mainInsuranceIsNeedShowInsured;
    }

    public void setMainInsurancePaymentAmountOfEachPeriod(BaseItemBean mainInsurancePaymentAmountOfEachPeriod) {
        this.mainInsurancePaymentAmountOfEachPeriod = mainInsurancePaymentAmountOfEachPeriod;
    }

    public void setMainInsurancePaymentFrequency(BaseItemBean mainInsurancePaymentFrequency) {
        this.mainInsurancePaymentFrequency = mainInsurancePaymentFrequency;
    }

    public void setMainInsurancePaymentMethod(BaseItemBean mainInsurancePaymentMethod) {
        this.mainInsurancePaymentMethod = mainInsurancePaymentMethod;
    }

    public void setMainInsurancePaymentPeriod(BaseItemBean mainInsurancePaymentPeriod) {
        this.mainInsurancePaymentPeriod = mainInsurancePaymentPeriod;
    }

    public void setMainInsuranceProductCategory(BaseItemBean mainInsuranceProductCategory) {
        this.mainInsuranceProductCategory = mainInsuranceProductCategory;
    }

    /**
     * Product code, name, category and type are each set on their own, so changing the code does
     * not refresh the name or category held here.
     */
    public void setMainInsuranceProductCode(BaseItemBean mainInsuranceProductCode) {
        this.mainInsuranceProductCode = mainInsuranceProductCode;
    }

    public void setMainInsuranceProductName(BaseItemBean mainInsuranceProductName) {
        this.mainInsuranceProductName = mainInsuranceProductName;
    }

    public void setMainInsuranceProductType(BaseItemBean mainInsuranceProductType) {
        this.mainInsuranceProductType = mainInsuranceProductType;
    }

    public void setMainInsuranceSurrenderMoney(BaseItemBean mainInsuranceSurrenderMoney) {
        this.mainInsuranceSurrenderMoney = mainInsuranceSurrenderMoney;
    }

    public void setOneTimeInitalFee(BaseItemBean oneTimeInitalFee) {
        this.oneTimeInitalFee = oneTimeInitalFee;
    }

    public void setOneYearTermInsurance(BaseItemBean oneYearTermInsurance) {
        this.oneYearTermInsurance = oneYearTermInsurance;
    }

    public void setOrgHesitate(BaseItemBean orgHesitate) {
        this.orgHesitate = orgHesitate;
    }

    public void setPlanCoding(BaseItemBean planCoding) {
        this.planCoding = planCoding;
    }

    /**
     * The three second-year items (end cash value, end surrender ratio and surrender amount) are
     * stored independently. A ratio set here is not checked against the amount or cash value, so
     * keeping them consistent is up to the caller.
     */
    public void setSecondYearEndCashValue(BaseItemBean secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
    }

    public void setSecondYearEndSurrenderRatio(BaseItemBean secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }
}
