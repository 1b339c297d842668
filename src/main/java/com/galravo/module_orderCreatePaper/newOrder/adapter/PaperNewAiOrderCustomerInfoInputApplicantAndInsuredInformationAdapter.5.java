package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

import java.util.Calendar;

/**
 * This adapter binds the applicant and insured input rows. All edits are written straight into the
 * shared order bean.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This order bean receives every field the user edits. The adapter only writes into it and
     * never replaces it.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    
    /**
     * This holder keeps references to the applicant rows. Each row has a container, a label and an
     * input.
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {

        /**
         * This config is read once, when the holder is constructed. Later changes to the global
         * config are not seen by this holder.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        
        /** 投保人(applicant) */
        private final ConstraintLayout cl_applicant_full_name;
        private final ConstraintLayout cl_applicant_honorific_title;
        private final ConstraintLayout cl_applicant_age;
        private final ConstraintLayout cl_applicant_job;
        private final ConstraintLayout cl_applicant_document_type;
        private final ConstraintLayout cl_applicant_identification_number;
        private final ConstraintLayout cl_applicant_gender;
        private final ConstraintLayout cl_applicant_birthday;
        private final ConstraintLayout cl_applicant_phone_number;
        private final ConstraintLayout cl_applicant_postal_address;
        private final ConstraintLayout cl_applicant_relation;
        private final ConstraintLayout cl_applicant_is_need_sign_other_insurance_documents;
        private final ConstraintLayout cl_applicant_is_need_copy;
        private final ConstraintLayout cl_applicant_is_salesman;
        private final TextView tv_applicant_full_name;
        private final TextView tv_applicant_honorific_title;
        private final TextView tv_applicant_age;
        private final TextView tv_applicant_job;
        private final TextView tv_applicant_document_type;
        private final TextView tv_applicant_identification_number;
        private final TextView tv_applicant_gender;
        private final TextView tv_applicant_birthday;
        private final TextView tv_applicant_phone_number;
        private final TextView tv_applicant_postal_address;
        private final TextView tv_applicant_relation;
        private final TextView tv_applicant_is_need_sign_other_insurance_documents;
        private final TextView tv_applicant_is_need_copy;
        private final TextView tv_applicant_is_salesman;
        private final EditText et_applicant_full_name;
        private final EditText et_applicant_honorific_title;
        private final EditText et_applicant_age;
        private final ColorfulTextView ctv_applicant_job;
        private final ColorfulTextView ctv_applicant_document_type;
        private final EditText et_applicant_identification_number;
        private final ColorfulTextView ctv_applicant_gender;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ImageView iv_applicant_gender_arrow;
        private final ImageView iv_applicant_birthday_arrow;
        private final EditText et_applicant_phone_number;
        private final EditText et_applicant_postal_address;
        private final ColorfulTextView ctv_applicant_relation;
        private final EditText et_applicant_is_need_sign_other_insurance_documents;
        private final EditText et_applicant_is_need_copy;
        private final EditText et_applicant_is_salesman;

        /**
         * Every view is looked up once here and kept for reuse when the holder is rebound. The
         * item layout must contain each of these ids, or the matching field is null.
         */
        public ApplicantViewHolder(View itemView) {
            super(itemView);
            cl_applicant_full_name = itemView.findViewById(R.id.cl_applicant_full_name);
            cl_applicant_honorific_title = itemView.findViewById(R.id.cl_applicant_honorific_title);
            cl_applicant_age = itemView.findViewById(R.id.cl_applicant_age);
            cl_applicant_job = itemView.findViewById(R.id.cl_applicant_job);
            cl_applicant_document_type = itemView.findViewById(R.id.cl_applicant_document_type);
            cl_applicant_identification_number = itemView.findViewById(R.id.cl_applicant_identification_number);
            cl_applicant_gender = itemView.findViewById(R.id.cl_applicant_gender);
            cl_applicant_birthday = itemView.findViewById(R.id.cl_applicant_birthday);
            cl_applicant_phone_number = itemView.findViewById(R.id.cl_applicant_phone_number);
            cl_applicant_postal_address = itemView.findViewById(R.id.cl_applicant_postal_address);
            cl_applicant_relation = itemView.findViewById(R.id.cl_applicant_relation);
            cl_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
            cl_applicant_is_need_copy = itemView.findViewById(R.id.cl_applicant_is_need_copy);
            cl_applicant_is_salesman = itemView.findViewById(R.id.cl_applicant_is_salesman);
            tv_applicant_full_name = itemView.findViewById(R.id.tv_applicant_full_name);
            tv_applicant_honorific_title = itemView.findViewById(R.id.tv_applicant_honorific_title);
            tv_applicant_age = itemView.findViewById(R.id.tv_applicant_age);
            tv_applicant_job = itemView.findViewById(R.id.tv_applicant_job);
            tv_applicant_document_type = itemView.findViewById(R.id.tv_applicant_document_type);
            tv_applicant_identification_number = itemView.findViewById(R.id.tv_applicant_identification_number);
            tv_applicant_gender = itemView.findViewById(R.id.tv_applicant_gender);
            tv_applicant_birthday = itemView.findViewById(R.id.tv_applicant_birthday);
            tv_applicant_phone_number = itemView.findViewById(R.id.tv_applicant_phone_number);
            tv_applicant_postal_address = itemView.findViewById(R.id.tv_applicant_postal_address);
            tv_applicant_relation = itemView.findViewById(R.id.tv_applicant_relation);
            tv_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
            tv_applicant_is_need_copy = itemView.findViewById(R.id.tv_applicant_is_need_copy);
            tv_applicant_is_salesman = itemView.findViewById(R.id.tv_applicant_is_salesman);
            et_applicant_full_name = itemView.findViewById(R.id.et_applicant_full_name);
            et_applicant_honorific_title = itemView.findViewById(R.id.et_applicant_honorific_title);
            et_applicant_age = itemView.findViewById(R.id.et_applicant_age);
            ctv_applicant_job = itemView.findViewById(R.id.ctv_applicant_job);
            ctv_applicant_document_type = itemView.findViewById(R.id.ctv_applicant_document_type);
            et_applicant_identification_number = itemView.findViewById(R.id.et_applicant_identification_number);
            ctv_applicant_gender = itemView.findViewById(R.id.ctv_applicant_gender);
            ctv_applicant_birthday = itemView.findViewById(R.id.ctv_applicant_birthday);
            iv_applicant_gender_arrow = itemView.findViewById(R.id.iv_applicant_gender_arrow);
            iv_applicant_birthday_arrow = itemView.findViewById(R.id.iv_applicant_birthday_arrow);
            et_applicant_phone_number = itemView.findViewById(R.id.et_applicant_phone_number);
            et_applicant_postal_address = itemView.findViewById(R.id.et_applicant_postal_address);
            ctv_applicant_relation = itemView.findViewById(R.id.ctv_applicant_relation);
            et_applicant_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.et_applicant_is_need_sign_other_insurance_documents);
            et_applicant_is_need_copy = itemView.findViewById(R.id.et_applicant_is_need_copy);
            et_applicant_is_salesman = itemView.findViewById(R.id.et_applicant_is_salesman);
        }

        /** 设置投保人(applicant)的 EditText 监听 */
        private void setApplicantEditTextChangedListener(EditText e, String title) {
            // One watcher handles every applicant field and branches on the view id. An EditText
            // whose id matches no branch has its text ignored.
            setTextWatcher(e, new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // 投保人信息
                    int id = e.getId();
                    // Each branch first checks the field's isNeedManage flag. When the flag is
                    // false, the typed text is never copied into the bean.
                    if (id == R.id.et_applicant_full_name) {
                        // 全名
                        if (!applicantBaseInformationConfig.getApplicantFullName().isNeedManage())
                            return;
                        // Values are stored trimmed, so leading and trailing spaces never reach
                        // the bean.
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantFullName(s.toString().trim());
                    } else if (id == R.id.et_applicant_honorific_title) {
                        // 尊称
                        if (!applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantHonorificTitle(s.toString().trim());
                    } else if (id == R.id.et_applicant_age) {
                        // 年龄
                        if (!applicantBaseInformationConfig.getApplicantAge().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantAge(s.toString().trim());
                    } else if (id == R.id.et_applicant_identification_number) {
                        // 证件编号
                        if (!applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage())
                            return;
                        // The trimmed value is used both for storage and for the length check
                        // below.
                        String applicantIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIdentificationNumber(applicantIdentificationNumber);

                        // 如果证件类型为身份证，则当证件编号为18位时，需要联动修改性别和出生日期
                        try {
                            // The birth date and gender are derived only when the document type
                            // already stored in the bean equals this literal. The type must be set
                            // before the number is typed, and changing the type afterwards does
                            // not re-derive anything.
                            if ("\u8eab\u4efd\u8bc1".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                // Only an exact length of 18 triggers derivation. Shorter input
                                // while typing, or an empty field, leaves gender and birthday as
                                // they were.
                                if (applicantIdentificationNumber.length() == 18) {
                                    // 性别
                                    ctv_applicant_gender.setContent(applicantIdentificationNumber.charAt(16) % 2 == 0
                                            ? "\u5973" : "\u7537");
                                    // Gender is written to both the view and the bean before the
                                    // date is parsed and validated. A number whose date part is
                                    // rejected, or fails to parse, still updates the gender.
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantIdentificationNumber.charAt(16) % 2 == 0
                                            ? "\u5973" : "\u7537");

                                    // 出生日期（增加合法性检测）
                                    int year = Integer.parseInt(applicantIdentificationNumber.substring(6,10));
                                    // The month and day are bounded only by 1–12 and 1–31 below.
                                    int month = Integer.parseInt(applicantIdentificationNumber.substring(10,12));
                                    int day = Integer.parseInt(applicantIdentificationNumber.substring(12,14));
                                    // Characters 7–10 give the year, 11–12 the month and 13–14 the
                                    // day. For example, an 18-character number with "19900315" at
                                    // those positions yields 1990, 3 and 15.
                                    if (year > Calendar.getInstance().get(Calendar.YEAR)
                                            || year < 1900 || month < 1 || month > 12 || day < 1 || day > 31)
                                        return;
                                    // The year is checked to be at least 1900, so it always fills
                                    // four digits. For example, 1990, 3 and 15 format as
                                    // "1990-03-15".
                                    ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            }

                        } catch (NumberFormatException exception) {
                            // A non-numeric date part ends up here. The bean keeps the new number
                            // and gender, but the birthday is left unchanged.
                            exception.printStackTrace();
                        }
                    } else if (id == R.id.et_applicant_phone_number) {
                        // 电话号码
                        if (!applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantPhoneNumber(s.toString().trim());
                    } else if (id == R.id.et_applicant_postal_address) {
                        // 邮寄地址
                        if (!applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantPostalAddress(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_need_sign_other_insurance_documents) {
                        // 是否需要签署其他保险资料
                        if (!applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_need_copy) {
                        // This branch follows the same rule: when the config flag is off, the
                        // input is dropped.
                        if (!applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedCopy(s.toString().trim());
                    } else if (id == R.id.et_applicant_is_salesman) {
                        // 是否为销售人员
                        if (!applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage())
                            return;
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantIsSalesman(s.toString().trim());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });
        }
        
    }
    
    
}
