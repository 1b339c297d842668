/*
 * Shows a read-only confirmation list for a paper BQ order and, once the user confirms, submits it
 * to create an AI recording task. The order bean arrives as a Serializable intent extra. onCreate
 * turns it into typed rows for a RecyclerView adapter. The adapter's operation callback opens a
 * warning dialog, and its confirm button builds the request JSON from the order's original detail
 * and sends it through PaperBqAiOrderCreateHelper. When an existing task is reported, the user
 * chooses to overwrite or cancel through AiOrderCoverOrCancelCreateHelper. A successful creation
 * ends in a dialog that reports an event, sets RESULT_OK, and then either opens the wait-to-record
 * list or saves the order locally and opens the recording preparation screen.
 */
package com.galravo.module_orderCreatePaper.bqOrder.activity;

import android.app.Activity;
import android.content.Context;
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
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateBase.helper.AiOrderCoverOrCancelCreateHelper;
import com.galravo.module_orderCreateBase.listener.IAiOrderCoverOrCancelCreateListener;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.BQPaperNewAiOrderInformationConfirmAndCreateTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.bqOrder.adapter.BQPaperNewAiOrderInformationConfirmAndCreateAdapter;
import com.galravo.module_orderCreatePaper.bqOrder.helper.PaperBqAiOrderCreateHelper;
import com.galravo.module_orderCreatePaper.bqOrder.listener.IPaperBqAiOrderCreateListener;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout, title and view lookup go through StBaseActivity hooks; this class fills those hooks and
 * owns the row list and the submit flow.
 */
public class PaperBqAiOrderInformationConfirmAndCreateActivity extends StBaseActivity {


    /**
     * Request code 0x82 (130 decimal) is used only by startActivityForResult, so only callers that
     * start the screen that way receive the RESULT_OK set in the success dialog.
     */
    private static final int REQUEST_CODE_ORDER_INFORMATION_CONFIRM_AND_CREATE = 0x82;


    private RecyclerView rcv_root;

    /**
     * Assigned once in initData from the intent extra and read by handleTypeList and
     * createBqOrderInfoJson; nothing reassigns it afterwards.
     */
    private PaperOrderInformationBean paperOrderInformationBean;
    /**
     * Rows handed to the adapter, filled once by handleTypeList in a fixed order; the adapter is
     * constructed with this same list instance.
     */
    private List<BQPaperNewAiOrderInformationConfirmAndCreateTypeBean> bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList;

    /**
     * Plain start, so the caller gets no result back; the extra key must match the one read in
     * initData.
     */
    public static void startActivity(Context context, PaperOrderInformationBean paperOrderInformationBean) {
        Intent intent = new Intent(context, PaperBqAiOrderInformationConfirmAndCreateActivity.class);
        intent.putExtra("paperOrderInformation", paperOrderInformationBean);
        context.startActivity(intent);
    }

    /**
     * Same extra as startActivity, but the request code lets the calling activity's
     * onActivityResult see the RESULT_OK that either success-dialog button sets.
     */
    public static void startActivityForResult(Activity context, PaperOrderInformationBean paperOrderInformationBean) {
        Intent intent = new Intent(context, PaperBqAiOrderInformationConfirmAndCreateActivity.class);
        intent.putExtra("paperOrderInformation", paperOrderInformationBean);
        context.startActivityForResult(intent, REQUEST_CODE_ORDER_INFORMATION_CONFIRM_AND_CREATE);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_bq_ai_order_information_confirm_and_create;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Called from initData3; shows the back icon and sets the fixed title 信息确认.
     */
    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("信息确认");
    }

    /**
     * The only place rcv_root is assigned, so initAdapter depends on this method having run first.
     */
    @Override
    protected void initData3() {
        initTitleViews();
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // initData runs before super.onCreate so the bean and the empty row list already exist
        // during base-class setup. The extra is required, because handleTypeList dereferences the
        // bean without a null check.
        initData();
        super.onCreate(savedInstanceState);

        // Both steps follow super.onCreate because initAdapter needs rcv_root, which only
        // initData3 assigns, and this class never calls initData3 itself.
        handleTypeList();
        initAdapter();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initData() {
        // Cast from getSerializableExtra, so the caller must have stored a
        // PaperOrderInformationBean under this key, as both static starters do.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList = new ArrayList<>();
    }

    /**
     * Row types are fixed integers: 0 holds the base-information bean, 1 the salesman bean, 2 the
     * applicant with all insured persons, 3 one row per main insurance, 4 one row per BQ
     * additional insurance, and 5 a last row with no data. For example, 2 main insurances and 1
     * additional insurance give 3 + 2 + 1 + 1 = 7 rows, while empty lists simply add no type-3 or
     * type-4 rows.
     */
    private void handleTypeList() {
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(0, paperOrderInformationBean.getBaseInformationBean()));
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(1, paperOrderInformationBean.getSalesmanInformationBean()));
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(2, paperOrderInformationBean.getApplicantInformationBean(), paperOrderInformationBean.getInsuredPersonInformationBeans()));
        for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
            bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(3, mainInsuranceInformationBean));
        }
        for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans()) {
            bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(4, additionalInsuranceInformationBean));
        }
        // Added after both loops, so the adapter always gets this trailing row whatever the
        // insurance counts are.
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.add(new BQPaperNewAiOrderInformationConfirmAndCreateTypeBean(5));

    }

    /**
     * Vertical list with a 1dp divider drawable; if the drawable cannot be loaded,
     * DividerItemDecoration keeps the divider it took from the theme.
     */
    private void initAdapter() {
        BQPaperNewAiOrderInformationConfirmAndCreateAdapter bqPaperNewAiOrderInformationConfirmAndCreateAdapter = new BQPaperNewAiOrderInformationConfirmAndCreateAdapter(this, bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_1dp, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        bqPaperNewAiOrderInformationConfirmAndCreateAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(bqPaperNewAiOrderInformationConfirmAndCreateAdapter);
    }

    /**
     * Field initialized at construction, so it already exists when initAdapter passes it to the
     * adapter. The warning's cancel side gets a null listener, so no code here runs for it.
     * Confirm rebuilds the JSON on every press, so 保全日期 is the date of that press.
     */
    private final BQPaperNewAiOrderInformationConfirmAndCreateAdapter.ItemOperationListener mItemOperationListener = () -> {
        showConfirmDialog(getString(R.string.tip), "请务必确保输入的信息与客户投保信息一致，否则双录无效，可能导致撤单重录。", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                commitBqOrder(createBqOrderInfoJson());
            }
        });
    };

    /**
     * Starts from the order's original BQ detail JSON, overwrites three fields of the 订单基本信息
     * object and, for bqType 1, adds a 新增附加险 array. It returns an empty string when that object is
     * missing or a JSONException occurs, and commitBqOrder receives that empty string as is.
     */
    private String createBqOrderInfoJson() {
        String jsonStr = "";
        GlobalConfig globalConfig = MainApplication.getGlobalConfig();
        try {
            JSONObject newAiOrderInformationConfirmAndCreateData = new JSONObject(paperOrderInformationBean.getOriginalBqOrderDetail());
            // optJSONObject returns null instead of throwing when the key is absent or holds a
            // non-object, which is the case the early return handles.
            JSONObject baseOrder = newAiOrderInformationConfirmAndCreateData.optJSONObject("订单基本信息");
            if (baseOrder == null) {
                return jsonStr;
            }
            baseOrder.put("保单类型", paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType());
            paperOrderInformationBean.getBqType();
            // 保全项 is the BQ item picked on the input page. Only bqType 1 also adds the
            // "新增附加险" array below, so other types keep the original detail plus the updated base
            // block.
            baseOrder.put("保全项", paperOrderInformationBean.getBaseInformationBean().getOrderBQItem());
            baseOrder.put("保全日期", StDateUtil.getCurrentTime("yyyy-MM-dd"));
            // optJSONObject returned the nested instance itself, so the puts above already changed
            // the tree; this put stores the same object under the same key again.
            newAiOrderInformationConfirmAndCreateData.put("订单基本信息", baseOrder);
            if (paperOrderInformationBean.getBqType() == 1) {
                JSONArray bqAdditionalInsuranceArray = new JSONArray();
                // Per-field config: isNeedManage decides whether a field is written, and
                // getBaseValue supplies its JSON key. Product code, category and type are written
                // regardless of any flag, while the product name uses the fixed key 附加险名称 rather
                // than a configured one.
                BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = globalConfig.getBqAdditionalInsuranceBaseInformationConfig();
                for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : paperOrderInformationBean.getBqAdditionalInsuranceInformationBeans()) {
                    JSONArray insuredPersonArray = new JSONArray();
                    // Collects only the full names of the insured persons linked to this
                    // additional insurance; the array is built even when the config below leaves
                    // it out.
                    for (InsuredPersonInformationBean previewPaperInsuredPersonInformationBean : additionalInsuranceInformationBean.getInsuredPersonInformationBeans()) {
                        insuredPersonArray.put(previewPaperInsuredPersonInformationBean.getInsuredFullName());
                    }
                    JSONObject additionalInsuranceJsonObject = new JSONObject();
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage()) {
                        additionalInsuranceJsonObject.put("附加险名称", additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                    }
                    additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
                    // The key comes from the category config, but the value is always the literal
                    // 附加险; the bean's own category goes under the product-type key on the next
                    // line.
                    additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().getBaseValue(), "附加险");
                    additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().getBaseValue(), insuredPersonArray);
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPremium());
                    }
                    if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().isNeedManage()) {
                        additionalInsuranceJsonObject.put(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().getBaseValue(), additionalInsuranceInformationBean.getAdditionalInsuranceGuardianName());
                    }
                    // One object per additional insurance, in the bean list's order; with no beans
                    // the array stays empty but is still added under 新增附加险.
                    bqAdditionalInsuranceArray.put(additionalInsuranceJsonObject);
                }
                newAiOrderInformationConfirmAndCreateData.put("新增附加险", bqAdditionalInsuranceArray);
            }
            // jsonStr is assigned only here, so an exception anywhere above leaves the method
            // returning the empty string.
            jsonStr = JSONObjectInstrumentation.toString(newAiOrderInformationConfirmAndCreateData);
        } catch (JSONException unEx) {
        }
        return jsonStr;
    }

    /**
     * The helper reports through one listener: onStart opens the loading dialog, and each of the
     * other three callbacks closes it first. flag true leads to the 任务已存在 overwrite prompt for the
     * returned order; flag false goes straight to the success dialog with that order.
     */
    private void commitBqOrder(String newAiOrderInformation) {
        PaperBqAiOrderCreateHelper.config(this).addListener(new IPaperBqAiOrderCreateListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(boolean flag, Order order) {
                closeLoadingDialog();
                if (flag) {
                    // Listeners follow the button-text order: the one paired with cancel passes
                    // type 2 (cancel creation) and the one paired with confirm passes type 1
                    // (overwrite), matching the codes documented on coverOrCancelCreateAiOrder.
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
                    showCreateSuccessDialog(order);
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
                // No finish is called on failure, so the screen stays open with its rows and only
                // the returned message is shown.
                StToastUtil.showShort(PaperBqAiOrderInformationConfirmAndCreateActivity.this, errorMsg);
            }
        }).createPaperBqAiOrder(newAiOrderInformation);

    }

    /**
     * 覆盖或取消创建任务
     *
     * @param order 订单对象
     * @param type  1.覆盖新建 2.取消新建
     */
    private void coverOrCancelCreateAiOrder(Order order, int type) {
        // Sent with the existing order's record id. A type 1 success receives a new Order from the
        // helper and goes to the same success dialog as a fresh creation; type 2 only shows the
        // 已取消成功 toast and keeps the screen open.
        AiOrderCoverOrCancelCreateHelper.config(this).addListener(new IAiOrderCoverOrCancelCreateListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(Order newOrder) {
                closeLoadingDialog();
                if (type == 1) {
                    showCreateSuccessDialog(newOrder);
                } else {
                    StToastUtil.showShort(PaperBqAiOrderInformationConfirmAndCreateActivity.this, "已取消成功");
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
                StToastUtil.showShort(PaperBqAiOrderInformationConfirmAndCreateActivity.this, errorMsg);
            }
        }).coverOrCancelCreateAiOrder(order.getOrderRecordId(), type);
    }

    /**
     * Both buttons set RESULT_OK and finish this screen. The success event is reported as soon as the dialog is
     * shown, before the user picks either button.
     */
    private void showCreateSuccessDialog(Order order) {
        showConfirmDialog("创建成功", "是否立即开始录制？", "返回列表", getString(R.string.confirm), new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Left button: no local order file is written on this path; only the list screen
                // is opened before this one finishes.
                AiOrderListWait2RecordActivity.startActivity(PaperBqAiOrderInformationConfirmAndCreateActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        }, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Right button: the order is written to the local AI order file under its record
                // id before the recording preparation screen is opened with the same order.
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(user, String.valueOf(order.getOrderRecordId()), order);
                AiOrderPrepareRecordActivity.startActivity(PaperBqAiOrderInformationConfirmAndCreateActivity.this, order, true, false);
                setResult(RESULT_OK);
                finish();
            }
        });
        reportOrderCreateSuccessEvent(order);
    }

    /**
     * 上报创建订单成功事件
     */
    private void reportOrderCreateSuccessEvent(Order order) {
        // Event type 101 with a fresh random UUID as event id. The current time fills both the
        // event time and the content, and the order record id becomes the trace id that ties the
        // event to this task.
        EventLogReportHelper.config(this).reportEventLog(new EventInfo().setEventTime(StDateUtil.getCurrentTime()).setEventType(101).setEventId(UUID.randomUUID().toString()).setEventContent(StDateUtil.getCurrentTime()).setTraceId(String.valueOf(order.getOrderRecordId())));
    }

}
