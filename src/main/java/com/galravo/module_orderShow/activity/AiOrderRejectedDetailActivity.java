/*
 * Shows why an order was rejected and lets the user re-record it, either as a whole or in
 * segments. onCreate reads the order from the intent and queries the rejection details. A
 * successful query fills the reason and advice texts and shows or hides the added-record section,
 * then enables the record button and stores the re-record flag. Tapping the button opens the
 * prepare-record screen for a result, and a successful result from request 13 or 22 is passed back
 * to the caller before this screen closes.
 */
package com.galravo.module_orderShow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_orderShow.entity.AiOrderRejectedDetail;
import com.galravo.module_orderShow.helper.AiOrderRejectedDetailQueryHelper;
import com.galravo.module_orderShow.listener.IAiOrderRejectedDetailQueryListener;
import com.galravo.module_videoRecordBase.activity.AiOrderPrepareRecordActivity;

import java.util.List;

/**
 * @Description: 驳回详情
 */
public class AiOrderRejectedDetailActivity extends StBaseActivity {

    private TextView tvRejectedReasonContent;
    private TextView tvAuditAdviceContent;
    private TextView tvAddedRecordTitle;
    private TextView tvAddedRecordContent;
    private Button btnRecord;
    /**
     * Set only in onCreate, from the "order" extra. Both the detail query and the record button
     * depend on it.
     */
    private Order order;
    private ConstraintLayout clAddedRecord;
    /**
     * Stays false until a detail query succeeds. It is then passed to the prepare-record screen to
     * choose a full re-record or a segment make-up.
     */
    private boolean isRejected2ReRecord;

    /**
     * The order travels as a Serializable extra under the key "order", which onCreate reads back.
     */
    public static void startActivityForResult(Activity activity, Order order, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AiOrderRejectedDetailActivity.class)
                .putExtra("order", order), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_rejected_detail;
    }

    @Override
    protected void initViews() {
        // btnRecord is only assigned in initData3, so initData3 must have run before this line.
        btnRecord.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        // 显示左上角图标
        showTitleLeftBackIcon();
        // 设置左上角图标的点击事件
        setTitleLeftClickListener(null);
        // 设置标题内容
        setTitleContent("驳回详情");
        // 隐藏标题右侧图标
        hideTitleRightImage();
    }

    @Override
    protected void initData3() {
        initTitleViews();
        // Views are looked up here after the title is set up. The query callbacks then write into
        // these fields.
        clAddedRecord = (ConstraintLayout) findViewById(R.id.cl_addedRecord);
        tvRejectedReasonContent = (TextView) findViewById(R.id.tv_rejectedReasonContent);
        tvAuditAdviceContent = (TextView) findViewById(R.id.tv_auditAdviceContent);
        tvAddedRecordTitle = (TextView) findViewById(R.id.tv_addedRecordTitle);
        tvAddedRecordContent = (TextView) findViewById(R.id.tv_addedRecordContent);
        btnRecord = (Button) findViewById(R.id.btn_record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order must be read before the query, because the query sends its record id.
        order = (Order) getIntent().getSerializableExtra("order");
        queryAiOrderRejectedDetail();
    }

    /**
     * 查询驳回详情
     */
    private void queryAiOrderRejectedDetail() {
        AiOrderRejectedDetailQueryHelper.config(this)
                .addListener(new IAiOrderRejectedDetailQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(boolean isReRecord, List<AiOrderRejectedDetail> details) {
                        closeLoadingDialog();
                        // The button is enabled only after a successful query and disabled on
                        // failure, so recording cannot start without loaded details.
                        btnRecord.setEnabled(true);
                        // Builds a red-style marker in the theme color. For example, an opaque
                        // color 0xFF3366CC gives the hex string "ff3366cc"; substring(2) drops the
                        // alpha to give "3366cc", producing <font color="#3366cc">*</font>.
                        String star = String.format("<font color=%s>*</font>",
                                "\"#" + Integer.toHexString(ContextCompat.getColor(AiOrderRejectedDetailActivity.this,
                                        com.galravo.ai.R.color.main_theme_color)).substring(2) + "\"");
                        // Each text view is cleared before appending, so a retry after failure
                        // does not duplicate content.
                        tvAuditAdviceContent.setText("");
                        tvAuditAdviceContent.append(Html.fromHtml(star));
                        tvAuditAdviceContent.append(isReRecord ? "视频整段重录" : "视频分段补录");
                        // For a full re-record, the whole added-record section is hidden. For a
                        // segment make-up, it lists the phases to re-record.
                        clAddedRecord.setVisibility(isReRecord ? View.GONE : View.VISIBLE);
                        tvAddedRecordTitle.setVisibility(isReRecord ? View.GONE : View.VISIBLE);
                        tvAddedRecordContent.setVisibility(isReRecord ? View.GONE : View.VISIBLE);
                        btnRecord.setText(isReRecord ? "重  录" : "补  录");
                        isRejected2ReRecord = isReRecord;
                        tvRejectedReasonContent.setText("");
                        tvAddedRecordContent.setText("");
                        // Each detail adds one starred line to both views. For two details with
                        // phases A and B and reasons r1 and r2, the added-record text becomes
                        // "*A\n*B\n" and the reason text "*A: r1\n*B: r2\n". An empty list leaves
                        // both views blank.
                        for (int i = 0; i < details.size(); i++) {
                            tvAddedRecordContent.append(Html.fromHtml(star));
                            tvAddedRecordContent.append(details.get(i).getBigPhaseName());
                            tvAddedRecordContent.append("\n");
                            tvRejectedReasonContent.append(Html.fromHtml(star));
                            tvRejectedReasonContent.append(details.get(i).getBigPhaseName());
                            tvRejectedReasonContent.append(": ");
                            tvRejectedReasonContent.append(details.get(i).getReason());
                            tvRejectedReasonContent.append("\n");
                        }
                    }

                    @Override
                    public void onFailure(long code, final String errMsg) {
                        closeLoadingDialog();
                        btnRecord.setEnabled(false);
                        // The cancel choice leaves the screen, and the confirm choice runs the
                        // same query again.
                        showConfirmDialog(getString(com.galravo.ai.R.string.tip), errMsg,
                                getString(com.galravo.ai.R.string.backToPrePage),
                                getString(com.galravo.ai.R.string.retryAgain), new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        finish();
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        queryAiOrderRejectedDetail();
                                    }
                                });
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .queryAiOrderRejectedDetail(order.getOrderRecordId());
    }

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_record:
                    // Availability is checked when the button is tapped. An expired order shows an
                    // alert, and dismissing it closes the screen.
                    if (order.isOrderAvailable()) {
                        // Request code 13 is matched in onActivityResult to forward a successful
                        // recording.
                        AiOrderPrepareRecordActivity.startActivityForResult(AiOrderRejectedDetailActivity.this, order,
                                false, isRejected2ReRecord, 13);
                    } else {
                        showAlertDialog("该任务已失效，请重新生成订单。", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                finish();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // RESULT_OK from request 22 or request 13 is passed up to this screen's caller, and
            // the screen closes. Other results leave it open.
            if (requestCode == 22) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 13) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
