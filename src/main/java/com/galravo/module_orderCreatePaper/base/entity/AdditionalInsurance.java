/*
 * Holds one additional-insurance entry of a paper order: its insured persons, its amounts and
 * periods, and its Product. Every amount, period and payment value is stored as a String, so no
 * parsing or range checking happens here. Most setters return this so calls can be chained, except
 * setGuardianName, which returns void. The class is Serializable, so every field type must be
 * serializable too when the object is written out.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import com.galravo.module_base.entity.InsuredPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附加险的非产品相关信息
 */
public class AdditionalInsurance implements Serializable {

    /**
     * Starts as an empty list, so the getter gives a non-null list until a caller passes null to
     * the setter.
     */
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();
    private String insuredAmount;          //份数/保额
    private String paymentAmountPerPeriod; //每期缴费金额
    private String firstYearPaymentAmount; //首年缴费金额
    private String insuranceDuration;      //保险期间
    private String paymentPeriod;          //缴费期间
    private String paymentWay;             //缴费方式
    private String surrenderMoney;         //退保金
    private String initialPaymentAmount;   //首期缴费金额
    private String guardianName;           //监护人姓名
    /**
     * A default Product is created up front so getProduct() returns an object even when setProduct
     * was never called.
     */
    private Product product = new Product();//附加险产品

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public AdditionalInsurance setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    /**
     * 份数/保额
     */
    public AdditionalInsurance setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
        return this;
    }

    /**
     * 每期缴费金额
     */
    public AdditionalInsurance setPaymentAmountPerPeriod(String paymentAmountPerPeriod) {
        this.paymentAmountPerPeriod = paymentAmountPerPeriod;
        return this;
    }

    /**
     * 首年缴费金额
     */
    public AdditionalInsurance setFirstYearPaymentAmount(String firstYearPaymentAmount) {
        this.firstYearPaymentAmount = firstYearPaymentAmount;
        return this;
    }

    /**
     * 保险期间
     */
    public AdditionalInsurance setInsuranceDuration(String insuranceDuration) {
        this.insuranceDuration = insuranceDuration;
        return this;
    }

    /**
     * 缴费期间
     */
    public AdditionalInsurance setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
        return this;
    }

    /**
     * 缴费方式
     */
    public AdditionalInsurance setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
        return this;
    }

    /**
     * 退保金
     */
    public AdditionalInsurance setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
        return this;
    }

    /**
     * 首期缴费金额
     */
    public AdditionalInsurance setInitialPaymentAmount(String initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
        return this;
    }

    public AdditionalInsurance setProduct(Product product) {
        this.product = product;
        return this;
    }

    public String getFirstYearPaymentAmount() {
        return firstYearPaymentAmount;
    }

    /**
     * The guardian name has only a plain getter and a void setter, so it cannot sit inside a
     * setter chain.
     */
    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getInitialPaymentAmount() {
        return initialPaymentAmount;
    }

    public String getInsuranceDuration() {
        return insuranceDuration;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    /**
     * Returns the internal list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }

    public String getPaymentAmountPerPeriod() {
        return paymentAmountPerPeriod;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    /**
     * Returns the held Product reference; edits to it change this entry's product.
     */
    public Product getProduct() {
        return product;
    }

    public String getSurrenderMoney() {
        return surrenderMoney;
    }
}
