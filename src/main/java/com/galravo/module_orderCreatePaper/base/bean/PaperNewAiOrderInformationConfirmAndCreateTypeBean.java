/*
 * Models one row of an order confirmation list, where the int type says which section the row
 * shows and only the matching section bean carries meaning. Each constructor takes the type plus
 * that section's data, while every other section keeps the empty default built at field
 * initialisation, so getters return non-null objects unless a caller passes or sets null. Setters
 * swap whole references and getters return the held objects themselves, so edits made through a
 * returned bean or list show up in this row.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperNewAiOrderInformationConfirmAndCreateTypeBean {
    /**
     * Row kinds run from 0 to 4, and the constructors never check that a type matches the data
     * passed, so a caller could pair TYPE_BUTTON with a BaseInformationBean.
     */
    public static final int TYPE_DETAIL_BASE_INFORMATION = 0;
    public static final int TYPE_DETAIL_SALESMAN_INFORMATION = 1;
    public static final int TYPE_DETAIL_APPLICANT_AND_INSURED_PERSON_INFORMATION = 2;
    public static final int TYPE_DETAIL_MAIN_AND_ADDITIONAL_INSURANCE_INFORMATION = 3;
    public static final int TYPE_BUTTON = 4;
    private int type;

    private BaseInformationBean baseInformationBean = new BaseInformationBean();
    private SalesmanInformationBean salesmanInformationBean = new SalesmanInformationBean();
    private ApplicantInformationBean applicantInformationBean = new ApplicantInformationBean();
    /**
     * Applicant and insured persons share type 2, so this list is passed with the applicant bean
     * instead of having a constructor of its own.
     */
    private List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();
    private MainInsuranceInformationBean mainInsuranceInformationBean = new MainInsuranceInformationBean();

    /**
     * Leaves every section at its empty default, as needed for rows such as TYPE_BUTTON that carry
     * no section data.
     */
    public PaperNewAiOrderInformationConfirmAndCreateTypeBean(int type) {
        this.type = type;
    }

    public PaperNewAiOrderInformationConfirmAndCreateTypeBean(int type,BaseInformationBean baseInformationBean) {
        this.type = type;
        this.baseInformationBean = baseInformationBean;
    }

    public PaperNewAiOrderInformationConfirmAndCreateTypeBean(int type,SalesmanInformationBean salesmanInformationBean) {
        this.type = type;
        this.salesmanInformationBean = salesmanInformationBean;
    }

    /**
     * Stores the given list reference directly, so later edits to that list by the caller are
     * visible through this row.
     */
    public PaperNewAiOrderInformationConfirmAndCreateTypeBean(int type,ApplicantInformationBean applicantInformationBean,List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.type = type;
        this.applicantInformationBean = applicantInformationBean;
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
    }

    public PaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.type = type;
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }

    public ApplicantInformationBean getApplicantInformationBean() {
        return applicantInformationBean;
    }

    public BaseInformationBean getBaseInformationBean() {
        return baseInformationBean;
    }

    public List<InsuredPersonInformationBean> getInsuredPersonInformationBeans() {
        return insuredPersonInformationBeans;
    }

    public MainInsuranceInformationBean getMainInsuranceInformationBean() {
        return mainInsuranceInformationBean;
    }

    public SalesmanInformationBean getSalesmanInformationBean() {
        return salesmanInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setApplicantInformationBean(ApplicantInformationBean applicantInformationBean) {
        this.applicantInformationBean = applicantInformationBean;
    }

    public void setBaseInformationBean(BaseInformationBean baseInformationBean) {
        this.baseInformationBean = baseInformationBean;
    }

    public void setInsuredPersonInformationBeans(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
    }

    public void setMainInsuranceInformationBean(MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }

    public void setSalesmanInformationBean(SalesmanInformationBean salesmanInformationBean) {
        this.salesmanInformationBean = salesmanInformationBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
