/*
 * Shows a read-only preview of a paper insurance order passed in through the intent, then turns it
 * into JSON and submits it to create a recording task. onCreate reads the order bean,
 * handleTypeList flattens it into typed rows, and initAdapter binds those rows to the
 * RecyclerView. The adapter's item operation listener opens a warning dialog whose confirm button
 * calls createOrderInfoJson and passes the result to createPaperAiOrder. If the server reports the
 * task already exists, a second dialog routes to coverOrCancelCreateAiOrder with type 1 or 2. A
 * fresh creation, or a type 1 result, ends in showCreateSuccessDialog, which reports an event and
 * closes the screen with RESULT_OK.
 */
package com.galravo.module_orderCreatePaper.newOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateBase.helper.AiOrderCoverOrCancelCreateHelper;
import com.galravo.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperNewAiOrderInformationConfirmAndCreateTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.adapter.PaperNewAiOrderInformationConfirmAndCreateAdapter;
import com.galravo.module_orderCreatePaper.newOrder.helper.PaperNewAiOrderCreateHelper;
import com.galravo.module_orderCreatePaper.newOrder.listener.IPaperNewAiOrderCreateListener;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on StBaseActivity for the loading, confirm and login-timeout dialogs, the title bar, the
 * layout id and the user passed to the order file manager.
 */
public class PaperNewAiOrderInformationConfirmAndCreateActivity extends StBaseActivity {

    /**
     * The only list on the screen; it is assigned in initData3 and read by initAdapter, so it
     * stays null until initData3 has run.
     */
    private RecyclerView rcv_root;
    /**
     * Order data taken from the intent extra "paperOrderInformation"; it feeds both the preview
     * rows and the JSON sent on submit, and nothing in this class changes it.
     */
    private PaperOrderInformationBean paperOrderInformationBean;
    /**
     * Row models for the adapter, built once by handleTypeList; the adapter is given this same
     * list instance.
     */
    private List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList;
    /**
     * Opens a warning that the entered data must match the customer's application, or the
     * recording is invalid and may need to be redone; the cancel action gets a null listener, so
     * only the confirm button does any work.
     */
    private final PaperNewAiOrderInformationConfirmAndCreateAdapter.ItemOperationListener mItemOperationListener = () -> showConfirmDialog(getString(R.string.tip),"请务必确保输入的信息与客户投保信息一致，否则双录无效，可能导致撤单重录。", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            // The JSON is built at click time from the current bean; createOrderInfoJson returns
            // null if any JSONException was thrown, and that null is passed on unchanged.
            createPaperAiOrder(createOrderInfoJson());
        }
    });


    /**
     * Sends the cover-or-cancel request for an order that already exists, keyed by its record id;
     * createType is 1 when the user pressed confirm in the "task already exists" dialog and 2 when
     * they pressed cancel.
     */
    private void coverOrCancelCreateAiOrder(Order order, int createType) {
        AiOrderCoverOrCancelCreateHelper.config(PaperNewAiOrderInformationConfirmAndCreateActivity.this)
        .addListener(new IAiOrderCoverOrCancelCreateListener() {
            @Override
            public void onStart() {
                // The loading dialog opened here is closed by each of the three terminal callbacks
                // below, so every outcome of the request dismisses it.
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onFailure(long stCode, String errMsg) {
                closeLoadingDialog();
                // Shows the server's message as-is; the activity stays open so the user can try
                // again.
                StToastUtil.showShort(PaperNewAiOrderInformationConfirmAndCreateActivity.this, errMsg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                // Only the dialog is shown here; the order is neither covered nor cancelled, and
                // the activity stays open.
                showLoginTimeoutDialog();
            }

            @Override
            public void onSuccess(Order order) {
                closeLoadingDialog();
                // Only type 1 leads to the success dialog and so to the event report and leaving
                // the screen; any other type falls through to the cancel toast.
                if (createType == 1) {
                    showCreateSuccessDialog(order);

                } else {
                    // Toast meaning the cancellation succeeded; the activity stays open with the
                    // same preview.
                    StToastUtil.showShort(PaperNewAiOrderInformationConfirmAndCreateActivity.this, "已取消成功");
                }
            }
        }).coverOrCancelCreateAiOrder(order.getOrderRecordId(), createType);
    }

    /**
     * Builds the request body as one JSON object with five sections: order base info and applicant
     * info as objects, then insured people, main insurances and additional insurances as arrays.
     * Almost every key is the config entry's getBaseValue() and is written only when that entry's
     * isNeedManage() is true, so the global config alone decides which fields are sent and under
     * what names. A few fields are written without that check or under literal keys; they are
     * noted where they occur.
     */
    private String createOrderInfoJson() {
        // The config is read once here and reused for every section; the two
        // getCustomInputInformationType checks below fetch it from MainApplication again.
        GlobalConfig globalConfig = MainApplication.getGlobalConfig();
        try {
            JSONObject orderJson = new JSONObject();

            OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();
            JSONObject orderBaseInformationJson = new JSONObject();
            // Pattern used for each field: if isNeedManage is false the key is left out entirely,
            // even when the bean holds a value. If two entries share a base value, the later put
            // overwrites the earlier one.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderOrderNumber().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrderNumber());
            }

            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderChannelSource().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderChannelSource());
            }

            if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderOrganizationCode().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationCode());
            }


            if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderOrganizationName().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationName());
            }

            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderPolicyNumber().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderPolicyNumber());
            }


            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderPolicyType().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType());
            }


            if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRecordingSystem().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordingSystem());
            }


            if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRecordPattern().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordPattern());
            }

            // When the input type is 9, the record type key is always written with the fixed value
            // "新契约" ("new contract"). This ignores both isNeedManage and the bean's own record
            // type; any other input type uses the normal gated path below.
            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 9) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRecordType().getBaseValue(), "新契约");
            } else {
                if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                    orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRecordType().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordType());
                }
            }


            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderBQItem().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderBQItem());
            }

            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderIdentificationCode().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderIdentificationCode());
            }


            if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderCreateTime().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderCreateTime());
            }

            if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRecordTime().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordTime());
            }

            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRemoteRecordAuthorized());
            }

            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                orderBaseInformationJson.put(orderBaseInformationConfig.getOrderOrderSource().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrderSource());
            }

            // Section keys such as this one are literal strings, not config values, so the
            // server-side names of the five sections do not change with config.
            orderJson.put("订单基本信息", orderBaseInformationJson);


            // The applicant section is a single object, because the bean holds exactly one
            // applicant.
            ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
            JSONObject applicantInformationJson = new JSONObject();
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantFullName().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
            }

            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantHonorificTitle().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
            }

            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantAge().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
            }

            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantJob().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
            }


            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantDocumentType().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
            }

            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantIdentificationNumber().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
            }

            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantGender().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
            }

            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantBirthday().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
            }

            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantPhoneNumber().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
            }


            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantPostalAddress().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
            }

            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantRelation().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation());
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantIsNeedCopy().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
            }


            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                applicantInformationJson.put(applicantBaseInformationConfig.getApplicantIsSalesman().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
            }

            orderJson.put("投保人信息", applicantInformationJson);

            // Insured people become an array with one object per bean, in the bean list's order;
            // an empty list still produces an empty array under the section key.
            InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
            JSONArray insuredInformationJsonArray = new JSONArray();
            for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                JSONObject insuredPersonInformationJson = new JSONObject();
                // The isNeedManage flags are read again for each insured person but come from the
                // same config object, so every insured object is gated by the same set of flags.
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredFullName().getBaseValue(), insuredPersonInformationBean.getInsuredFullName());
                }
                if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredHonorificTitle().getBaseValue(), insuredPersonInformationBean.getInsuredHonorificTitle());
                }

                if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredAge().getBaseValue(), insuredPersonInformationBean.getInsuredAge());
                }

                if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredJob().getBaseValue(), insuredPersonInformationBean.getInsuredJob());
                }

                if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredDocumentType().getBaseValue(), insuredPersonInformationBean.getInsuredDocumentType());
                }

                if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredIdentificationNumber().getBaseValue(), insuredPersonInformationBean.getInsuredIdentificationNumber());
                }

                if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredGender().getBaseValue(), insuredPersonInformationBean.getInsuredGender());
                }

                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredBirthday().getBaseValue(), insuredPersonInformationBean.getInsuredBirthday());
                }

                if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredPhoneNumber().getBaseValue(), insuredPersonInformationBean.getInsuredPhoneNumber());
                }

                if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredPostalAddress().getBaseValue(), insuredPersonInformationBean.getInsuredPostalAddress());
                }

                if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredRelation().getBaseValue(), insuredPersonInformationBean.getInsuredRelation());
                }

                if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredGuardianName().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianName());
                }


                if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredGuardianGender().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianGender());
                }

                if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianDocumentType());
                }

                if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
                }


                if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getBaseValue(), insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
                }

                if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredIsNeedCopy().getBaseValue(), insuredPersonInformationBean.getInsuredIsNeedCopy());
                }

                if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                    insuredPersonInformationJson.put(insuredBaseInformationConfig.getInsuredIsSalesman().getBaseValue(), insuredPersonInformationBean.getInsuredIsSalesman());
                }

                insuredInformationJsonArray.put(insuredPersonInformationJson);
            }
            orderJson.put("被保人信息", insuredInformationJsonArray);


            // Main and additional insurances are collected into two separate top-level arrays, and
            // both are filled in the single loop below.
            MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();
            JSONArray mainInsuranceJsonArray = new JSONArray();

            AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();
            JSONArray additionalInsuranceArray = new JSONArray();
            for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
                // Each insurance refers to its insured people by full name only; names are
                // appended in list order, and duplicate names are kept as separate entries.
                JSONArray mainRelatedInsuranceInsuredArray = new JSONArray();
                for (InsuredPersonInformationBean name : mainInsuranceInformationBean.getInsuredPersonInformationBeans()) {
                    mainRelatedInsuranceInsuredArray.put(name.getInsuredFullName());
                }

                // Additional insurances from every main insurance go into one flat array, so the
                // output does not say which main insurance each belongs to. For example, main A
                // with a1 and a2, plus main B with b1, gives mains [A, B] and additionals [a1, a2,
                // b1].
                for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans()) {
                    JSONArray additionalRelatedInsuranceInsuredArray = new JSONArray();
                    for (InsuredPersonInformationBean name : additionalInsuranceInformationBean.getInsuredPersonInformationBeans()) {
                        additionalRelatedInsuranceInsuredArray.put(name.getInsuredFullName());
                    }


                    JSONObject additionalInsuranceJson = new JSONObject();
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                        // The product name is written under the literal key "产品名称" ("product
                        // name"), not a config base value, although it is still gated by
                        // isNeedManage.
                        additionalInsuranceJson.put("产品名称", additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                    }

                    // Code, category and type are written whatever isNeedManage says. The category
                    // key always gets the fixed value "附加险" ("additional insurance"), while the
                    // bean's own category value goes under the product type key.
                    additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());

                    additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getBaseValue(), "附加险");

                    additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                    }

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency());
                    }

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                    }

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                    }

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                    }


                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                        // Stores the list of insured names built above, not a flag, under the key
                        // of the "is need show insured" config entry.
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getBaseValue(), additionalRelatedInsuranceInsuredArray);
                    }


                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                    }

                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                    }


                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                    }


                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                    }


                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                    }


                    if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getBaseValue(), additionalInsuranceInformationBean.getSecondYearEndCashValue());
                    }

                    if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getBaseValue(), additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                    }

                    if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                        additionalInsuranceJson.put(additionalInsuranceBaseInformationConfig.getIsInScope().getBaseValue(), additionalInsuranceInformationBean.getIsInScope());
                    }

                    // An additional insurance is added to the flat array even if every gated field
                    // was skipped, because code, category and type are always present.
                    additionalInsuranceArray.put(additionalInsuranceJson);
                }


                // The main insurance object is built only after its additional insurances have
                // been added, but this order has no effect on the output because the two go into
                // separate arrays.
                JSONObject mainInsuranceJson = new JSONObject();
                if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                    // Like the additional insurances, the main product name uses the literal
                    // "产品名称" key instead of a config base value.
                    mainInsuranceJson.put("产品名称", mainInsuranceInformationBean.getMainInsuranceProductName());
                }

                // Code, category and type are written whatever isNeedManage says. The category key
                // is fixed to "主险" ("main insurance"), and the bean's category value goes under
                // the product type key.
                mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceProductCode());
                mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getBaseValue(), "主险");
                mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceProductCategory());

                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getBaseValue(), mainInsuranceInformationBean.getMainInsurancePaymentMethod());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getBaseValue(), mainInsuranceInformationBean.getMainInsurancePaymentFrequency());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getBaseValue(), mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());
                }


                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getBaseValue(), mainInsuranceInformationBean.getMainInsurancePaymentPeriod());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());
                }


                if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                    // Writes the insured-name array collected at the top of this iteration; this
                    // is the only link from a main insurance to its insured people in the output.
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getBaseValue(), mainRelatedInsuranceInsuredArray);
                }

                if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceInsuredAmount());
                }


                if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());
                }

                if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getBaseValue(), mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());
                }

                if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getBaseValue(), mainInsuranceInformationBean.getSecondYearEndCashValue());
                }

                if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getBaseValue(), mainInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                }

                if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    mainInsuranceJson.put(mainInsuranceBaseInformationConfig.getIsInScope().getBaseValue(), mainInsuranceInformationBean.getIsInScope());
                }
                mainInsuranceJsonArray.put(mainInsuranceJson);
            }
            // Both insurance sections are always present, even when empty, because the arrays are
            // created before the loop.
            orderJson.put("主险信息", mainInsuranceJsonArray).put("附加险信息", additionalInsuranceArray);

            //入件方式字段
            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 10) {
                // Only input type 10 adds the "入件方式" (submission method) key, with the value
                // "纸质入件" (paper submission); for other types the key is absent.
                orderJson.put("入件方式", "纸质入件");
            }

            // Serialises the whole tree in one call; the result is the string passed to
            // PaperNewAiOrderCreateHelper.
            return JSONObjectInstrumentation.toString(orderJson);
        } catch (JSONException exception) {
            // A JSONException from any put, such as the one Android's org.json throws for a null
            // key when a config base value is null, throws away the partly built object. The
            // caller then receives null instead of a string.
            return null;
        }
    }

    /**
     * Submits the order JSON. onSuccess tells apart a new task from one that already exists for
     * the same order, and the existing case is resolved through coverOrCancelCreateAiOrder.
     */
    private void createPaperAiOrder(String orderJson) {
        PaperNewAiOrderCreateHelper.config(PaperNewAiOrderInformationConfirmAndCreateActivity.this)
        .addListener(new IPaperNewAiOrderCreateListener() {
            @Override
            public void onStart() {
                // As in coverOrCancelCreateAiOrder, every terminal callback below closes this
                // loading dialog before doing anything else.
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onFailure(long stCode, String errMsg) {
                closeLoadingDialog();
                StToastUtil.showShort(PaperNewAiOrderInformationConfirmAndCreateActivity.this, errMsg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }

            @Override
            public void onSuccess(boolean isExist, Order order) {
                closeLoadingDialog();
                // The cancel button sends type 2 and the confirm button sends type 1; both act on
                // the Order returned in this callback, whose record id identifies the existing
                // task.
                if (isExist) {
                    showConfirmDialog(getString(R.string.tip),"任务已存在,继续创建任务会覆盖当前信息,您确定要覆盖吗?", getString(R.string.cancel), getString(R.string.confirm), new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            coverOrCancelCreateAiOrder(order, 2);
                        }
                    }, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            coverOrCancelCreateAiOrder(order, 1);
                        }
                    });
                } else {
                    // A new task goes straight to the success dialog, which also sends the
                    // creation event.
                    showCreateSuccessDialog(order);
                }
            }
        }).createPaperNewAiOrder(orderJson);
    }

    /**
     * Appends rows in a fixed order: type 0 base info, type 1 salesman, type 2 applicant with the
     * insured list, one type 3 row per main insurance, then one type 4 row with no data. For
     * example, two main insurances give six rows, and none give four. It appends without clearing,
     * so it must run only once per list.
     */
    private void handleTypeList() {
        //基本信息
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(0, paperOrderInformationBean.getBaseInformationBean()));
        //业务员
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(1, paperOrderInformationBean.getSalesmanInformationBean()));
        //投保人和被保人
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(2, paperOrderInformationBean.getApplicantInformationBean(), paperOrderInformationBean.getInsuredPersonInformationBeans()));


        for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
            paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(3, mainInsuranceInformationBean));
        }


        // The last row carries no order data and is always present, even when there are no main
        // insurances.
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(4));
    }

    /**
     * Needs both rcv_root and a filled row list, which is why onCreate calls it after
     * handleTypeList.
     */
    private void initAdapter() {
        PaperNewAiOrderInformationConfirmAndCreateAdapter adapter = new PaperNewAiOrderInformationConfirmAndCreateAdapter(PaperNewAiOrderInformationConfirmAndCreateActivity.this, paperNewAiOrderInformationConfirmAndCreateTypeBeanList);

        rcv_root.setLayoutManager(new LinearLayoutManager(PaperNewAiOrderInformationConfirmAndCreateActivity.this, RecyclerView.VERTICAL, false));

        // A vertical divider between rows; the custom drawable is applied only if it loads,
        // otherwise the decoration keeps its default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_1dp, null);

        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        rcv_root.addItemDecoration(dividerItemDecoration);

        // The listener is attached before setAdapter, so it is already in place when the rows are
        // first bound.
        adapter.setItemOperationListener(mItemOperationListener);

        rcv_root.setAdapter(adapter);
    }

    /**
     * Reads the extra under the same "paperOrderInformation" key that startActivityForResult
     * writes; the row list starts empty and is filled later by handleTypeList.
     */
    private void initData() {
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList = new ArrayList<>();
    }

    /**
     * Sends a creation event tied to the order. Event time and content both come from separate
     * getCurrentTime calls, the random UUID gives each report its own id, and the order record id,
     * converted to a string, is the trace id.
     */
    private void reportOrderCreateSuccessEvent(Order order) {
        EventLogReportHelper.config(PaperNewAiOrderInformationConfirmAndCreateActivity.this)
        .reportEventLog(new EventInfo()
        .setEventTime(StDateUtil.getCurrentTime())
        .setEventType(101)
        .setEventId(UUID.randomUUID().toString())
        .setEventContent(StDateUtil.getCurrentTime())
        .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    /**
     * The left button, "返回列表" ("back to list"), opens the pending-order list; the confirm button
     * starts recording. Both set RESULT_OK and finish, so the caller learns an order was created
     * whichever button is pressed.
     */
    private void showCreateSuccessDialog(Order order) {
        showConfirmDialog("创建成功","是否立即开始录制？", "返回列表", getString(R.string.confirm), new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The list activity is started before finish, so it is the next screen shown.
                AiOrderListWait2RecordActivity.startActivity(PaperNewAiOrderInformationConfirmAndCreateActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Writes the order to a file named by its record id for the current user before
                // the record screen starts, so the file exists by the time that screen opens.
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);
                AiOrderPrepareRecordActivity.startActivity(PaperNewAiOrderInformationConfirmAndCreateActivity.this, order, true, false);
                setResult(RESULT_OK);
                finish();
            }
        });


        // The event is reported as soon as the dialog is shown, not when a button is pressed, so
        // it is sent once per successful creation or type 1 result regardless of the user's later
        // choice.
        reportOrderCreateSuccessEvent(order);
    }

    /**
     * Entry point for callers: puts the serializable bean under the extra key that initData reads
     * and starts with request code 4, so the caller's onActivityResult receives RESULT_OK after a
     * success.
     */
    public static void startActivityForResult(Activity activity, PaperOrderInformationBean paperOrderInformationBean) {
        activity.startActivityForResult(new Intent(activity, PaperNewAiOrderInformationConfirmAndCreateActivity.class).putExtra("paperOrderInformation", paperOrderInformationBean), 4);
    }

    @Override
    protected int getLayoutId() {
        // The layout and view ids come from com.galravo.app.R, while the strings come from the
        // imported com.galravo.ai.R.
        return com.galravo.app.R.layout.activity_paper_new_ai_order_information_confirm_and_create;
    }

    /**
     * Intentionally empty; the only view lookup, rcv_root, happens in initData3.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        // Calls super first so the base title bar is set up before the back icon, left-click
        // handler and title text are changed.
        super.initTitleViews();

        showTitleLeftBackIcon();

        setTitleLeftClickListener(null);

        // Title meaning "insurance information preview".
        setTitleContent("投保信息预览");
    }

    @Override
    protected void initData3() {
        // initData3 calls initTitleViews itself, so the title is set up every time initData3 runs.
        initTitleViews();

        // This is the only assignment of rcv_root; initAdapter depends on it having happened.
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    /**
     * Order of steps: read the intent data, run the base onCreate, build the rows, then bind the
     * adapter, all inside the trace bracket.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens the trace for this activity; endTraceActivity at the end of onCreate closes it, so
        // the traced span covers the whole setup.
        ActivityInfo.startTraceActivity(getClass().getName());

        // Runs before super.onCreate, so the order bean and the empty row list already exist when
        // the base class's creation logic runs.
        initData();

        super.onCreate(savedInstanceState);

        // handleTypeList must fill the list before initAdapter hands it to the adapter.
        // initAdapter also dereferences rcv_root, which is assigned only in initData3, so
        // this must run after that method has been called.
        handleTypeList();

        initAdapter();

        // Closes the trace opened at the start of onCreate; an exception thrown in between would
        // leave it unclosed.
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
