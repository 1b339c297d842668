/*
 * Holds one BaseItemBean for each configurable item of the applicant's information, each reached
 * through a plain getter and setter. The fields are independent, start as null and can be set in
 * any order. Getters return the stored reference uncopied, and setters replace it without checks.
 */
package com.galravo.constants.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one and an instance starts
 * with every item null.
 */
public class ApplicantBaseInformationConfig {
    /**投保人信息- 投保人姓名*/
    private BaseItemBean applicantFullName;
    /**投保人信息- 投保人性别*/
    private BaseItemBean applicantGender;
    /**投保人信息- 投保人证件类型*/
    private BaseItemBean applicantDocumentType;
    /**投保人信息- 投保人证件号码*/
    private BaseItemBean applicantIdentificationNumber;
    /**投保人信息- 投保人与被保险人关系*/
    private BaseItemBean applicantRelation;
    /**投保人信息- 投保人联系电话*/
    private BaseItemBean applicantPhoneNumber;
    /**投保人信息- 投保人是否需要签署其他投保文件*/
    private BaseItemBean applicantIsNeedSignOtherInsuranceDocuments;
    /**投保人信息- 投保人通讯地址*/
    private BaseItemBean applicantPostalAddress;
    /**投保人信息- 投保人年龄*/
    private BaseItemBean applicantAge;
    /**投保人信息- 投保人出生日期*/
    private BaseItemBean applicantBirthday;
    /**投保人信息- 投保人职业*/
    private BaseItemBean applicantJob;
    /**投保人信息- 投保人是否需要抄录*/
    private BaseItemBean applicantIsNeedCopy;
    /**投保人信息- 投保人是否为销售人员*/
    private BaseItemBean applicantIsSalesman;

    /**投保人信息- 投保人尊称*/
    private BaseItemBean applicantHonorificTitle;


    /**
     * Returns the stored reference, not a copy, so changes to the returned object are seen here;
     * null means the name item was never set.
     */
    public BaseItemBean getApplicantFullName() {
        return applicantFullName;
    }

    /**
     * Stores the reference as given with no null check; passing null clears the item.
     */
    public void setApplicantFullName(BaseItemBean applicantFullName) {
        this.applicantFullName = applicantFullName;
    }

    public BaseItemBean getApplicantGender() {
        return applicantGender;
    }

    public void setApplicantGender(BaseItemBean applicantGender) {
        this.applicantGender = applicantGender;
    }

    public BaseItemBean getApplicantDocumentType() {
        return applicantDocumentType;
    }

    public void setApplicantDocumentType(BaseItemBean applicantDocumentType) {
        this.applicantDocumentType = applicantDocumentType;
    }

    public BaseItemBean getApplicantIdentificationNumber() {
        return applicantIdentificationNumber;
    }

    public void setApplicantIdentificationNumber(BaseItemBean applicantIdentificationNumber) {
        this.applicantIdentificationNumber = applicantIdentificationNumber;
    }

    public BaseItemBean getApplicantRelation() {
        return applicantRelation;
    }

    public void setApplicantRelation(BaseItemBean applicantRelation) {
        this.applicantRelation = applicantRelation;
    }

    public BaseItemBean getApplicantPhoneNumber() {
        return applicantPhoneNumber;
    }

    public void setApplicantPhoneNumber(BaseItemBean applicantPhoneNumber) {
        this.applicantPhoneNumber = applicantPhoneNumber;
    }

    public BaseItemBean getApplicantIsNeedSignOtherInsuranceDocuments() {
        return applicantIsNeedSignOtherInsuranceDocuments;
    }

    public void setApplicantIsNeedSignOtherInsuranceDocuments(BaseItemBean applicantIsNeedSignOtherInsuranceDocuments) {
        this.applicantIsNeedSignOtherInsuranceDocuments = applicantIsNeedSignOtherInsuranceDocuments;
    }

    public BaseItemBean getApplicantPostalAddress() {
        return applicantPostalAddress;
    }

    public void setApplicantPostalAddress(BaseItemBean applicantPostalAddress) {
        this.applicantPostalAddress = applicantPostalAddress;
    }

    /**
     * Age and birthday are separate fields; setting the birthday does not update the age, and the
     * reverse holds too.
     */
    public BaseItemBean getApplicantAge() {
        return applicantAge;
    }

    public void setApplicantAge(BaseItemBean applicantAge) {
        this.applicantAge = applicantAge;
    }

    public BaseItemBean getApplicantBirthday() {
        return applicantBirthday;
    }

    public void setApplicantBirthday(BaseItemBean applicantBirthday) {
        this.applicantBirthday = applicantBirthday;
    }

    public BaseItemBean getApplicantJob() {
        return applicantJob;
    }

    public void setApplicantJob(BaseItemBean applicantJob) {
        this.applicantJob = applicantJob;
    }

    public BaseItemBean getApplicantIsNeedCopy() {
        return applicantIsNeedCopy;
    }

    public void setApplicantIsNeedCopy(BaseItemBean applicantIsNeedCopy) {
        this.applicantIsNeedCopy = applicantIsNeedCopy;
    }

    /**
     * The salesman question is kept as a BaseItemBean rather than a boolean, so the caller reads
     * the answer from that object.
     */
    public BaseItemBean getApplicantIsSalesman() {
        return applicantIsSalesman;
    }

    public void setApplicantIsSalesman(BaseItemBean applicantIsSalesman) {
        this.applicantIsSalesman = applicantIsSalesman;
    }

    public BaseItemBean getApplicantHonorificTitle() {
        return applicantHonorificTitle;
    }

    /**
     * Replaces only the honorific title item; no other field changes.
     */
    public void setApplicantHonorificTitle(BaseItemBean applicantHonorificTitle) {
        this.applicantHonorificTitle = applicantHonorificTitle;
    }
}
