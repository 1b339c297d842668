/*
 * Carries a policy holder's personal and contact details for an order as a serializable bean of
 * fourteen String fields. Each setter assigns one field and returns the same instance, so the bean
 * can be filled in a single chained expression. Getters return the stored text, which is null
 * until set. Yes/no answers, age, birthday and document type are all plain text, so the callers,
 * not this class, fix their format and allowed values.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

/**
 * @Description :TODO( 备注保单新AI下单订单信息传递实体 - 投保人信息 )
 */
public class ApplicantInformationBean implements Serializable {

    private String applicantFullName;//投保人 - 姓名
    private String applicantHonorificTitle;//投保人 - 尊称
    private String applicantGender;//投保人 - 性别
    /**
     * Birthday and age are stored independently and nothing here derives one from the other. A
     * caller that updates the birthday must also update the age to keep them consistent.
     */
    private String applicantBirthday;//投保人 - 出生日期
    private String applicantAge;//投保人 - 年龄
    /**
     * Document type and identification number are kept side by side without any check, so this
     * bean does not tie the number's format to the chosen type.
     */
    private String applicantDocumentType;//投保人 - 证件类型
    private String applicantIdentificationNumber;//投保人 - 证件号码
    private String applicantPhoneNumber;//投保人 - 联系电话
    /**
     * Records how the holder relates to the insured person as free text, so any fixed set of
     * choices is kept by the callers.
     */
    private String applicantRelation;//投保人 - 与被保人之关系
    private String applicantPostalAddress;//投保人 - 通讯地址
    private String applicantJob;//投保人 - 职业
    /**
     * The flag fields from here down are Strings, not booleans. Callers must agree on the text
     * that means yes or no, and an unset flag reads as null rather than false.
     */
    private String applicantIsNeedCopy;//投保人 - 是否需要投保人回执
    private String applicantIsNeedSignOtherInsuranceDocuments;//投保人 - 是否已经签署有关保险文件
    private String applicantIsSalesman;//投保人 - 是否业务员

    public String getApplicantAge() {
        return applicantAge;
    }

    public String getApplicantBirthday() {
        return applicantBirthday;
    }

    public String getApplicantDocumentType() {
        return applicantDocumentType;
    }

    public String getApplicantFullName() {
        return applicantFullName;
    }

    public String getApplicantGender() {
        return applicantGender;
    }

    public String getApplicantHonorificTitle() {
        return applicantHonorificTitle;
    }

    public String getApplicantIdentificationNumber() {
        return applicantIdentificationNumber;
    }

    public String getApplicantIsNeedCopy() {
        return applicantIsNeedCopy;
    }

    public String getApplicantIsNeedSignOtherInsuranceDocuments() {
        return applicantIsNeedSignOtherInsuranceDocuments;
    }

    public String getApplicantIsSalesman() {
        return applicantIsSalesman;
    }

    public String getApplicantJob() {
        return applicantJob;
    }

    public String getApplicantPhoneNumber() {
        return applicantPhoneNumber;
    }

    public String getApplicantPostalAddress() {
        return applicantPostalAddress;
    }

    public String getApplicantRelation() {
        return applicantRelation;
    }

    /**
     * Returning ApplicantInformationBean.this, the same object as this, lets calls chain. For
     * example, new ApplicantInformationBean().setApplicantFullName(name).setApplicantAge(age)
     * yields one bean with both fields set.
     */
    public ApplicantInformationBean setApplicantAge(String applicantAge) {
        this.applicantAge = applicantAge;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantBirthday(String applicantBirthday) {
        this.applicantBirthday = applicantBirthday;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantDocumentType(String applicantDocumentType) {
        this.applicantDocumentType = applicantDocumentType;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantFullName(String applicantFullName) {
        this.applicantFullName = applicantFullName;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantGender(String applicantGender) {
        this.applicantGender = applicantGender;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantHonorificTitle(String applicantHonorificTitle) {
        this.applicantHonorificTitle = applicantHonorificTitle;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantIdentificationNumber(String applicantIdentificationNumber) {
        this.applicantIdentificationNumber = applicantIdentificationNumber;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantIsNeedCopy(String applicantIsNeedCopy) {
        this.applicantIsNeedCopy = applicantIsNeedCopy;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantIsNeedSignOtherInsuranceDocuments(String applicantIsNeedSignOtherInsuranceDocuments) {
        this.applicantIsNeedSignOtherInsuranceDocuments = applicantIsNeedSignOtherInsuranceDocuments;
        return ApplicantInformationBean.this;
    }

    /**
     * Stores the text given, null included, replacing any earlier value; no other field changes
     * when this flag does.
     */
    public ApplicantInformationBean setApplicantIsSalesman(String applicantIsSalesman) {
        this.applicantIsSalesman = applicantIsSalesman;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantJob(String applicantJob) {
        this.applicantJob = applicantJob;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantPhoneNumber(String applicantPhoneNumber) {
        this.applicantPhoneNumber = applicantPhoneNumber;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantPostalAddress(String applicantPostalAddress) {
        this.applicantPostalAddress = applicantPostalAddress;
        return ApplicantInformationBean.this;
    }

    public ApplicantInformationBean setApplicantRelation(String applicantRelation) {
        this.applicantRelation = applicantRelation;
        return ApplicantInformationBean.this;
    }
}
