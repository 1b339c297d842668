/*
 * Holds all data gathered for one paper order as a Serializable aggregate: base, salesman and
 * applicant sections, insured persons, main insurance entries, and bqType with its original and
 * added additional insurance lists. Setters return this so calls can be chained while filling the
 * order. The only logic is the duplicate check over main insurance entries, where the public
 * method walks entry pairs and a private helper compares their insured persons.
 */
package com.galravo.module_orderCreatePaper.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperOrderInformationBean implements Serializable {
    private BaseInformationBean baseInformationBean = new BaseInformationBean();
    private SalesmanInformationBean salesmanInformationBean = new SalesmanInformationBean();
    private ApplicantInformationBean applicantInformationBean = new ApplicantInformationBean();
    private List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();
    /**
     * Each main insurance entry carries its own insured persons, and the duplicate check reads
     * those per-entry lists rather than the order-level list above.
     */
    private List<MainInsuranceInformationBean> mainInsuranceInformationBeans = new ArrayList<>();

    /**
     * Defaults to 1 when no setter runs, and nothing here validates other values.
     */
    private int bqType = 1; // 保全类型
    private String originalBqOrderDetail;
    private List<AdditionalInsuranceInformationBean> originAdditionalInsuranceInformationBeans = new ArrayList<>();// 原有附加险
    private List<AdditionalInsuranceInformationBean> bqAdditionalInsuranceInformationBeans = new ArrayList<>();// 保全附加险


    /**
     * Returns true when two entries share a product name and at least one insured person by
     * document type and number; a null list, or one with fewer than two entries, returns false at
     * once.
     */
    public boolean isMainInsuranceListRepeat() {
        if (mainInsuranceInformationBeans != null && mainInsuranceInformationBeans.size() > 1) {
            // Visits each unordered pair once: for three entries the pairs are (0,1), (0,2) and
            // (1,2), and the outer loop stops one short of the end so nextIndex always has an
            // item.
            for (int startIndex = 0; startIndex < mainInsuranceInformationBeans.size() - 1; startIndex++) {
                for (int nextIndex = startIndex + 1; nextIndex < mainInsuranceInformationBeans.size(); nextIndex++) {
                    MainInsuranceInformationBean startItem = mainInsuranceInformationBeans.get(startIndex);
                    MainInsuranceInformationBean nextItem = mainInsuranceInformationBeans.get(nextIndex);
                    // Names are compared with equals on the earlier entry, so its name must be
                    // non-null; the insured-person check runs only when the names match, and the
                    // first matching pair ends the search.
                    if (startItem.getMainInsuranceProductName().equals(nextItem.getMainInsuranceProductName()) &&
                            isInsuredPersonInformationBeansRepeat(startItem, nextItem)) {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * Compares every insured person of one entry with every person of the other: for [(T1,"9")]
     * against [(T2,"9"),(T1,"9")] the first pair differs in type and the second matches, giving
     * true. An empty list on either side gives false.
     */
    private boolean isInsuredPersonInformationBeansRepeat(MainInsuranceInformationBean mainInsuranceInformationBean, MainInsuranceInformationBean other) {
        for (InsuredPersonInformationBean mainItem : mainInsuranceInformationBean.getInsuredPersonInformationBeans()) {
            for (InsuredPersonInformationBean otherItem : other.getInsuredPersonInformationBeans()) {
                // Both document type and identification number must match, and the first item's
                // values receive equals, so they must be non-null.
                if (mainItem.getInsuredDocumentType().equals(otherItem.getInsuredDocumentType()) &&
                        mainItem.getInsuredIdentificationNumber().equals(otherItem.getInsuredIdentificationNumber())) {
                    return true;
                }
            }
        }
        return false;
    }


    public ApplicantInformationBean getApplicantInformationBean() {
        return applicantInformationBean;
    }

    public BaseInformationBean getBaseInformationBean() {
        return baseInformationBean;
    }

    public List<AdditionalInsuranceInformationBean> getBqAdditionalInsuranceInformationBeans() {
        return bqAdditionalInsuranceInformationBeans;
    }

    public int getBqType() {
        return bqType;
    }

    public List<InsuredPersonInformationBean> getInsuredPersonInformationBeans() {
        return insuredPersonInformationBeans;
    }

    public List<MainInsuranceInformationBean> getMainInsuranceInformationBeans() {
        return mainInsuranceInformationBeans;
    }

    public List<AdditionalInsuranceInformationBean> getOriginAdditionalInsuranceInformationBeans() {
        return originAdditionalInsuranceInformationBeans;
    }

    public String getOriginalBqOrderDetail() {
        return originalBqOrderDetail;
    }

    public SalesmanInformationBean getSalesmanInformationBean() {
        return salesmanInformationBean;
    }

    /**
     * Each setter stores the given reference as it is and returns this, for example
     * bean.setBqType(2).setBaseInformationBean(b).
     */
    public PaperOrderInformationBean setApplicantInformationBean(ApplicantInformationBean applicantInformationBean) {
        this.applicantInformationBean = applicantInformationBean;
        return this;
    }

    public PaperOrderInformationBean setBaseInformationBean(BaseInformationBean baseInformationBean) {
        this.baseInformationBean = baseInformationBean;
        return this;
    }

    public PaperOrderInformationBean setBqAdditionalInsuranceInformationBeans(List<AdditionalInsuranceInformationBean> bqAdditionalInsuranceInformationBeans) {
        this.bqAdditionalInsuranceInformationBeans = bqAdditionalInsuranceInformationBeans;
        return this;
    }

    public PaperOrderInformationBean setBqType(int bqType) {
        this.bqType = bqType;
        return this;
    }

    public PaperOrderInformationBean setInsuredPersonInformationBeans(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
        this.insuredPersonInformationBeans = insuredPersonInformationBeans;
        return this;
    }

    public PaperOrderInformationBean setMainInsuranceInformationBeans(List<MainInsuranceInformationBean> mainInsuranceInformationBeans) {
        this.mainInsuranceInformationBeans = mainInsuranceInformationBeans;
        return this;
    }

    public PaperOrderInformationBean setOriginAdditionalInsuranceInformationBeans(List<AdditionalInsuranceInformationBean> originAdditionalInsuranceInformationBeans) {
        this.originAdditionalInsuranceInformationBeans = originAdditionalInsuranceInformationBeans;
        return this;
    }

    public PaperOrderInformationBean setOriginalBqOrderDetail(String originalBqOrderDetail) {
        this.originalBqOrderDetail = originalBqOrderDetail;
        return this;
    }

    public PaperOrderInformationBean setSalesmanInformationBean(SalesmanInformationBean salesmanInformationBean) {
        this.salesmanInformationBean = salesmanInformationBean;
        return this;
    }


}
