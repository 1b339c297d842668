/*
 * Lets the user pick a profession from a two-level expandable list and hands it back to the
 * calling screen. onCreate reads the applicant flag and position from the intent, then asks a
 * helper for the profession list. The helper's listener shows a loading dialog on start, offers a
 * retry dialog on failure and passes the list to showData on success. Picking a child item returns
 * RESULT_OK with the profession plus the unchanged applicant flag and position, so the caller
 * knows which form slot to fill. Only one top-level group can be open at a time.
 */
package com.galravo.module_orderCreatePaper.newOrder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_orderCreatePaper.base.adapter.PaperAiOrderProfessionSelectParentAdapter;
import com.galravo.module_orderCreatePaper.base.entity.ProfessionInfo;
import com.galravo.module_orderCreatePaper.newOrder.helper.AiOrderQueryProfessionListHelper;
import com.galravo.module_orderCreatePaper.newOrder.listener.IAiOrderQueryProfessionListListener;

import java.util.List;

/**
 * 职业代码选择页
 */
public class PaperAiOrderProfessionSelectActivity extends StBaseActivity {

    private ExpandableListView elv_root;

    /**
     * Index supplied by the caller, -1 when absent; it is returned untouched in the result so the
     * caller can match the choice to its own row.
     */
    private int position;
    /**
     * Defaults to true when the caller did not send the extra; it is echoed back with the
     * selection.
     */
    private boolean isApplicant;

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_ai_order_profession_select;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();

        // 返回按钮
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        setTitleContent("职业代码");
    }

    @Override
    protected void initData3() {
        initTitleViews();

        elv_root = (ExpandableListView) findViewById(com.galravo.app.R.id.elv_root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The caller's context is read first, so both fields are set before anything later can
        // return a result.
        isApplicant = getIntent().getBooleanExtra("isApplicant", true);
        position = getIntent().getIntExtra("position", -1);

        super.onCreate(savedInstanceState);

        getProfessionList();
    }

    private void getProfessionList() {
        AiOrderQueryProfessionListHelper.config(this)
                .addListener(new IAiOrderQueryProfessionListListener() {
                    @Override
                    public void onFailure(long returnCode, String message) {
                        closeLoadingDialog();
                        // Retry calls getProfessionList again, which registers a fresh listener
                        // and repeats the request; loading and failure handling then run from the
                        // start.
                        showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                getProfessionList();
                            }
                        });
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(List<ProfessionInfo> professionInfoList) {
                        closeLoadingDialog();
                        showData(professionInfoList);
                    }
                }).getProfessionList();
    }

    private void showData(List<ProfessionInfo> professionInfoList) {
        PaperAiOrderProfessionSelectParentAdapter adapter = new PaperAiOrderProfessionSelectParentAdapter(this, professionInfoList);
        // The callback fires once per selection; it sets the result and finishes, so the screen
        // returns exactly one profession.
        adapter.addListener(profession -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("isApplicant", isApplicant)
                    .putExtra("profession", profession)
                    .putExtra("position", position));
            finish();
        });
        elv_root.setAdapter(adapter);
        // Null indicator and dividers remove the default group arrow and separators, leaving the
        // look to the adapter's own layouts.
        elv_root.setGroupIndicator(null);
        elv_root.setDivider(null);
        elv_root.setChildDivider(null);
        // 同时只展开一个一级条目
        elv_root.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group index. With 5 groups, expanding group 2 collapses
                // groups 0, 1, 3 and 4. This assumes the adapter has one group per list entry.
                for (int i = 0; i < professionInfoList.size(); i++) {
                    if (i != groupPosition) {
                        elv_root.collapseGroup(i);
                    }
                }
            }
        });
    }
}
