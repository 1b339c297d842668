/*
 * Tags one row of a list with an int type (title 0, main insurance 1, button 2) and carries a
 * MainInsuranceInformationBean. The static getters simply return those constants, and the type is
 * never checked against them.
 */
package com.galravo.module_orderCreatePaper.base.bean;

public class MainAndAdditionalInsuranceListTypeBean {

    public static int getTypeTitle() {
        return TYPE_TITLE;
    }

    public static int getTypeMainInsurance() {
        return TYPE_MAIN_INSURANCE;
    }

    public static int getTypeButton() {
        return TYPE_BUTTON;
    }

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MAIN_INSURANCE = 1;
    public static final int TYPE_BUTTON = 2;

    private int type;
    private MainInsuranceInformationBean mainInsuranceInformationBean;

    public MainAndAdditionalInsuranceListTypeBean(int type) {
        this.type = type;
        this.mainInsuranceInformationBean = new MainInsuranceInformationBean();
    }

    public MainInsuranceInformationBean getMainInsuranceInformationBean() {
        return mainInsuranceInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setMainInsuranceInformationBean(MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The given bean reference is stored without copying, so later changes through either
     * reference are shared. Null is stored as given, whereas the one-argument constructor always
     * attaches a fresh empty bean.
     */
    public MainAndAdditionalInsuranceListTypeBean(int type, MainInsuranceInformationBean mainInsuranceInformationBean) {
        this.type = type;
        this.mainInsuranceInformationBean = mainInsuranceInformationBean;
    }
}
