/*
 * Holds one main insurance entry of a paper order: insured persons, amounts and periods as
 * Strings, its additional insurances and its Product. equals and hashCode work in two modes chosen
 * by the isCustomEqual flag. In the default mode they compare every field. In custom mode they
 * compare only a key built from the product name and the first insured person's ID type and ID
 * number, which lets a HashSet spot repeated entries. CustomerClone makes a deep copy through a
 * JSON round trip, so a copy can switch modes without touching the source.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import androidx.annotation.Nullable;

import com.galravo.base.util.GsonUtils;
import com.galravo.module_base.entity.InsuredPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主险的非产品相关信息
 */
public class MainInsurance implements Serializable {

    private List<InsuredPerson> insuredPersonList = new ArrayList<>();
    private String insuredAmount;          //份数/保额
    private String paymentAmountPerPeriod; //每期缴费金额
    private String firstYearPaymentAmount; //首年缴费金额
    private String insuranceDuration;      //保险期间
    private String paymentPeriod;          //缴费期间
    private String paymentWay;             //缴费方式
    private String surrenderMoney;         //退保金
    private String initialPaymentAmount;   //首期缴费金额
    /**
     * Starts empty. The setter stores the caller's list reference, so outside changes to that list
     * show through.
     */
    private List<AdditionalInsurance> additionalInsuranceList = new ArrayList<>();//相关的附加险的产品
    private Product product = new Product();//主险产品

    //是否判断自定义的相等,主要用于集合,判断数组里主险是否重复的时候使用
    private boolean isCustomEqual = false;

    public MainInsurance setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    /**
     * 份数/保额
     */
    public MainInsurance setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
        return this;
    }

    /**
     * 每期缴费金额
     */
    public MainInsurance setPaymentAmountPerPeriod(String paymentAmountPerPeriod) {
        this.paymentAmountPerPeriod = paymentAmountPerPeriod;
        return this;
    }

    /**
     * 首年缴费金额
     */
    public MainInsurance setFirstYearPaymentAmount(String firstYearPaymentAmount) {
        this.firstYearPaymentAmount = firstYearPaymentAmount;
        return this;
    }

    /**
     * 保险期间
     */
    public MainInsurance setInsuranceDuration(String insuranceDuration) {
        this.insuranceDuration = insuranceDuration;
        return this;
    }

    /**
     * 缴费期间
     */
    public MainInsurance setPaymentPeriod(String paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
        return this;
    }

    /**
     * 缴费方式
     */
    public MainInsurance setPaymentWay(String paymentWay) {
        this.paymentWay = paymentWay;
        return this;
    }

    /**
     * 退保金
     */
    public MainInsurance setSurrenderMoney(String surrenderMoney) {
        this.surrenderMoney = surrenderMoney;
        return this;
    }

    /**
     * 首期缴费金额
     */
    public MainInsurance setInitialPaymentAmount(String initialPaymentAmount) {
        this.initialPaymentAmount = initialPaymentAmount;
        return this;
    }


    public MainInsurance setAdditionalInsuranceList(List<AdditionalInsurance> additionalInsuranceList) {
        this.additionalInsuranceList = additionalInsuranceList;
        return this;
    }

    public MainInsurance setProduct(Product product) {
        this.product = product;
        return this;
    }

    public List<AdditionalInsurance> getAdditionalInsuranceList() {
        return additionalInsuranceList;
    }

    public String getFirstYearPaymentAmount() {
        return firstYearPaymentAmount;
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

    public Product getProduct() {
        return product;
    }

    public String getSurrenderMoney() {
        return surrenderMoney;
    }

    public boolean isCustomEqual() {
        return isCustomEqual;
    }

    /**
     * Returns this so the flag can be set in a chain, as in a clone followed by
     * setCustomEqual(true).
     */
    public MainInsurance setCustomEqual(boolean customEqual) {
        isCustomEqual = customEqual;
        return this;
    }


    //自定义相等时,以产品名称和第一个被保人的证件类型、证件号码计算哈希值


    @Override
    public int hashCode() {
        // In custom mode the key needs a non-null product and at least one insured person; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        if (isCustomEqual){
            // Example: product name "A", ID type "1", ID number "X" gives the key "A_1_X"; only
            // the first insured person counts, so later people in the list are ignored.
            String s = product.getName()+"_"+ insuredPersonList.get(0).getIdType() + "_" + insuredPersonList.get(0).getIdNum();
            return s.hashCode();
        }
        // Objects.hash accepts null fields, and equals below compares them null-safely as well.
        return Objects.hash(product, paymentWay, paymentAmountPerPeriod, paymentPeriod, insuranceDuration, firstYearPaymentAmount, initialPaymentAmount, insuredAmount, surrenderMoney, insuredPersonList, additionalInsuranceList);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity short-cut: the same object is always equal to itself in either mode.
        if (this == o)
            return true;
        // getClass comparison rather than instanceof, so a subclass instance never equals a
        // MainInsurance.
        if (o == null || getClass() != o.getClass())
            return false;
        // In custom mode, equality is decided by comparing the custom key strings, using this object's
        // flag. Both sides should carry the same flag.
        if (isCustomEqual){
            MainInsurance other = (MainInsurance) o;
            // Builds the same key as hashCode so equal objects in custom mode also hash alike.
            String s = product.getName()+"_"+ insuredPersonList.get(0).getIdType() + "_" + insuredPersonList.get(0).getIdNum();
            String t = other.product.getName()+"_"+ other.insuredPersonList.get(0).getIdType() + "_" + other.insuredPersonList.get(0).getIdNum();
            return s.equals(t);
        }
        // Default mode: the fields below are compared in the same set that hashCode feeds to
        // Objects.hash, which keeps the two consistent.
        MainInsurance that = (MainInsurance) o;
        // Each field is compared null-safely, so two null fields count as equal.
        if (!Objects.equals(product, that.product)) return false;
        if (!Objects.equals(paymentWay, that.paymentWay)) return false;
        if (!Objects.equals(paymentAmountPerPeriod, that.paymentAmountPerPeriod)) return false;
        if (!Objects.equals(paymentPeriod, that.paymentPeriod)) return false;
        if (!Objects.equals(insuranceDuration, that.insuranceDuration)) return false;
        if (!Objects.equals(firstYearPaymentAmount, that.firstYearPaymentAmount)) return false;
        if (!Objects.equals(initialPaymentAmount, that.initialPaymentAmount)) return false;
        if (!Objects.equals(insuredAmount, that.insuredAmount)) return false;
        if (!Objects.equals(surrenderMoney, that.surrenderMoney)) return false;
        // List equality checks size and then each element in order with the element's own equals,
        // so the same people in a different order do not match.
        if (!Objects.equals(insuredPersonList, that.insuredPersonList)) return false;
        return Objects.equals(additionalInsuranceList, that.additionalInsuranceList);
    }

    /**
     * Serializes to JSON and parses back, so the copy shares no objects with the source. Gson
     * writes non-transient private fields by default, so the copy also carries the current
     * isCustomEqual value.
     */
    public MainInsurance CustomerClone(){ //基于json串进行深克隆
        String json = GsonUtils.getInstance().toJson(this);
        return GsonUtils.getInstance().fromJson(json, MainInsurance.class);
    }

}
