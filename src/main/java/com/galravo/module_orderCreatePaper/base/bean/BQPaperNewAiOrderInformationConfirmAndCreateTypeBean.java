/*
 * Describes one row of an order confirmation list: an int type taken from the six constants, plus
 * the record that row shows. Unlike the person-tag bean, every payload field starts as a new empty
 * object or empty list, so a getter for a payload the constructor did not set returns an empty
 * default rather than null. The type-only constructor leaves every payload at that default. The
 * constructor that takes the policy holder also takes the insured person list, so both travel in
 * one row. This class does not implement Serializable.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :TODO( 类型实体 )
 */
public class BQPaperNewAiOrderInformationConfirmAndCreateTypeBean {

    /**
     * Values 0 to 5 are plain ints for callers to compare against getType; nothing in this class
     * ties a constant to a constructor or payload.
     */
    public final static int TYPE_DETAIL_BASE_INFORMATION = 0;//详细信息 - 基础信息 - Title
    public final static int TYPE_DETAIL_SALESMAN_INFORMATION = 1;
    public final static int TYPE_DETAIL_APPLICANT_AND_INSURED_PERSON_INFORMATION = 2;

    public final static int TYPE_DETAIL_MAIN_AND_ADDITIONAL_INSURANCE_INFORMATION = 3;//详细信息 - 主附险详情
    public final static int TYPE_DETAIL_BQ_ADDITIONAL_INSURANCE_INFORMATION = 4;
    public final static int TYPE_BUTTON = 5;


    /**
     * Stored as given by the constructors and setType, with no check against the constants.
     */
    private int type;//记录信息类型
    private BaseInformationBean baseInformationBean = new BaseInformationBean();//基础信息
    private SalesmanInformationBean salesmanInformationBean = new SalesmanInformationBean();//业务员信息
    private ApplicantInformationBean applicantInformationBean = new ApplicantInformationBean();//投保人信息
    private List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<InsuredPersonInformationBean>();//被保人信息
    private MainInsuranceInformationBean mainInsuranceInformationBean = new MainInsuranceInformationBean();//主险详情
    /**
     * The add-on bean's own insured person list is a different list from
     * insuredPersonInformationBeans above, so filling one does not fill the other.
     */
    private AdditionalInsuranceInformationBean bqAdditionalInsuranceInformationBean/*新AI*/ = new AdditionalInsuranceInformationBean();//附加险详情

    /**
     * For example, new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(TYPE_BUTTON) gives
     * getType() 5 and leaves every payload getter returning its freshly made empty default.
     */
    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type) {
        this.type = type;
    }

    /**
     * Field initializers run before this body, so the default bean is built and then replaced.
     * Passing null here stores null, and the getter then returns null instead of an empty bean.
     */
    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, BaseInformationBean baseInformationBean) {
        this.type = type;
        this.baseInformationBean = baseInformationBean;
    }

    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, SalesmanInformationBean salesmanInformationBean) {
        this.type = type;
        this.salesmanInformationBean = salesmanInformationBean;
    }

    /**
     * Both the holder and the list are stored by reference, so later edits to the caller's list
     * appear in this row.
     */
    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, ApplicantInformationBean applicantInformationBean, List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.type = type;
        this.applicantInformationBean = applicantInformationBean;
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
    }

    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.type = type;
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }

    public BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(int type, AdditionalInsuranceInformationBean bqAdditionalInsuranceInformationBean) {
        super();
        this.type = type;
        this.bqAdditionalInsuranceInformationBean = bqAdditionalInsuranceInformationBean;
    }

    public ApplicantInformationBean getApplicantInformationBean() {
        return applicantInformationBean;
    }

    public BaseInformationBean getBaseInformationBean() {
        return baseInformationBean;
    }

    public AdditionalInsuranceInformationBean getBqAdditionalInsuranceInformationBean() {
        return bqAdditionalInsuranceInformationBean;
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

    public void setBqAdditionalInsuranceInformationBean(AdditionalInsuranceInformationBean bqAdditionalInsuranceInformationBean) {
        this.bqAdditionalInsuranceInformationBean = bqAdditionalInsuranceInformationBean;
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
