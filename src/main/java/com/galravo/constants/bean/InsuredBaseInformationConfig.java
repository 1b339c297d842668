/*
 * Holds eighteen BaseItemBean entries, one per field, with only plain getters and setters. All
 * fields start null and change only through the setters, which store the given reference without
 * copying or checking it, so null is accepted and clears an entry. Each getter returns that same
 * stored bean, so a change made through the returned bean is seen by every holder of this object.
 * The entries are independent: setting one never fills or checks another.
 */
package com.galravo.constants.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance returns null from every
 * getter until the matching setter is called.
 */
public class InsuredBaseInformationConfig {

    /**
     * 被保险人_姓名
     */
    private BaseItemBean insuredFullName;
    /**
     * 被保险人_性别
     */
    private BaseItemBean insuredGender;
    /**
     * 被保险人_年龄
     */
    private BaseItemBean insuredAge;
    /**
     * 被保险人_出生日期
     */
    private BaseItemBean insuredBirthday;
    /**
     * 被保险人_证件类型
     */
    private BaseItemBean insuredDocumentType;
    /**
     * 被保险人_证件号码
     */
    private BaseItemBean insuredIdentificationNumber;
    /**
     * 被保险人_通信地址
     */
    private BaseItemBean insuredPostalAddress;
    /**
     * 被保险人_手机号码
     */
    private BaseItemBean insuredPhoneNumber;
    /**
     * 被保险人_和投保人关系
     */
    private BaseItemBean insuredRelation;
    /**
     * 被保险人_是否为投保业务员
     */
    private BaseItemBean insuredIsSalesman;
    /**
     * 被保险人_是否需要签署其他保单文件
     */
    private BaseItemBean insuredIsNeedSignOtherInsuranceDocuments;
    /**
     * 被保险人_称谓
     */
    private BaseItemBean insuredHonorificTitle;
    /**
     * 被保险人_工作
     */
    private BaseItemBean insuredJob;
    /**
     * 监护人_姓名
     */
    private BaseItemBean insuredGuardianName;
    /**
     * 监护人_性别
     */
    private BaseItemBean insuredGuardianGender;
    /**
     * 监护人_证件类型
     */
    private BaseItemBean insuredGuardianDocumentType;
    /**
     * 监护人_证件号码
     */
    private BaseItemBean insuredGuardianIdentificationNumber;
    /**
     * 被保险人_是否需要复印
     */
    private BaseItemBean insuredIsNeedCopy;

    /**
     * The getters appear in alphabetical order of field name, and the setters follow in the same
     * order, unlike the field declarations; this order has no effect on behaviour.
     */
    public BaseItemBean getInsuredAge() {
        return insuredAge;
    }

    /**
     * Age and birthday are separate entries; nothing here derives one from the other or keeps them
     * consistent, so each must be set on its own.
     */
    public BaseItemBean getInsuredBirthday() {
        return insuredBirthday;
    }

    public BaseItemBean getInsuredDocumentType() {
        return insuredDocumentType;
    }

    public BaseItemBean getInsuredFullName() {
        return insuredFullName;
    }

    public BaseItemBean getInsuredGender() {
        return insuredGender;
    }

    /**
     * The four guardian entries are independent of the matching insured entries; for example,
     * setting insuredGuardianDocumentType leaves insuredDocumentType unchanged.
     */
    public BaseItemBean getInsuredGuardianDocumentType() {
        return insuredGuardianDocumentType;
    }

    public BaseItemBean getInsuredGuardianGender() {
        return insuredGuardianGender;
    }

    public BaseItemBean getInsuredGuardianIdentificationNumber() {
        return insuredGuardianIdentificationNumber;
    }

    public BaseItemBean getInsuredGuardianName() {
        return insuredGuardianName;
    }

    public BaseItemBean getInsuredHonorificTitle() {
        return insuredHonorificTitle;
    }

    public BaseItemBean getInsuredIdentificationNumber() {
        return insuredIdentificationNumber;
    }

    /**
     * Returns a BaseItemBean, not a boolean, as do getInsuredIsNeedSignOtherInsuranceDocuments and
     * getInsuredIsSalesman, so a caller must look inside the returned bean for whatever it tests.
     */
    public BaseItemBean getInsuredIsNeedCopy() {
        return insuredIsNeedCopy;
    }

    public BaseItemBean getInsuredIsNeedSignOtherInsuranceDocuments() {
        return insuredIsNeedSignOtherInsuranceDocuments;
    }

    public BaseItemBean getInsuredIsSalesman() {
        return insuredIsSalesman;
    }

    public BaseItemBean getInsuredJob() {
        return insuredJob;
    }

    public BaseItemBean getInsuredPhoneNumber() {
        return insuredPhoneNumber;
    }

    public BaseItemBean getInsuredPostalAddress() {
        return insuredPostalAddress;
    }

    public BaseItemBean getInsuredRelation() {
        return insuredRelation;
    }

    /**
     * Stores the given reference as it is; passing null clears the entry, and the getter then
     * returns null.
     */
    public void setInsuredAge(BaseItemBean insuredAge) {
        this.insuredAge = insuredAge;
    }

    public void setInsuredBirthday(BaseItemBean insuredBirthday) {
        this.insuredBirthday = insuredBirthday;
    }

    public void setInsuredDocumentType(BaseItemBean insuredDocumentType) {
        this.insuredDocumentType = insuredDocumentType;
    }

    public void setInsuredFullName(BaseItemBean insuredFullName) {
        this.insuredFullName = insuredFullName;
    }

    public void setInsuredGender(BaseItemBean insuredGender) {
        this.insuredGender = insuredGender;
    }

    public void setInsuredGuardianDocumentType(BaseItemBean insuredGuardianDocumentType) {
        this.insuredGuardianDocumentType = insuredGuardianDocumentType;
    }

    public void setInsuredGuardianGender(BaseItemBean insuredGuardianGender) {
        this.insuredGuardianGender = insuredGuardianGender;
    }

    public void setInsuredGuardianIdentificationNumber(BaseItemBean insuredGuardianIdentificationNumber) {
        this.insuredGuardianIdentificationNumber = insuredGuardianIdentificationNumber;
    }

    public void setInsuredGuardianName(BaseItemBean insuredGuardianName) {
        this.insuredGuardianName = insuredGuardianName;
    }

    public void setInsuredHonorificTitle(BaseItemBean insuredHonorificTitle) {
        this.insuredHonorificTitle = insuredHonorificTitle;
    }

    /**
     * Nothing links this number to insuredDocumentType, and no format check happens here; this
     * class neither pairs nor validates the two.
     */
    public void setInsuredIdentificationNumber(BaseItemBean insuredIdentificationNumber) {
        this.insuredIdentificationNumber = insuredIdentificationNumber;
    }

    public void setInsuredIsNeedCopy(BaseItemBean insuredIsNeedCopy) {
        this.insuredIsNeedCopy = insuredIsNeedCopy;
    }

    public void setInsuredIsNeedSignOtherInsuranceDocuments(BaseItemBean insuredIsNeedSignOtherInsuranceDocuments) {
        this.insuredIsNeedSignOtherInsuranceDocuments = insuredIsNeedSignOtherInsuranceDocuments;
    }

    /**
     * Like the other setters, it accepts any BaseItemBean, including one whose flag is still false
     * or whose value list is still null.
     */
    public void setInsuredIsSalesman(BaseItemBean insuredIsSalesman) {
        this.insuredIsSalesman = insuredIsSalesman;
    }

    public void setInsuredJob(BaseItemBean insuredJob) {
        this.insuredJob = insuredJob;
    }

    public void setInsuredPhoneNumber(BaseItemBean insuredPhoneNumber) {
        this.insuredPhoneNumber = insuredPhoneNumber;
    }

    public void setInsuredPostalAddress(BaseItemBean insuredPostalAddress) {
        this.insuredPostalAddress = insuredPostalAddress;
    }

    /**
     * This is the last setter; it replaces the relation entry only and leaves all others
     * untouched.
     */
    public void setInsuredRelation(BaseItemBean insuredRelation) {
        this.insuredRelation = insuredRelation;
    }
}
