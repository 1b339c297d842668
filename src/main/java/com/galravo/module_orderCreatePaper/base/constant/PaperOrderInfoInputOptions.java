/*
 * Supplies the option lists for the paper order entry form as static lookups. Most of them read a
 * string list from the application's global config at call time, passing the config's list object
 * through without copying it here. Two build numbered lists from configured maxima, one returns a
 * fixed four-entry list, and four string constants sit at the end. No state is kept in the class,
 * so every call reflects whatever config `MainApplication.getGlobalConfig()` holds at that moment.
 */
package com.galravo.module_orderCreatePaper.base.constant;

import com.galravo.module_launcher.app.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaperOrderInfoInputOptions {


    /**
     * Each getter from here to the payment period list walks the config chain afresh on every
     * call, so it must run after the global config and its section objects exist.
     */
    public static List<String> getRecordingSystemList() {
        return MainApplication.getGlobalConfig().getOrderBaseInformationConfig().getOrderRecordingSystem().getValueList();
    }

    public static List<String> getPolicyTypeList() {
        return MainApplication.getGlobalConfig().getOrderBaseInformationConfig().getOrderPolicyType().getValueList();
    }

    /**
     * Applicant lists come from the applicant section, while the matching insured lists below come
     * from the separate insured section, so the two may differ.
     */
    public static List<String> getApplicantIdTypeList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantDocumentType().getValueList();
    }

    public static List<String> getApplicantRelationList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantRelation().getValueList();
    }

    public static List<String> getApplicantGenderList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantGender().getValueList();
    }

    public static List<String> getInsuredIdTypeList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredDocumentType().getValueList();
    }

    public static List<String> getInsuredRelationList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredRelation().getValueList();
    }

    /**
     * Guardian ID types and genders are separate config entries from the insured person's own,
     * even though both live in the insured section.
     */
    public static List<String> getInsuredGuardianIdTypeList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGuardianDocumentType().getValueList();
    }

    public static List<String> getInsuredGenderList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGender().getValueList();
    }

    public static List<String> getInsuredGuardianGenderList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGuardianGender().getValueList();
    }

    /**
     * Main and additional insurance each read their own "in scope" entry from different config
     * sections, so the two option lists are independent.
     */
    public static List<String> getMainInsuranceIsInScopeList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getIsInScope().getValueList();
    }

    public static List<String> getMainInsurancePaymentFrequencyList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentFrequency().getValueList();
    }

    public static List<String> getMainInsurancePaymentMethodList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentMethod().getValueList();
    }

    public static List<String> getMainInsurancePaymentPeriodList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentPeriod().getValueList();
    }

    /**
     * The duration list is read from the main insurance section's insurance period entry, not the
     * payment period entry above.
     */
    public static List<String> getMainInsuranceDurationList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceInsurancePeriod().getValueList();
    }

    public static List<String> getAdditionalInsuranceIsInScopeList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getIsInScope().getValueList();
    }

    public static List<String> getAdditionalInsuranceDurationList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceInsurancePeriod().getValueList();
    }

    public static List<String> getAdditionalInsurancePaymentFrequencyList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentFrequency().getValueList();
    }

    public static List<String> getAdditionalInsurancePaymentMethodList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentMethod().getValueList();
    }

    public static List<String> getAdditionalInsurancePaymentPeriodList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentPeriod().getValueList();
    }

    /**
     * Builds "1" through the configured maximum, then appends the lifetime entry last. With a
     * maximum of 3 the result is ["1","2","3","至终身"]. With a maximum of 0 or less, only the
     * lifetime entry remains.
     */
    public static List<String> getInsuranceDurationNumberList() {
        List<String> temp = new ArrayList<>();
        // The bound is re-read from the config on each loop test.
        for (int i = 1; i <= MainApplication.getGlobalConfig().getInsuranceMaxPeriodNumber(); i++) {
            temp.add(String.valueOf(i));
        }
        temp.add("至终身");
        return temp;
    }

    /**
     * Same numbering as the duration list but with no lifetime entry. A maximum of 2 gives
     * ["1","2"], and a maximum of 0 gives an empty list.
     */
    public static List<String> getPaymentPeriodNumberList() {
        List<String> temp = new ArrayList<>();
        for (int i = 1; i <= MainApplication.getGlobalConfig().getPayMaxPeriodNumber(); i++) {
            temp.add(String.valueOf(i));
        }
        return temp;
    }

    /**
     * Passed straight through from the config, with no section lookup in between.
     */
    public static List<String> getBqTypeList() {
        return MainApplication.getGlobalConfig().getBQTypeList();
    }

    public static List<String> getInsuranceTabNameList() {
        return MainApplication.getGlobalConfig().getInsuranceTabNameList();
    }

    /**
     * Integer list read from the config alongside the tab name list above; nothing in this class
     * ties the two together.
     */
    public static List<Integer> getInsuranceTabTypeList() {
        return MainApplication.getGlobalConfig().getInsuranceTabTypeList();
    }

    /**
     * Returns a fixed-size list built by Arrays.asList, so add or remove on it throws
     * UnsupportedOperationException, and its contents never come from the config.
     */
    public static List<String> getTestInformationList() {
        return Arrays.asList("星", "河", "科", "技");
    }


    /**
     * Four string keys; nothing in this class reads them.
     */
    public static final String INSURANCE_PRODUCT_TYPE = "insurance_product_type";
    public static final String INSURANCE_PRODUCT_TYPE_NAME = "insurance_product_type_name";
    public static final String INSURANCE_PRODUCT_CODE = "insurance_product_code";
    public static final String INSURANCE_PRODUCT_NAME = "insurance_product_name";
}
