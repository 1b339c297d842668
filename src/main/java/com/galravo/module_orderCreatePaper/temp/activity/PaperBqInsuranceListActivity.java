/*
 * Lists the main insurances of a paper order being entered, lets the user add, edit or delete
 * them, and checks the list before moving on to confirmation. The order bean arrives as a
 * Serializable intent extra and is the data every step reads. handleTypeList builds typed rows
 * from it, and results from the fill-in screen update both the bean's list and the adapter. Moving
 * on requires at least one insurance, with no product and insured-person pair repeated among main
 * insurances or among additional insurances. A success result for request code 4 is passed to this
 * screen's caller, and the screen closes.
 */
package com.galravo.module_orderCreatePaper.temp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceListTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.temp.adapter.PaperBqInsuranceListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 保全保单 录入客户信息 添加主附险列表 界面
 */
public class PaperBqInsuranceListActivity extends StBaseActivity {

    private RecyclerView rcv_root;
    /**
     * Row models for the adapter: one type 0 row, then one type 1 row per main insurance, then one
     * type 2 row.
     */
    private List<MainAndAdditionalInsuranceListTypeBean> dataList;
    private PaperBqInsuranceListAdapter mAdapter;
    //传递参数列表
    private PaperOrderInformationBean paperOrderInformationBean;


    /**
     * Handles only the title back icon and routes it to the same exit confirmation as the system
     * back button.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    /**
     * Adapter callbacks. Each one opens another screen or changes the list, using the order bean
     * held by this activity.
     */
    private final PaperBqInsuranceListAdapter.ItemOperationListener mItemOperationListener = new PaperBqInsuranceListAdapter.ItemOperationListener() {
        @Override
        public void onButtonAddMainAndAdditionalInsuranceClick() {//添加主附险按钮 操作事件回调
            //如果该集合不为null，且该集合的长度不为0，且不支持多主险时，不能添加
            if (mAdapter != null && mAdapter.getList().size() != 0 && !MainApplication.getGlobalConfig().isSupportMultiMainInsurance()) {
                // Reached when the adapter already holds entries and the global config does not
                // allow more than one main insurance.
                StToastUtil.showShort(PaperBqInsuranceListActivity.this, "只能有一个险种，请长按删除后再进行添加。");
            } else {
                // Passing the current list size as the position marks the entry as new. For
                // example, with 2 main insurances the screen sends 2, and onActivityResult appends
                // the returned bean because 2 equals the size.
                PaperBqInsuranceInfoFillInActivity.doStartActivityForResult(PaperBqInsuranceListActivity.this,
                        paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType(), paperOrderInformationBean,
                        new MainInsuranceInformationBean(), paperOrderInformationBean.getMainInsuranceInformationBeans().size());//位置为列表末尾，表示新增
            }
        }

        @Override
        public void onButtonNextStepClick() {//进入下一阶段 操作事件回调
            // The confirmation screen opens only after preCheckInput passes, and it receives the
            // same order bean.
            if (preCheckInput()) {
                PaperBqConfirmAndCreateActivity.startActivityForResult(PaperBqInsuranceListActivity.this, paperOrderInformationBean);
            }
        }

        @Override
        public void onItemClick(int position) {//条目点击事件回调
            // position is used directly as an index into getMainInsuranceInformationBeans, so the
            // adapter must report positions in that list's terms.
            PaperBqInsuranceInfoFillInActivity.doStartActivityForResult(PaperBqInsuranceListActivity.this,
                    paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType(),
                    paperOrderInformationBean,
                    paperOrderInformationBean.getMainInsuranceInformationBeans().get(position),
                    position);
        }

        @Override
        public void onItemPrepareToRemove(int position) {
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // Runs only after the user confirms. The removal goes through the adapter,
                    // which was built with the same order bean.
                    mAdapter.removeInsurance(position);
                }
            });
        }//删除按钮 操作事件回调
    };


    /**
     * 构造每一个item所需要的数据对象，并放到集合里
     */
    private void handleTypeList() {
        // For example, with two main insurances the rows are types 0, 1, 1, 2.
        dataList.add(new MainAndAdditionalInsuranceListTypeBean(0));
        for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
            dataList.add(new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        }
        dataList.add(new MainAndAdditionalInsuranceListTypeBean(2));
    }

    /**
     * 初始化适配器
     **/
    private void initAdapter() {
        // The adapter takes the order bean and the row list built by handleTypeList, so
        // handleTypeList must run first.
        mAdapter = new PaperBqInsuranceListAdapter(this, paperOrderInformationBean, dataList);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable is optional; if it does not load, the decoration keeps its default
        // drawable.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.diliver_vertical_color_alabaster_1dp, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        rcv_root.addItemDecoration(dividerItemDecoration);
        //设置点击事件监听
        mAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(mAdapter);
    }


    /**
     * 携带订单信息启动本界面
     *
     * @param activity                  启动Activity
     * @param paperOrderInformationBean 订单信息
     */
    public static void startActivityForResult(Activity activity, PaperOrderInformationBean paperOrderInformationBean) {
        // Request code 6 and the extra key must match what the caller handles and what initData
        // reads back.
        activity.startActivityForResult(new Intent(activity, PaperBqInsuranceListActivity.class)
                .putExtra("paperOrderInformation", paperOrderInformationBean), 6);
    }


    /**
     * 初始化传递参数
     */
    private void initData() {
        // Must be present, because every later step reads from this bean. The row list starts
        // empty and is filled by handleTypeList.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        dataList = new ArrayList<>();
    }


    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_new_aiorder_customer_info_input_main_insurance_and_additional_insurance_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("添加险种信息");
    }

    @Override
    protected void initData3() {
        // initAdapter relies on rcv_root being assigned here.
        initTitleViews();
        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }


    /**
     * 有结果返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled result leaves the list unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {//主险
                // The result carries the edited bean and the position the fill-in screen was
                // opened with.
                MainInsuranceInformationBean mainInsuranceInformationBean = (MainInsuranceInformationBean) data.getSerializableExtra("mainInsuranceInformationBean");
                int position = data.getIntExtra("position", -1);
                // A position equal to the size marks a new entry, which is appended; any other
                // value replaces the bean at that index. Both the order bean's list and the
                // adapter are updated so they stay in step.
                if (position == paperOrderInformationBean.getMainInsuranceInformationBeans().size()) {
                    paperOrderInformationBean.getMainInsuranceInformationBeans().add(mainInsuranceInformationBean);//添加数据到主附险列表集合中
                    mAdapter.addMainInsuranceList(mainInsuranceInformationBean);
                } else {
                    paperOrderInformationBean.getMainInsuranceInformationBeans().set(position, mainInsuranceInformationBean);//替换数据到主附险列表集合中
                    mAdapter.setMainInsuranceList(position, mainInsuranceInformationBean);
                }
            } else if (requestCode == 4) {//返回成功结果并关闭界面
                // Passes success to whoever started this screen, then closes it.
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * 回退事件
     */
    @Override
    public void onBackPressed() {
        // Finishing here sets no result, so the caller gets the default cancelled result and the
        // entered data is not kept.
        showConfirmDialog(getString(R.string.tip),
                "退出后不会保存当前已录入信息，您确认要退出吗？",
                getString(R.string.cancel),
                getString(R.string.confirm),
                null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * onCreate 生命周期活动
     *
     * @param savedInstanceState 存储Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate so that the order bean and row list exist before any
        // setup done there. handleTypeList and then initAdapter run after it.
        initData();//初始化参数
        super.onCreate(savedInstanceState);
        handleTypeList();//处理列表类型数据
        initAdapter();

    }


    /**
     * 检查是否至少有一个险种，且没有重复的主/附险
     *
     * @return true 通过，false 不通过
     */
    private boolean preCheckInput() {
        //至少需要一个险种，且不可有险种名称、code、被保人证件都相同的重复组合

        if (paperOrderInformationBean.getMainInsuranceInformationBeans().isEmpty()) {
            StToastUtil.showShort(this, "至少添加一个险种");
            return false;
        }

        // Main and additional insurances are checked in separate pools. A bean flagged by
        // isExitMainInsurance goes to the main pool along with its additional insurances; any
        // other bean adds only its additional insurances.
        List<MainInsuranceInformationBean> mainInsuranceInformationBeans = new ArrayList<>();
        List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans = new ArrayList<>();

        List<MainInsuranceInformationBean> mainInsuranceInformationBeanList = paperOrderInformationBean.getMainInsuranceInformationBeans();
        for (MainInsuranceInformationBean bean : mainInsuranceInformationBeanList) {
            List<AdditionalInsuranceInformationBean> additionalInsurances = bean.getAdditionalInsuranceInformationBeans();
            if (bean.isExitMainInsurance()) {
                mainInsuranceInformationBeans.add(bean);
                if (additionalInsurances != null && additionalInsurances.size() > 0) {
                    additionalInsuranceInformationBeans.addAll(additionalInsurances);
                }
            } else {
                // addAll here has no null check, so such beans must carry a non-null additional
                // list.
                additionalInsuranceInformationBeans.addAll(additionalInsurances);
            }
        }


        // Short-circuits: additional insurances are checked only when no main duplicate is found.
        if (parseRepeatMainInsuranceInfo(mainInsuranceInformationBeans) || parseRepeatAdditionalInfo(additionalInsuranceInformationBeans)) {
            StToastUtil.showShort(this, "不可添加相同的险种");
            return false;
        }

        return true;
    }


    /**
     * 解析重复的主险信息
     *
     * @param mainInsuranceInformationBeanList mainInsuranceInformationBeanList
     * @return 是存在重复数据，否则，true 存在 false 不存在
     */
    private boolean parseRepeatMainInsuranceInfo(List<MainInsuranceInformationBean> mainInsuranceInformationBeanList) {
        // Builds one key per insured person from the product name, code, document type and ID
        // number, skipping empty parts and trimming the result. For example, name A, code 01, type
        // 1 and ID 123 give A011123. A key seen twice, under the same or another main insurance,
        // counts as a duplicate and stops the scan.
        HashSet<String> set = new HashSet<>();
        for (MainInsuranceInformationBean mainInsuranceInformationBean : mainInsuranceInformationBeanList) {
            StringBuilder mainInsuranceInfo = new StringBuilder();
            String mainInsuranceProductName = mainInsuranceInformationBean.getMainInsuranceProductName();
            if (!TextUtils.isEmpty(mainInsuranceProductName)) {
                mainInsuranceInfo.append(mainInsuranceProductName);
            }

            String mainInsuranceProductCode = mainInsuranceInformationBean.getMainInsuranceProductCode();
            if (!TextUtils.isEmpty(mainInsuranceProductCode)) {
                mainInsuranceInfo.append(mainInsuranceProductCode);
            }
            String mainInsFrom = mainInsuranceInfo.toString().trim();
            List<InsuredPersonInformationBean> insuredPersonInformationBeans = mainInsuranceInformationBean.getInsuredPersonInformationBeans();
            // The insured list must not be null. An empty list adds no keys, so that insurance can
            // never be reported as a duplicate.
            for (InsuredPersonInformationBean bean : insuredPersonInformationBeans) {
                StringBuilder insuredPersonInfo = new StringBuilder();
                if (!TextUtils.isEmpty(mainInsFrom)) {
                    insuredPersonInfo.append(mainInsFrom);
                }

                String insuredDocumentType = bean.getInsuredDocumentType();
                if (!TextUtils.isEmpty(insuredDocumentType)) {
                    insuredPersonInfo.append(insuredDocumentType);
                }

                String insuredIdentificationNumber = bean.getInsuredIdentificationNumber();
                if (!TextUtils.isEmpty(insuredIdentificationNumber)) {
                    insuredPersonInfo.append(insuredIdentificationNumber);
                }

                if (!set.add(insuredPersonInfo.toString().trim())) {
                    return true;//不去重，加上主险信息+被保人信息作为对比
                }
            }
        }

        return false;
    }


    /**
     * 解析重复的附险信息
     *
     * @param additionalInsuranceInformationBeans 附险列表
     * @return 是存在重复数据，否则，true 存在 false 不存在
     */
    private boolean parseRepeatAdditionalInfo(List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans) {
        // Uses the same keying as parseRepeatMainInsuranceInfo, with the additional product's name
        // and code. One set spans the additional insurances of every main insurance, so the same
        // additional product for the same person under two different main insurances counts as a
        // duplicate.
        HashSet<String> set = new HashSet<>();
        for (AdditionalInsuranceInformationBean additionalInsuranceInformationBean : additionalInsuranceInformationBeans) {
            StringBuilder additionalInsFrom = new StringBuilder();
            String additionalInsuranceProductName = additionalInsuranceInformationBean.getAdditionalInsuranceProductName();
            if (!TextUtils.isEmpty(additionalInsuranceProductName)) {
                additionalInsFrom.append(additionalInsuranceProductName);
            }
            String additionalInsuranceProductCode = additionalInsuranceInformationBean.getAdditionalInsuranceProductCode();
            if (!TextUtils.isEmpty(additionalInsuranceProductCode)) {
                additionalInsFrom.append(additionalInsuranceProductCode);
            }
            String additionalInsuranceProductStr = additionalInsFrom.toString().trim();

            List<InsuredPersonInformationBean> insuredPersonInformationBeans = additionalInsuranceInformationBean.getInsuredPersonInformationBeans();
            for (InsuredPersonInformationBean bean : insuredPersonInformationBeans) {
                StringBuilder insuredPersonInfo = new StringBuilder();
                if (!TextUtils.isEmpty(additionalInsuranceProductStr)) {
                    insuredPersonInfo.append(additionalInsuranceProductStr);
                }

                String insuredDocumentType = bean.getInsuredDocumentType();
                if (!TextUtils.isEmpty(insuredDocumentType)) {
                    insuredPersonInfo.append(insuredDocumentType);
                }

                String insuredIdentificationNumber = bean.getInsuredIdentificationNumber();
                if (!TextUtils.isEmpty(insuredIdentificationNumber)) {
                    insuredPersonInfo.append(insuredIdentificationNumber);
                }

                // Trimming strips only outer whitespace; spaces inside the key stay part of the
                // comparison.
                String info = insuredPersonInfo.toString().trim();
                if (!set.add(info)) {
                    return true;//不去重，加上附险信息+被保人信息作为对比
                }
            }
        }

        return false;
    }


}
