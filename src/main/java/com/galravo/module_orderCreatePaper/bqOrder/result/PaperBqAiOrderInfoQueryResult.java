/*
 * Turns the detail query response into one PaperOrderInformationBean. When code is 0 and a
 * "result" object is present, onParsed stores the raw result text and then fills five sections in
 * order: base information, applicant, insured list, insurance list with each entry's insured names
 * and riders, and salesman. Each section bean or list is created and set even when its key is
 * missing, so absent data shows up as unset fields or empty lists. Insured field keys come from
 * the global InsuredBaseInformationConfig, and four money fields per insurance are read only when
 * the global config marks them as managed.
 */
package com.galravo.module_orderCreatePaper.bqOrder.result;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_base.result.BaseResult;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.BaseInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.entity.PaperOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 纸质保单详情信息查询返回bean
 *
 */
@Instrumented
public class PaperBqAiOrderInfoQueryResult extends BaseResult {
    private final PaperOrder order = new PaperOrder();
    /**
     * Created once and filled in place by onParsed, and getPaperOrderInformationBean returns this
     * same instance, so a skipped parse leaves it exactly as constructed.
     */
    private final PaperOrderInformationBean paperOrderInformationBean = new PaperOrderInformationBean();

    @Override
    protected void onParsed() {
        // Any non-zero code skips all parsing, including the raw detail text.
        if (code == 0) {
            JSONObject resultJSONObject = json.optJSONObject("result");
            // A missing or non-object "result" returns before anything is set, so the bean gets
            // neither raw text nor sections.
            if (resultJSONObject == null) {
                return;
            }
            // The whole result object is kept as a string before field mapping, so keys not mapped
            // below stay available from it.
            paperOrderInformationBean.setOriginalBqOrderDetail(JSONObjectInstrumentation.toString(resultJSONObject));
            // 保单基本信息
            JSONObject orderBaseInformationJSONObject = resultJSONObject.optJSONObject("订单基本信息");
            // Created outside the null check so setBaseInformationBean always runs; with no
            // "订单基本信息" object the bean's fields stay unset.
            BaseInformationBean baseInformationBean = new BaseInformationBean();
            if (orderBaseInformationJSONObject != null) {
                // optString returns an empty string for a missing key, so an absent policy number
                // becomes "" rather than null.
                baseInformationBean.setOrderOrderNumber(orderBaseInformationJSONObject.optString("保单号"));
                baseInformationBean.setOrderPolicyType(orderBaseInformationJSONObject.optString("保单类型"));
            }
            paperOrderInformationBean.setBaseInformationBean(baseInformationBean);
            // 投保人信息
            JSONObject applicantInformationJSONObject = resultJSONObject.optJSONObject("投保人信息");
            // Same pattern as the base section: the applicant bean is always set and is filled
            // only when "投保人信息" is an object.
            ApplicantInformationBean applicantInformationBean = new ApplicantInformationBean();
            if (applicantInformationJSONObject != null) {
                applicantInformationBean.setApplicantFullName(applicantInformationJSONObject.optString("姓名"));
                applicantInformationBean.setApplicantIdentificationNumber(applicantInformationJSONObject.optString("证件号码"));
                applicantInformationBean.setApplicantBirthday(applicantInformationJSONObject.optString("出生日期"));
                applicantInformationBean.setApplicantDocumentType(applicantInformationJSONObject.optString("证件类型"));
                applicantInformationBean.setApplicantGender(applicantInformationJSONObject.optString("性别"));
                applicantInformationBean.setApplicantRelation(applicantInformationJSONObject.optString("投保人是被保人的"));
                applicantInformationBean.setApplicantHonorificTitle(applicantInformationJSONObject.optString("尊称"));
                applicantInformationBean.setApplicantAge(applicantInformationJSONObject.optString("年龄"));
                applicantInformationBean.setApplicantPhoneNumber(applicantInformationJSONObject.optString("电话号码"));
                applicantInformationBean.setApplicantPostalAddress(applicantInformationJSONObject.optString("通讯地址"));
                applicantInformationBean.setApplicantJob(applicantInformationJSONObject.optString("职业"));
            }
            paperOrderInformationBean.setApplicantInformationBean(applicantInformationBean);
            // 被保人信息
            List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();
            JSONArray insuredPersonInformationJsonArray = resultJSONObject.optJSONArray("被保人信息");
            if (insuredPersonInformationJsonArray != null) {
                // Insured keys are not literals; each comes from getBaseValue of the matching
                // config entry, read once before the loop, so changing the config changes which
                // JSON keys are looked up.
                InsuredBaseInformationConfig insuredBaseInformationConfig = MainApplication.getGlobalConfig().getInsuredBaseInformationConfig();
                for (int i = 0; i < insuredPersonInformationJsonArray.length(); i++) {
                    JSONObject insuredPersonInformationJSONObject = insuredPersonInformationJsonArray.optJSONObject(i);
                    InsuredPersonInformationBean insuredPersonInformationBean = new InsuredPersonInformationBean();
                    // For example, whatever key getInsuredFullName().getBaseValue() returns is the
                    // key whose value becomes this element's full name.
                    insuredPersonInformationBean.setInsuredFullName(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredFullName().getBaseValue()));
                    insuredPersonInformationBean.setInsuredGender(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredGender().getBaseValue()));
                    insuredPersonInformationBean.setInsuredHonorificTitle(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredHonorificTitle().getBaseValue()));
                    insuredPersonInformationBean.setInsuredAge(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredAge().getBaseValue()));
                    insuredPersonInformationBean.setInsuredJob(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredJob().getBaseValue()));
                    insuredPersonInformationBean.setInsuredPhoneNumber(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredPhoneNumber().getBaseValue()));
                    insuredPersonInformationBean.setInsuredBirthday(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredBirthday().getBaseValue()));
                    insuredPersonInformationBean.setInsuredPostalAddress(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredPostalAddress().getBaseValue()));
                    insuredPersonInformationBean.setInsuredDocumentType(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredDocumentType().getBaseValue()));
                    insuredPersonInformationBean.setInsuredIdentificationNumber(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredIdentificationNumber().getBaseValue()));
                    insuredPersonInformationBean.setInsuredGuardianName(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredGuardianName().getBaseValue()));
                    insuredPersonInformationBean.setInsuredRelation(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredRelation().getBaseValue()));
                    // The three flag fields are stored as raw strings, with no conversion to
                    // booleans.
                    insuredPersonInformationBean.setInsuredIsNeedSignOtherInsuranceDocuments(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getBaseValue()));
                    insuredPersonInformationBean.setInsuredIsNeedCopy(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredIsNeedCopy().getBaseValue()));
                    insuredPersonInformationBean.setInsuredIsSalesman(insuredPersonInformationJSONObject.optString(insuredBaseInformationConfig.getInsuredIsSalesman().getBaseValue()));
                    // Beans are appended in array order, so list index i matches element i of
                    // "被保人信息".
                    insuredPersonInformationBeans.add(insuredPersonInformationBean);
                }
            }
            paperOrderInformationBean.setInsuredPersonInformationBeans(insuredPersonInformationBeans);
            // 保险信息
            JSONArray insuranceInformationJsonArray = resultJSONObject.optJSONArray("保险信息");
            // Each element of "保险信息" becomes one main insurance bean; the list is empty when the
            // key is missing.
            List<MainInsuranceInformationBean> mainInsuranceInformationBeans = new ArrayList<>();
            if (insuranceInformationJsonArray != null) {
                for (int i = 0; i < insuranceInformationJsonArray.length(); i++) {
                    // 主险保险信息
                    JSONObject mainInsuranceInformationJSONObject = insuranceInformationJsonArray.optJSONObject(i);
                    MainInsuranceInformationBean mainInsuranceInformationBean = new MainInsuranceInformationBean();
                    // The five schedule fields are read unconditionally; for example, an entry
                    // with only "产品名称" gives a bean with that name and empty strings for the other
                    // four.
                    mainInsuranceInformationBean.setMainInsuranceProductName(mainInsuranceInformationJSONObject.optString("产品名称"));
                    mainInsuranceInformationBean.setMainInsuranceInsurancePeriod(mainInsuranceInformationJSONObject.optString("保险期限"));
                    mainInsuranceInformationBean.setMainInsurancePaymentAmountOfEachPeriod(mainInsuranceInformationJSONObject.optString("每期缴费金额"));
                    mainInsuranceInformationBean.setMainInsurancePaymentPeriod(mainInsuranceInformationJSONObject.optString("缴费期限"));
                    mainInsuranceInformationBean.setMainInsurancePaymentMethod(mainInsuranceInformationJSONObject.optString("缴费方式"));
                    // Each of the four amount fields is read only when its main insurance config
                    // entry reports isNeedManage as true; otherwise the setter is skipped and the
                    // field keeps the bean's default. The config is fetched again for every check.
                    if (MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceFirstYearPaymentAmount().isNeedManage())
                        mainInsuranceInformationBean.setMainInsuranceFirstYearPaymentAmount(mainInsuranceInformationJSONObject.optString("首年缴费金额"));
                    if (MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceInitialPaymentAmount().isNeedManage())
                        mainInsuranceInformationBean.setMainInsuranceInitialPaymentAmount(mainInsuranceInformationJSONObject.optString("首期缴费金额"));
                    if (MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceInsuredAmount().isNeedManage())
                        mainInsuranceInformationBean.setMainInsuranceInsuredAmount(mainInsuranceInformationJSONObject.optString("保额"));
                    if (MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceSurrenderMoney().isNeedManage())
                        mainInsuranceInformationBean.setMainInsuranceSurrenderMoney(mainInsuranceInformationJSONObject.optString("退保金"));
                    // 主险被保人信息
                    JSONArray mainInsuredPersonInformationJSONArray = mainInsuranceInformationJSONObject.optJSONArray("被保人");
                    List<InsuredPersonInformationBean> mainInsuredPersonInformationBeans = new ArrayList<>();
                    if (mainInsuredPersonInformationJSONArray != null) {
                        for (int j = 0; j < mainInsuredPersonInformationJSONArray.length(); j++) {
                            // Each value becomes a bean with only the full name set; for example,
                            // ["A", "B"] gives two beans named "A" and "B".
                            InsuredPersonInformationBean insuredPersonInformationBean = new InsuredPersonInformationBean();
                            insuredPersonInformationBean.setInsuredFullName(mainInsuredPersonInformationJSONArray.optString(j));
                            mainInsuredPersonInformationBeans.add(insuredPersonInformationBean);
                        }
                    }
                    // Set even when empty, so every main insurance parsed here gets a non-null
                    // insured list.
                    mainInsuranceInformationBean.setInsuredPersonInformationBeans(mainInsuredPersonInformationBeans);
                    // 主险附加险保险信息
                    JSONArray additionalInsuranceInformationJSONArray = mainInsuranceInformationJSONObject.optJSONArray("附加险");
                    List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans = new ArrayList<>();
                    if (additionalInsuranceInformationJSONArray != null) {
                        for (int j = 0; j < additionalInsuranceInformationJSONArray.length(); j++) {
                            // Each rider element is read as an object, and the results keep the
                            // order of "附加险".
                            JSONObject additionalInsuranceInformationJSONObject = additionalInsuranceInformationJSONArray.optJSONObject(j);
                            AdditionalInsuranceInformationBean additionalInsuranceInformationBean = new AdditionalInsuranceInformationBean();
                            additionalInsuranceInformationBean.setAdditionalInsuranceProductName(additionalInsuranceInformationJSONObject.optString("产品名称"));
                            additionalInsuranceInformationBean.setAdditionalInsuranceInsurancePeriod(additionalInsuranceInformationJSONObject.optString("保险期限"));
                            additionalInsuranceInformationBean.setAdditionalInsurancePaymentAmountOfEachPeriod(additionalInsuranceInformationJSONObject.optString("每期缴费金额"));
                            additionalInsuranceInformationBean.setAdditionalInsurancePaymentPeriod(additionalInsuranceInformationJSONObject.optString("缴费期限"));
                            additionalInsuranceInformationBean.setAdditionalInsurancePaymentMethod(additionalInsuranceInformationJSONObject.optString("缴费方式"));
                            if (MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage())
                                additionalInsuranceInformationBean.setAdditionalInsuranceFirstYearPaymentAmount(additionalInsuranceInformationJSONObject.optString("首年缴费金额"));
                            if (MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceInitialPaymentAmount().isNeedManage())
                                additionalInsuranceInformationBean.setAdditionalInsuranceInitialPaymentAmount(additionalInsuranceInformationJSONObject.optString("首期缴费金额"));
                            if (MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceInsuredAmount().isNeedManage())
                                additionalInsuranceInformationBean.setAdditionalInsuranceInsuredAmount(additionalInsuranceInformationJSONObject.optString("保额"));
                            if (MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceSurrenderMoney().isNeedManage())
                                additionalInsuranceInformationBean.setAdditionalInsuranceSurrenderMoney(additionalInsuranceInformationJSONObject.optString("退保金"));
                            // The names are read from the enclosing main insurance object, not
                            // from the rider, so every rider of one main insurance gets its own
                            // copies of the same names.
                            JSONArray insuredPersonInformationJSONArray = mainInsuranceInformationJSONObject.optJSONArray("被保人");
                            // When the main insurance has no "被保人" array, the rider's setter is
                            // not called at all, unlike the main insurance, which always gets a
                            // list.
                            if (insuredPersonInformationJSONArray != null) {
                                List<InsuredPersonInformationBean> insuredPersonInformationBeans2 = new ArrayList<>();
                                for (int k = 0; k < insuredPersonInformationJSONArray.length(); k++) {
                                    InsuredPersonInformationBean insuredPersonInformationBean = new InsuredPersonInformationBean();
                                    insuredPersonInformationBean.setInsuredFullName(insuredPersonInformationJSONArray.optString(k));
                                    insuredPersonInformationBeans2.add(insuredPersonInformationBean);
                                }
                                additionalInsuranceInformationBean.setInsuredPersonInformationBeans(insuredPersonInformationBeans2);
                            }
                            additionalInsuranceInformationBeans.add(additionalInsuranceInformationBean);
                        }
                    }
                    // Set even when empty, and set before the main bean is added to the outer
                    // list.
                    mainInsuranceInformationBean.setAdditionalInsuranceInformationBeans(additionalInsuranceInformationBeans);
                    mainInsuranceInformationBeans.add(mainInsuranceInformationBean);
                }
            }
            // Set once all entries are built; the list is empty when "保险信息" is absent.
            paperOrderInformationBean.setMainInsuranceInformationBeans(mainInsuranceInformationBeans);
            // 销售人员信息
            SalesmanInformationBean salesmanInformationBean = new SalesmanInformationBean();
            JSONObject salesmanInformationJSONObject = resultJSONObject.optJSONObject("销售人员信息");
            if (salesmanInformationJSONObject != null) {
                salesmanInformationBean.setSalesmanFullName(salesmanInformationJSONObject.optString("姓名"));
                salesmanInformationBean.setSalesmanGender(salesmanInformationJSONObject.optString("性别"));
                salesmanInformationBean.setSalesmanHonorificTitle(salesmanInformationJSONObject.optString("尊称"));
                salesmanInformationBean.setSalesmanBirthday(salesmanInformationJSONObject.optString("出生日期"));
                salesmanInformationBean.setSalesmanAge(salesmanInformationJSONObject.optString("年龄"));
                salesmanInformationBean.setSalesmanOrganizationName(salesmanInformationJSONObject.optString("机构名称"));
                salesmanInformationBean.setSalesmanVocationalCertificateNumber(salesmanInformationJSONObject.optString("执业证号"));
                salesmanInformationBean.setSalesmanJobNumber(salesmanInformationJSONObject.optString("工号"));
                salesmanInformationBean.setSalesmanIDNumber(salesmanInformationJSONObject.optString("身份证号码"));
            }
            paperOrderInformationBean.setSalesmanInformationBean(salesmanInformationBean);
        }
    }

    public PaperOrder getOrder() {
        return order;
    }

    /**
     * Returns the instance that onParsed fills; after a successful parse each section is set but
     * may be empty, as described above.
     */
    public PaperOrderInformationBean getPaperOrderInformationBean() {
        return paperOrderInformationBean;
    }
}
