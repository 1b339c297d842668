/*
 * Holds a whole paper order: base info, salesman and applicant, insured persons, main insurances,
 * and two lists of additional insurances for the unchanged and changed states. A bqType value
 * defaults to 1, and an original order detail is kept as a String. isMainInsuranceRepeatList finds
 * duplicate main insurances by cloning each one into MainInsurance's custom-equality mode and
 * counting distinct entries in a HashSet. clone() gives a shallow copy that shares every nested
 * object and list.
 */
package com.galravo.module_orderCreatePaper.base.entity;

import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;
import com.galravo.module_base.entity.SalesmanInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 纸质订单
 */
public class PaperOrder implements Serializable, Cloneable {

    private BaseInfo baseInfo = new BaseInfo(); //基本信息
    private SalesmanInfo salesmanInfo = new SalesmanInfo(); //业务员信息
    private Applicant applicant = new Applicant(); //投保人信息
    private List<InsuredPerson> insuredPersonList = new ArrayList<>();//被保人信息
    private List<MainInsurance> mainInsuranceList = new ArrayList<>();//主险保单产品主体信息
    /**
     * Unmodified copy of the chosen additional insurances, kept beside the modified list below so
     * the two states can be told apart.
     */
    private List<AdditionalInsurance> originAdditionalInsurances = new ArrayList<>();//(未修改的)选择附加险保单详细信息列表
    /**
     * This modified list is read and written through the Bq-prefixed getter and setter rather than
     * accessors named after the field.
     */
    private List<AdditionalInsurance> additionalInsuranceList = new ArrayList<>();//(修改过的)附加险保单详细信息列表

    private String originalBqOrderDetail;

    /**
     * Defaults to 1 when the order is created, and setBqType replaces it.
     */
    private int bqType = 1;

    public Applicant getApplicant() {
        return applicant;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Returns the modified additional insurance list, not the origin list.
     */
    public List<AdditionalInsurance> getBqAdditionalInsuranceList() {
        return additionalInsuranceList;
    }

    public int getBqType() {
        return bqType;
    }

    public List<InsuredPerson> getInsuredPersonList() {
        return insuredPersonList;
    }

    public List<MainInsurance> getMainInsuranceList() {
        return mainInsuranceList;
    }

    public List<AdditionalInsurance> getOriginAdditionalInsurances() {
        return originAdditionalInsurances;
    }

    public String getOriginalBqOrderDetail() {
        return originalBqOrderDetail;
    }

    public SalesmanInfo getSalesmanInfo() {
        return salesmanInfo;
    }

    /**
     * 判断主险是否重复
     */
    public boolean isMainInsuranceRepeatList() {
        // Each entry is cloned before the flag is set, so the main insurances in the order keep
        // default equality afterwards.
        List<MainInsurance> list = new ArrayList<>();
        if (mainInsuranceList == null || mainInsuranceList.isEmpty())
            return false;
        for (MainInsurance mainInsurance : mainInsuranceList) {
            list.add(mainInsurance.CustomerClone().setCustomEqual(true));
        }
        if (list.isEmpty()) //空表明无重复
            return false;
        // The HashSet keeps one entry per distinct key. Example: two entries with product "A"
        // whose first insured person has the same ID type and number both give key "A_1_X", so the
        // set holds 1 against a list size of 2 and the result is true.
        return new HashSet<>(list).size() != list.size();
    }

    public PaperOrder setApplicant(Applicant applicant) {
        this.applicant = applicant;
        return this;
    }


    public PaperOrder setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        return this;
    }

    public PaperOrder setBqAdditionalInsuranceList(List<AdditionalInsurance> additionalInsuranceList) {
        this.additionalInsuranceList = additionalInsuranceList;
        return this;
    }

    public void setBqType(int bqType) {
        this.bqType = bqType;
    }


    public PaperOrder setInsuredPersonList(List<InsuredPerson> insuredPersonList) {
        this.insuredPersonList = insuredPersonList;
        return this;
    }

    public PaperOrder setMainInsuranceList(List<MainInsurance> mainInsuranceList) {
        this.mainInsuranceList = mainInsuranceList;
        return this;
    }

    public void setOriginAdditionalInsurances(List<AdditionalInsurance> originAdditionalInsurances) {
        this.originAdditionalInsurances = originAdditionalInsurances;
    }

    public void setOriginalBqOrderDetail(String originalBqOrderDetail) {
        this.originalBqOrderDetail = originalBqOrderDetail;
    }

    public PaperOrder setSalesmanInfo(SalesmanInfo salesmanInfo) {
        this.salesmanInfo = salesmanInfo;
        return this;
    }

    /**
     * Because the class implements Cloneable, super.clone() copies the fields one by one. The
     * result shares baseInfo, applicant, salesmanInfo and all lists with this order, so changing a
     * list through either object affects both.
     */
    @Override
    public PaperOrder clone() {
        PaperOrder obj = null;
        try {
            obj = (PaperOrder) super.clone();// 浅克隆
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }
}
