/*
 * Wraps one of four kinds of order or person record together with an int tag, so a list of mixed
 * entries can be built and each entry read back by checking getType first. Each constructor stores
 * the tag and one payload and leaves the other three payload fields null, so a reader should call
 * only the getter that matches the tag.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

/**
 * TODO( 投保人+被保人信息的实体Type )
 */
public class ApplicantAndInsuredInformationTypeBean implements Serializable{

    /**
     * Callers must pass the TYPE_ constant that matches the payload, because the constructors and
     * setType store any int as given.
     */
    private int type;//记录信息类型
    public final static int TYPE_ORDER_BASE_INFORMATION = 0;//订单基本信息
    public final static int TYPE_SALESMAN_INFORMATION = 1;//业务员信息
    public final static int TYPE_APPLICANT_INFORMATION = 2;//投保人信息
    public final static int TYPE_INSURED_INFORMATION = 3;//被保人信息

    /**
     * These static accessors just return the constants, giving the same values as reading the
     * TYPE_ fields directly.
     */
    public static int getTypeOrderBaseInformation() {
        return TYPE_ORDER_BASE_INFORMATION;
    }

    public static int getTypeSalesmanInformation() {
        return TYPE_SALESMAN_INFORMATION;
    }

    public static int getTypeApplicantInformation() {
        return TYPE_APPLICANT_INFORMATION;
    }

    public static int getTypeInsuredInformation() {
        return TYPE_INSURED_INFORMATION;
    }

    private BaseInformationBean baseInformationBean;//存放信息的类型之一
    private SalesmanInformationBean salesmanInformationBean;//存放信息的类型之二
    private ApplicantInformationBean applicantInformationBean;//存放信息的类型之三
    private InsuredPersonInformationBean insuredPersonInformationBean;//存放信息的类型之四

    /**
     * For example, new ApplicantAndInsuredInformationTypeBean(TYPE_ORDER_BASE_INFORMATION, base)
     * gives getType() 0 and getBaseInformationBean() base. The salesman, applicant and insured
     * getters all return null.
     */
    public ApplicantAndInsuredInformationTypeBean(int type, BaseInformationBean baseInformationBean) {
        this.type = type;
        this.baseInformationBean = baseInformationBean;
    }

    public ApplicantAndInsuredInformationTypeBean(int type, SalesmanInformationBean salesmanInformationBean) {
        this.type = type;
        this.salesmanInformationBean = salesmanInformationBean;
    }

    public ApplicantAndInsuredInformationTypeBean(int type, ApplicantInformationBean applicantInformationBean) {
        this.type = type;
        this.applicantInformationBean = applicantInformationBean;
    }

    public ApplicantAndInsuredInformationTypeBean(int type, InsuredPersonInformationBean insuredPersonInformationBean) {
        this.type = type;
        this.insuredPersonInformationBean = insuredPersonInformationBean;
    }

    public ApplicantInformationBean getApplicantInformationBean() {
        return applicantInformationBean;
    }

    public BaseInformationBean getBaseInformationBean() {
        return baseInformationBean;
    }

    public InsuredPersonInformationBean getInsuredPersonInformationBean() {
        return insuredPersonInformationBean;
    }

    public SalesmanInformationBean getSalesmanInformationBean() {
        return salesmanInformationBean;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters change one payload without touching the others or the tag. Setting a second payload
     * therefore leaves the entry holding two records while getType still names the first kind.
     */
    public void setApplicantInformationBean(ApplicantInformationBean applicantInformationBean) {
        this.applicantInformationBean = applicantInformationBean;
    }

    public void setBaseInformationBean(BaseInformationBean baseInformationBean) {
        this.baseInformationBean = baseInformationBean;
    }

    public void setInsuredPersonInformationBean(InsuredPersonInformationBean insuredPersonInformationBean) {
        this.insuredPersonInformationBean = insuredPersonInformationBean;
    }

    public void setSalesmanInformationBean(SalesmanInformationBean salesmanInformationBean) {
        this.salesmanInformationBean = salesmanInformationBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
