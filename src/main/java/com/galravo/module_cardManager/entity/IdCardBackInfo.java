/*
 * Serializable holder for the text read from the back of an ID card: issuing agency, end date and
 * validity date.
 */
package com.galravo.module_cardManager.entity;

import java.io.Serializable;

public class IdCardBackInfo implements Serializable {
    private String agency;
    private String endDate;
    private String validDate;

    public String getAgency() {
        return agency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public IdCardBackInfo setAgency(String agency) {
        this.agency = agency;
        return this;
    }

    /**
     * Unlike the other two setters this returns void, so it cannot sit in the middle of a
     * setAgency/setValidDate chain.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public IdCardBackInfo setValidDate(String validDate) {
        this.validDate = validDate;
        return this;
    }
}
