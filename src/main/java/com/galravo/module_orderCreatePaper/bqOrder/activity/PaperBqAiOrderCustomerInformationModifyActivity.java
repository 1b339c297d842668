/*
 * Receives the order bean in the intent extra "paperOrderInformation" and shows the modify screen
 * with a title and a next button. Tapping next passes the same bean to the confirm-and-create
 * page. preCheckInput returns true, so the next step always proceeds. onCreate reads the extra
 * before calling super.onCreate.
 */
package com.galravo.module_orderCreatePaper.bqOrder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;

/**
 * 保全修改
 */
public class PaperBqAiOrderCustomerInformationModifyActivity extends StBaseActivity {

    private RecyclerView rcv_root;

    private PaperOrderInformationBean paperOrderInformationBean;

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();

            //退出
            if (id == R.id.iv_title_left) {
                onBackPressed();
            }

            else if (id == com.galravo.app.R.id.btn_nextStep) {
                boolean preCheck = preCheckInput();
                if (preCheck) {
                    jumpToNextPage();
                }
            }
        }
    };


    /**
     * 初始化数据
     */
    private void initData() {
        // The key must match the one startActivity uses; if the extra is absent, the bean is null.
        paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
    }


    /**
     * 去下一步
     */
    private void jumpToNextPage() {
        // Forwards the bean received from the intent without changing it on this page.
        PaperBqAiOrderInformationConfirmAndCreateActivity.startActivity(this, paperOrderInformationBean);
    }


    /**
     * 校验输入
     *
     * @return isCheckSuccess
     */
    private boolean preCheckInput() {
        return true;
    }


    /**
     * 页面启动
     *
     * @param context Context
     */
    public static void startActivity(Context context, PaperOrderInformationBean bean) {
        // The bean goes under the same key that initData reads.
        context.startActivity(new Intent(context, PaperBqAiOrderCustomerInformationModifyActivity.class).putExtra("paperOrderInformation", bean));
    }


    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_bq_ai_order_customer_information_modify;
    }

    @Override
    protected void initViews() {
        findViewById(com.galravo.app.R.id.btn_nextStep).setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("变更投保人信息录入");
    }

    @Override
    protected void initData3() {
        initTitleViews();

        rcv_root = findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only passed to the base class and are not otherwise handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // As on the input page, back asks for confirmation and only the confirm action finishes
        // the page.
        showConfirmDialog(getString(R.string.tip), "退出后将不会创建任务，是否退出？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bean is already assigned when super.onCreate runs.
        initData();
        super.onCreate(savedInstanceState);
    }
}
