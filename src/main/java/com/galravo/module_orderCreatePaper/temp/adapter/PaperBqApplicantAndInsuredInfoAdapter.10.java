package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import java.util.List;

/**
 * Adapter for the paper order's applicant and insured pages. paperOrderInformationBean supplies
 * the list of insured persons. The watchers write back through
 * applicantAndInsuredInformationTypeBeanList, using the binding adapter position.
 */
@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PaperOrderInformationBean paperOrderInformationBean;
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * Read once, when the adapter is built; every holder and every bind use this same instance.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();

    /**
     * Holder for one insured person's card. Each field has a row container (cl_), a label (tv_)
     * and an input, either editable (et_) or picked by tapping (ctv_). Holders are reused, so
     * every bind sets both the shown and the hidden state of each row.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_insured_title;
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;
        private final Button btn_next_step;
        /**
         * Taken when the holder is created, so a holder keeps this config for as long as it is
         * reused.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
        private final ConstraintLayout cl_insured_full_name;
        private final ConstraintLayout cl_insured_honorific_title;
        private final ConstraintLayout cl_insured_age;
        private final ConstraintLayout cl_insured_job;
        private final ConstraintLayout cl_insured_document_type;
        private final ConstraintLayout cl_insured_guardian_document_type;
        private final ConstraintLayout cl_insured_identification_number;
        private final ConstraintLayout cl_insured_guardian_identification_number;
        private final ConstraintLayout cl_insured_gender;
        private final ConstraintLayout cl_insured_guardian_gender;
        private final ConstraintLayout cl_insured_birthday;
        private final ConstraintLayout cl_insured_phone_number;
        private final ConstraintLayout cl_insured_postal_address;
        private final ConstraintLayout cl_insured_relation;
        private final ConstraintLayout cl_insured_guardian_name;
        private final ConstraintLayout cl_insured_is_need_sign_other_insurance_documents;
        private final ConstraintLayout cl_insured_is_need_copy;
        private final ConstraintLayout cl_insured_is_salesman;
        private final TextView tv_insured_full_name;
        private final TextView tv_insured_honorific_title;
        private final TextView tv_insured_age;
        private final TextView tv_insured_job;
        private final TextView tv_insured_document_type;
        private final TextView tv_insured_guardian_document_type;
        private final TextView tv_insured_identification_number;
        private final TextView tv_insured_guardian_identification_number;
        private final TextView tv_insured_gender;
        private final TextView tv_insured_guardian_gender;
        private final TextView tv_insured_birthday;
        private final TextView tv_insured_phone_number;
        private final TextView tv_insured_postal_address;
        private final TextView tv_insured_relation;
        private final TextView tv_insured_guardian_name;
        private final TextView tv_insured_is_need_sign_other_insurance_documents;
        private final TextView tv_insured_is_need_copy;
        private final TextView tv_insured_is_salesman;
        private final EditText et_insured_full_name;
        private final EditText et_insured_honorific_title;
        private final EditText et_insured_age;
        private final ColorfulTextView ctv_insured_job;
        private final ColorfulTextView ctv_insured_document_type;
        private final ColorfulTextView ctv_insured_guardian_document_type;
        private final EditText et_insured_identification_number;
        private final EditText et_insured_guardian_identification_number;
        private final ColorfulTextView ctv_insured_gender;
        private final ColorfulTextView ctv_insured_guardian_gender;
        private final ColorfulTextView ctv_insured_birthday;
        private final ImageView iv_insured_gender_arrow;
        private final ImageView iv_insured_guardian_gender_arrow;
        private final ImageView iv_insured_birthday_arrow;
        private final EditText et_insured_phone_number;
        private final EditText et_insured_postal_address;
        private final ColorfulTextView ctv_insured_relation;
        private final EditText et_insured_guardian_name;
        private final EditText et_insured_is_need_sign_other_insurance_documents;
        private final EditText et_insured_is_need_copy;
        private final EditText et_insured_is_salesman;
        /**
         * While false, document type changes only switch the gender and birthday pickers on or
         * off. They never clear the values already chosen.
         */
        private boolean isReadToChange;

        /**
         * The title is built by joining string literals, which this lint check would otherwise
         * flag.
         */
        @SuppressLint("SetTextI18n")
        public void setData(InsuredPersonInformationBean insuredPersonInformationBean) {
            // The number is the 1-based bind position, shown only when several insured persons are
            // supported. For example, position 0 gives "被保人信息：1"; otherwise the title is just
            // "被保人信息".
            tv_insured_title.setText("被保人信息" + (globalConfig.isSupportMultiInsuredPerson() ? ("：" + (getInsuredPersonBindPosition() + 1)) : ""));
            et_insured_full_name.setText(insuredPersonInformationBean.getInsuredFullName());
            et_insured_honorific_title.setText(insuredPersonInformationBean.getInsuredHonorificTitle());
            et_insured_age.setText(insuredPersonInformationBean.getInsuredAge());
            ctv_insured_job.setContent(insuredPersonInformationBean.getInsuredJob());
            ctv_insured_document_type.setContent(insuredPersonInformationBean.getInsuredDocumentType());
            ctv_insured_guardian_document_type.setContent(insuredPersonInformationBean.getInsuredGuardianDocumentType());
            et_insured_identification_number.setText(insuredPersonInformationBean.getInsuredIdentificationNumber());
            et_insured_guardian_identification_number.setText(insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
            ctv_insured_gender.setContent(insuredPersonInformationBean.getInsuredGender());
            ctv_insured_guardian_gender.setContent(insuredPersonInformationBean.getInsuredGuardianGender());
            ctv_insured_birthday.setContent(insuredPersonInformationBean.getInsuredBirthday());
            et_insured_phone_number.setText(insuredPersonInformationBean.getInsuredPhoneNumber());
            et_insured_postal_address.setText(insuredPersonInformationBean.getInsuredPostalAddress());
            ctv_insured_relation.setContent(insuredPersonInformationBean.getInsuredRelation());
            et_insured_guardian_name.setText(insuredPersonInformationBean.getInsuredGuardianName());
            et_insured_is_need_sign_other_insurance_documents.setText(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
            et_insured_is_need_copy.setText(insuredPersonInformationBean.getInsuredIsNeedCopy());
            et_insured_is_salesman.setText(insuredPersonInformationBean.getInsuredIsSalesman());
            // Delete, add and next step all share one listener, which tells them apart by view.
            tv_delete.setOnClickListener(insuredOnNonDoubleClickListener);
            tv_add_insured_person.setOnClickListener(insuredOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(insuredOnNonDoubleClickListener);
            // Deleting a person is offered only when the config allows more than one insured
            // person.
            if (globalConfig.isSupportMultiInsuredPerson()) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            // Only the last insured person shows the "add" and "next step" controls; at most 10 persons
            if (getInsuredPersonBindPosition() == paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1) {
                // Without multi-person support, the add control is only disabled here; its
                // visibility is left as it was.
                tv_add_insured_person.setEnabled(globalConfig.isSupportMultiInsuredPerson());
                if (globalConfig.isSupportMultiInsuredPerson()) {
                    // The size is checked for equality, so with 10 persons the last card (index 9)
                    // hides "add".
                    tv_add_insured_person.setVisibility(paperOrderInformationBean.getInsuredPersonInformationBeans().size() == 10 ? View.GONE : View.VISIBLE);
                }
                btn_next_step.setVisibility(View.VISIBLE);
            } else {
                tv_add_insured_person.setVisibility(View.GONE);
                btn_next_step.setVisibility(View.GONE);
            }



            // Each config item decides whether its row is shown, and it supplies the row's label
            // text. Hidden text rows get no new change listener on this bind.
            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                cl_insured_full_name.setVisibility(View.VISIBLE);
                tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                setInsuredEditTextChangedListener(et_insured_full_name,
                        insuredBaseInformationConfig.getInsuredFullName().getItemName());
            } else {
                cl_insured_full_name.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                cl_insured_honorific_title.setVisibility(View.VISIBLE);
                tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                setInsuredEditTextChangedListener(et_insured_honorific_title,
                        insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
            } else {
                cl_insured_honorific_title.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                cl_insured_age.setVisibility(View.VISIBLE);
                tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                setInsuredEditTextChangedListener(et_insured_age,
                        insuredBaseInformationConfig.getInsuredAge().getItemName());
            } else {
                cl_insured_age.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                cl_insured_job.setVisibility(View.VISIBLE);
                tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                // Picker rows get the shared click listener when shown. When hidden, the listener
                // is set to null, so a reused holder cannot keep a listener from an earlier bind.
                ctv_insured_job.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_job.setVisibility(View.GONE);
                ctv_insured_job.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                ctv_insured_guardian_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // Text before the change, so a real change of document type can be told apart
                final String[] previousContent = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        // Saved before every change, so onTextChanged can compare the old and new
                        // text.
                        previousContent[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The text is trimmed before the compare. With "身份证" the guardian gender
                        // picker is disabled, and any other type enables it again. This runs even
                        // while isReadToChange is false, so the enabled state always follows the
                        // shown type.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        if (!isReadToChange) {
                            return;
                        }
                        // Setting the same type again counts as no change, and the chosen guardian
                        // gender is kept.
                        if (previousContent[0].equals(s.toString())) {
                            return;
                        }
                        // Document type changed: the guardian gender has to be chosen again
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        // The cleared value goes into the bean held in
                        // applicantAndInsuredInformationTypeBeanList. This relies on the holder
                        // being bound: an unbound holder's position is RecyclerView.NO_POSITION,
                        // and get would throw.
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredGuardianGender("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // The watcher is attached only after the text was set above, so filling in the
                // saved value on bind does not trigger it.
                setTextWatcher(ctv_insured_guardian_document_type,
                        textWatcher);
            } else {
                cl_insured_guardian_document_type.setVisibility(View.GONE);
                ctv_insured_guardian_document_type.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                cl_insured_document_type.setVisibility(View.VISIBLE);
                tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                // The watcher follows the same pattern as the guardian document type. Here,
                // though, it controls both the person's gender and the birthday pickers.
                ctv_insured_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // Text before the change, so a real change of document type can be told apart
                final String[] previousContent = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                        previousContent[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // With "身份证" both gender and birthday are disabled for manual picking.
                        // With any other type both pickers and their arrows are shown and enabled
                        // again.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // The guard order matters: the enable and disable step above must run on
                        // every change, while the reset below runs only once changes are allowed.
                        if (!isReadToChange) {
                            return;
                        }
                        // An unchanged type keeps the gender and birthday the user already picked.
                        if (previousContent[0].equals(s.toString())) {
                            return;
                        }
                        // Document type changed: gender and birthday have to be chosen again
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        // Both writes use the binding adapter position, so the same bound-holder
                        // rule applies as above.
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).
                                getInsuredPersonInformationBean().setInsuredBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // The watcher is attached after the content was filled in, so the initial bind
                // does not count as a type change.
                setTextWatcher(ctv_insured_document_type,
                        textWatcher);
            } else {
                cl_insured_document_type.setVisibility(View.GONE);
                ctv_insured_document_type.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                cl_insured_identification_number.setVisibility(View.VISIBLE);
                tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_identification_number,
                        insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
            } else {
                cl_insured_identification_number.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_identification_number,
                        insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
            } else {
                cl_insured_guardian_identification_number.setVisibility(View.GONE);
            }
            // The gender, guardian gender and birthday rows follow the picker pattern. Their
            // enabled state is also changed by the document type watchers above.
            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                cl_insured_gender.setVisibility(View.VISIBLE);
                tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                ctv_insured_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_gender.setVisibility(View.GONE);
                ctv_insured_gender.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                ctv_insured_guardian_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_guardian_gender.setVisibility(View.GONE);
                ctv_insured_guardian_gender.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                cl_insured_birthday.setVisibility(View.VISIBLE);
                tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                ctv_insured_birthday.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_birthday.setVisibility(View.GONE);
                ctv_insured_birthday.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                cl_insured_phone_number.setVisibility(View.VISIBLE);
                tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_phone_number,
                        insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
            } else {
                cl_insured_phone_number.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                cl_insured_postal_address.setVisibility(View.VISIBLE);
                tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                setInsuredEditTextChangedListener(et_insured_postal_address,
                        insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
            } else {
                cl_insured_postal_address.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                cl_insured_relation.setVisibility(View.VISIBLE);
                tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                ctv_insured_relation.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_relation.setVisibility(View.GONE);
                ctv_insured_relation.setOnClickListener(null);
            }
            if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                cl_insured_guardian_name.setVisibility(View.VISIBLE);
                tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_name,
                        insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
            } else {
                cl_insured_guardian_name.setVisibility(View.GONE);
            }

            // The remaining text rows follow the same pattern as the full name row.
            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_sign_other_insurance_documents,
                        insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_copy,
                        insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
            } else {
                cl_insured_is_need_copy.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                cl_insured_is_salesman.setVisibility(View.VISIBLE);
                tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_salesman,
                        insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
            } else {
                cl_insured_is_salesman.setVisibility(View.GONE);
            }

        }


    }

}
