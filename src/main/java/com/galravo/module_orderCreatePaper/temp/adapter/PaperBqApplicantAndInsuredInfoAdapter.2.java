package com.galravo.module_orderCreatePaper.temp.adapter;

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

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Edits from the base-information rows go into this bean's BaseInformationBean, not into the
     * bean passed to setData, unless both are the same object.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * 订单基础信息
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read once when the holder is created. Row visibility, labels and the write-back guards
         * in afterTextChanged all use this same config for the holder's lifetime.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        /**
         * Row containers, one per field. setData shows or hides each whole row according to the
         * field's isNeedManage flag.
         */
        private final ConstraintLayout
                cl_order_base_order_order_number,
                cl_order_base_channel_source,
                cl_order_organization_code,
                cl_order_organization_name,
                cl_order_base_policy_number,
                cl_order_base_policy_type,
                cl_order_base_recording_system,
                cl_order_base_record_pattern,
                cl_order_base_record_type,
                cl_order_base_bq_item,
                cl_order_base_identification_code,
                cl_order_base_create_time,
                cl_order_base_record_time,
                cl_order_base_remote_record_authorized,
                cl_order_base_order_source,
                cl_order_base_order_first_year_premium,
                cl_order_base_order_surrender_money,
                cl_order_base_order_surrender_money_percentage;
        /**
         * Row labels. A label's text comes from the config item's name, and only when that row is
         * shown.
         */
        private final TextView
                tv_order_base_order_order_number,
                tv_order_base_channel_source,
                tv_order_organization_code,
                tv_order_organization_name,
                tv_order_base_policy_number,
                tv_order_base_policy_type,
                tv_order_base_recording_system,
                tv_order_base_record_pattern,
                tv_order_base_record_type,
                tv_order_base_bq_item,
                tv_order_base_identification_code,
                tv_order_base_create_time,
                tv_order_base_record_time,
                tv_order_base_remote_record_authorized,
                tv_order_base_order_source,
                tv_order_base_order_first_year_premium,
                tv_order_base_order_surrender_money,
                tv_order_base_order_surrender_money_percentage;
        /**
         * The only fields the user can type into. Each one gets a watcher that writes the trimmed
         * text back into the order bean.
         */
        private final EditText
                et_order_base_order_order_number,
                et_order_base_policy_number,
                et_order_base_identification_code,
                et_order_base_order_first_year_premium,
                et_order_base_order_surrender_money,
                et_order_base_order_surrender_money_percentage;
        /**
         * Value views for the other fields, filled through setContent. Some of them take a click
         * listener when managed.
         */
        private final ColorfulTextView
                ctv_order_base_channel_source,
                ctv_order_organization_code,
                ctv_order_organization_name,
                ctv_order_base_policy_type,
                ctv_order_base_recording_system,
                ctv_order_base_record_pattern,
                ctv_order_base_record_type,
                ctv_order_base_bq_item,
                ctv_order_base_create_time,
                ctv_order_base_record_time,
                ctv_order_base_remote_record_authorized,
                ctv_order_base_order_source;

        /**
         * Every id looked up here must exist in the item layout. A missing one leaves its field
         * null, and setData then fails on it.
         */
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
            et_order_base_policy_number = itemView.findViewById(R.id.et_order_base_policy_number);
            et_order_base_identification_code = itemView.findViewById(R.id.et_order_base_identification_code);
            et_order_base_order_first_year_premium = itemView.findViewById(R.id.et_order_base_order_first_year_premium);
            et_order_base_order_surrender_money = itemView.findViewById(R.id.et_order_base_order_surrender_money);
            et_order_base_order_surrender_money_percentage = itemView.findViewById(R.id.et_order_base_order_surrender_money_percentage);

            ctv_order_base_channel_source = itemView.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = itemView.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = itemView.findViewById(R.id.ctv_order_organization_name);
            ctv_order_base_policy_type = itemView.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_recording_system = itemView.findViewById(R.id.ctv_order_base_recording_system);
            ctv_order_base_record_pattern = itemView.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = itemView.findViewById(R.id.ctv_order_base_record_type);
            ctv_order_base_bq_item = itemView.findViewById(R.id.ctv_order_base_bq_item);
            ctv_order_base_create_time = itemView.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = itemView.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = itemView.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = itemView.findViewById(R.id.ctv_order_base_order_source);
        }

        /**
         * 设置EditText改变事件
         *
         * @param editText EditText
         */
        private void setOrderBaseEditTextChangedListener(EditText editText) {
            // One watcher body serves every edit field. The field's id picks which bean setter
            // receives the text.
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable editable) {
                    // An id not listed below changes nothing in the bean.
                    int id = editText.getId();
                    if (id == R.id.et_order_base_order_order_number) {
                        // Each branch re-checks the flag that gated attaching the watcher. When
                        // the flag is false the edit is dropped, and the bean keeps its previous
                        // value.
                        if (!orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                            return;
                        }
                        // The text is trimmed before storing, so "  A123 " is stored as "A123" and
                        // input of only spaces is stored as an empty string.
                        paperOrderInformationBean.getBaseInformationBean().setOrderOrderNumber(editable.toString().trim());
                    } else if (id == R.id.et_order_base_policy_number) {
                        if (!orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderPolicyNumber(editable.toString().trim());
                    } else if (id == R.id.et_order_base_bq_item) {
                        if (!orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderBQItem(editable.toString().trim());
                    } else if (id == R.id.et_order_base_identification_code) {
                        if (!orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderIdentificationCode(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_first_year_premium) {
                        if (!orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                            return;
                        }
                        // The amount is stored as trimmed text. No number parsing or range check
                        // happens here.
                        paperOrderInformationBean.getBaseInformationBean().setOrderFirstYearPremium(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoney(editable.toString().trim());
                    } else if (id == R.id.et_order_base_order_surrender_money_percentage) {
                        if (!orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                            return;
                        }
                        // Stored as typed, minus surrounding spaces. Nothing ties this value to
                        // the surrender amount or the premium here.
                        paperOrderInformationBean.getBaseInformationBean().setOrderSurrenderMoneyPercentage(editable.toString().trim());
                    }
                }
            });
        }

        /**
         * Fills every view from the bean, then shows or hides each row by its config flag and
         * wires listeners only for the rows shown.
         */
        public void setData(BaseInformationBean bean) {
            // Values are written to all views before visibility is decided, so a hidden row still
            // holds the bean's value.
            et_order_base_order_order_number.setText(bean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContent(bean.getOrderChannelSource());
            ctv_order_organization_code.setContent(bean.getOrderOrganizationCode());
            ctv_order_organization_name.setContent(bean.getOrderOrganizationName());
            et_order_base_policy_number.setText(bean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContent(bean.getOrderPolicyType());
            ctv_order_base_recording_system.setContent(bean.getOrderRecordingSystem());
            ctv_order_base_record_pattern.setContent(bean.getOrderRecordPattern());
            ctv_order_base_record_type.setContent(bean.getOrderRecordType());
            ctv_order_base_bq_item.setContent(bean.getOrderBQItem());
            et_order_base_identification_code.setText(bean.getOrderIdentificationCode());
            ctv_order_base_create_time.setContent(bean.getOrderCreateTime());
            ctv_order_base_record_time.setContent(bean.getOrderRecordTime());
            ctv_order_base_remote_record_authorized.setContent(bean.getOrderRemoteRecordAuthorized());
            ctv_order_base_order_source.setContent(bean.getOrderOrderSource());
            et_order_base_order_first_year_premium.setText(bean.getOrderFirstYearPremium());
            et_order_base_order_surrender_money.setText(bean.getOrderSurrenderMoney());
            et_order_base_order_surrender_money_percentage.setText(bean.getOrderSurrenderMoneyPercentage());

            // The watcher is attached after the text above is set. It therefore sees only changes
            // made after this point in this call, and the initial fill is not written back by it.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);

                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());

                setOrderBaseEditTextChangedListener(et_order_base_order_order_number);
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }

            // Channel source is display-only here: no click listener is set or cleared.
            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);

                tv_order_base_channel_source.setText(orderBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }

            // Organization code and name are display-only, like channel source.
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

                // Only shown, managed rows react to clicks. The listener comes from the enclosing
                // adapter.
                ctv_order_base_policy_type.setOnClickListener(orderBaseOnNonDoubleClickListener);
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);

                // Clears any listener left from an earlier bind, because RecyclerView reuses
                // holders.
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

            // Record type is display-only: no click listener is set or cleared, unlike the
            // neighbouring selectable rows.
            if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);

                tv_order_base_record_type.setText(orderBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);
            }

            // The BQ item is shown through a ColorfulTextView. No watcher or click listener is
            // wired for it here.
            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);

                tv_order_base_bq_item.setText(orderBaseInformationConfig.getOrderBQItem().getItemName());
            } else {
                cl_order_base_bq_item.setVisibility(View.GONE);
            }

            // Identification code is one of the editable fields, so it gets a watcher rather than
            // a click listener.
            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                cl_order_base_identification_code.setVisibility(View.VISIBLE);

                tv_order_base_identification_code.setText(orderBaseInformationConfig.getOrderIdentificationCode().getItemName());

                setOrderBaseEditTextChangedListener(et_order_base_identification_code);
            } else {
                cl_order_base_identification_code.setVisibility(View.GONE);
            }

            // Create time and record time are display-only. Their values come from the bean and
            // cannot be changed in this holder.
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

                // Wired the same way as the policy type: a listener when managed, cleared
                // otherwise.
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

            // The three amount fields below follow the edit-field pattern: the row is shown, the
            // label is set, and a watcher writes the trimmed text back.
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
