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
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once when the adapter is created. Every holder built by this adapter takes its field
     * configs from this same GlobalConfig.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * This is the order that user edits are written into. Holders change its salesman bean
     * directly, so the adapter and its caller share that state.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * 业务员基本信息
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Decides which salesman rows are visible. The field is final and set in the constructor,
         * so the holder never picks up a different config.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig;

        private final ConstraintLayout cl_salesman_full_name;
        private final ConstraintLayout cl_salesman_job_number;
        private final ConstraintLayout cl_salesman_gender;
        private final ConstraintLayout cl_salesman_age;
        private final ConstraintLayout cl_salesman_honorific_title;
        private final ConstraintLayout cl_salesman_birthday;
        private final ConstraintLayout cl_salesman_vocational_certificate_number;
        private final ConstraintLayout cl_salesman_id_number;
        private final ConstraintLayout cl_salesman_job_status;
        private final ConstraintLayout cl_salesman_branch_office_name;
        private final ConstraintLayout cl_salesman_branch_office_code;
        private final ConstraintLayout cl_salesman_branch_company_name;
        private final ConstraintLayout cl_salesman_branch_company_code;
        private final ConstraintLayout cl_salesman_organization_name;
        private final ConstraintLayout cl_salesman_branch_company_address;
        private final ConstraintLayout cl_salesman_distribution_channel;

        private final TextView tv_salesman_full_name;
        private final TextView tv_salesman_job_number;
        private final TextView tv_salesman_gender;
        private final TextView tv_salesman_age;
        private final TextView tv_salesman_honorific_title;
        private final TextView tv_salesman_birthday;
        private final TextView tv_salesman_vocational_certificate_number;
        private final TextView tv_salesman_id_number;
        private final TextView tv_salesman_job_status;
        private final TextView tv_salesman_branch_office_name;
        private final TextView tv_salesman_branch_office_code;
        private final TextView tv_salesman_branch_company_name;
        private final TextView tv_salesman_branch_company_code;
        private final TextView tv_salesman_organization_name;
        private final TextView tv_salesman_branch_company_address;
        private final TextView tv_salesman_distribution_channel;

        private final ColorfulTextView ctv_salesman_full_name;
        private final ColorfulTextView ctv_salesman_job_number;
        private final ColorfulTextView ctv_salesman_gender;
        private final ColorfulTextView ctv_salesman_age;
        private final EditText et_salesman_honorific_title;
        private final ColorfulTextView ctv_salesman_birthday;
        private final ColorfulTextView ctv_salesman_vocational_certificate_number;
        private final ColorfulTextView ctv_salesman_id_number;
        private final ColorfulTextView ctv_salesman_job_status;
        private final ColorfulTextView ctv_salesman_branch_office_name;
        private final ColorfulTextView ctv_salesman_branch_office_code;
        private final ColorfulTextView ctv_salesman_branch_company_name;
        private final ColorfulTextView ctv_salesman_branch_company_code;
        private final ColorfulTextView ctv_salesman_organization_name;
        private final ColorfulTextView ctv_salesman_branch_company_address;
        private final ColorfulTextView ctv_salesman_distribution_channel;

        /**
         * Looks up every row container, label and value view once, so that binding does not search
         * the view tree again. Every id must exist in the inflated item layout, or the matching
         * final field is null and setData fails on it.
         */
        public SalesmanViewHolder(View itemView) {
            super(itemView);
            // The salesman config is read once, when the holder is built. Every later setData and
            // text change on this holder uses that same config object.
            salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();

            //cl
            cl_salesman_full_name = itemView.findViewById(R.id.cl_salesman_full_name);
            cl_salesman_job_number = itemView.findViewById(R.id.cl_salesman_job_number);
            cl_salesman_gender = itemView.findViewById(R.id.cl_salesman_gender);
            cl_salesman_age = itemView.findViewById(R.id.cl_salesman_age);
            cl_salesman_honorific_title = itemView.findViewById(R.id.cl_salesman_honorific_title);
            cl_salesman_birthday = itemView.findViewById(R.id.cl_salesman_birthday);
            cl_salesman_vocational_certificate_number = itemView.findViewById(R.id.cl_salesman_vocational_certificate_number);
            cl_salesman_id_number = itemView.findViewById(R.id.cl_salesman_id_number);
            cl_salesman_job_status = itemView.findViewById(R.id.cl_salesman_job_status);
            cl_salesman_branch_office_name = itemView.findViewById(R.id.cl_salesman_branch_office_name);
            cl_salesman_branch_office_code = itemView.findViewById(R.id.cl_salesman_branch_office_code);
            cl_salesman_branch_company_name = itemView.findViewById(R.id.cl_salesman_branch_company_name);
            cl_salesman_branch_company_code = itemView.findViewById(R.id.cl_salesman_branch_company_code);
            cl_salesman_organization_name = itemView.findViewById(R.id.cl_salesman_organization_name);
            cl_salesman_branch_company_address = itemView.findViewById(R.id.cl_salesman_branch_company_address);
            cl_salesman_distribution_channel = itemView.findViewById(R.id.cl_salesman_distribution_channel);

            //tv
            tv_salesman_full_name = itemView.findViewById(R.id.tv_salesman_full_name);
            tv_salesman_job_number = itemView.findViewById(R.id.tv_salesman_job_number);
            tv_salesman_gender = itemView.findViewById(R.id.tv_salesman_gender);
            tv_salesman_age = itemView.findViewById(R.id.tv_salesman_age);
            tv_salesman_honorific_title = itemView.findViewById(R.id.tv_salesman_honorific_title);
            tv_salesman_birthday = itemView.findViewById(R.id.tv_salesman_birthday);
            tv_salesman_vocational_certificate_number = itemView.findViewById(R.id.tv_salesman_vocational_certificate_number);
            tv_salesman_id_number = itemView.findViewById(R.id.tv_salesman_id_number);
            tv_salesman_job_status = itemView.findViewById(R.id.tv_salesman_job_status);
            tv_salesman_branch_office_name = itemView.findViewById(R.id.tv_salesman_branch_office_name);
            tv_salesman_branch_office_code = itemView.findViewById(R.id.tv_salesman_branch_office_code);
            tv_salesman_branch_company_name = itemView.findViewById(R.id.tv_salesman_branch_company_name);
            tv_salesman_branch_company_code = itemView.findViewById(R.id.tv_salesman_branch_company_code);
            tv_salesman_organization_name = itemView.findViewById(R.id.tv_salesman_organization_name);
            tv_salesman_branch_company_address = itemView.findViewById(R.id.tv_salesman_branch_company_address);
            tv_salesman_distribution_channel = itemView.findViewById(R.id.tv_salesman_distribution_channel);

            //ctv
            ctv_salesman_full_name = itemView.findViewById(R.id.ctv_salesman_full_name);
            ctv_salesman_job_number = itemView.findViewById(R.id.ctv_salesman_job_number);
            ctv_salesman_gender = itemView.findViewById(R.id.ctv_salesman_gender);
            ctv_salesman_age = itemView.findViewById(R.id.ctv_salesman_age);
            et_salesman_honorific_title = itemView.findViewById(R.id.et_salesman_honorific_title);
            ctv_salesman_birthday = itemView.findViewById(R.id.ctv_salesman_birthday);
            ctv_salesman_vocational_certificate_number = itemView.findViewById(R.id.ctv_salesman_vocational_certificate_number);
            ctv_salesman_id_number = itemView.findViewById(R.id.ctv_salesman_id_number);
            ctv_salesman_job_status = itemView.findViewById(R.id.ctv_salesman_job_status);
            ctv_salesman_branch_office_name = itemView.findViewById(R.id.ctv_salesman_branch_office_name);
            ctv_salesman_branch_office_code = itemView.findViewById(R.id.ctv_salesman_branch_office_code);
            ctv_salesman_branch_company_name = itemView.findViewById(R.id.ctv_salesman_branch_company_name);
            ctv_salesman_branch_company_code = itemView.findViewById(R.id.ctv_salesman_branch_company_code);
            ctv_salesman_organization_name = itemView.findViewById(R.id.ctv_salesman_organization_name);
            ctv_salesman_branch_company_address = itemView.findViewById(R.id.ctv_salesman_branch_company_address);
            ctv_salesman_distribution_channel = itemView.findViewById(R.id.ctv_salesman_distribution_channel);
        }

        /**
         * Attaches a watcher that copies edits from the honorific title box into the order's
         * salesman bean. The itemName argument is not read by the watcher.
         */
        private void setSalesmanEditTextChangedListener(EditText editText, String itemName) {
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // This watcher reacts to the honorific title box only. Any other EditText
                    // given to this method is watched but never written back.
                    if (editText.getId() == R.id.et_salesman_honorific_title) {
                        // The config is checked again when the text changes, not only when the
                        // watcher is attached. If the config stops managing the field, typing into
                        // the box no longer writes to the order.
                        if (!salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                            return;
                        }
                        // The trimmed text goes into the salesman bean held by
                        // paperOrderInformationBean, not into the bean passed to setData. Edits
                        // therefore reach the order even if setData was called with a different
                        // instance. Leading and trailing spaces are dropped, so "  Manager " is
                        // stored as "Manager".
                        paperOrderInformationBean.getSalesmanInformationBean().setSalesmanHonorificTitle(s.toString().trim());
                    }
                }
            });
        }

        /**
         * Binds one salesman record. It first fills every value view, whether or not its row will
         * be shown. Then it shows or hides each row and labels it according to
         * salesmanBaseInformationConfig. All sixteen rows follow the same pattern, except that the
         * honorific title uses an editable box with a change watcher.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            ctv_salesman_full_name.setContent(salesmanInformationBean.getSalesmanFullName());
            ctv_salesman_job_number.setContent(salesmanInformationBean.getSalesmanJobNumber());
            ctv_salesman_gender.setContent(salesmanInformationBean.getSalesmanGender());
            ctv_salesman_age.setContent(salesmanInformationBean.getSalesmanAge());
            // The honorific title is placed in the box before this call attaches its watcher
            // further down. In this pass, filling the box is not what triggers the first write
            // back into the order.
            et_salesman_honorific_title.setText(salesmanInformationBean.getSalesmanHonorificTitle());
            ctv_salesman_birthday.setContent(salesmanInformationBean.getSalesmanBirthday());
            ctv_salesman_vocational_certificate_number.setContent(salesmanInformationBean.getSalesmanVocationalCertificateNumber());
            ctv_salesman_id_number.setContent(salesmanInformationBean.getSalesmanIDNumber());
            ctv_salesman_job_status.setContent(salesmanInformationBean.getSalesmanJobStatus());
            ctv_salesman_branch_office_name.setContent(salesmanInformationBean.getSalesmanBranchOfficeName());
            ctv_salesman_branch_office_code.setContent(salesmanInformationBean.getSalesmanBranchOfficeCode());
            ctv_salesman_branch_company_name.setContent(salesmanInformationBean.getSalesmanBranchCompanyName());
            ctv_salesman_branch_company_code.setContent(salesmanInformationBean.getSalesmanBranchCompanyCode());
            ctv_salesman_organization_name.setContent(salesmanInformationBean.getSalesmanOrganizationName());
            ctv_salesman_branch_company_address.setContent(salesmanInformationBean.getSalesmanBranchCompanyAddress());
            ctv_salesman_distribution_channel.setContent(salesmanInformationBean.getSalesmanDistributionChannel());

            // Every row sets both VISIBLE and GONE explicitly. A recycled holder may come from a
            // bind with different config results, so setting only one state would leave stale rows
            // shown or hidden. The label text comes from the config item name, and it is set only
            // when the row is shown.
            if (salesmanBaseInformationConfig.getSalesmanFullName().isNeedManage()) {
                cl_salesman_full_name.setVisibility(View.VISIBLE);
                tv_salesman_full_name.setText(salesmanBaseInformationConfig.getSalesmanFullName().getItemName());
            } else {
                cl_salesman_full_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanJobNumber().isNeedManage()) {
                cl_salesman_job_number.setVisibility(View.VISIBLE);
                tv_salesman_job_number.setText(salesmanBaseInformationConfig.getSalesmanJobNumber().getItemName());
            } else {
                cl_salesman_job_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanGender().isNeedManage()) {
                cl_salesman_gender.setVisibility(View.VISIBLE);
                tv_salesman_gender.setText(salesmanBaseInformationConfig.getSalesmanGender().getItemName());
            } else {
                cl_salesman_gender.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanAge().isNeedManage()) {
                cl_salesman_age.setVisibility(View.VISIBLE);
                tv_salesman_age.setText(salesmanBaseInformationConfig.getSalesmanAge().getItemName());
            } else {
                cl_salesman_age.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                cl_salesman_honorific_title.setVisibility(View.VISIBLE);
                tv_salesman_honorific_title.setText(salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
                // The watcher is attached only when the field is managed. When it is not managed,
                // edits to the box never reach the order.
                setSalesmanEditTextChangedListener(et_salesman_honorific_title, salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
            } else {
                cl_salesman_honorific_title.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBirthday().isNeedManage()) {
                cl_salesman_birthday.setVisibility(View.VISIBLE);
                tv_salesman_birthday.setText(salesmanBaseInformationConfig.getSalesmanBirthday().getItemName());
            } else {
                cl_salesman_birthday.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().isNeedManage()) {
                cl_salesman_vocational_certificate_number.setVisibility(View.VISIBLE);
                tv_salesman_vocational_certificate_number.setText(salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().getItemName());
            } else {
                cl_salesman_vocational_certificate_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanIDNumber().isNeedManage()) {
                cl_salesman_id_number.setVisibility(View.VISIBLE);
                tv_salesman_id_number.setText(salesmanBaseInformationConfig.getSalesmanIDNumber().getItemName());
            } else {
                cl_salesman_id_number.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanJobStatus().isNeedManage()) {
                cl_salesman_job_status.setVisibility(View.VISIBLE);
                tv_salesman_job_status.setText(salesmanBaseInformationConfig.getSalesmanJobStatus().getItemName());
            } else {
                cl_salesman_job_status.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeName().isNeedManage()) {
                cl_salesman_branch_office_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_name.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeName().getItemName());
            } else {
                cl_salesman_branch_office_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().isNeedManage()) {
                cl_salesman_branch_office_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_code.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().getItemName());
            } else {
                cl_salesman_branch_office_code.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyName().isNeedManage()) {
                cl_salesman_branch_company_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_name.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyName().getItemName());
            } else {
                cl_salesman_branch_company_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().isNeedManage()) {
                cl_salesman_branch_company_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_code.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().getItemName());
            } else {
                cl_salesman_branch_company_code.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanOrganizationName().isNeedManage()) {
                cl_salesman_organization_name.setVisibility(View.VISIBLE);
                tv_salesman_organization_name.setText(salesmanBaseInformationConfig.getSalesmanOrganizationName().getItemName());
            } else {
                cl_salesman_organization_name.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().isNeedManage()) {
                cl_salesman_branch_company_address.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_address.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().getItemName());
            } else {
                cl_salesman_branch_company_address.setVisibility(View.GONE);
            }

            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 投保人基本信息
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both configs are read when the holder is created, and they come from the adapter's
         * shared GlobalConfig.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

    }
}
