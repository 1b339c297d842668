/*
 * Lets the user choose insured persons from a paper order and returns the choice to the caller as
 * one string. After super.onCreate, initData reads the serialized order; if it is missing, it
 * shows a toast and finishes. Otherwise the list holds either every insured person or only the
 * first, depending on the global multi-insured setting, and the applicant bean is also passed to
 * the adapter. The title's right button builds the result from the adapter's selection and returns
 * it with the caller's position. The left button finishes without setting a result.
 */
package com.galravo.module_orderCreatePaper.newOrder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.newOrder.adapter.PaperInsuredPersonSelectedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 被保人选择页
 */
public class PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity extends StBaseActivity {

    private RecyclerView rcv_root;

    /**
     * Holds the displayed persons and tracks which are selected; the confirm button reads the
     * selection from it.
     */
    protected PaperInsuredPersonSelectedAdapter adapter;

    /**
     * Caller's row index, -1 when absent, sent back unchanged so the caller knows where to apply
     * the selection.
     */
    private int position;

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                finish();
            } else if (id == R.id.tv_title_right) {
                List<InsuredPersonInformationBean> list = adapter.getSelectedPersonList();
                // Confirming with nothing selected only shows a toast; the screen stays open and
                // no result is set.
                if (list.isEmpty()) {
                    StToastUtil.showShort(PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity.this,
                            "至少选择一个被保人");
                    return;
                }
                // Each person adds document type, then ID number, then a comma, with no separator
                // between type and number. For persons (T1, N1) and (T2, N2) the result is
                // "T1N1,T2N2," with a trailing comma.
                StringBuilder documentType = new StringBuilder();
                for (InsuredPersonInformationBean item : list) {
                    documentType.append(item.getInsuredDocumentType()).append(item.getInsuredIdentificationNumber()).append(",");
                }
                setResult(RESULT_OK, new Intent()
                        .putExtra("position", position)
                        .putExtra("selectedPersonList", documentType.toString()));
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_new_ai_order_customer_info_input_insured_person_selected;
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
        setTitleContent("被保人信息");
        setTitleRightClickable("确 定", mOnNonDoubleClickListener);
    }

    @Override
    protected void initData3() {
        initTitleViews();

        rcv_root = (RecyclerView) findViewById(com.galravo.app.R.id.rcv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {

        PaperOrderInformationBean paperOrderInformationBean = (PaperOrderInformationBean) getIntent().getSerializableExtra("paperOrderInformation");
        // A missing order ends the screen at once, so the adapter is never created.
        if (paperOrderInformationBean == null) {
            StToastUtil.showShort(this, "数据有误！");
            finish();
            return;
        }
        position = getIntent().getIntExtra("position", -1);

        List<InsuredPersonInformationBean> list = new ArrayList<>();
        if (MainApplication.getGlobalConfig().isSupportMultiInsuredPerson()) {
            list.addAll(paperOrderInformationBean.getInsuredPersonInformationBeans());
        } else {
            // In single-insured mode only the first insured person is listed, so the bean must
            // contain at least one.
            list.add(paperOrderInformationBean.getInsuredPersonInformationBeans().get(0));
        }
        adapter = new PaperInsuredPersonSelectedAdapter(this,
                paperOrderInformationBean.getApplicantInformationBean(),
                list);
        rcv_root.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_root.setAdapter(adapter);
    }
}
