package com.galravo.module_orderCreatePaper.temp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

/**
 * 纸质保全投保人和被保人信息
 *
 */
@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //全局配置
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Holds one applicant section. The config is read once when the holder is built, so later
     * config changes are not seen by an existing holder.
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cl_applicant_full_name;// 姓名
        private final TextView tv_applicant_full_name;
        private final EditText et_applicant_full_name;

        private final ConstraintLayout cl_applicant_honorific_title;// 敬称
        private final TextView tv_applicant_honorific_title;
        private final EditText et_applicant_honorific_title;

        private final ConstraintLayout cl_applicant_age;// 年龄
        private final TextView tv_applicant_age;
        private final EditText et_applicant_age;

        private final ConstraintLayout cl_applicant_job;// 职业
        private final TextView tv_applicant_job;
        private final ColorfulTextView ctv_applicant_job;

        private final ConstraintLayout cl_applicant_document_type;// 证件类型
        private final TextView tv_applicant_document_type;
        private final ColorfulTextView ctv_applicant_document_type;

        private final ConstraintLayout cl_applicant_identification_number;// 证件号码
        private final TextView tv_applicant_identification_number;
        private final EditText et_applicant_identification_number;

        private final ConstraintLayout cl_applicant_gender;// 性别
        private final TextView tv_applicant_gender;
        private final ColorfulTextView ctv_applicant_gender;
        private final ImageView iv_applicant_gender_arrow;

        private final ConstraintLayout cl_applicant_birthday;// 生日
        private final TextView tv_applicant_birthday;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ImageView iv_applicant_birthday_arrow;

        private final ConstraintLayout cl_applicant_phone_number;// 电话号码
        private final TextView tv_applicant_phone_number;
        private final EditText et_applicant_phone_number;

        private final ConstraintLayout cl_applicant_postal_address;// 通讯地址
        private final TextView tv_applicant_postal_address;
        private final EditText et_applicant_postal_address;

        private final ConstraintLayout cl_applicant_relation;// 被保人关系
        private final TextView tv_applicant_relation;
        private final ColorfulTextView ctv_applicant_relation;

        private final ConstraintLayout cl_applicant_is_need_sign_other_insurance_documents;// 是否需要多签其它投保单
        private final TextView tv_applicant_is_need_sign_other_insurance_documents;
        private final EditText et_applicant_is_need_sign_other_insurance_documents;

        private final ConstraintLayout cl_applicant_is_need_copy;// 是否需要复印件
        private final TextView tv_applicant_is_need_copy;
        private final EditText et_applicant_is_need_copy;

        private final ConstraintLayout cl_applicant_is_salesman;// 投保人是否是业务员本人
        private final TextView tv_applicant_is_salesman;
        private final EditText et_applicant_is_salesman;

        //配置
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();

        /**
         * Writes every stored value into its view first, then shows or hides each row by its
         * config item's isNeedManage flag. Every field is filled even when its row ends up hidden.
         */
        public void setData(ApplicantInformationBean applicantInformationBean) {
            // Values are written before this call attaches any listeners, so filling the fields
            // does not go through the listeners added below.
            et_applicant_full_name.setText(applicantInformationBean.getApplicantFullName());
            et_applicant_honorific_title.setText(applicantInformationBean.getApplicantHonorificTitle());
            et_applicant_age.setText(applicantInformationBean.getApplicantAge());
            ctv_applicant_job.setContent(applicantInformationBean.getApplicantJob());
            ctv_applicant_document_type.setContent(applicantInformationBean.getApplicantDocumentType());
            et_applicant_identification_number.setText(applicantInformationBean.getApplicantIdentificationNumber());
            ctv_applicant_gender.setContent(applicantInformationBean.getApplicantGender());
            ctv_applicant_birthday.setContent(applicantInformationBean.getApplicantBirthday());
            et_applicant_phone_number.setText(applicantInformationBean.getApplicantPhoneNumber());
            et_applicant_postal_address.setText(applicantInformationBean.getApplicantPostalAddress());
            ctv_applicant_relation.setContent(applicantInformationBean.getApplicantRelation());
            et_applicant_is_need_sign_other_insurance_documents.setText(applicantInformationBean.getApplicantIsNeedSignOtherInsuranceDocuments());
            et_applicant_is_need_copy.setText(applicantInformationBean.getApplicantIsNeedCopy());
            et_applicant_is_salesman.setText(applicantInformationBean.getApplicantIsSalesman());

            //姓名
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                cl_applicant_full_name.setVisibility(View.VISIBLE);
                // The config item name is both the row label and the name handed to the change
                // listener, so the label and the listener always refer to the same field.
                tv_applicant_full_name.setText(applicantBaseInformationConfig.getApplicantFullName().getItemName());
                setApplicantEditTextChangedListener(et_applicant_full_name, applicantBaseInformationConfig.getApplicantFullName().getItemName());
            } else {
                cl_applicant_full_name.setVisibility(View.GONE);
            }
            //敬称
            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                cl_applicant_honorific_title.setVisibility(View.VISIBLE);
                tv_applicant_honorific_title.setText(applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
                setApplicantEditTextChangedListener(et_applicant_honorific_title, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
            } else {
                cl_applicant_honorific_title.setVisibility(View.GONE);
            }
            //年龄
            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                cl_applicant_age.setVisibility(View.VISIBLE);
                tv_applicant_age.setText(applicantBaseInformationConfig.getApplicantAge().getItemName());
                setApplicantEditTextChangedListener(et_applicant_age, applicantBaseInformationConfig.getApplicantAge().getItemName());
            } else {
                cl_applicant_age.setVisibility(View.GONE);
            }
            //投保人职业
            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                cl_applicant_job.setVisibility(View.VISIBLE);
                tv_applicant_job.setText(applicantBaseInformationConfig.getApplicantJob().getItemName());
                // Clickable rows share one listener. A hidden row has its listener removed so it
                // cannot be tapped while gone.
                ctv_applicant_job.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                // Cleared here so a recycled holder does not keep the listener from a row that was
                // shown before.
                ctv_applicant_job.setOnClickListener(null);
                cl_applicant_job.setVisibility(View.GONE);
            }
            //证件类型
            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                cl_applicant_document_type.setVisibility(View.VISIBLE);
                tv_applicant_document_type.setText(applicantBaseInformationConfig.getApplicantDocumentType().getItemName());
                ctv_applicant_document_type.setOnClickListener(applicantOnNonDoubleClickListener);
                //投保人-监听-证件类型-start
                final String[] before_apt = new String[1];
                TextWatcher apt = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Records the old document type so onTextChanged can tell a real change
                        // from the same text being set again.
                        before_apt[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                        // An ID card type disables the gender and birthday pickers. Any other type
                        // turns them back on and shows their arrows.
                        if (s.toString().trim().equals("身份证")) {
                            //性别
                            ctv_applicant_gender.setEnabled(false);
                            //生日
                            ctv_applicant_birthday.setEnabled(false);

                        } else {
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_applicant_gender.setEnabled(true);

                            ctv_applicant_birthday.setEnabled(true);

                        }
                        // The enable state above is applied even when the text is unchanged.
                        // Gender and birthday are cleared only when the document type actually
                        // changes. Setting the same type again leaves them as they are.
                        if (before_apt[0].equals(s.toString())) {
                            return;
                        }
                        //仅改变证件类型判断
                        //性别
                        ctv_applicant_gender.setContentToSelect("请选择");
                        //生日
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        // The bean is cleared along with the views, so the stored gender and
                        // birthday match the "请选择" prompt shown to the user.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // The watcher is built and attached only while the document type row is managed. A
                // hidden row gets no watcher from this call.
                setTextWatcher(ctv_applicant_document_type, apt);
                //投保人-监听-证件类型-end
            } else {
                // When document type is not managed, nothing enables or disables gender and
                // birthday here; they keep whatever state they last had.
                cl_applicant_document_type.setVisibility(View.GONE);
                ctv_applicant_document_type.setOnClickListener(null);
            }
            //证件号码
            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                // Text rows only toggle visibility. Their change listeners stay attached when the
                // row is hidden, unlike the clickable rows, which drop theirs.
                cl_applicant_identification_number.setVisibility(View.VISIBLE);
                tv_applicant_identification_number.setText(applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_identification_number, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
            } else {
                cl_applicant_identification_number.setVisibility(View.GONE);
            }
            //投保人性别
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                cl_applicant_gender.setVisibility(View.VISIBLE);
                tv_applicant_gender.setText(applicantBaseInformationConfig.getApplicantGender().getItemName());
                // Whether tapping does anything also depends on the enabled state set by the
                // document type watcher. An ID card type disables this picker even while the
                // listener is attached.
                ctv_applicant_gender.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_gender.setVisibility(View.GONE);
                ctv_applicant_gender.setOnClickListener(null);
            }
            //投保人生日
            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                cl_applicant_birthday.setVisibility(View.VISIBLE);
                tv_applicant_birthday.setText(applicantBaseInformationConfig.getApplicantBirthday().getItemName());
                // Same as gender: visible and listening, but disabled while the document type is
                // an ID card.
                ctv_applicant_birthday.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_birthday.setVisibility(View.GONE);
                ctv_applicant_birthday.setOnClickListener(null);
            }
            //投保人手机号码
            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                cl_applicant_phone_number.setVisibility(View.VISIBLE);
                tv_applicant_phone_number.setText(applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_phone_number, applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
            } else {
                cl_applicant_phone_number.setVisibility(View.GONE);
            }
            //投保人通讯地址
            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                cl_applicant_postal_address.setVisibility(View.VISIBLE);
                tv_applicant_postal_address.setText(applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
                setApplicantEditTextChangedListener(et_applicant_postal_address, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
            } else {
                cl_applicant_postal_address.setVisibility(View.GONE);
            }
            //投保人和被保险人关系
            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                cl_applicant_relation.setVisibility(View.VISIBLE);
                tv_applicant_relation.setText(applicantBaseInformationConfig.getApplicantRelation().getItemName());
                ctv_applicant_relation.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_relation.setVisibility(View.GONE);
                ctv_applicant_relation.setOnClickListener(null);
            }
            //投保人是否需要多签其它投保单
            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_applicant_is_need_sign_other_insurance_documents.setText(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_sign_other_insurance_documents, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            //投保人是否需要复印件
            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                cl_applicant_is_need_copy.setVisibility(View.VISIBLE);
                tv_applicant_is_need_copy.setText(applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_copy, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
            } else {
                cl_applicant_is_need_copy.setVisibility(View.GONE);
            }
            //投保人是否是业务员本人
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                cl_applicant_is_salesman.setVisibility(View.VISIBLE);
                tv_applicant_is_salesman.setText(applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_salesman, applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
            } else {
                cl_applicant_is_salesman.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holds the insured person section. Its config is also read once when the holder is built.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        //是否可以改变
        private boolean isReadToChange;
        //配置
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

    }

}
