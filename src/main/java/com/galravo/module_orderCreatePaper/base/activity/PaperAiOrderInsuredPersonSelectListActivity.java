/*
 * Lists the order's insured persons for selection and returns the chosen ones to the opener.
 * startActivityForResult passes a PaperOrder and a position. initData3 sets the title and finds
 * the RecyclerView, which initData needs, so initData must run after it; onCreate calls initData
 * after super.onCreate. initData fills an adapter with the order's applicant and insured persons.
 * The confirm button joins the adapter's selected persons into one string and sets it as the
 * result before finishing, and the back button just finishes.
 */
package com.galravo.module_orderCreatePaper.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.InsuredPerson;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.adapter.PaperAiOrderInsuredPersonSelectListAdapter;
import com.galravo.module_orderCreatePaper.base.entity.PaperOrder;

import java.util.ArrayList;
import java.util.List;

public class PaperAiOrderInsuredPersonSelectListActivity extends StBaseActivity {
    
    private PaperOrder paperOrder;
    
    private int position;
    
    private RecyclerView mRecyclerView;
    
    protected PaperAiOrderInsuredPersonSelectListAdapter adapter;
    
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_title_left) {
                finish();
            } else if (id == R.id.tv_title_right) {
                List<InsuredPerson> personList = adapter.getSelectedPersonList();
                // An empty selection leaves the screen open with no result set.
                if (personList.isEmpty()) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // Each person adds id type, then id number, then a comma, with no separator
                // between type and number. For types T1 and T2 with numbers N1 and N2 this gives
                // T1N1,T2N2, with the trailing comma kept.
                for (InsuredPerson person : personList) {
                    sb.append(person.getIdType());
                    sb.append(person.getIdNum());
                    sb.append(",");
                }
                // Position goes back as the opener passed it, or -1 when it passed none.
                setResult(RESULT_OK, new Intent().putExtra("position", position).putExtra("selectedPersonList", sb.toString()));
                finish();
            }
        }
    };
    
    private void initData() {
        // The opener must pass a paperOrder; without one, paperOrder is null and the calls on it
        // below fail.
        paperOrder = (PaperOrder) getIntent().getSerializableExtra("paperOrder");
        position = getIntent().getIntExtra("position", -1);
        List<InsuredPerson> insuredPersonList = new ArrayList<>();
        // With multi-insured support every insured person is listed; otherwise only the first is,
        // so the list must then hold at least one entry.
        if (MainApplication.getGlobalConfig().isSupportMultiInsuredPerson()) {
            insuredPersonList.addAll(paperOrder.getInsuredPersonList());
        } else {
            insuredPersonList.add(paperOrder.getInsuredPersonList().get(0));
        }
        adapter = new PaperAiOrderInsuredPersonSelectListAdapter(this, paperOrder.getApplicant(), insuredPersonList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }
    
    public static void startActivityForResult(Activity activity, int requestCode, int position, PaperOrder paperOrder) {
        activity.startActivityForResult(new Intent(activity, PaperAiOrderInsuredPersonSelectListActivity.class).putExtra("paperOrder", paperOrder).putExtra("position", position), requestCode);
    }
    
    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_ai_order_insured_person_select;
    }
    
    @Override
    protected void initViews() {
    
    }
    
    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("被保人信息");
        setTitleRightClickable("确 定", mOnNonDoubleClickListener);
    }
    
    @Override
    protected void initData3() {
        initTitleViews();
        mRecyclerView = findViewById(com.galravo.app.R.id.recyclerView);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }
}
