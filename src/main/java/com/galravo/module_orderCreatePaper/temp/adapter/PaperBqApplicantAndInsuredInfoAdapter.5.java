package com.galravo.module_orderCreatePaper.temp.adapter;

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

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the order the watchers write into. Every holder of this adapter edits this one
     * shared instance.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;

    /*
     * View holder for the applicant's information fields: it binds the item views and attaches
     * text watchers that write edited values back to the order information.
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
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
         * The config is read once, when the holder is created, before the constructor body runs. A
         * change to the global config after that is not seen by this holder's watchers.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();


        /**
         * Every view is looked up once here, so the watchers can reach the gender and birthday
         * views without searching again on each keystroke.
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

        /**
         * Attaches one watcher to the given EditText that copies its trimmed text into the
         * applicant information after every edit. The field is picked by the view id, so the same
         * watcher code serves every applicant input.
         */
        private void setApplicantEditTextChangedListener(EditText editText, String type) {
            setTextWatcher(editText, new TextWatcher() {
                       @SuppressLint("DefaultLocale")
                       @Override
                       public void afterTextChanged(Editable editable) {
                           if (editText.getId() == R.id.et_applicant_full_name) {
                               // When the config says this field is not managed, the edit is
                               // ignored and the bean keeps its previous value. The same rule
                               // applies to every field below.
                               if (!applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantFullName(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_honorific_title) {
                               if (!applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantHonorificTitle(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_age) {
                               if (!applicantBaseInformationConfig.getApplicantAge().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantAge(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_identification_number) {
                               if (!applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) return;
                               // The trimmed value is stored before any parsing. That way the
                               // number is kept even when gender or birthday cannot be derived
                               // from it.
                               String value = editable.toString().trim();
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIdentificationNumber(value);
                               // If the year, month or day slice is not numeric, parseInt throws
                               // and the exception lands here. The number and any gender written
                               // before the failure are kept, and the birthday is not touched.
                               try {
                                   // Gender and birthday are filled in from the number only when
                                   // the stored document type is exactly "身份证". For any other
                                   // type, only the number itself is stored.
                                   if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                       // Only a trimmed value of exactly 18 characters is read.
                                       // While the value is shorter or longer, gender and birthday
                                       // keep whatever they held before.
                                       if (value.length() == 18) {
                                           // The parity of the character at index 16 sets the
                                           // gender, and the same expression feeds the view and
                                           // the bean so both stay equal. Digit codes '0' to '9'
                                           // are 48 to 57, so code parity matches digit parity.
                                           // For example, '3' (51) is odd and gives "男".
                                           ctv_applicant_gender.setContent(value.charAt(16) % 2 == 0 ? "女" : "男");
                                           paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(value.charAt(16) % 2 == 0 ? "女" : "男");
                                           // Characters 6 to 13 are read as yyyyMMdd. A value
                                           // whose slice is "19900105" gives year 1990, month 1
                                           // and day 5.
                                           int year = Integer.parseInt(value.substring(6, 10));
                                           int month = Integer.parseInt(value.substring(10, 12));
                                           int day = Integer.parseInt(value.substring(12, 14));
                                           // A year after the current calendar year or before 1900
                                           // stops here. Gender has already been written, so it
                                           // stays set while the birthday is left unchanged.
                                           if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900) {
                                               return;
                                           }
                                           if (month < 1 || month > 12) {
                                               return;
                                           }
                                           // The day is checked only against 1 to 31, not against
                                           // the month, so a slice like "19900231" passes.
                                           if (day < 1 || day > 31) {
                                               return;
                                           }
                                           // "%4d-%02d-%02d" turns 1990, 1, 5 into "1990-01-05".
                                           // The view and the bean get the same string.
                                           ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                           paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                       }
                                   }
                               } catch (NumberFormatException e) {
                                   e.printStackTrace();
                               }
                           } else if (editText.getId() == R.id.et_applicant_phone_number) {
                               if (!applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantPhoneNumber(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_postal_address) {
                               if (!applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantPostalAddress(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_need_sign_other_insurance_documents) {
                               // The next three fields are copied as free text, the same way as
                               // the name and the address. Nothing is derived from them.
                               if (!applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedSignOtherInsuranceDocuments(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_need_copy) {
                               if (!applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsNeedCopy(editable.toString().trim());
                           } else if (editText.getId() == R.id.et_applicant_is_salesman) {
                               if (!applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage())
                                   return;
                               paperOrderInformationBean.getApplicantInformationBean().setApplicantIsSalesman(editable.toString().trim());
                           }
                       }

                       @Override
                       public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                       }

                       @Override
                       public void onTextChanged(CharSequence s, int start, int before, int count) {

                       }
                   }
            );
        }
    }
}
