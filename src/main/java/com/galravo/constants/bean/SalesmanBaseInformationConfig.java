/*
 * Carries one BaseItemBean per salesman item, each reached only through its own getter and setter.
 * The items cover age and birthday, full name, gender, honorific title, card type and ID number,
 * job number and status, vocational certificate number, distribution channel, the organization,
 * branch company and branch office codes and names, and the company address. Nothing is derived,
 * validated or kept in step between them. The class implements Serializable, so Java object
 * serialization can write it, subject to its field types.
 */
package com.galravo.constants.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime derives one from the class shape, so any change
 * to the field list makes previously serialized instances unreadable by the new class.
 */
public class SalesmanBaseInformationConfig implements Serializable {
    /**
     * All 18 fields are non-transient BaseItemBean references that start as null. Serialization
     * writes each one, and any non-null value must be serializable or writing fails with
     * NotSerializableException.
     */
    private BaseItemBean salesmanAge;
    /**
     * salesmanAge is not computed from salesmanBirthday; both are set separately and may disagree.
     */
    private BaseItemBean salesmanBirthday;
    private BaseItemBean salesmanBranchCompanyAddress;
    private BaseItemBean salesmanBranchCompanyCode;
    private BaseItemBean salesmanBranchCompanyName;
    private BaseItemBean salesmanBranchOfficeCode;
    private BaseItemBean salesmanBranchOfficeName;
    /**
     * salesmanCardType and salesmanIDNumber are independent fields; nothing here checks that an ID
     * number matches the card type stored with it.
     */
    private BaseItemBean salesmanCardType;
    private BaseItemBean salesmanDistributionChannel;
    private BaseItemBean salesmanFullName;
    private BaseItemBean salesmanGender;
    private BaseItemBean salesmanHonorificTitle;
    private BaseItemBean salesmanIDNumber;
    private BaseItemBean salesmanJobNumber;
    private BaseItemBean salesmanJobStatus;
    private BaseItemBean salesmanOrganizationCode;
    private BaseItemBean salesmanOrganizationName;
    private BaseItemBean salesmanVocationalCertificateNumber;


    /**
     * Getters give back the stored reference as is, so a caller sees null for any item no setter
     * has filled, and shares the instance otherwise.
     */
    public BaseItemBean getSalesmanAge() {
        return salesmanAge;
    }

    public BaseItemBean getSalesmanBirthday() {
        return salesmanBirthday;
    }

    public BaseItemBean getSalesmanBranchCompanyAddress() {
        return salesmanBranchCompanyAddress;
    }

    public BaseItemBean getSalesmanBranchCompanyCode() {
        return salesmanBranchCompanyCode;
    }

    public BaseItemBean getSalesmanBranchCompanyName() {
        return salesmanBranchCompanyName;
    }

    public BaseItemBean getSalesmanBranchOfficeCode() {
        return salesmanBranchOfficeCode;
    }

    public BaseItemBean getSalesmanBranchOfficeName() {
        return salesmanBranchOfficeName;
    }

    public BaseItemBean getSalesmanCardType() {
        return salesmanCardType;
    }

    public BaseItemBean getSalesmanDistributionChannel() {
        return salesmanDistributionChannel;
    }

    public BaseItemBean getSalesmanFullName() {
        return salesmanFullName;
    }

    public BaseItemBean getSalesmanGender() {
        return salesmanGender;
    }

    public BaseItemBean getSalesmanHonorificTitle() {
        return salesmanHonorificTitle;
    }

    /**
     * The JavaBeans property name here is salesmanIDNumber, with the upper-case ID kept, since
     * only the first letter of the remainder is lowered.
     */
    public BaseItemBean getSalesmanIDNumber() {
        return salesmanIDNumber;
    }

    public BaseItemBean getSalesmanJobNumber() {
        return salesmanJobNumber;
    }

    public BaseItemBean getSalesmanJobStatus() {
        return salesmanJobStatus;
    }

    public BaseItemBean getSalesmanOrganizationCode() {
        return salesmanOrganizationCode;
    }

    public BaseItemBean getSalesmanOrganizationName() {
        return salesmanOrganizationName;
    }

    public BaseItemBean getSalesmanVocationalCertificateNumber() {
        return salesmanVocationalCertificateNumber;
    }

    /**
     * Setters store the argument unchanged, accepting null, and do no copying, so the caller and
     * this config hold the same BaseItemBean instance.
     */
    public void setSalesmanAge(BaseItemBean salesmanAge) {
        this.salesmanAge = salesmanAge;
    }

    public void setSalesmanBirthday(BaseItemBean salesmanBirthday) {
        this.salesmanBirthday = salesmanBirthday;
    }

    public void setSalesmanBranchCompanyAddress(BaseItemBean salesmanBranchCompanyAddress) {
        this.salesmanBranchCompanyAddress = salesmanBranchCompanyAddress;
    }

    public void setSalesmanBranchCompanyCode(BaseItemBean salesmanBranchCompanyCode) {
        this.salesmanBranchCompanyCode = salesmanBranchCompanyCode;
    }

    public void setSalesmanBranchCompanyName(BaseItemBean salesmanBranchCompanyName) {
        this.salesmanBranchCompanyName = salesmanBranchCompanyName;
    }

    public void setSalesmanBranchOfficeCode(BaseItemBean salesmanBranchOfficeCode) {
        this.salesmanBranchOfficeCode = salesmanBranchOfficeCode;
    }

    public void setSalesmanBranchOfficeName(BaseItemBean salesmanBranchOfficeName) {
        this.salesmanBranchOfficeName = salesmanBranchOfficeName;
    }

    public void setSalesmanCardType(BaseItemBean salesmanCardType) {
        this.salesmanCardType = salesmanCardType;
    }

    public void setSalesmanDistributionChannel(BaseItemBean salesmanDistributionChannel) {
        this.salesmanDistributionChannel = salesmanDistributionChannel;
    }

    public void setSalesmanFullName(BaseItemBean salesmanFullName) {
        this.salesmanFullName = salesmanFullName;
    }

    public void setSalesmanGender(BaseItemBean salesmanGender) {
        this.salesmanGender = salesmanGender;
    }

    public void setSalesmanHonorificTitle(BaseItemBean salesmanHonorificTitle) {
        this.salesmanHonorificTitle = salesmanHonorificTitle;
    }

    public void setSalesmanIDNumber(BaseItemBean salesmanIDNumber) {
        this.salesmanIDNumber = salesmanIDNumber;
    }

    public void setSalesmanJobNumber(BaseItemBean salesmanJobNumber) {
        this.salesmanJobNumber = salesmanJobNumber;
    }

    public void setSalesmanJobStatus(BaseItemBean salesmanJobStatus) {
        this.salesmanJobStatus = salesmanJobStatus;
    }

    public void setSalesmanOrganizationCode(BaseItemBean salesmanOrganizationCode) {
        this.salesmanOrganizationCode = salesmanOrganizationCode;
    }

    public void setSalesmanOrganizationName(BaseItemBean salesmanOrganizationName) {
        this.salesmanOrganizationName = salesmanOrganizationName;
    }

    public void setSalesmanVocationalCertificateNumber(BaseItemBean salesmanVocationalCertificateNumber) {
        this.salesmanVocationalCertificateNumber = salesmanVocationalCertificateNumber;
    }
}
