package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.R;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The config reference is read once, when the adapter is built, and shared by every holder it
     * creates.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    private final PaperOrderInformationBean paperOrderInformationBean;

    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read when the holder is created. A recycled holder keeps the same config object across
         * binds.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        private final ConstraintLayout cl_applicant_full_name;
        private final TextView tv_applicant_full_name;
        private final EditText et_applicant_full_name;
        private final ConstraintLayout cl_applicant_honorific_title;
        private final TextView tv_applicant_honorific_title;
        private final EditText et_applicant_honorific_title;
        private final ConstraintLayout cl_applicant_age;
        private final TextView tv_applicant_age;
        private final EditText et_applicant_age;
        private final ConstraintLayout cl_applicant_job;
        private final TextView tv_applicant_job;
        private final ColorfulTextView ctv_applicant_job;
        private final ConstraintLayout cl_applicant_document_type;
        private final TextView tv_applicant_document_type;
        private final ColorfulTextView ctv_applicant_document_type;
        private final ConstraintLayout cl_applicant_identification_number;
        private final TextView tv_applicant_identification_number;
        private final EditText et_applicant_identification_number;
        private final ConstraintLayout cl_applicant_gender;
        private final TextView tv_applicant_gender;
        private final ColorfulTextView ctv_applicant_gender;
        private final ConstraintLayout cl_applicant_birthday;
        private final TextView tv_applicant_birthday;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ImageView iv_applicant_gender_arrow;
        private final ImageView iv_applicant_birthday_arrow;
        private final ConstraintLayout cl_applicant_phone_number;
        private final TextView tv_applicant_phone_number;
        private final EditText et_applicant_phone_number;
        private final ConstraintLayout cl_applicant_postal_address;
        private final TextView tv_applicant_postal_address;
        private final EditText et_applicant_postal_address;
        private final ConstraintLayout cl_applicant_relation;
        private final TextView tv_applicant_relation;
        private final ColorfulTextView ctv_applicant_relation;
        private final ConstraintLayout cl_applicant_is_need_sign_other_insurance_documents;
        private final TextView tv_applicant_is_need_sign_other_insurance_documents;
        private final EditText et_applicant_is_need_sign_other_insurance_documents;
        private final ConstraintLayout cl_applicant_is_need_copy;
        private final EditText et_applicant_is_need_copy;
        private final TextView tv_applicant_is_need_copy;
        private final ConstraintLayout cl_applicant_is_salesman;
        private final EditText et_applicant_is_salesman;
        private final TextView tv_applicant_is_salesman;


        /**
         * Every row view is looked up once here, so that setData only writes values and visibility
         * on each bind.
         */
        public ApplicantViewHolder(View itemView) {
            super(itemView);

            cl_applicant_full_name = itemView.findViewById(R.id.cl_applicant_full_name);
            tv_applicant_full_name = itemView.findViewById(R.id.tv_applicant_full_name);
            et_applicant_full_name = itemView.findViewById(R.id.et_applicant_full_name);
            cl_applicant_honorific_title = itemView.findViewById(R.id.cl_applicant_honorific_title);
            tv_applicant_honorific_title = itemView.findViewById(R.id.tv_applicant_honorific_title);
            et_applicant_honorific_title = itemView.findViewById(R.id.et_applicant_honorific_title);
            cl_applicant_age = itemView.findViewById(R.id.cl_applicant_age);
            tv_applicant_age = itemView.findViewById(R.id.tv_applicant_age);
            et_applicant_age = itemView.findViewById(R.id.et_applicant_age);
            cl_applicant_job = itemView.findViewById(R.id.cl_applicant_job);
            tv_applicant_job = itemView.findViewById(R.id.tv_applicant_job);
            ctv_applicant_job = itemView.findViewById(R.id.ctv_applicant_job);
            cl_applicant_document_type = itemView.findViewById(R.id.cl_applicant_document_type);
            tv_applicant_document_type = itemView.findViewById(R.id.tv_applicant_document_type);
            ctv_applicant_document_type = itemView.findViewById(R.id.ctv_applicant_document_type);
            cl_applicant_identification_number = itemView.findViewById(R.id.cl_applicant_identification_number);
            tv_applicant_identification_number = itemView.findViewById(R.id.tv_applicant_identification_number);
            et_applicant_identification_number = itemView.findViewById(R.id.et_applicant_identification_number);
            cl_applicant_gender = itemView.findViewById(R.id.cl_applicant_gender);
            tv_applicant_gender = itemView.findViewById(R.id.tv_applicant_gender);
            ctv_applicant_gender = itemView.findViewById(R.id.ctv_applicant_gender);
            iv_applicant_gender_arrow = itemView.findViewById(R.id.iv_applicant_gender_arrow);

            cl_applicant_birthday = itemView.findViewById(R.id.cl_applicant_birthday);
            tv_applicant_birthday = itemView.findViewById(R.id.tv_applicant_birthday);
            ctv_applicant_birthday = itemView.findViewById(R.id.ctv_applicant_birthday);
            iv_applicant_birthday_arrow = itemView.findViewById(R.id.iv_applicant_birthday_arrow);

            cl_applicant_phone_number = itemView.findViewById(R.id.cl_applicant_phone_number);
            tv_applicant_phone_number = itemView.findViewById(R.id.tv_applicant_phone_number);
            et_applicant_phone_number = itemView.findViewById(R.id.et_applicant_phone_number);
            cl_applicant_postal_address = itemView.findViewById(R.id.cl_applicant_postal_address);
            tv_applicant_postal_address = itemView.findViewById(R.id.tv_applicant_postal_address);
            et_applicant_postal_address = itemView.findViewById(R.id.et_applicant_postal_address);
            cl_applicant_relation = itemView.findViewById(R.id.cl_applicant_relation);
            tv_applicant_relation = itemView.findViewById(R.id.tv_applicant_relation);
            ctv_applicant_relation = itemView.findViewById(R.id.ctv_applicant_relation);
            cl_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
            tv_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
            et_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.et_applicant_is_need_sign_other_insurance_documents);
            cl_applicant_is_need_copy = itemView.findViewById(R.id.cl_applicant_is_need_copy);
            et_applicant_is_need_copy = itemView.findViewById(R.id.et_applicant_is_need_copy);
            tv_applicant_is_need_copy = itemView.findViewById(R.id.tv_applicant_is_need_copy);
            cl_applicant_is_salesman = itemView.findViewById(R.id.cl_applicant_is_salesman);
            et_applicant_is_salesman = itemView.findViewById(R.id.et_applicant_is_salesman);
            tv_applicant_is_salesman = itemView.findViewById(R.id.tv_applicant_is_salesman);
        }


        /**
         * Writes every field from the bean first, then shows or hides each row based on
         * isNeedManage. Hidden rows still receive their value, so the view and bean stay in step
         * even for rows the user can't see.
         */
        public void setData(ApplicantInformationBean applicantInformationBean) {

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

            // Each managed text row gets its label from getItemName, and that same name is passed
            // to the change listener. An unmanaged row is set to GONE, so it takes up no space in
            // the layout.
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                cl_applicant_full_name.setVisibility(View.VISIBLE);
                tv_applicant_full_name.setText(applicantBaseInformationConfig.getApplicantFullName().getItemName());
                setApplicantEditTextChangedListener(et_applicant_full_name, applicantBaseInformationConfig.getApplicantFullName().getItemName());
            } else {
                cl_applicant_full_name.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                cl_applicant_honorific_title.setVisibility(View.VISIBLE);
                tv_applicant_honorific_title.setText(applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
                setApplicantEditTextChangedListener(et_applicant_honorific_title, applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
            } else {
                cl_applicant_honorific_title.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                cl_applicant_age.setVisibility(View.VISIBLE);
                tv_applicant_age.setText(applicantBaseInformationConfig.getApplicantAge().getItemName());
                setApplicantEditTextChangedListener(et_applicant_age, applicantBaseInformationConfig.getApplicantAge().getItemName());
            } else {
                cl_applicant_age.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                cl_applicant_job.setVisibility(View.VISIBLE);
                tv_applicant_job.setText(applicantBaseInformationConfig.getApplicantJob().getItemName());
                // Picker rows share the one click listener. It is cleared in the else branch, so a
                // recycled holder whose row is now hidden can't open a picker.
                ctv_applicant_job.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                ctv_applicant_job.setOnClickListener(null);
                cl_applicant_job.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                cl_applicant_document_type.setVisibility(View.VISIBLE);
                tv_applicant_document_type.setText(applicantBaseInformationConfig.getApplicantDocumentType().getItemName());
                ctv_applicant_document_type.setOnClickListener(applicantOnNonDoubleClickListener);

                // A one-element array is used because the anonymous watcher can only capture
                // effectively final locals, yet it must remember the text from before each change.
                final String[] documentTypeValue = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // TextWatcher always calls beforeTextChanged before onTextChanged, so
                        // documentTypeValue[0] is set by the time it is compared below.
                        documentTypeValue[0]=s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // When the document type is "身份证", gender and birthday pickers are
                        // disabled. This branch leaves the arrow icons as they are; only the other
                        // branch makes them visible.
                        if(s.toString().trim().equals("身份证")){
                            ctv_applicant_gender.setEnabled(false);
                            ctv_applicant_birthday.setEnabled(false);
                        }else{
                            // Any other document type makes both arrows visible and enables both
                            // pickers again.
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);

                        }

                        // The enabled state above is applied before this check, so it follows the
                        // current type even when the text did not actually change. Returning here
                        // keeps a same-value update from wiping gender and birthday.
                        if(documentTypeValue[0].equals(s.toString())) {
                            return;
                        }
                        //证件类型变化时重置性别和生日字段
                        ctv_applicant_gender.setContentToSelect("请选择");
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        // The stored values are cleared along with the pickers, so the order bean
                        // never keeps a gender or birthday that belonged to the previous document
                        // type. This writes through paperOrderInformationBean, not the bean passed
                        // to setData.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                };
                // The watcher is attached only when the document type row is managed. An unmanaged
                // row gets no watcher, so it never triggers the gender and birthday reset.
                setTextWatcher(ctv_applicant_document_type, textWatcher);

            } else {
                // Hiding the row also removes its click listener, matching the other picker rows.
                cl_applicant_document_type.setVisibility(View.GONE);
                ctv_applicant_document_type.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                cl_applicant_identification_number.setVisibility(View.VISIBLE);
                tv_applicant_identification_number.setText(applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_identification_number, applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
            } else {
                cl_applicant_identification_number.setVisibility(View.GONE);
            }

            // Making the gender row visible does not enable it. The document type watcher may have
            // disabled the picker, and that state is left unchanged here.
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                cl_applicant_gender.setVisibility(View.VISIBLE);
                tv_applicant_gender.setText(applicantBaseInformationConfig.getApplicantGender().getItemName());
                ctv_applicant_gender.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_gender.setVisibility(View.GONE);
                ctv_applicant_gender.setOnClickListener(null);
            }

            // Birthday follows the same rule as gender: visibility and click listener come from
            // config, and the enabled state comes from the document type watcher.
            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                cl_applicant_birthday.setVisibility(View.VISIBLE);
                tv_applicant_birthday.setText(applicantBaseInformationConfig.getApplicantBirthday().getItemName());
                ctv_applicant_birthday.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_birthday.setVisibility(View.GONE);
                ctv_applicant_birthday.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                cl_applicant_phone_number.setVisibility(View.VISIBLE);
                tv_applicant_phone_number.setText(applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
                setApplicantEditTextChangedListener(et_applicant_phone_number, applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
            } else {
                cl_applicant_phone_number.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                cl_applicant_postal_address.setVisibility(View.VISIBLE);
                tv_applicant_postal_address.setText(applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
                setApplicantEditTextChangedListener(et_applicant_postal_address, applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
            } else {
                cl_applicant_postal_address.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                cl_applicant_relation.setVisibility(View.VISIBLE);
                tv_applicant_relation.setText(applicantBaseInformationConfig.getApplicantRelation().getItemName());
                ctv_applicant_relation.setOnClickListener(applicantOnNonDoubleClickListener);
            } else {
                cl_applicant_relation.setVisibility(View.GONE);
                ctv_applicant_relation.setOnClickListener(null);
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_applicant_is_need_sign_other_insurance_documents.setText(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_sign_other_insurance_documents, applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }

            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                cl_applicant_is_need_copy.setVisibility(View.VISIBLE);
                tv_applicant_is_need_copy.setText(applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
                setApplicantEditTextChangedListener(et_applicant_is_need_copy, applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
            } else {
                cl_applicant_is_need_copy.setVisibility(View.GONE);
            }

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
     * Holder for the insured section. It holds only its config reference; no row views are looked
     * up or bound in the code here.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        private boolean isReadToChange;
        /**
         * Like the applicant config, this is taken from the adapter's global config once, when the
         * holder is created.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();


        public InsuredPersonViewHolder(View itemView) {
            super(itemView);

        }


    }


}
