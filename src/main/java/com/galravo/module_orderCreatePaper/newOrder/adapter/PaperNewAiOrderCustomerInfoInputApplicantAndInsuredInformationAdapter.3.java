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
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

/**
 * 新的AI ORDER 订单 客户信息输入适配器，投保人及被保人信息
 *
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This field is set when the adapter is constructed. The inner holder fields read from it, so
     * holders must be created after the adapter exists.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    /**
     * This is the order that receives values typed into editable rows, currently the salesman
     * honorific title.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Holds the salesman section. Each item has a container row, a label and a value view, and the
     * container's visibility follows that item's isNeedManage flag in the salesman config.
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * The salesman config is read from the global config once, when the holder is built, and
         * every bind of this holder then uses that same config object.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();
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
         * Every row, label and value view is looked up once per holder. The item layout must
         * contain all these ids, because a missing id leaves its field null and setData then
         * throws.
         */
        public SalesmanViewHolder(View itemView) {
            super(itemView);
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
         * 设置EditText内容变化监听
         *
         * @param editText 编辑框
         */
        private void setSalesmanEditTextChangedListener(EditText editText, String itemName) {
            // Only afterTextChanged does work. The other two callbacks are left empty because the
            // final text is all that is stored.
            setTextWatcher(editText, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable editable) {
                    // The watcher branches on the view id, so one listener body could serve
                    // several fields. Only the honorific title field writes anything; any other id
                    // passes through with no effect.
                    int editTextId = editText.getId();
                    if (editTextId == R.id.et_salesman_honorific_title) {    //      业务员 业务员敬称
                        // The config is checked again on every edit, so when the honorific title
                        // is not managed the order bean is left untouched even if a listener is
                        // still attached.
                        if (!salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                            return;
                        }
                        // Stores the trimmed text in the salesman bean held by the order, which
                        // may differ from the bean passed to setData, so edits land on the order
                        // rather than on the display source. For example, "  Mr  " is saved as
                        // "Mr", and an input of only spaces is saved as an empty string.
                        paperOrderInformationBean.getSalesmanInformationBean().setSalesmanHonorificTitle(editable.toString().trim());
                    }
                }
            });
        }

        /**
         * Binds one salesman bean to the section. Values are set first, then each row's visibility
         * and label are set from the config, and a change listener is attached to the honorific
         * title when it is managed.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            // Values are written to every field before visibility is decided, so a hidden row
            // still holds the current content.
            ctv_salesman_full_name.setContent(salesmanInformationBean.getSalesmanFullName());
            ctv_salesman_job_number.setContent(salesmanInformationBean.getSalesmanJobNumber());
            ctv_salesman_gender.setContent(salesmanInformationBean.getSalesmanGender());
            ctv_salesman_age.setContent(salesmanInformationBean.getSalesmanAge());
            // Within this call the field is filled before the listener is attached below. That
            // ordering keeps the initial fill apart from the user-edit handling that runs after
            // it.
            et_salesman_honorific_title.setText(salesmanInformationBean.getSalesmanHonorificTitle());
            ctv_salesman_birthday.setContent(salesmanInformationBean.getSalesmanBirthday());
            ctv_salesman_vocational_certificate_number.setContent(salesmanInformationBean.getSalesmanVocationalCertificateNumber());
            ctv_salesman_id_number.setContent(salesmanInformationBean.getSalesmanIDNumber());
            ctv_salesman_job_status.setContent(salesmanInformationBean.getSalesmanJobStatus());
            // Branch office and branch company are separate config items with separate rows, each
            // shown or hidden on its own flag.
            ctv_salesman_branch_office_name.setContent(salesmanInformationBean.getSalesmanBranchOfficeName());
            ctv_salesman_branch_office_code.setContent(salesmanInformationBean.getSalesmanBranchOfficeCode());
            ctv_salesman_branch_company_name.setContent(salesmanInformationBean.getSalesmanBranchCompanyName());
            ctv_salesman_branch_company_code.setContent(salesmanInformationBean.getSalesmanBranchCompanyCode());
            ctv_salesman_organization_name.setContent(salesmanInformationBean.getSalesmanOrganizationName());
            ctv_salesman_branch_company_address.setContent(salesmanInformationBean.getSalesmanBranchCompanyAddress());
            ctv_salesman_distribution_channel.setContent(salesmanInformationBean.getSalesmanDistributionChannel());

            // 设置各个输入框的提示语---------------start----------------- //
            // 业务员 姓名
            if (salesmanBaseInformationConfig.getSalesmanFullName().isNeedManage()) {
                // Each row follows the same rule: a managed item is shown with its label taken
                // from the config item name, and an unmanaged item is set to GONE so it takes no
                // space. Both branches set the visibility, so the result never depends on the
                // layout default or on an earlier bind of a recycled holder.
                cl_salesman_full_name.setVisibility(View.VISIBLE);
                tv_salesman_full_name.setText(salesmanBaseInformationConfig.getSalesmanFullName().getItemName());
            } else {
                // Hidden rows keep whatever label they had before, because the label is set only
                // in the visible branch.
                cl_salesman_full_name.setVisibility(View.GONE);
            }

            // 业务员 工号
            if (salesmanBaseInformationConfig.getSalesmanJobNumber().isNeedManage()) {
                cl_salesman_job_number.setVisibility(View.VISIBLE);
                tv_salesman_job_number.setText(salesmanBaseInformationConfig.getSalesmanJobNumber().getItemName());
            } else {
                cl_salesman_job_number.setVisibility(View.GONE);
            }

            // 业务员 性别
            if (salesmanBaseInformationConfig.getSalesmanGender().isNeedManage()) {
                cl_salesman_gender.setVisibility(View.VISIBLE);
                tv_salesman_gender.setText(salesmanBaseInformationConfig.getSalesmanGender().getItemName());
            } else {
                cl_salesman_gender.setVisibility(View.GONE);
            }

            // 业务员 年龄
            if (salesmanBaseInformationConfig.getSalesmanAge().isNeedManage()) {
                cl_salesman_age.setVisibility(View.VISIBLE);
                tv_salesman_age.setText(salesmanBaseInformationConfig.getSalesmanAge().getItemName());
            } else {
                cl_salesman_age.setVisibility(View.GONE);
            }

            // 业务员 敬称
            if (salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                // This is the only editable row in the salesman section. The rest are display-only
                // text views.
                cl_salesman_honorific_title.setVisibility(View.VISIBLE);
                tv_salesman_honorific_title.setText(salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
                // The listener is attached only when the honorific row is shown. A hidden row gets
                // no listener from this call and never writes back to the order.
                setSalesmanEditTextChangedListener(et_salesman_honorific_title, salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
            } else {
                cl_salesman_honorific_title.setVisibility(View.GONE);
            }

            // 业务员 出生日期
            if (salesmanBaseInformationConfig.getSalesmanBirthday().isNeedManage()) {
                cl_salesman_birthday.setVisibility(View.VISIBLE);
                tv_salesman_birthday.setText(salesmanBaseInformationConfig.getSalesmanBirthday().getItemName());
            } else {
                cl_salesman_birthday.setVisibility(View.GONE);
            }

            // 业务员 从业证书编号
            if (salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().isNeedManage()) {
                cl_salesman_vocational_certificate_number.setVisibility(View.VISIBLE);
                tv_salesman_vocational_certificate_number.setText(salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().getItemName());
            } else {
                cl_salesman_vocational_certificate_number.setVisibility(View.GONE);
            }

            // 业务员 身份证号码
            if (salesmanBaseInformationConfig.getSalesmanIDNumber().isNeedManage()) {
                cl_salesman_id_number.setVisibility(View.VISIBLE);
                tv_salesman_id_number.setText(salesmanBaseInformationConfig.getSalesmanIDNumber().getItemName());
            } else {
                cl_salesman_id_number.setVisibility(View.GONE);
            }

            // 业务员 职业状态
            if (salesmanBaseInformationConfig.getSalesmanJobStatus().isNeedManage()) {
                cl_salesman_job_status.setVisibility(View.VISIBLE);
                tv_salesman_job_status.setText(salesmanBaseInformationConfig.getSalesmanJobStatus().getItemName());
            } else {
                cl_salesman_job_status.setVisibility(View.GONE);
            }

            // 业务员 所属分公司名称
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeName().isNeedManage()) {
                cl_salesman_branch_office_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_name.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeName().getItemName());
            } else {
                cl_salesman_branch_office_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司编号
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().isNeedManage()) {
                cl_salesman_branch_office_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_code.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().getItemName());
            } else {
                cl_salesman_branch_office_code.setVisibility(View.GONE);
            }

            // 业务员 所属分公司名称
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyName().isNeedManage()) {
                cl_salesman_branch_company_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_name.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyName().getItemName());
            } else {
                cl_salesman_branch_company_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司编号
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().isNeedManage()) {
                cl_salesman_branch_company_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_code.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().getItemName());
            } else {
                cl_salesman_branch_company_code.setVisibility(View.GONE);
            }

            // 业务员 所属组织名称
            if (salesmanBaseInformationConfig.getSalesmanOrganizationName().isNeedManage()) {
                cl_salesman_organization_name.setVisibility(View.VISIBLE);
                tv_salesman_organization_name.setText(salesmanBaseInformationConfig.getSalesmanOrganizationName().getItemName());
            } else {
                cl_salesman_organization_name.setVisibility(View.GONE);
            }

            // 业务员 所属分公司地址
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().isNeedManage()) {
                cl_salesman_branch_company_address.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_address.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().getItemName());
            } else {
                cl_salesman_branch_company_address.setVisibility(View.GONE);
            }

            // 业务员 销售渠道
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
            // 设置各个输入框的提示语---------------end----------------- //
            // 业务员设置 END ----------------------------------------------------//
        }
    }

    /*
     * 投保人、被保人 信息项
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder reads the applicant config from the global config once, when the holder is
         * built.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();  // 投保人配置
        /**
         * The insured config is read the same way, once per holder at construction.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();  // 被保人配置


    }
}
