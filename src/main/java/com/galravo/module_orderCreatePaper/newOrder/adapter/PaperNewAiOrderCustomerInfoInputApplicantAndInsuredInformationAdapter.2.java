package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.module_orderCreatePaper.base.bean.BaseInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

/**
 * Adapter for the applicant and insured information section of a paper order.
 * The base information view holder binds the views, wires text watchers that write
 * edits back to the order bean, and sets visibility for each item.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Holds the views for the base order items. Each item has three parts: a container row that is
     * shown or hidden, a label whose text comes from the config, and a value view. The value view
     * is an EditText for typed fields and a ColorfulTextView for fields that are only displayed or
     * picked.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cl_order_base_order_order_number, cl_order_base_channel_source, cl_order_organization_code, cl_order_organization_name, cl_order_base_policy_number, cl_order_base_policy_type,
                cl_order_base_recording_system, cl_order_base_record_pattern, cl_order_base_record_type, cl_order_base_bq_item,
                cl_order_base_identification_code, cl_order_base_create_time, cl_order_base_record_time, cl_order_base_remote_record_authorized,
                cl_order_base_order_source, cl_order_base_order_first_year_premium, cl_order_base_order_surrender_money, cl_order_base_order_surrender_money_percentage;

        private final TextView tv_order_base_order_order_number, tv_order_base_channel_source, tv_order_organization_code, tv_order_organization_name, tv_order_base_policy_number, tv_order_base_policy_type,
                tv_order_base_recording_system, tv_order_base_record_pattern, tv_order_base_record_type, tv_order_base_bq_item,
                tv_order_base_identification_code, tv_order_base_create_time, tv_order_base_record_time, tv_order_base_remote_record_authorized,
                tv_order_base_order_source, tv_order_base_order_first_year_premium, tv_order_base_order_surrender_money, tv_order_base_order_surrender_money_percentage;

        private final EditText et_order_base_order_order_number, et_order_base_policy_number, et_order_base_bq_item,
                et_order_base_identification_code, et_order_base_order_first_year_premium, et_order_base_order_surrender_money, et_order_base_order_surrender_money_percentage;

        private final ColorfulTextView ctv_order_base_channel_source, ctv_order_organization_code, ctv_order_organization_name, ctv_order_base_policy_type,
                ctv_order_base_recording_system, ctv_order_base_record_pattern, ctv_order_base_record_type, ctv_order_base_create_time,
                ctv_order_base_record_time, ctv_order_base_remote_record_authorized, ctv_order_base_order_source;

        /**
         * Read once when the holder is created. Every visibility check and write-back check in
         * this holder uses this same instance, so the rows shown and the fields saved follow one
         * config.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();


        public BaseInformationViewHolder(View itemView) {
            super(itemView);
            cl_order_base_order_order_number = itemView.findViewById(R.id.cl_order_base_order_order_number);
            cl_order_base_channel_source = itemView.findViewById(R.id.cl_order_base_channel_source);
            cl_order_organization_code = itemView.findViewById(R.id.cl_order_organization_code);
            cl_order_organization_name = itemView.findViewById(R.id.cl_order_organization_name);
            cl_order_base_policy_number = itemView.findViewById(R.id.cl_order_base_policy_number);
            cl_order_base_policy_type = itemView.findViewById(R.id.cl_order_base_policy_type);
            cl_order_base_recording_system = itemView.findViewById(R.id.cl_order_base_recording_system);
            cl_order_base_record_pattern = itemView.findViewById(R.id.cl_order_base_record_pattern);
            cl_order_base_record_type = itemView.findViewById(R.id.cl_order_base_record_type);
            cl_order_base_bq_item = itemView.findViewById(R.id.cl_order_base_bq_item);
            cl_order_base_identification_code = itemView.findViewById(R.id.cl_order_base_identification_code);
            cl_order_base_create_time = itemView.findViewById(R.id.cl_order_base_create_time);
            cl_order_base_record_time = itemView.findViewById(R.id.cl_order_base_record_time);
            cl_order_base_remote_record_authorized = itemView.findViewById(R.id.cl_order_base_remote_record_authorized);
            cl_order_base_order_source = itemView.findViewById(R.id.cl_order_base_order_source);
            cl_order_base_order_first_year_premium = itemView.findViewById(R.id.cl_order_base_order_first_year_premium);
            cl_order_base_order_surrender_money = itemView.findViewById(R.id.cl_order_base_order_surrender_money);
            cl_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.cl_order_base_order_surrender_money_percentage);

            tv_order_base_order_order_number = itemView.findViewById(R.id.tv_order_base_order_order_number);
            tv_order_base_channel_source = itemView.findViewById(R.id.tv_order_base_channel_source);
            tv_order_organization_code = itemView.findViewById(R.id.tv_order_organization_code);
            tv_order_organization_name = itemView.findViewById(R.id.tv_order_organization_name);
            tv_order_base_policy_number = itemView.findViewById(R.id.tv_order_base_policy_number);
            tv_order_base_policy_type = itemView.findViewById(R.id.tv_order_base_policy_type);
            tv_order_base_recording_system = itemView.findViewById(R.id.tv_order_base_recording_system);
            tv_order_base_record_pattern = itemView.findViewById(R.id.tv_order_base_record_pattern);
            tv_order_base_record_type = itemView.findViewById(R.id.tv_order_base_record_type);
            tv_order_base_bq_item = itemView.findViewById(R.id.tv_order_base_bq_item);
            tv_order_base_identification_code = itemView.findViewById(R.id.tv_order_base_identification_code);
            tv_order_base_create_time = itemView.findViewById(R.id.tv_order_base_create_time);
            tv_order_base_record_time = itemView.findViewById(R.id.tv_order_base_record_time);
            tv_order_base_remote_record_authorized = itemView.findViewById(R.id.tv_order_base_remote_record_authorized);
            tv_order_base_order_source = itemView.findViewById(R.id.tv_order_base_order_source);
            tv_order_base_order_first_year_premium = itemView.findViewById(R.id.tv_order_base_order_first_year_premium);
            tv_order_base_order_surrender_money = itemView.findViewById(R.id.tv_order_base_order_surrender_money);
            tv_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.tv_order_base_order_surrender_money_percentage);

            et_order_base_order_order_number = itemView.findViewById(R.id.et_order_base_order_order_number);
            ctv_order_base_channel_source = itemView.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = itemView.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = itemView.findViewById(R.id.ctv_order_organization_name);
            et_order_base_policy_number = itemView.findViewById(R.id.et_order_base_policy_number);
            ctv_order_base_policy_type = itemView.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_recording_system = itemView.findViewById(R.id.ctv_order_base_recording_system);
            ctv_order_base_record_pattern = itemView.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = itemView.findViewById(R.id.ctv_order_base_record_type);
            et_order_base_bq_item = itemView.findViewById(R.id.et_order_base_bq_item);
            et_order_base_identification_code = itemView.findViewById(R.id.et_order_base_identification_code);
            ctv_order_base_create_time = itemView.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = itemView.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = itemView.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = itemView.findViewById(R.id.ctv_order_base_order_source);
            et_order_base_order_first_year_premium = itemView.findViewById(R.id.et_order_base_order_first_year_premium);
            et_order_base_order_surrender_money = itemView.findViewById(R.id.et_order_base_order_surrender_money);
            et_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.et_order_base_order_surrender_money_percentage);
        }

        /**
         * Attaches one watcher to the given field. Only afterTextChanged does any work; the other
         * two callbacks are intentionally empty. The same watcher body serves all seven editable
         * fields and tells them apart by view id. An EditText whose id matches none of the
         * branches is left alone and nothing is written.
         */
        private void setOrderBaseEditTextChangedListener(EditText e) {
            setTextWatcher(e, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // The id is read from the field the watcher was attached to, not from the
                    // Editable, so each watcher always updates the bean property that belongs to
                    // its own field.
                    int id = e.getId();
                    if (id == R.id.et_order_base_order_order_number) {
                        // Every branch checks its item's isNeedManage flag again before writing.
                        // If the config says an item is not managed, edits to its field never
                        // reach the bean, even if a watcher is still attached to it.
                        if (!orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) return;
                        // Values are trimmed before they are stored. For example, "  A123 " is
                        // saved as "A123". Input made only of spaces is saved as an empty string,
                        // not null.
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderNumber(s.toString().trim());
                    } else if (id == R.id.et_order_base_policy_number) {
                        if (!orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyNumber(s.toString().trim());
                    } else if (id == R.id.et_order_base_bq_item) {
                        if (!orderBaseInformationConfig.getOrderBQItem().isNeedManage()) return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderBQItem(s.toString().trim());
                    } else if (id == R.id.et_order_base_identification_code) {
                        if (!orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage())
                            return;
                        // The identification code, first year premium, surrender money and
                        // surrender percentage are stored as trimmed text. No number parsing or
                        // range check happens here.
                        paperOrderInformationBean.getBaseInformationBean().setOrderIdentificationCode(s.toString().trim());

                    } else if (id == R.id.et_order_base_order_first_year_premium) {
                        if (!orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderFirstYearPremium(s.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoney(s.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money_percentage) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage())
                            return;
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoneyPercentage(s.toString().trim());
                    }
                }
            });
        }

        /**
         * Binds one BaseInformationBean to the views. First all values are filled, then each row
         * is shown or hidden based on its config item. Values are filled even for rows that end up
         * hidden, so a hidden row still holds the bean's value.
         */
        public void setData(BaseInformationBean baseInformationBean) {
            // The editable fields are filled here, before this call attaches any watcher further
            // down.
            et_order_base_order_order_number.setText(baseInformationBean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContent(baseInformationBean.getOrderChannelSource());
            ctv_order_organization_code.setContent(baseInformationBean.getOrderOrganizationCode());
            ctv_order_organization_name.setContent(baseInformationBean.getOrderOrganizationName());
            et_order_base_policy_number.setText(baseInformationBean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContent(baseInformationBean.getOrderPolicyType());
            ctv_order_base_recording_system.setContent(baseInformationBean.getOrderRecordingSystem());
            ctv_order_base_record_pattern.setContent(baseInformationBean.getOrderRecordPattern());
            ctv_order_base_record_type.setContent(baseInformationBean.getOrderRecordType());
            et_order_base_bq_item.setText(baseInformationBean.getOrderBQItem());
            et_order_base_identification_code.setText(baseInformationBean.getOrderIdentificationCode());
            ctv_order_base_create_time.setContent(baseInformationBean.getOrderCreateTime());
            ctv_order_base_record_time.setContent(baseInformationBean.getOrderRecordTime());
            ctv_order_base_remote_record_authorized.setContent(baseInformationBean.getOrderRemoteRecordAuthorized());
            ctv_order_base_order_source.setContent(baseInformationBean.getOrderOrderSource());
            et_order_base_order_first_year_premium.setText(baseInformationBean.getOrderFirstYearPremium());
            et_order_base_order_surrender_money.setText(baseInformationBean.getOrderSurrenderMoney());
            et_order_base_order_surrender_money_percentage.setText(baseInformationBean.getOrderSurrenderMoneyPercentage());

            // Pattern for every item below. When isNeedManage is true, the row is made VISIBLE and
            // the label is set from getItemName(). Editable items also get a write-back watcher,
            // and picker items get the shared click listener. When it is false, the row is GONE.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);
                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());
                // The watcher is attached only while the item is managed. When the item is not
                // managed, no watcher is attached in this call.
                setOrderBaseEditTextChangedListener(et_order_base_order_order_number);
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }

            // Channel source, organization code and organization name are display-only here. They
            // get a label and visibility, but no watcher and no click listener.
            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);
                tv_order_base_channel_source.setText(orderBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                cl_order_organization_code.setVisibility(View.VISIBLE);
                tv_order_organization_code.setText(orderBaseInformationConfig.getOrderOrganizationCode().getItemName());
            } else {
                cl_order_organization_code.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                cl_order_organization_name.setVisibility(View.VISIBLE);
                tv_order_organization_name.setText(orderBaseInformationConfig.getOrderOrganizationName().getItemName());
            } else {
                cl_order_organization_name.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                cl_order_base_policy_number.setVisibility(View.VISIBLE);
                tv_order_base_policy_number.setText(orderBaseInformationConfig.getOrderPolicyNumber().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_policy_number);
            } else {
                cl_order_base_policy_number.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                cl_order_base_policy_type.setVisibility(View.VISIBLE);
                tv_order_base_policy_type.setText(orderBaseInformationConfig.getOrderPolicyType().getItemName());
                // Policy type, recording system, record pattern, remote record authorization and
                // order source share one click listener. That listener's handling is not part of
                // this adapter.
                ctv_order_base_policy_type.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);
                // The listener is cleared when the row is hidden, so a hidden picker has no click
                // handler even if an earlier bind set one on this holder.
                ctv_order_base_policy_type.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage()) {
                cl_order_base_recording_system.setVisibility(View.VISIBLE);
                tv_order_base_recording_system.setText(orderBaseInformationConfig.getOrderRecordingSystem().getItemName());
                ctv_order_base_recording_system.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_recording_system.setVisibility(View.GONE);
                ctv_order_base_recording_system.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                cl_order_base_record_pattern.setVisibility(View.VISIBLE);
                tv_order_base_record_pattern.setText(orderBaseInformationConfig.getOrderRecordPattern().getItemName());
                ctv_order_base_record_pattern.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_record_pattern.setVisibility(View.GONE);
                ctv_order_base_record_pattern.setOnClickListener(null);
            }

            // Record type only gets a label and visibility. No click listener is set or cleared
            // for it here.
            if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);
                tv_order_base_record_type.setText(orderBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);

            }

            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);
                tv_order_base_bq_item.setText(orderBaseInformationConfig.getOrderBQItem().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_bq_item);
            } else {
                cl_order_base_bq_item.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                cl_order_base_identification_code.setVisibility(View.VISIBLE);
                tv_order_base_identification_code.setText(orderBaseInformationConfig.getOrderIdentificationCode().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_identification_code);
            } else {
                cl_order_base_identification_code.setVisibility(View.GONE);
            }

            // Create time and record time are shown as plain content. No watcher or click listener
            // is attached to them in this method.
            if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                cl_order_base_create_time.setVisibility(View.VISIBLE);
                tv_order_base_create_time.setText(orderBaseInformationConfig.getOrderCreateTime().getItemName());
            } else {
                cl_order_base_create_time.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                cl_order_base_record_time.setVisibility(View.VISIBLE);
                tv_order_base_record_time.setText(orderBaseInformationConfig.getOrderRecordTime().getItemName());
            } else {
                cl_order_base_record_time.setVisibility(View.GONE);
            }


            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                cl_order_base_remote_record_authorized.setVisibility(View.VISIBLE);
                tv_order_base_remote_record_authorized.setText(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName());
                ctv_order_base_remote_record_authorized.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_remote_record_authorized.setVisibility(View.GONE);
                ctv_order_base_remote_record_authorized.setOnClickListener(null);
            }

            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                cl_order_base_order_source.setVisibility(View.VISIBLE);
                tv_order_base_order_source.setText(orderBaseInformationConfig.getOrderOrderSource().getItemName());
                ctv_order_base_order_source.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_order_source.setVisibility(View.GONE);
                ctv_order_base_order_source.setOnClickListener(null);
            }

            // The last three items (first year premium, surrender money, surrender percentage) are
            // editable. Like the order number, policy number, BQ item and identification code,
            // each gets a watcher only when its row is managed.
            if (orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                cl_order_base_order_first_year_premium.setVisibility(View.VISIBLE);
                tv_order_base_order_first_year_premium.setText(orderBaseInformationConfig.getOrderFirstYearPremium().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_first_year_premium);
            } else {
                cl_order_base_order_first_year_premium.setVisibility(View.GONE);
            }

            if (orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                cl_order_base_order_surrender_money.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money.setText(orderBaseInformationConfig.getOrderSurrenderMoney().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_surrender_money);
            } else {
                cl_order_base_order_surrender_money.setVisibility(View.GONE);
            }

            // Each item's visibility depends only on its own config flag. Hiding one row never
            // affects another, so any combination of rows can be shown.
            if (orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money_percentage.setText(orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().getItemName());
                setOrderBaseEditTextChangedListener(et_order_base_order_surrender_money_percentage);
            } else {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.GONE);
            }
        }
    }
}
