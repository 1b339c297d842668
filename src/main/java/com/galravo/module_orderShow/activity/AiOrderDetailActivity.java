/*
 * Shows the details of one order record as a read-only list of section titles and label/value rows
 * built at runtime. onCreate reads the orderRecordId extra and then asks AiOrderDetailQueryHelper
 * for the details. The listener shows a loading dialog, and on success jsonToView parses the reply
 * and appends rows to contentLayout through addTitleItem and addContentItem. Rows need
 * contentLayout, which initData3 assigns, and each row's copy link needs clipboardHelper, which
 * onCreate creates before the query starts.
 */
package com.galravo.module_orderShow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.ai.R;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_orderShow.helper.AiOrderDetailQueryHelper;
import com.galravo.module_orderShow.helper.ClipboardHelper;
import com.galravo.module_orderShow.listener.IAiOrderDetailQueryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiOrderDetailActivity extends StBaseActivity {
    /**
     * Id of the record to show, or -1 when the launching intent carried none.
     */
    private long orderRecordId;
    protected LinearLayout contentLayout;
    ClipboardHelper clipboardHelper;


    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_ai_order_detail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        showTitleLeftBackIcon();
        setTitleLeftClickListener(null);
        hideTitleRightImage();
        setTitleContent("保单详情");
    }

    private void initData() {
        // This key must match the one startActivity writes.
        orderRecordId = getIntent().getLongExtra("orderRecordId", -1L);
    }

    @Override
    protected void initData3() {
        initTitleViews();
        contentLayout = findViewById(com.chad.library.R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Created before the query so that copy links in rows built from the reply have a helper
        // to use.
        clipboardHelper=new ClipboardHelper(this);
        initData();
        queryAiOrderWait2RecordDetail();
        ActivityInfo.endTraceActivity(getClass().getName());

    }


    /**
     * Expects {"orderDetails":[{"title":..., "content":[{"title":..., "content":...}]}]}. Each
     * section adds one title row, followed by one disabled row per entry. Elements are read with
     * optString and parsed again, so they may be objects or JSON text. A missing array is skipped,
     * while a parse error stops the loop and leaves rows already added in place.
     */
    private void jsonToView(String json) {
        try {
            // get the array
            JSONObject root = new JSONObject(json);
            JSONArray orderDetails = root.optJSONArray("orderDetails");

            if (orderDetails != null) {
                for (int i = 0; i < orderDetails.length(); i++) {
                    JSONObject orderDetail =
                        new JSONObject(orderDetails.optString(i));
                    addTitleItem(orderDetail.optString("title"));
                    JSONArray itemRows = orderDetail.optJSONArray("content");
                    if (itemRows != null) {
                        for (int j = 0; j < itemRows.length(); j++) {
                            JSONObject itemRow =
                                new JSONObject(itemRows.optString(j));
                            addContentItem(itemRow.optString("title"),
                                itemRow.optString("content"), false);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            return;
        }
    }

    private void queryAiOrderWait2RecordDetail() {
        AiOrderDetailQueryHelper.config(this).addListener(new IAiOrderDetailQueryListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess(String orderDetailsStr) {
                closeLoadingDialog();

                // A null or empty reply adds no rows.
                if (!TextUtils.isEmpty(orderDetailsStr)) {
                    jsonToView(orderDetailsStr);
                }
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();

                showLoginTimeoutDialog();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();

                StToastUtil.showShort(AiOrderDetailActivity.this, msg);
            }
        }).queryAiOrderWait2RecordDetail(orderRecordId);
    }

    /**
     * Puts orderRecordId as a long extra for initData to read.
     */
    public static void startActivity(Context context, long orderRecordId) {
        context.startActivity(new Intent(context, AiOrderDetailActivity.class)
                        .putExtra("orderRecordId", orderRecordId));
    }

    /**
     * Inflates one label/value row and appends it to contentLayout; passing enabled as false makes
     * the value read-only. Returns the value field so a caller can read or edit it, though
     * jsonToView ignores it.
     */
    protected EditText addContentItem(String name, String value, boolean enabled) {

        View view =
            XMLParseInstrumentation.inflate(getLayoutInflater(), com.galravo.app.R.layout.listitem_ai_order_detail_content, null);
        TextView tvName = view.findViewById(com.galravo.app.R.id.tv_key);
        EditText etValue = view.findViewById(com.galravo.app.R.id.et_value);
        TextView tvcopyit = view.findViewById(com.galravo.app.R.id.copyit_tv);
        tvName.setText(name);
        // Only the row labeled 订单号 makes its copy link visible, although the click handler below
        // is attached to every row.
        if(tvName.getText().equals("订单号")){
            tvcopyit.setVisibility(View.VISIBLE);
        }
        etValue.setText(value);
        etValue.setEnabled(enabled);
        tvcopyit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, AiOrderDetailActivity.class);
                // Copies the field's text at click time, not the value the row was created with.
                clipboardHelper.copyText(etValue.getText().toString());
                Toast.makeText(AiOrderDetailActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                MethodInfo.onClickEventEnd();
            }
        });
        contentLayout.addView(view);

        return etValue;
    }
    /**
     * Appends a section heading row to contentLayout.
     */
    protected void addTitleItem(String title) {
        View view =
            XMLParseInstrumentation.inflate(getLayoutInflater(), com.galravo.app.R.layout.listitem_ai_order_detail_title, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        contentLayout.addView(view);
    }
}
