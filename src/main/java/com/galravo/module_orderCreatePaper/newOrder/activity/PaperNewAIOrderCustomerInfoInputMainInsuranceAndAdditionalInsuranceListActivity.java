/*
 * Shows and edits the main insurance entries of a paper order, which arrives as a serialized
 * PaperOrderInformationBean. onCreate prepares the bean and an empty row list, then builds the
 * rows: one type-0 row, one type-1 row per existing main insurance, and one type-2 row. These go
 * to the adapter. Adding or editing opens the fill-in screen with a target position; a result with
 * request code 1 either appends or replaces, in both the bean and the adapter. Next step validates
 * and then opens the confirm screen; an OK result with request code 4 closes this screen with
 * RESULT_OK. Going back asks for confirmation because entered data is not kept.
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

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceListTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.adapter.PaperMainInsuranceAndAdditionalInsuranceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity extends StBaseActivity {

    private RecyclerView rcv_root;

    /**
     * Holds the rows and its list size decides whether another main insurance may be added when
     * multiple main insurances are not supported.
     */
    private PaperMainInsuranceAndAdditionalInsuranceListAdapter paperMainInsuranceAndAdditionalInsuranceListAdapter;

    /**
     * The order being edited; onActivityResult changes its main insurance list in place, and the
     * same object is passed on to the fill-in and confirm screens.
     */
    private PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Row model for the adapter: first a type-0 row, then type-1 rows wrapping each main
     * insurance, then a type-2 row last.
     */
    private List<MainAndAdditionalInsuranceListTypeBean> mainAndAdditionalInsuranceListTypeBeanList;

    /**
     * The title back icon goes through onBackPressed, so it shows the same discard confirmation as
     * the system back key.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    private final PaperMainInsuranceAndAdditionalInsuranceListAdapter.ItemOperationListener mItemOperationListener = new PaperMainInsuranceAndAdditionalInsuranceListAdapter.ItemOperationListener() {
        @Override
        public void onItemClick(int position) {
            // Editing passes the existing bean and its own index. Because that index is below the
            // list size, the returned result replaces that entry rather than appending.
            PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.doStartActivityForResult(
                    PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.this,
                    paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType(),
                    paperOrderInformationBean,
                    paperOrderInformationBean.getMainInsuranceInformationBeans().get(position),
                    position);
        }

        @Override
        public void onButtonAddMainAndAdditionalInsuranceClick() {

            // 1、如果支持多个主险则可以无限添加
            // 2、如果不支持多个主险，则只能添加一个
            if (paperMainInsuranceAndAdditionalInsuranceListAdapter != null &&
                    paperMainInsuranceAndAdditionalInsuranceListAdapter.getList().size() != 0
                    && !MainApplication.getGlobalConfig().isSupportMultiMainInsurance()) {
                StToastUtil.showShort(PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.this, "只能有一个主险，请长按删除后再进行添加。");
                return;
            }
            // A new entry gets position equal to the current count, the marker onActivityResult
            // uses for append. With 2 entries, position 2 is sent and the result is added as the
            // third.
            PaperNewAiOrderCustomerInfoInputMainInsuranceFillInActivity.doStartActivityForResult(
                    PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.this,
                    paperOrderInformationBean.getBaseInformationBean().getOrderPolicyType(),
                    paperOrderInformationBean,
                    new MainInsuranceInformationBean(),
                    paperOrderInformationBean.getMainInsuranceInformationBeans().size());
        }

        @Override
        public void onButtonNextStepClick() {
            // The confirm screen opens only if preCheckInput passes; it gets the same bean
            // instance as it stands now.
            if (preCheckInput()) {
                PaperNewAiOrderInformationConfirmAndCreateActivity.startActivityForResult(
                        PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.this,
                        paperOrderInformationBean);
            }
        }

        @Override
        public void onItemPrepareToRemove(final int position) {
            showConfirmDialog(getString(R.string.tip), "是否删除该信息?", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // Removal runs only after the user confirms, and uses the row position the
                    // adapter reported.
                    paperMainInsuranceAndAdditionalInsuranceListAdapter.removeInsurance(position);
                }
            });
        }
    };

    /**
     * 将之前设置好的 paperOrderInformationBean 中已经设置好的所有主险信息加载到列表中
     */
    private void handleTypeList() {

        // Rows must be built in this order (type 0, the type-1 rows, type 2), and this method
        // expects an empty list, so it should run only once.
        mainAndAdditionalInsuranceListTypeBeanList.add(new MainAndAdditionalInsuranceListTypeBean(0));
        // 添加主险
        for (MainInsuranceInformationBean mainInsuranceInformationBean : paperOrderInformationBean.getMainInsuranceInformationBeans()) {
            mainAndAdditionalInsuranceListTypeBeanList.add(new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        }

        mainAndAdditionalInsuranceListTypeBeanList.add(new MainAndAdditionalInsuranceListTypeBean(2));
    }

    /**
     * Must run after handleTypeList and after rcv_root is found, because it binds the prepared
     * rows to the view.
     */
    private void initAdapter() {

        paperMainInsuranceAndAdditionalInsuranceListAdapter = new PaperMainInsuranceAndAdditionalInsuranceListAdapter(this,
                paperOrderInformationBean,
                mainAndAdditionalInsuranceListTypeBeanList);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                com.galravo.app.R.drawable.diliver_vertical_color_alabaster_1dp,
                null);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider
        // instead of failing.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        rcv_root.addItemDecoration(itemDecoration);
        paperMainInsuranceAndAdditionalInsuranceListAdapter.setItemOperationListener(mItemOperationListener);
        rcv_root.setAdapter(paperMainInsuranceAndAdditionalInsuranceListAdapter);
    }

    private void initData() {
        // The bean comes only from the "paperOrderInformation" extra; the rest of the screen uses
        // it without a null check.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        mainAndAdditionalInsuranceListTypeBeanList = new ArrayList<>();
    }

    /**
     * Blocks the next step when there is no main insurance, or when the bean reports duplicate
     * main insurance entries; each failure shows its own toast.
     */
    private boolean preCheckInput() {

        if (paperOrderInformationBean.getMainInsuranceInformationBeans().isEmpty()) {
            StToastUtil.showShort(this, "至少添加一个主险");
            return false;
        }

        if (paperOrderInformationBean.isMainInsuranceListRepeat()) {
            StToastUtil.showShort(this, "存在重复的主险信息");
            return false;
        }

        return true;
    }

    public static void startActivityForResult(Activity activity,
                                              PaperOrderInformationBean paperOrderInformationBean) {
        // Opened with request code 6, so the caller should expect this screen's result under that
        // code.
        activity.startActivityForResult(new Intent(activity, PaperNewAIOrderCustomerInfoInputMainInsuranceAndAdditionalInsuranceListActivity.class)
                .putExtra("paperOrderInformation", paperOrderInformationBean), 6);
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

        // 返回按钮
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写主险信息");
    }

    @Override
    protected void initData3() {
        initTitleViews();

        rcv_root = (RecyclerView) findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate so the bean and the empty row list already exist
        // when the rows are built afterwards.
        initData();

        super.onCreate(savedInstanceState);

        // 处理集合数据
        handleTypeList();
        // 初始化 adapter
        initAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the bean and the list stay as they were.
        if (RESULT_OK == resultCode) {
            // Request code 4 means the later confirm step finished; this screen passes RESULT_OK
            // up and closes.
            if (requestCode == 4) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 1) {
                // The fill-in screen returns the edited bean and the position it was opened with.
                MainInsuranceInformationBean mainInsuranceInformationBean = (MainInsuranceInformationBean) data.getSerializableExtra("mainInsuranceInformationBean");
                int position = data.getIntExtra("position", -1);

                // Position equal to the current count means a new entry. With 3 entries, position
                // 3 is appended while position 1 replaces the second entry. The bean and the
                // adapter are updated together so they stay in step.
                if (position == paperOrderInformationBean.getMainInsuranceInformationBeans().size()) {
                    // 添加
                    paperOrderInformationBean.getMainInsuranceInformationBeans().add(mainInsuranceInformationBean);
                    paperMainInsuranceAndAdditionalInsuranceListAdapter.addMainInsuranceList(mainInsuranceInformationBean);
                } else {
                    paperOrderInformationBean.getMainInsuranceInformationBeans().set(position, mainInsuranceInformationBean);
                    paperMainInsuranceAndAdditionalInsuranceListAdapter.setMainInsuranceList(position, mainInsuranceInformationBean);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Only the confirm button finishes; cancel keeps the user on the screen with the bean
        // unchanged.
        showConfirmDialog(getString(R.string.tip), "退出后不会保存当前已录入信息，您确认要退出吗？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }
}
