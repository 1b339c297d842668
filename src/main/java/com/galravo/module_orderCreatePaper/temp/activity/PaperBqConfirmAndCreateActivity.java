/*
 * Shows a read-only preview of a paper-based order assembled earlier, then creates the order and
 * sends the user either into recording or back to the wait list. onCreate reads the
 * PaperOrderInformationBean from the intent, flattens it into a typed row list for
 * PaperBqConfirmAndCreateAdapter, and binds that list to a vertical RecyclerView. When the adapter
 * reports its confirm-and-create callback, a confirmation dialog gates createOrderInfoJson, which
 * turns the bean into a JSON document whose field set and field keys come from the GlobalConfig
 * section configs. The JSON goes to PaperBqAiOrderCreateHelper; if the task already exists,
 * AiOrderCoverOrCancelCreateHelper either overwrites or cancels it, and both the new-order path
 * and the overwrite path end in showCreateSuccessDialog, which logs an event and finishes with
 * RESULT_OK once the user picks a next screen.
 */
package com.galravo.module_orderCreatePaper.temp.activity;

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
import com.galravo.module_orderCreatePaper.bqOrder.helper.PaperBqAiOrderCreateHelper;
import com.galravo.module_orderCreatePaper.bqOrder.listener.IPaperBqAiOrderCreateListener;
import com.galravo.module_orderCreatePaper.temp.adapter.PaperBqConfirmAndCreateAdapter;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is the three fields below, all set during onCreate and not replaced afterwards;
 * everything later runs in dialog and helper callbacks that read them.
 */
public class PaperBqConfirmAndCreateActivity extends StBaseActivity {

    /**
     * Assigned only in initData3 and dereferenced in initAdapter, so it stays null until initData3
     * has run.
     */
    private RecyclerView                                         rcv_root;
    /**
     * Source of every value shown and sent: the preview rows hold its sub-beans, and
     * createOrderInfoJson reads it again at confirm time. If the intent carries no such extra it
     * is null, and handleTypeList then throws on its first getter call.
     */
    private PaperOrderInformationBean                            paperOrderInformationBean;
    /**
     * Row model for the adapter, built once by handleTypeList; the adapter is constructed with
     * this same list instance, so the order of adds is the display order.
     */
    private List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList;

    /**
     * Static launcher that starts the preview for a result with request code 4, which the caller
     * must match in onActivityResult. The caller sees RESULT_OK only when the user leaves through
     * one of the success dialog's buttons, and the platform default RESULT_CANCELED for any other
     * exit.
     */
    public static void startActivityForResult(Activity activity, PaperOrderInformationBean paperOrderInformationBean) {
        Intent intent = new Intent(activity, PaperBqConfirmAndCreateActivity.class);
        // The extra key must match the one read in initData, and the bean must be Serializable
        // because it is read back with getSerializableExtra.
        intent.putExtra("paperOrderInformation", paperOrderInformationBean);
        activity.startActivityForResult(intent, 4);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a RecyclerView with the id rcv_root, which initData3 looks up.
        return com.galravo.app.R.layout.activity_paper_new_ai_order_information_confirm_and_create;
    }

    /**
     * Left empty on purpose for this screen; the only view lookup happens in initData3.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("投保信息预览");
    }

    @Override
    protected void initData3() {
        initTitleViews();
        // The only assignment of rcv_root; initAdapter relies on this having run first, otherwise
        // it dereferences null.
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole creation sequence, so any new setup step
        // belongs between them and the end call must stay last.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // The bean and the empty row list are set up before super.onCreate, so they already exist
        // if the base class runs its setup hooks during that call.
        initData();
        super.onCreate(savedInstanceState);
        // Rows are built after super.onCreate and bound right after, so the adapter is created
        // with the full list and needs no change notification for these initial items.
        handleTypeList();
        // initAdapter dereferences rcv_root, which only initData3 assigns, so this call has to
        // stay after the point where initData3 has run.
        initAdapter();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is absent and the cast then passes null
        // through; the cast throws only if an object of another type was stored under this key.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        // Starts empty on every creation; handleTypeList is the only code that fills it.
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList = new ArrayList<PaperNewAiOrderInformationConfirmAndCreateTypeBean>();
    }

    /**
     * Flattens the order into rows tagged 0 to 4, each carrying the part of the bean that row
     * shows: base information, salesman, applicant together with all insured persons, one row per
     * main insurance, then a final row with no data. For an order with two main insurances the
     * tags are 0, 1, 2, 3, 3, 4, six rows in all; with no main insurance they are 0, 1, 2, 4.
     */
    private void handleTypeList() {
        // The integer tag is what the adapter receives to tell rows apart, so renumbering a tag
        // here means changing the adapter to match.
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(0, paperOrderInformationBean.getBaseInformationBean()));
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(1, paperOrderInformationBean.getSalesmanInformationBean()));
        // The applicant row gets both the applicant bean and the full insured list, so both appear
        // under a single type 2 row rather than one row per insured person.
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(2, paperOrderInformationBean.getApplicantInformationBean(), paperOrderInformationBean.getInsuredPersonInformationBeans()));
        // Add-on insurances get no rows of their own; they stay inside the main insurance bean
        // that each type 3 row carries.
        for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
            paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(3, mainInsuranceInformationBean));
        }
        // The trailing type 4 row uses the constructor without a payload and always sits last,
        // after every main insurance row.
        paperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new PaperNewAiOrderInformationConfirmAndCreateTypeBean(4));
    }

    /**
     * Receives the adapter's confirm-and-create callback and puts a confirmation dialog in front
     * of order creation; it is attached to the adapter in initAdapter.
     */
    private final PaperBqConfirmAndCreateAdapter.ItemOperationListener mItemOperationListener = new PaperBqConfirmAndCreateAdapter.ItemOperationListener() {
        @Override
        public void onButtonConfirmAndCreateClick() {
            // 创建工单
            showConfirmDialog(getString(R.string.tip),
                    "请务必确保输入的信息与客户投保信息一致，否则双录无效，可能导致撤单重录。",
                    getString(R.string.cancel),
                    getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            // The JSON is built only here, after the user confirms, so it reflects
                            // the bean as it is at that moment; nothing is built or sent on the
                            // cancel side, which has no listener. A null result from
                            // createOrderInfoJson is handed to createPaperAiOrder unchanged.
                            createPaperAiOrder(createOrderInfoJson());
                        }
                    });
        }
    };

    /**
     * Wires the row list to a vertical, non-reversed LinearLayoutManager with a divider between
     * rows, and hooks the item listener in before the adapter is set.
     */
    private void initAdapter() {
        PaperBqConfirmAndCreateAdapter adapter = new PaperBqConfirmAndCreateAdapter(this, paperNewAiOrderInformationConfirmAndCreateTypeBeanList);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_1dp, null);
        // If the divider drawable cannot be loaded, the decoration keeps the default divider it
        // takes from the theme instead of failing.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        // The listener is attached before setAdapter, so it is in place before any row is bound.
        adapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(adapter);
    }

    /**
     * 构造JSON 格式订单信息
     */
    private String createOrderInfoJson() {
        // Builds the order payload in five sections plus an optional input-mode entry. For each
        // field the section config decides both whether it is sent, via isNeedManage, and under
        // which key, via getBaseValue, so the field key names come from configuration rather than
        // from this code. With getOrderPolicyNumber().isNeedManage() false, no policy-number key
        // appears even when the bean holds one. Under org.json rules a null value passed to put
        // removes the key, so empty bean fields are absent too.
        GlobalConfig globalConfig = MainApplication.getGlobalConfig();
        try {
            JSONObject root = new JSONObject();

            // 订单基础信息
            OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();
            JSONObject orderBaseInformationJsonObject = new JSONObject();
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderOrderNumber().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrderNumber());
            }
            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderChannelSource().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderChannelSource());
            }
            if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderOrganizationCode().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationCode());
            }
            if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderOrganizationName().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderOrganizationName());
            }
            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderPolicyNumber().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderPolicyNumber());
            }
            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderPolicyType().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType());
            }
            if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRecordingSystem().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordingSystem());
            }
            if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRecordPattern().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordPattern());
            }
            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 9) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRecordType().getBaseValue(), "新契约");
            } else if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRecordType().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordType());
            }
            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderBQItem().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderBQItem());
            }
            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderIdentificationCode().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderIdentificationCode());
            }
            if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderCreateTime().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderCreateTime());
            }
            if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRecordTime().getBaseValue(), paperOrderInformationBean.getBaseInformationBean().getOrderRecordTime());
            }
            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getBaseValue(),
                        paperOrderInformationBean.getBaseInformationBean().getOrderRemoteRecordAuthorized());
            }
            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                orderBaseInformationJsonObject.put(orderBaseInformationConfig.getOrderOrderSource().getBaseValue(),
                        paperOrderInformationBean.getBaseInformationBean().getOrderOrderSource());
            }
            // Section keys at the root are fixed Chinese literals, unlike the configured field
            // keys inside each section, so renaming a section here changes the payload shape.
            root.put("订单基本信息", orderBaseInformationJsonObject);

            // 投保人基本信息
            ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
            // Applicant section: a single object filled by the same flag-and-key pattern from
            // getApplicantInformationBean.
            JSONObject applicantBaseInformationJsonObject = new JSONObject();
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantFullName().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
            }
            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantHonorificTitle().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
            }
            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantAge().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
            }
            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantJob().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
            }
            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantDocumentType().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
            }
            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantIdentificationNumber().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
            }
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantGender().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
            }
            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantBirthday().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
            }
            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantPhoneNumber().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
            }
            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantPostalAddress().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
            }
            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantRelation().getBaseValue(), paperOrderInformationBean.getApplicantInformationBean().getApplicantRelation());
            }
            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getBaseValue(),
                        paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
            }
            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantIsNeedCopy().getBaseValue(),
                        paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
            }
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                applicantBaseInformationJsonObject.put(applicantBaseInformationConfig.getApplicantIsSalesman().getBaseValue(),
                        paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
            }
            // The applicant object is put even if every applicant flag is off, in which case the
            // section is an empty object.
            root.put("投保人信息", applicantBaseInformationJsonObject);

            // 被保人基本信息
            InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
            // Insured persons become an array with one object per person, in the bean list's
            // order; an empty list gives an empty array, which is still put under the section key.
            JSONArray insuredBaseInformationJsonArray = new JSONArray();
            JSONObject insuredBaseInformationJsonObject;
            // Reads the top-level insured list, the same list given to the type 2 preview row, so
            // this section matches what the user saw.
            for (InsuredPersonInformationBean insuredPersonInformationBean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                insuredBaseInformationJsonObject = new JSONObject();
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredFullName().getBaseValue(), insuredPersonInformationBean.getInsuredFullName());
                }
                if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredHonorificTitle().getBaseValue(), insuredPersonInformationBean.getInsuredHonorificTitle());
                }
                if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredAge().getBaseValue(), insuredPersonInformationBean.getInsuredAge());
                }
                if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredJob().getBaseValue(), insuredPersonInformationBean.getInsuredJob());
                }
                if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredDocumentType().getBaseValue(), insuredPersonInformationBean.getInsuredDocumentType());
                }
                if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredIdentificationNumber().getBaseValue(), insuredPersonInformationBean.getInsuredIdentificationNumber());
                }
                if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredGender().getBaseValue(), insuredPersonInformationBean.getInsuredGender());
                }
                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredBirthday().getBaseValue(), insuredPersonInformationBean.getInsuredBirthday());
                }
                if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredPhoneNumber().getBaseValue(), insuredPersonInformationBean.getInsuredPhoneNumber());
                }
                if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredPostalAddress().getBaseValue(), insuredPersonInformationBean.getInsuredPostalAddress());
                }
                if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredRelation().getBaseValue(), insuredPersonInformationBean.getInsuredRelation());
                }
                if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredGuardianName().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianName());
                }
                if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredGuardianGender().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianGender());
                }
                if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianDocumentType());
                }
                if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getBaseValue(), insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getBaseValue(),
                            insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredIsNeedCopy().getBaseValue(),
                            insuredPersonInformationBean.getInsuredIsNeedCopy());
                }
                if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                    insuredBaseInformationJsonObject.put(insuredBaseInformationConfig.getInsuredIsSalesman().getBaseValue(),
                            insuredPersonInformationBean.getInsuredIsSalesman());
                }
                // Each person's object is appended even when all its flags are off, so the array
                // length always equals the number of insured persons.
                insuredBaseInformationJsonArray.put(insuredBaseInformationJsonObject);
            }
            // From here on, each insured person's details are sent only in this section; the
            // insurance objects below refer to people by full name alone.
            root.put("被保人信息", insuredBaseInformationJsonArray);

            // 主险基本信息
            MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();
            // The main-insurance array and the add-on array are both filled inside the single loop
            // that follows.
            JSONArray mainInsuranceBaseInformationJsonArray = new JSONArray();
            JSONObject mainInsuranceBaseInformationJsonObject;

            // 附加险基本信息
            AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();
            // One add-on array for the whole order: add-ons of every main insurance are appended
            // to it in loop order, and nothing in an add-on object records which main insurance it
            // came from.
            JSONArray additionalInsuranceBaseInformationJsonArray = new JSONArray();
            JSONObject additionalInsuranceBaseInformationJsonObject;
            // For main insurance A with add-ons a1 and a2, then B with add-on b1, the arrays end
            // up as [A, B] and [a1, a2, b1].
            for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
                // 主险下的被保人
                JSONArray mainInsuranceInsuredPersonBeanJsonArray = new JSONArray();
                // Insured persons under a main insurance are collected as a plain array of
                // full-name strings, built before the main insurance object exists.
                for (InsuredPersonInformationBean insuredPersonInformationBean : mainInsuranceInformationBean.getInsuredPersonInformationBeans()) {
                    mainInsuranceInsuredPersonBeanJsonArray.put(insuredPersonInformationBean.getInsuredFullName());
                }

                // 附加险
                JSONArray additionalInsuredPersonBeanJsonArray;
                // Add-ons are processed before their main insurance object is built, so by the
                // time the outer loop ends the add-on array already holds every add-on of every
                // main insurance.
                for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : mainInsuranceInformationBean.getAdditionalInsuranceInformationBeans()) {
                    // A fresh name array per add-on, so names from one add-on never carry over
                    // into the next.
                    additionalInsuredPersonBeanJsonArray = new JSONArray();
                    for (InsuredPersonInformationBean insuredPersonInformationBean : additionalInsuranceInformationBean.getInsuredPersonInformationBeans()) {
                        additionalInsuredPersonBeanJsonArray.put(insuredPersonInformationBean.getInsuredFullName());
                    }
                    // 附加险信息
                    additionalInsuranceBaseInformationJsonObject = new JSONObject();
                    // The product name is stored under the literal key 产品名称 instead of the
                    // configured base value, though it is still gated by the config flag.
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put("产品名称",
                                additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                    }
                    // Product code, category and type are written without any isNeedManage check;
                    // only their keys come from the config.
                    additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getBaseValue(),
                            additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
                    // The configured category key always receives the fixed label 附加险, while the
                    // next put stores the bean's own category value under the configured type key.
                    additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getBaseValue(),
                            "附加险");
                    // For an add-on whose bean category is X, the object holds 附加险 under the
                    // category key and X under the type key.
                    additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getBaseValue(),
                            additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                    }
                    // The show-insured flag decides whether this add-on's name array is attached;
                    // the array itself is built either way.
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getBaseValue(), additionalInsuredPersonBeanJsonArray);
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                    }
                    if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getBaseValue(),
                                additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                    }
                    if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getBaseValue(),
                                additionalInsuranceInformationBean.getSecondYearEndCashValue());
                    }
                    if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getBaseValue(),
                                additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                    }
                    if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                        additionalInsuranceBaseInformationJsonObject.put(additionalInsuranceBaseInformationConfig.getIsInScope().getBaseValue(), additionalInsuranceInformationBean.getIsInScope());
                    }
                    // The add-on object goes into the order-wide array, not into anything
                    // belonging to the current main insurance.
                    additionalInsuranceBaseInformationJsonArray.put(additionalInsuranceBaseInformationJsonObject);

                }//附加险结束

                // The main insurance object follows the same layout as an add-on: literal
                // product-name key, unconditional code, category and type, then flag-gated fields.
                mainInsuranceBaseInformationJsonObject = new JSONObject();
                if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put("产品名称", mainInsuranceInformationBean.getMainInsuranceProductName());
                }
                mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getBaseValue(),
                        mainInsuranceInformationBean.getMainInsuranceProductCode());
                // The category key gets the fixed label 主险 and the type key receives
                // getMainInsuranceProductCategory, mirroring the add-on layout above.
                mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getBaseValue(),
                        "主险");
                mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getBaseValue(),
                        mainInsuranceInformationBean.getMainInsuranceProductCategory());
                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsurancePaymentMethod());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsurancePaymentFrequency());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsurancePaymentPeriod());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());
                }
                // Attaches the name array built at the top of this iteration when the show-insured
                // flag is on.
                if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getBaseValue(), mainInsuranceInsuredPersonBeanJsonArray);
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceInsuredAmount());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());
                }
                if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getBaseValue(),
                            mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());
                }
                if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getBaseValue(),
                            mainInsuranceInformationBean.getSecondYearEndCashValue());
                }
                if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getBaseValue(),
                            mainInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                }
                if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    mainInsuranceBaseInformationJsonObject.put(mainInsuranceBaseInformationConfig.getIsInScope().getBaseValue(), mainInsuranceInformationBean.getIsInScope());
                }
                mainInsuranceBaseInformationJsonArray.put(mainInsuranceBaseInformationJsonObject);
            }
            // Both insurance arrays are put even when empty, so these two keys appear in every
            // payload that is built without an exception.
            root.put("主险信息", mainInsuranceBaseInformationJsonArray).put("附加险信息", additionalInsuranceBaseInformationJsonArray);

            // 入件方式
            if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 10) {
                root.put("入件方式", "纸质入件");
            }
            // The returned string is the entire payload that createPaperAiOrder hands to the
            // creation helper.
            return JSONObjectInstrumentation.toString(root);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sends the payload through PaperBqAiOrderCreateHelper and maps its four callbacks onto the
     * UI: a loading dialog while the request runs, then one of an overwrite prompt, the success
     * dialog, a toast or the login-timeout dialog. Every terminal callback closes the loading
     * dialog first, so a new terminal path added here must do the same.
     */
    private void createPaperAiOrder(String orderInfoJsonString) {
        PaperBqAiOrderCreateHelper.config(this)
                .addListener(new IPaperBqAiOrderCreateListener() {
                    @Override
                    public void onStart() {
                        // Opened when the helper starts and closed again by each of the three
                        // terminal callbacks below.
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(boolean isExist, Order order) {
                        closeLoadingDialog();
                        // When isExist is true the order is not treated as created yet; the user
                        // must choose first, and the order's record id is what the follow-up
                        // request sends.
                        if (isExist) {
                            // The listener given in the cancel position calls type 2 and the one
                            // in the confirm position calls type 1, matching the 1 overwrite, 2
                            // cancel convention documented on coverOrCancelCreateAiOrder.
                            showConfirmDialog(getString(R.string.tip), "任务已存在,继续创建任务会覆盖当前信息,您确定要覆盖吗?", getString(R.string.cancel), getString(R.string.confirm), new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View view) {
                                    coverOrCancelCreateAiOrder(order, 2);
                                }
                            }, new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View view) {
                                    coverOrCancelCreateAiOrder(order, 1);
                                }
                            });
                        } else {
                            // No conflict: go straight to the success dialog with the order as
                            // returned.
                            showCreateSuccessDialog(order);
                        }
                    }

                    @Override
                    public void onFailure(long errorCode, String msg) {
                        closeLoadingDialog();
                        // The helper's message is shown as a short toast and the screen stays
                        // open, so the user can press create again.
                        StToastUtil.showShort(PaperBqConfirmAndCreateActivity.this, msg);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        // A login timeout gets the dedicated timeout dialog rather than a toast.
                        showLoginTimeoutDialog();
                    }
                })
                .createPaperBqAiOrder(orderInfoJsonString);
    }

    /**
     * 覆盖或取消创建任务
     *
     * @param order 订单对象
     * @param type  1.覆盖新建 2.取消新建
     */
    private void coverOrCancelCreateAiOrder(Order order, int type) {
        // Sends the overwrite or cancel request for a task that already exists, with the same
        // four-callback pattern: loading dialog on start, closed again by each terminal callback.
        AiOrderCoverOrCancelCreateHelper.config(this).addListener(new IAiOrderCoverOrCancelCreateListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(Order newOrder) {
                closeLoadingDialog();
                // Type 1 continues to the success dialog with newOrder from the response rather
                // than the order passed in, so recording and logging use the returned order; any
                // other type only confirms the cancellation with a toast and leaves the screen
                // open.
                if (type == 1) {
                    showCreateSuccessDialog(newOrder);
                } else {
                    StToastUtil.showShort(PaperBqConfirmAndCreateActivity.this, "已取消成功");
                }
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }

            @Override
            public void onFailure(long code, String errorMsg) {
                closeLoadingDialog();
                // Failures are shown as a toast; the preview stays open, so the user can start
                // creation again.
                StToastUtil.showShort(PaperBqConfirmAndCreateActivity.this, errorMsg);
            }
        }).coverOrCancelCreateAiOrder(order.getOrderRecordId(), type);
    }

    /**
     * Each call produces a distinct event because the id is a fresh random UUID; the trace id ties
     * the event to the order through its record id in string form.
     */
    private void reportOrderCreateSuccessEvent(Order order) {
        EventInfo eventInfo = new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(101)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(order.getOrderRecordId()));
        // The report is handed to EventLogReportHelper and its outcome is neither awaited nor
        // checked here, so creation proceeds regardless of logging.
        EventLogReportHelper.config(this).reportEventLog(eventInfo);
    }

    /**
     * Offers two ways out once an order exists: back to the wait-to-record list or straight into
     * recording. Both set RESULT_OK and finish, so the caller sees the same result code either
     * way.
     */
    private void showCreateSuccessDialog(Order order) {
        showConfirmDialog("创建成功", "是否立即开始录制？", "返回列表", getString(R.string.confirm), new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Return-to-list path: opens the wait list and closes this screen without writing
                // the local order file.
                AiOrderListWait2RecordActivity.startActivity(PaperBqConfirmAndCreateActivity.this);
                setResult(RESULT_OK);
                // setResult comes before finish, so the result code reaches the activity that
                // started this one with request code 4.
                finish();
            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Only the record path writes the order to the local order file, keyed by the
                // current user and the order's record id, before the recording screen is opened.
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);
                AiOrderPrepareRecordActivity.startActivity(PaperBqConfirmAndCreateActivity.this, order, true, false);
                setResult(RESULT_OK);
                finish();
            }
        });
        // The event is reported as soon as the dialog is shown, before the user picks either
        // button, so it is logged once per success dialog, for new orders and overwrites alike.
        reportOrderCreateSuccessEvent(order);
    }
}
