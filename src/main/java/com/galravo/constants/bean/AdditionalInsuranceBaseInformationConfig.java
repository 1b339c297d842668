/*
 * Holds one BaseItemBean for each configurable item of an unexpired electronic-application rider
 * product and of its plan, each reached through a plain getter and setter pair. No method reads or
 * changes any field but its own, so the fields share no state and can be filled in any order.
 * Every field starts as null and stays null until its setter runs. The getters hand back whatever
 * reference was last stored, with no check or copy, and no value is computed here from other
 * fields.
 */
package com.galravo.constants.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one; callers therefore create
 * an empty instance and then fill it one item at a time through the setters.
 */
public class AdditionalInsuranceBaseInformationConfig {

    /**未满期电子投保附加险产品内容- 电子投保附加险产品名称*/
    private BaseItemBean additionalInsuranceProductName;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品类别*/
    private BaseItemBean additionalInsuranceProductCategory;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品编码*/
    private BaseItemBean additionalInsuranceProductCode;
    /**未满期电子投保附加险产品内容- 电子投保附加险是否需要显示被保险人*/
    private BaseItemBean additionalInsuranceIsNeedShowInsured;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品类型*/
    private BaseItemBean additionalInsuranceProductType;
    /**未满期电子投保附加险产品内容- 电子投保附加险保险期间*/
    private BaseItemBean additionalInsuranceInsurancePeriod;
    /**未满期电子投保附加险产品内容- 电子投保附加险保险金额*/
    private BaseItemBean additionalInsuranceInsuredAmount;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品缴费方式*/
    private BaseItemBean additionalInsurancePaymentMethod;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品缴费频率*/
    private BaseItemBean additionalInsurancePaymentFrequency;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品缴费期间*/
    private BaseItemBean additionalInsurancePaymentPeriod;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品首期缴费金额*/
    private BaseItemBean additionalInsuranceFirstYearPaymentAmount;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品首期现金价值*/
    private BaseItemBean additionalInsuranceFirstYearCashValue;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品缴费期间每期缴费金额*/
    private BaseItemBean additionalInsurancePaymentAmountOfEachPeriod;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品首期缴纳保险费*/
    private BaseItemBean additionalInsuranceInitialPaymentAmount;
    /**未满期电子投保附加险产品内容- 电子投保附加险产品解约金领取保险费*/
    private BaseItemBean additionalInsuranceSurrenderMoney;

    /**未满期电子投保险种内容- 是否在范围内*/
    private BaseItemBean isInScope;
    /**未满期电子投保险种内容- 电子投保产品代码*/
    private BaseItemBean planCoding;
    /**未满期电子投保险种内容- 最低利率*/
    private BaseItemBean lowestRate;
    /**未满期电子投保险种内容- 保证续保期间*/
    private BaseItemBean guaranteedRenewalPeriod;
    /**未满期电子投保险种内容- 是否保证续保*/
    private BaseItemBean isItGuaranteedToRenew;
    /**未满期电子投保险种内容- 保证续保生效日期*/
    private BaseItemBean guaranteeEffectiveDate;
    /**未满期电子投保险种内容- 一年定期寿险*/
    private BaseItemBean oneYearTermInsurance;
    /**未满期电子投保险种内容- 年度初始费用*/
    private BaseItemBean initalFee;
    /**未满期电子投保险种内容- 首期缴纳保险费*/
    private BaseItemBean firstYearPremium;
    /**未满期电子投保险种内容- 一次性初始费用*/
    private BaseItemBean oneTimeInitalFee;
    /**未满期电子投保险种内容- 第二保险年度末现金价值*/
    private BaseItemBean secondYearEndCashValue;
    /**未满期电子投保险种内容- 第二保险年度末解约金领取比例*/
    private BaseItemBean secondYearEndSurrenderRatio;
    /**未满期电子投保险种内容- 第二年解约金领取金额*/
    private BaseItemBean secondYearSurrenderAmount;
    /**未满期电子投保险种内容- 机构犹豫期*/
    private BaseItemBean orgHesitate;


    /**
     * Returns the stored reference itself, so changes a caller makes to the returned BaseItemBean
     * are seen by this config too; a null result means the setter was never called or was given
     * null.
     */
    public BaseItemBean getAdditionalInsuranceProductName() {
        return additionalInsuranceProductName;
    }

    /**
     * Stores the given reference as it is, with no null check, so passing null clears the item and
     * later calls to the getter return null.
     */
    public void setAdditionalInsuranceProductName(BaseItemBean additionalInsuranceProductName) {
        this.additionalInsuranceProductName = additionalInsuranceProductName;
    }

    public BaseItemBean getAdditionalInsuranceProductCategory() {
        return additionalInsuranceProductCategory;
    }

    public void setAdditionalInsuranceProductCategory(BaseItemBean additionalInsuranceProductCategory) {
        this.additionalInsuranceProductCategory = additionalInsuranceProductCategory;
    }

    public BaseItemBean getAdditionalInsuranceProductCode() {
        return additionalInsuranceProductCode;
    }

    public void setAdditionalInsuranceProductCode(BaseItemBean additionalInsuranceProductCode) {
        this.additionalInsuranceProductCode = additionalInsuranceProductCode;
    }

    /**
     * Although the item reads as a yes/no question, it is held and returned as a BaseItemBean
     * rather than a boolean, so any yes/no value has to be read from that object by the caller.
     */
    public BaseItemBean getAdditionalInsuranceIsNeedShowInsured() {
        return additionalInsuranceIsNeedShowInsured;
    }

    public void setAdditionalInsuranceIsNeedShowInsured(BaseItemBean additionalInsuranceIsNeedShowInsured) {
        this.additionalInsuranceIsNeedShowInsured = additionalInsuranceIsNeedShowInsured;
    }

    public BaseItemBean getAdditionalInsuranceProductType() {
        return additionalInsuranceProductType;
    }

    public void setAdditionalInsuranceProductType(BaseItemBean additionalInsuranceProductType) {
        this.additionalInsuranceProductType = additionalInsuranceProductType;
    }

    public BaseItemBean getAdditionalInsuranceInsurancePeriod() {
        return additionalInsuranceInsurancePeriod;
    }

    public void setAdditionalInsuranceInsurancePeriod(BaseItemBean additionalInsuranceInsurancePeriod) {
        this.additionalInsuranceInsurancePeriod = additionalInsuranceInsurancePeriod;
    }

    public BaseItemBean getAdditionalInsuranceInsuredAmount() {
        return additionalInsuranceInsuredAmount;
    }

    public void setAdditionalInsuranceInsuredAmount(BaseItemBean additionalInsuranceInsuredAmount) {
        this.additionalInsuranceInsuredAmount = additionalInsuranceInsuredAmount;
    }

    public BaseItemBean getAdditionalInsurancePaymentMethod() {
        return additionalInsurancePaymentMethod;
    }

    public void setAdditionalInsurancePaymentMethod(BaseItemBean additionalInsurancePaymentMethod) {
        this.additionalInsurancePaymentMethod = additionalInsurancePaymentMethod;
    }

    public BaseItemBean getAdditionalInsurancePaymentFrequency() {
        return additionalInsurancePaymentFrequency;
    }

    public void setAdditionalInsurancePaymentFrequency(BaseItemBean additionalInsurancePaymentFrequency) {
        this.additionalInsurancePaymentFrequency = additionalInsurancePaymentFrequency;
    }

    public BaseItemBean getAdditionalInsurancePaymentPeriod() {
        return additionalInsurancePaymentPeriod;
    }

    public void setAdditionalInsurancePaymentPeriod(BaseItemBean additionalInsurancePaymentPeriod) {
        this.additionalInsurancePaymentPeriod = additionalInsurancePaymentPeriod;
    }

    /**
     * The first-year payment amount and the initial payment amount further down are separate
     * fields; setting one leaves the other unchanged.
     */
    public BaseItemBean getAdditionalInsuranceFirstYearPaymentAmount() {
        return additionalInsuranceFirstYearPaymentAmount;
    }

    public void setAdditionalInsuranceFirstYearPaymentAmount(BaseItemBean additionalInsuranceFirstYearPaymentAmount) {
        this.additionalInsuranceFirstYearPaymentAmount = additionalInsuranceFirstYearPaymentAmount;
    }

    public BaseItemBean getAdditionalInsuranceFirstYearCashValue() {
        return additionalInsuranceFirstYearCashValue;
    }

    public void setAdditionalInsuranceFirstYearCashValue(BaseItemBean additionalInsuranceFirstYearCashValue) {
        this.additionalInsuranceFirstYearCashValue = additionalInsuranceFirstYearCashValue;
    }

    public BaseItemBean getAdditionalInsurancePaymentAmountOfEachPeriod() {
        return additionalInsurancePaymentAmountOfEachPeriod;
    }

    public void setAdditionalInsurancePaymentAmountOfEachPeriod(BaseItemBean additionalInsurancePaymentAmountOfEachPeriod) {
        this.additionalInsurancePaymentAmountOfEachPeriod = additionalInsurancePaymentAmountOfEachPeriod;
    }

    /**
     * Kept apart from the first-year payment amount and from the plan-level firstYearPremium; none
     * of the three is copied into another here.
     */
    public BaseItemBean getAdditionalInsuranceInitialPaymentAmount() {
        return additionalInsuranceInitialPaymentAmount;
    }

    public void setAdditionalInsuranceInitialPaymentAmount(BaseItemBean additionalInsuranceInitialPaymentAmount) {
        this.additionalInsuranceInitialPaymentAmount = additionalInsuranceInitialPaymentAmount;
    }

    /**
     * The rider's surrender money is independent of the plan-level second-year surrender amount
     * and ratio below; nothing here links the rider group to the plan group.
     */
    public BaseItemBean getAdditionalInsuranceSurrenderMoney() {
        return additionalInsuranceSurrenderMoney;
    }

    public void setAdditionalInsuranceSurrenderMoney(BaseItemBean additionalInsuranceSurrenderMoney) {
        this.additionalInsuranceSurrenderMoney = additionalInsuranceSurrenderMoney;
    }

    /**
     * Because this getter starts with "get", JavaBeans introspection names the property
     * "isInScope", keeping the "is" as part of the name, not treating it as a boolean flag.
     */
    public BaseItemBean getIsInScope() {
        return isInScope;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained and each item must be set
     * in its own statement.
     */
    public void setIsInScope(BaseItemBean isInScope) {
        this.isInScope = isInScope;
    }

    public BaseItemBean getPlanCoding() {
        return planCoding;
    }

    public void setPlanCoding(BaseItemBean planCoding) {
        this.planCoding = planCoding;
    }

    public BaseItemBean getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(BaseItemBean lowestRate) {
        this.lowestRate = lowestRate;
    }

    public BaseItemBean getGuaranteedRenewalPeriod() {
        return guaranteedRenewalPeriod;
    }

    public void setGuaranteedRenewalPeriod(BaseItemBean guaranteedRenewalPeriod) {
        this.guaranteedRenewalPeriod = guaranteedRenewalPeriod;
    }

    /**
     * By the same JavaBeans naming rule, the property exposed here is "isItGuaranteedToRenew".
     */
    public BaseItemBean getIsItGuaranteedToRenew() {
        return isItGuaranteedToRenew;
    }

    /**
     * Renewal status, renewal period and guarantee effective date are three separate fields;
     * setting one does not fill in or clear the others.
     */
    public void setIsItGuaranteedToRenew(BaseItemBean isItGuaranteedToRenew) {
        this.isItGuaranteedToRenew = isItGuaranteedToRenew;
    }

    public BaseItemBean getGuaranteeEffectiveDate() {
        return guaranteeEffectiveDate;
    }

    public void setGuaranteeEffectiveDate(BaseItemBean guaranteeEffectiveDate) {
        this.guaranteeEffectiveDate = guaranteeEffectiveDate;
    }

    public BaseItemBean getOneYearTermInsurance() {
        return oneYearTermInsurance;
    }

    public void setOneYearTermInsurance(BaseItemBean oneYearTermInsurance) {
        this.oneYearTermInsurance = oneYearTermInsurance;
    }

    /**
     * The property name taken from this getter is "initalFee", matching the field, so anything
     * that maps items by property name must use that exact spelling.
     */
    public BaseItemBean getInitalFee() {
        return initalFee;
    }

    /**
     * Independent of oneTimeInitalFee; the two fees are stored in separate fields and neither is
     * derived from the other.
     */
    public void setInitalFee(BaseItemBean initalFee) {
        this.initalFee = initalFee;
    }

    public BaseItemBean getFirstYearPremium() {
        return firstYearPremium;
    }

    public void setFirstYearPremium(BaseItemBean firstYearPremium) {
        this.firstYearPremium = firstYearPremium;
    }

    public BaseItemBean getOneTimeInitalFee() {
        return oneTimeInitalFee;
    }

    public void setOneTimeInitalFee(BaseItemBean oneTimeInitalFee) {
        this.oneTimeInitalFee = oneTimeInitalFee;
    }

    /**
     * The second-year cash value, surrender ratio and surrender amount are each stored as given;
     * no amount is worked out here from the ratio or the cash value.
     */
    public BaseItemBean getSecondYearEndCashValue() {
        return secondYearEndCashValue;
    }

    public void setSecondYearEndCashValue(BaseItemBean secondYearEndCashValue) {
        this.secondYearEndCashValue = secondYearEndCashValue;
    }

    public BaseItemBean getSecondYearEndSurrenderRatio() {
        return secondYearEndSurrenderRatio;
    }

    public void setSecondYearEndSurrenderRatio(BaseItemBean secondYearEndSurrenderRatio) {
        this.secondYearEndSurrenderRatio = secondYearEndSurrenderRatio;
    }

    public BaseItemBean getSecondYearSurrenderAmount() {
        return secondYearSurrenderAmount;
    }

    public void setSecondYearSurrenderAmount(BaseItemBean secondYearSurrenderAmount) {
        this.secondYearSurrenderAmount = secondYearSurrenderAmount;
    }

    public BaseItemBean getOrgHesitate() {
        return orgHesitate;
    }

    /**
     * Last of the plan-level items; like the others it only replaces the stored reference and
     * triggers no other update.
     */
    public void setOrgHesitate(BaseItemBean orgHesitate) {
        this.orgHesitate = orgHesitate;
    }
}
