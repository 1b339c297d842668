/*
 * Wraps one row of a mixed list, tagged by an int type (0 main, 1 additional, 2 button), with one
 * main and one additional insurance bean attached. Each constructor fills both slots, creating an
 * empty bean for whichever one is not passed in. The getters therefore return non-null unless null
 * is passed or set later.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;

public class MainAndAdditionalInsuranceFillInTypeBean implements Serializable {

    /**
     * The type is never checked against these constants, so any int is accepted and stored.
     */
    public static final int TYPE_MAIN_INSURANCE_INFORMATION = 0;
    public static final int TYPE_ADDITIONAL_INSURANCE_INFORMATION = 1;
    public static final int TYPE_BUTTON_INFORMATION = 2;

    private int type;
    private MainInsuranceInformationBean mainInsuranceInformationBean;
    private AdditionalInsuranceInformationBean additionalInsuranceInformationBean;

    public MainAndAdditionalInsuranceFillInTypeBean(int type) {
        this.type = type;
        this.mainInsuranceInformationBean = new MainInsuranceInformationBean();
        this.additionalInsuranceInformationBean = new AdditionalInsuranceInformationBean();
    }

    public AdditionalInsuranceInformationBean getAdditionalInsuranceInformationBean() {
        return additionalInsuranceInformationBean;
    }

    public MainInsuranceInformationBean getMainInsuranceInformationBean() {
        return mainInsuranceInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setAdditionalInsuranceInformationBean(AdditionalInsuranceInformationBean additionalInsuranceInformationBean) {
        this.additionalInsuranceInformationBean = additionalInsuranceInformationBean;
    }

    public void setMainInsuranceInformationBean(MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: passing TYPE_MAIN_INSURANCE_INFORMATION and bean m stores type 0, m as the main
     * bean and a fresh AdditionalInsuranceInformationBean. A bare null argument would match both
     * two-argument constructors, so it needs a cast to compile.
     */
    public MainAndAdditionalInsuranceFillInTypeBean(int type, MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.type = type;
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
        this.additionalInsuranceInformationBean = new AdditionalInsuranceInformationBean();
    }

    public MainAndAdditionalInsuranceFillInTypeBean(int type, AdditionalInsuranceInformationBean additionalInsuranceInformationBean) {
        this.type = type;
        this.additionalInsuranceInformationBean = additionalInsuranceInformationBean;
        this.mainInsuranceInformationBean = new MainInsuranceInformationBean();
    }
}
