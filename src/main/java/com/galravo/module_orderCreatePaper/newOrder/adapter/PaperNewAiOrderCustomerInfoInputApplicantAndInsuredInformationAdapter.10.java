package com.galravo.module_orderCreatePaper.newOrder.adapter;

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
 * Adapter for the applicant and insured information list. Insured pages write edits into beans
 * from applicantAndInsuredInformationTypeBeanList, while the page count for add and next step
 * comes from the insured list in paperOrderInformationBean.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read once when the adapter is created. Holders take multi-insured support and the insured
     * base config from this instance.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Holder for one insured person's page. The insured base config is read once per holder and
     * decides which rows appear.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * 被保人基本信息配置
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
        /**
         * Gates the document-type watchers. While false, a changed document type only updates
         * which selectors are enabled and keeps the stored gender and birthday.
         */
        private boolean isReadToChange;

        private final TextView tv_insured_title;
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;
        private final Button btn_next_step;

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

        @SuppressLint("SetTextI18n")
        public void setData(InsuredPersonInformationBean insuredPersonInformationBean) {
            // The title is numbered only in multi-insured mode, counting from one: bind position 0
            // shows "被保人信息：1". Otherwise it has no number.
            tv_insured_title.setText("被保人信息" + (globalConfig.isSupportMultiInsuredPerson() ? "：" + (getInsuredPersonBindPosition() + 1) : ""));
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

            // One shared listener serves delete, add and next step.
            tv_delete.setOnClickListener(insuredOnNonDoubleClickListener);
            tv_add_insured_person.setOnClickListener(insuredOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(insuredOnNonDoubleClickListener);

            // Delete is offered only when several insured persons are supported.
            if (globalConfig.isSupportMultiInsuredPerson()) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            // Only the last entry carries add and next step. With 3 insured persons, bind position
            // 2 is last. With an empty list, size minus one is -1, which no position matches.
            if (getInsuredPersonBindPosition() == paperOrderInformationBean.getInsuredPersonInformationBeans().size() - 1) {
                //是最后一页
                tv_add_insured_person.setEnabled(globalConfig.isSupportMultiInsuredPerson());
                if (globalConfig.isSupportMultiInsuredPerson()) {
                    //支持多被保人
                    tv_add_insured_person.setVisibility(paperOrderInformationBean.getInsuredPersonInformationBeans().size() == 10 ? View.GONE : View.VISIBLE);
                }
                btn_next_step.setVisibility(View.VISIBLE);
            } else {
                //是非最后一页
                // 不需要添加被保人、不需要下一步（这两个按钮放在最后一页）
                tv_add_insured_person.setVisibility(View.GONE);
                btn_next_step.setVisibility(View.GONE);
            }

            //被保人姓名
            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                cl_insured_full_name.setVisibility(View.VISIBLE);
                tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                // The item name is used both as the row label and as the name handed to the change
                // listener.
                setInsuredEditTextChangedListener(et_insured_full_name, insuredBaseInformationConfig.getInsuredFullName().getItemName());
            } else {
                cl_insured_full_name.setVisibility(View.GONE);
            }
            //被保人尊称
            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                cl_insured_honorific_title.setVisibility(View.VISIBLE);
                tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                setInsuredEditTextChangedListener(et_insured_honorific_title, insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
            } else {
                cl_insured_honorific_title.setVisibility(View.GONE);
            }
            //被保人年龄
            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                cl_insured_age.setVisibility(View.VISIBLE);
                tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                setInsuredEditTextChangedListener(et_insured_age, insuredBaseInformationConfig.getInsuredAge().getItemName());
            } else {
                cl_insured_age.setVisibility(View.GONE);
            }
            //被保人职业
            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                cl_insured_job.setVisibility(View.VISIBLE);
                tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                ctv_insured_job.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_job.setVisibility(View.GONE);
                // A hidden selector row also drops its click listener, so a recycled holder does
                // not keep one from an earlier bind.
                ctv_insured_job.setOnClickListener(null);
            }
            //被保人监护人证件类型
            if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                ctv_insured_guardian_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                // A one-element array lets the anonymous watcher record the old text, because a
                // captured local must be effectively final.
                String[] capture = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        capture[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {
                        // For "身份证", after trimming, the guardian gender selector is disabled; any
                        // other value enables it and shows its arrow. This arrow is only ever made
                        // visible here, never hidden.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // The enable/disable step above runs even while isReadToChange is false,
                        // so a restored document type still locks or unlocks the selectors.
                        // Clearing dependent values happens only when isReadToChange is true.
                        if (!isReadToChange) {
                            return;
                        }
                        // beforeTextChanged stores the previous text in capture. Setting the same
                        // guardian document type again therefore leaves the guardian gender alone,
                        // and only a real change clears it.
                        if (capture[0].equals(s.toString())) {
                            return;
                        }
                        // A real change resets the guardian gender selector to its prompt and
                        // empties the stored guardian gender. The bean is looked up in
                        // applicantAndInsuredInformationTypeBeanList at the current binding
                        // adapter position, not taken from the setData argument, so the holder
                        // must be bound when the text changes.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredGuardianGender("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                // Attached only when this row is managed; an unmanaged row gets no watcher from
                // this call.
                setTextWatcher(ctv_insured_guardian_document_type, textWatcher);
            } else {
                cl_insured_guardian_document_type.setVisibility(View.GONE);
                ctv_insured_guardian_document_type.setOnClickListener(null);
            }
            //被保人证件类型
            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                cl_insured_document_type.setVisibility(View.VISIBLE);
                tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                ctv_insured_document_type.setOnClickListener(insuredOnNonDoubleClickListener);
                String[] capture = new String[1];
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        capture[0] = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int after) {
                        // For "身份证", after trimming, gender and birthday are both disabled; any
                        // other type enables both and shows their arrows. The arrows are never
                        // hidden here.
                        if (s.toString().trim().equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        if (!isReadToChange) {
                            return;
                        }
                        // Same as the guardian watcher: an unchanged document type keeps the
                        // stored gender and birthday, and only a different value clears them.
                        if (capture[0].equals(s.toString())) {
                            return;
                        }
                        // Both dependent selectors go back to the prompt, and both stored values
                        // are emptied in the bean found at the current binding adapter position.
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList
                                .get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredBirthday("");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                setTextWatcher(ctv_insured_document_type, textWatcher);
            } else {
                cl_insured_document_type.setVisibility(View.GONE);
                ctv_insured_document_type.setOnClickListener(null);
            }
            //被保人证件号码
            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                cl_insured_identification_number.setVisibility(View.VISIBLE);
                tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_identification_number, insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
            } else {
                cl_insured_identification_number.setVisibility(View.GONE);
            }
            //被保人监护人证件号码
            if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_identification_number, insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
            } else {
                cl_insured_guardian_identification_number.setVisibility(View.GONE);
            }
            //被保人性别
            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                cl_insured_gender.setVisibility(View.VISIBLE);
                tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                ctv_insured_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_gender.setVisibility(View.GONE);
                ctv_insured_gender.setOnClickListener(null);
            }
            //被保人监护人性别
            if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                ctv_insured_guardian_gender.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_guardian_gender.setVisibility(View.GONE);
                ctv_insured_guardian_gender.setOnClickListener(null);
            }

            //被保人出生年月日
            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                cl_insured_birthday.setVisibility(View.VISIBLE);
                tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                ctv_insured_birthday.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_birthday.setVisibility(View.GONE);
                ctv_insured_birthday.setOnClickListener(null);
            }
            //被保人电话
            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                cl_insured_phone_number.setVisibility(View.VISIBLE);
                tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                setInsuredEditTextChangedListener(et_insured_phone_number, insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
            } else {
                cl_insured_phone_number.setVisibility(View.GONE);
            }
            //被保人邮寄地址
            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                cl_insured_postal_address.setVisibility(View.VISIBLE);
                tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                setInsuredEditTextChangedListener(et_insured_postal_address, insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
            } else {
                cl_insured_postal_address.setVisibility(View.GONE);
            }
            //被保人关系
            if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                cl_insured_relation.setVisibility(View.VISIBLE);
                tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                ctv_insured_relation.setOnClickListener(insuredOnNonDoubleClickListener);
            } else {
                cl_insured_relation.setVisibility(View.GONE);
                ctv_insured_relation.setOnClickListener(null);
            }
            //被保人监护人姓名
            if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                cl_insured_guardian_name.setVisibility(View.VISIBLE);
                tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                setInsuredEditTextChangedListener(et_insured_guardian_name, insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
            } else {
                cl_insured_guardian_name.setVisibility(View.GONE);
            }
            //被保人是否需要签署其他保险资料
            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_sign_other_insurance_documents, insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_need_copy, insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
            } else {
                cl_insured_is_need_copy.setVisibility(View.GONE);
            }
            //被保人是否是业务员
            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                cl_insured_is_salesman.setVisibility(View.VISIBLE);
                tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                setInsuredEditTextChangedListener(et_insured_is_salesman, insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
            } else {
                cl_insured_is_salesman.setVisibility(View.GONE);
            }
        }

    }
}
