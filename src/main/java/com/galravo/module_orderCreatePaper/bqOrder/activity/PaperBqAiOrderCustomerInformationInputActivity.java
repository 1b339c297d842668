/*
 * Collects a policy number, a policy-holder type and a preservation type, then fetches the
 * matching policy data and opens one of two follow-up screens. The click listener fills the two
 * choice fields from picker dialogs, and the edit-text watcher keeps mOrderNum current. When the
 * user taps next, preCheckInput validates all three values. jumpToNextPage then turns the chosen
 * preservation type into a request code of 1 or 2. getBqOrder queries with that code and fills the
 * returned bean with the user's choices, salesman data from shared preferences and today's date
 * before routing. initViews relies on initData3 having already assigned the view fields.
 */
package com.galravo.module_orderCreatePaper.bqOrder.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.module_orderCreatePaper.bqOrder.helper.PaperBqAiOrderInfoQueryHelper;
import com.galravo.module_orderCreatePaper.bqOrder.listener.IPaperBqAiOrderInfoQueryListener;
import com.galravo.stpickerview.view.OptionsPickerView;

/**
 * 填写订单基本信息
 */
public class PaperBqAiOrderCustomerInformationInputActivity extends StBaseActivity {

    /**
     * A single picker is shared by both choice fields; it is dismissed before being replaced so an
     * earlier dialog never stays on screen.
     */
    private OptionsPickerView<String> mOptionsPickerView;

    //保单号
    private String mOrderNum;
    //类型
    private String mInsureOneself;
    //保全类型
    private String mBqType;

    /**
     * These view fields are assigned in initData3 and stay null until then.
     */
    private EditText etOrderNum;
    private ColorfulTextView tvInsureOneself;
    private ColorfulTextView tvBqType;
    private Button btnNextStep;


    /**
     * Routes clicks from the title back icon, both picker fields and the next button by comparing
     * view ids.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();

            //退出
            if (id == R.id.iv_title_left) {
                onBackPressed();
            }

            //投保人类型
            else if (id == com.galravo.app.R.id.tv_insureOneself) {
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.dismiss();
                }

                // The callback gets the selected index in options1. It indexes the same list
                // passed to setPicker, so the index maps to the text the user saw. The text is
                // stored both in the view and in mInsureOneself, which preCheckInput reads.
                mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(PaperBqAiOrderCustomerInformationInputActivity.this, (options1, option2, options3, v1) -> {
                    String content = PaperOrderInfoInputOptions.getPolicyTypeList().get(options1);
                    tvInsureOneself.setContent(content);

                    mInsureOneself = content;
                });

                mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getPolicyTypeList());
                mOptionsPickerView.show();
            }

            //保全类型
            else if (id == com.galravo.app.R.id.tv_bq) {
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.dismiss();
                }

                // Same pattern as the policy-holder picker. mBqType is later compared with the
                // first list entry to decide the route.
                mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(PaperBqAiOrderCustomerInformationInputActivity.this, (options1, option2, options3, v1) -> {
                    String content = PaperOrderInfoInputOptions.getBqTypeList().get(options1);
                    tvBqType.setContent(content);

                    mBqType = content;
                });

                mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getBqTypeList());
                mOptionsPickerView.show();
            }


            else if (id == com.galravo.app.R.id.btn_nextStep) {
                // Moves on only when the policy number, preservation type and policy type are all
                // non-empty.
                boolean preCheck = preCheckInput();
                if (preCheck) {
                    jumpToNextPage();
                }
            }
        }
    };


    /**
     * 获取保单数据
     *
     * @param orderNum orderNum
     */
    private void getBqOrder(String orderNum, final int bqType) {
        // onStart shows the loading dialog, and each other callback closes it before doing its own
        // work.
        PaperBqAiOrderInfoQueryHelper.config(this)
                .addListener(new IPaperBqAiOrderInfoQueryListener() {
                    @Override
                    public void onSuccess(PaperOrderInformationBean paperOrderInformationBean) {
                        closeLoadingDialog();

                        // bqType is the 1 or 2 that jumpToNextPage computed from the user's
                        // choice.
                        paperOrderInformationBean.setBqType(bqType);//预先设置保全类型（与用户选择保持一致）
                        // Uses the displayed text of tvBqType, which matches mBqType because the
                        // picker callback sets both.
                        paperOrderInformationBean.getBaseInformationBean().setOrderBQItem(tvBqType.getContent());//预先设置保全项
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyNumber(etOrderNum.getText().toString().trim());//设置保单号

                        // The salesman JSON is read and parsed once for each of the three values
                        // taken from it.
                        String organization = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(PaperBqAiOrderCustomerInformationInputActivity.this).getSalesmanJson()).getOrganization();
                        String channel = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(PaperBqAiOrderCustomerInformationInputActivity.this).getSalesmanJson()).getChannel();
                        String name = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(PaperBqAiOrderCustomerInformationInputActivity.this).getSalesmanJson()).getName();
                        paperOrderInformationBean.getSalesmanInformationBean().setSalesmanFullName(name).setSalesmanJobNumber(user);//设置销售人员信息
                        paperOrderInformationBean.getBaseInformationBean().setOrderChannelSource(channel);//设置来源渠道
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrganizationName(organization);//设置组织
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyType(mInsureOneself);//设置投保方
                        // The date is formatted as a four-digit year, two-digit month and
                        // two-digit day joined by hyphens.
                        String time = StDateUtil.getCurrentTime("yyyy-MM-dd");
                        paperOrderInformationBean.getBaseInformationBean().setOrderCreateTime(time);//设置订单创建时间（当前系统时间）

                        // This repeats jumpToNextPage's test: the first preservation type opens
                        // the added-insurance page for a result, so this page can close when that
                        // page returns OK. Any other type opens the modify page as a plain start,
                        // which leaves this page open.
                        if (mBqType.equals(PaperOrderInfoInputOptions.getBqTypeList().get(0))) {
                            //增加险时，进入新增险种页面
                            PaperBqAiOrderAdditionalInsuranceInformationAddActivity.startActivityForResult(PaperBqAiOrderCustomerInformationInputActivity.this, paperOrderInformationBean);
                        } else {
                            //非增加险时，进入普通流程填写页面
                            PaperBqAiOrderCustomerInformationModifyActivity.startActivity(PaperBqAiOrderCustomerInformationInputActivity.this, paperOrderInformationBean);
                        }
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        // The server message is shown and the page stays open, so the user can try
                        // again.
                        showAlertDialog(msg, null);
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getResources().getString(R.string.msg_loading));
                    }

                    @Override
                    public void onLoginTimeout() {
                        // 注销
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .queryPaperBqAiOrderInfo(orderNum, bqType);
    }


    /**
     * 去下一步
     */
    private void jumpToNextPage() {
        //请求code  1增加险 2其他保全项

        int bqType = 1;
        // Picking list entry 0 gives code 1, and any other entry gives 2, so the initial value of
        // 1 is always overwritten.
        if (mBqType.equals(PaperOrderInfoInputOptions.getBqTypeList().get(0))) {
            bqType = 1;
        } else {
            bqType = 2;
        }
        // mOrderNum is the trimmed text kept by the edit-text watcher.
        getBqOrder(mOrderNum, bqType);
    }


    /**
     * 校验输入
     *
     * @return isCheckSuccess
     */
    private boolean preCheckInput() {

        // Fields are checked in order: policy number, preservation type, then policy type. The
        // first empty one, null or "", shows a toast and stops the check.
        if (TextUtils.isEmpty(mOrderNum)) {
            StToastUtil.showShort(this, "保单号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(mBqType)) {
            StToastUtil.showShort(this, "保全项不能为空");
            return false;
        }

        if (TextUtils.isEmpty(mInsureOneself)) {
            StToastUtil.showShort(this, "保单类型不能为空");
            return false;
        }

        return true;
    }

    /**
     * 页面启动
     *
     * @param context Context
     */
    public static void startActivity(Context context) {
        // No extras are passed, so the page always opens with empty inputs.
        context.startActivity(new Intent(context, PaperBqAiOrderCustomerInformationInputActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_bq_ai_order_customer_information_input;
    }

    @Override
    protected void initViews() {
        // The title back icon gets the same listener separately, in initTitleViews.
        tvInsureOneself.setOnClickListener(mOnNonDoubleClickListener);
        tvBqType.setOnClickListener(mOnNonDoubleClickListener);
        btnNextStep.setOnClickListener(mOnNonDoubleClickListener);

        setEditTextChangedListener(etOrderNum);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写订单基本信息");
    }

    @Override
    protected void initData3() {
        initTitleViews();

        etOrderNum = findViewById(com.galravo.app.R.id.et_orderNum);
        tvInsureOneself = findViewById(com.galravo.app.R.id.tv_insureOneself);
        tvBqType = findViewById(com.galravo.app.R.id.tv_bq);
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //后续页面成功返回时，页面退出
        if (RESULT_OK == resultCode) {
            // Only a RESULT_OK return with request code 110 finishes this page; any other result
            // leaves it open.
            if (requestCode == 110) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. The cancel action has no listener, and confirm
        // finishes the page.
        showConfirmDialog(getString(R.string.tip), "退出后将不会创建任务，是否退出？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }


    /**
     * 内容改变监听
     *
     * @param editText editText
     */
    private void setEditTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only et_orderNum is tracked. Its value is re-trimmed on every edit, so input
                // made only of spaces still fails the empty check.
                if (editText.getId() == com.galravo.app.R.id.et_orderNum) {
                    mOrderNum = s.toString().trim();
                }
            }
        });
    }
}
