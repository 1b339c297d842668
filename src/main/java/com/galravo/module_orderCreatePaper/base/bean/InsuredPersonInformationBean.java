/*
 * Holds one insured person's details, an optional guardian and a selection flag as a mutable
 * record. Fields are read through getters and filled through chained setters. No field is checked
 * or derived from another: age and birthday, for example, are separate strings that the bean never
 * reconciles. The boolean checked is the only non-text state and defaults to false, and
 * Serializable lets a whole instance, flag included, be serialized.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

public class InsuredPersonInformationBean implements Serializable {

    /**
     * 被保险人信息
     */
    private String insuredFullName; // 姓名
    /**
     * Birthday, age, phone, yes/no answers and document numbers are all plain strings, so their
     * format is set by whoever fills them, and null means not yet set.
     */
    private String insuredBirthday; // 出生年月日
    private String insuredPhoneNumber; // 手机号
    private String insuredRelation; // 与投保人关系
    /**
     * These three answers are stored as text rather than boolean, so a caller must compare
     * strings. Any value it does not expect, null included, has to be handled by that caller.
     */
    private String insuredIsNeedCopy; // 是否需要抄录
    private String insuredIsNeedSignOtherInsuranceDocuments; // 是否需要签署其他保险文件
    private String insuredIsSalesman; // 是否为业务员
    private String insuredGender; // 性别
    private String insuredAge; // 年龄
    private String insuredHonorificTitle; // 尊称
    private String insuredJob; // 职业
    private String insuredDocumentType; // 证件类型
    private String insuredIdentificationNumber; // 证件号
    private String insuredPostalAddress; // 通讯地址

    /**
     * The guardian group is independent of the insured's own fields. Nothing here requires, fills
     * or clears it based on age or relation, so it stays null unless it is set explicitly.
     */
    private String insuredGuardianName; // 监护人姓名
    private String insuredGuardianGender; // 监护人性别
    private String insuredGuardianDocumentType; // 监护人证件类型
    private String insuredGuardianIdentificationNumber; // 监护人证件号

    //是否选择checkbox
    private boolean checked;

    /**
     * The selection flag is a primitive boolean: false on a new instance and never null. Its
     * setter returns void, so it cannot be chained with the text setters.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Getters hand back the stored String reference unchanged, including null for a field that was
     * never set.
     */
    public String getInsuredAge() {
        return insuredAge;
    }

    public String getInsuredBirthday() {
        return insuredBirthday;
    }

    public String getInsuredDocumentType() {
        return insuredDocumentType;
    }

    public String getInsuredFullName() {
        return insuredFullName;
    }

    public String getInsuredGender() {
        return insuredGender;
    }

    public String getInsuredGuardianDocumentType() {
        return insuredGuardianDocumentType;
    }

    public String getInsuredGuardianGender() {
        return insuredGuardianGender;
    }

    public String getInsuredGuardianIdentificationNumber() {
        return insuredGuardianIdentificationNumber;
    }

    public String getInsuredGuardianName() {
        return insuredGuardianName;
    }

    public String getInsuredHonorificTitle() {
        return insuredHonorificTitle;
    }

    public String getInsuredIdentificationNumber() {
        return insuredIdentificationNumber;
    }

    public String getInsuredIsNeedCopy() {
        return insuredIsNeedCopy;
    }

    public String getInsuredIsNeedSignOtherInsuranceDocuments() {
        return insuredIsNeedSignOtherInsuranceDocuments;
    }

    public String getInsuredIsSalesman() {
        return insuredIsSalesman;
    }

    public String getInsuredJob() {
        return insuredJob;
    }

    public String getInsuredPhoneNumber() {
        return insuredPhoneNumber;
    }

    public String getInsuredPostalAddress() {
        return insuredPostalAddress;
    }

    public String getInsuredRelation() {
        return insuredRelation;
    }

    /**
     * Text setters assign the value and return this so calls can chain, e.g. new
     * InsuredPersonInformationBean().setInsuredFullName(n).setInsuredAge(a). Setting a field again
     * replaces the earlier value.
     */
    public InsuredPersonInformationBean setInsuredAge(String insuredAge) {
        this.insuredAge = insuredAge;
        return this;
    }

    /**
     * Setting the birthday does not update insuredAge, and setting the age does not touch the
     * birthday. A caller that changes one must change the other if both are shown.
     */
    public InsuredPersonInformationBean setInsuredBirthday(String insuredBirthday) {
        this.insuredBirthday = insuredBirthday;
        return this;
    }

    public InsuredPersonInformationBean setInsuredDocumentType(String insuredDocumentType) {
        this.insuredDocumentType = insuredDocumentType;
        return this;
    }

    public InsuredPersonInformationBean setInsuredFullName(String insuredFullName) {
        this.insuredFullName = insuredFullName;
        return this;
    }

    public InsuredPersonInformationBean setInsuredGender(String insuredGender) {
        this.insuredGender = insuredGender;
        return this;
    }

    public InsuredPersonInformationBean setInsuredGuardianDocumentType(String insuredGuardianDocumentType) {
        this.insuredGuardianDocumentType = insuredGuardianDocumentType;
        return this;
    }

    public InsuredPersonInformationBean setInsuredGuardianGender(String insuredGuardianGender) {
        this.insuredGuardianGender = insuredGuardianGender;
        return this;
    }

    public InsuredPersonInformationBean setInsuredGuardianIdentificationNumber(String insuredGuardianIdentificationNumber) {
        this.insuredGuardianIdentificationNumber = insuredGuardianIdentificationNumber;
        return this;
    }

    public InsuredPersonInformationBean setInsuredGuardianName(String insuredGuardianName) {
        this.insuredGuardianName = insuredGuardianName;
        return this;
    }

    public InsuredPersonInformationBean setInsuredHonorificTitle(String insuredHonorificTitle) {
        this.insuredHonorificTitle = insuredHonorificTitle;
        return this;
    }

    public InsuredPersonInformationBean setInsuredIdentificationNumber(String insuredIdentificationNumber) {
        this.insuredIdentificationNumber = insuredIdentificationNumber;
        return this;
    }

    public InsuredPersonInformationBean setInsuredIsNeedCopy(String insuredIsNeedCopy) {
        this.insuredIsNeedCopy = insuredIsNeedCopy;
        return this;
    }

    public InsuredPersonInformationBean setInsuredIsNeedSignOtherInsuranceDocuments(String insuredIsNeedSignOtherInsuranceDocuments) {
        this.insuredIsNeedSignOtherInsuranceDocuments = insuredIsNeedSignOtherInsuranceDocuments;
        return this;
    }

    public InsuredPersonInformationBean setInsuredIsSalesman(String insuredIsSalesman) {
        this.insuredIsSalesman = insuredIsSalesman;
        return this;
    }

    public InsuredPersonInformationBean setInsuredJob(String insuredJob) {
        this.insuredJob = insuredJob;
        return this;
    }

    public InsuredPersonInformationBean setInsuredPhoneNumber(String insuredPhoneNumber) {
        this.insuredPhoneNumber = insuredPhoneNumber;
        return this;
    }

    public InsuredPersonInformationBean setInsuredPostalAddress(String insuredPostalAddress) {
        this.insuredPostalAddress = insuredPostalAddress;
        return this;
    }

    /**
     * The relation is stored as free text, and nothing in this bean links it to the guardian
     * fields.
     */
    public InsuredPersonInformationBean setInsuredRelation(String insuredRelation) {
        this.insuredRelation = insuredRelation;
        return this;
    }
}
