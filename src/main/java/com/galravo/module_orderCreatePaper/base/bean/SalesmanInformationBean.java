/*
 * Holds the salesman's personal, employment and branch details for an order as sixteen String
 * fields, Serializable so it can travel inside the order bean. Every field starts null and changes
 * only through its setter, which returns this so calls can be chained. No field is parsed or
 * cross-checked against another.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

public class SalesmanInformationBean implements Serializable {
    /**
     * Age and birthday are both plain strings set separately, so nothing keeps them consistent
     * with each other.
     */
    private String salesmanAge;
    private String salesmanBirthday;
    private String salesmanBranchCompanyAddress;
    /**
     * Branch company and branch office each have a code field and a name field that are set
     * independently; setting one neither fills nor checks the other.
     */
    private String salesmanBranchCompanyCode;
    private String salesmanBranchCompanyName;
    private String salesmanBranchOfficeCode;
    private String salesmanBranchOfficeName;
    /**
     * Channel, gender, title and job status are free text, with no set of allowed values enforced.
     */
    private String salesmanDistributionChannel;
    private String salesmanFullName;
    private String salesmanGender;
    private String salesmanHonorificTitle;
    /**
     * Identification, job and certificate numbers are strings, so leading zeros and letters are
     * kept exactly as given.
     */
    private String salesmanIDNumber;
    private String salesmanJobNumber;
    private String salesmanJobStatus;
    private String salesmanOrganizationName;
    private String salesmanVocationalCertificateNumber;

    /**
     * Getters return the stored value directly, which is null for any field whose setter was never
     * called.
     */
    public String getSalesmanAge() {
        return salesmanAge;
    }

    public String getSalesmanBirthday() {
        return salesmanBirthday;
    }

    public String getSalesmanBranchCompanyAddress() {
        return salesmanBranchCompanyAddress;
    }

    public String getSalesmanBranchCompanyCode() {
        return salesmanBranchCompanyCode;
    }

    public String getSalesmanBranchCompanyName() {
        return salesmanBranchCompanyName;
    }

    public String getSalesmanBranchOfficeCode() {
        return salesmanBranchOfficeCode;
    }

    public String getSalesmanBranchOfficeName() {
        return salesmanBranchOfficeName;
    }

    public String getSalesmanDistributionChannel() {
        return salesmanDistributionChannel;
    }

    /**
     * Full name and the separate honorific title are stored independently, and nothing here joins
     * them.
     */
    public String getSalesmanFullName() {
        return salesmanFullName;
    }

    public String getSalesmanGender() {
        return salesmanGender;
    }

    public String getSalesmanHonorificTitle() {
        return salesmanHonorificTitle;
    }

    public String getSalesmanIDNumber() {
        return salesmanIDNumber;
    }

    public String getSalesmanJobNumber() {
        return salesmanJobNumber;
    }

    public String getSalesmanJobStatus() {
        return salesmanJobStatus;
    }

    public String getSalesmanOrganizationName() {
        return salesmanOrganizationName;
    }

    public String getSalesmanVocationalCertificateNumber() {
        return salesmanVocationalCertificateNumber;
    }

    /**
     * Setters return this, so a bean can be built in one expression, such as new
     * SalesmanInformationBean().setSalesmanFullName(n).setSalesmanJobNumber(j), which leaves the
     * other fourteen fields null.
     */
    public SalesmanInformationBean setSalesmanAge(String salesmanAge) {
        this.salesmanAge = salesmanAge;
        return this;
    }

    public SalesmanInformationBean setSalesmanBirthday(String salesmanBirthday) {
        this.salesmanBirthday = salesmanBirthday;
        return this;
    }

    public SalesmanInformationBean setSalesmanBranchCompanyAddress(String salesmanBranchCompanyAddress) {
        this.salesmanBranchCompanyAddress = salesmanBranchCompanyAddress;
        return this;
    }

    public SalesmanInformationBean setSalesmanBranchCompanyCode(String salesmanBranchCompanyCode) {
        this.salesmanBranchCompanyCode = salesmanBranchCompanyCode;
        return this;
    }

    public SalesmanInformationBean setSalesmanBranchCompanyName(String salesmanBranchCompanyName) {
        this.salesmanBranchCompanyName = salesmanBranchCompanyName;
        return this;
    }

    public SalesmanInformationBean setSalesmanBranchOfficeCode(String salesmanBranchOfficeCode) {
        this.salesmanBranchOfficeCode = salesmanBranchOfficeCode;
        return this;
    }

    public SalesmanInformationBean setSalesmanBranchOfficeName(String salesmanBranchOfficeName) {
        this.salesmanBranchOfficeName = salesmanBranchOfficeName;
        return this;
    }

    public SalesmanInformationBean setSalesmanDistributionChannel(String salesmanDistributionChannel) {
        this.salesmanDistributionChannel = salesmanDistributionChannel;
        return this;
    }

    /**
     * Overwrites any earlier name, and passing null clears it.
     */
    public SalesmanInformationBean setSalesmanFullName(String salesmanFullName) {
        this.salesmanFullName = salesmanFullName;
        return this;
    }

    public SalesmanInformationBean setSalesmanGender(String salesmanGender) {
        this.salesmanGender = salesmanGender;
        return this;
    }

    public SalesmanInformationBean setSalesmanHonorificTitle(String salesmanHonorificTitle) {
        this.salesmanHonorificTitle = salesmanHonorificTitle;
        return this;
    }

    /**
     * Stores the number without format or length checks, and an empty string is kept as it is
     * rather than turned into null.
     */
    public SalesmanInformationBean setSalesmanIDNumber(String salesmanIDNumber) {
        this.salesmanIDNumber = salesmanIDNumber;
        return this;
    }

    public SalesmanInformationBean setSalesmanJobNumber(String salesmanJobNumber) {
        this.salesmanJobNumber = salesmanJobNumber;
        return this;
    }

    public SalesmanInformationBean setSalesmanJobStatus(String salesmanJobStatus) {
        this.salesmanJobStatus = salesmanJobStatus;
        return this;
    }

    public SalesmanInformationBean setSalesmanOrganizationName(String salesmanOrganizationName) {
        this.salesmanOrganizationName = salesmanOrganizationName;
        return this;
    }

    public SalesmanInformationBean setSalesmanVocationalCertificateNumber(String salesmanVocationalCertificateNumber) {
        this.salesmanVocationalCertificateNumber = salesmanVocationalCertificateNumber;
        return this;
    }
}
