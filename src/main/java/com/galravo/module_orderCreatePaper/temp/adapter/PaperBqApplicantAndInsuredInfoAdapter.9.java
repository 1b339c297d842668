package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import java.util.Calendar;
import java.util.List;

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    private final PaperOrderInformationBean paperOrderInformationBean;

    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {

        /**
         * The config is read once, when the holder is constructed, and reused for every later
         * edit.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

        private final EditText et_insured_full_name;
        private final EditText et_insured_honorific_title;
        private final ColorfulTextView ctv_insured_gender;
        private final EditText et_insured_age;
        private final ColorfulTextView ctv_insured_birthday;
        private final EditText et_insured_identification_number;
        private final EditText et_insured_phone_number;
        private final EditText et_insured_postal_address;
        private final EditText et_insured_guardian_name;

        private final EditText et_insured_guardian_identification_number;
        private final ColorfulTextView ctv_insured_guardian_gender;
        private final EditText et_insured_is_need_sign_other_insurance_documents;
        private final EditText et_insured_is_need_copy;
        private final EditText et_insured_is_salesman;

        /**
         * Mirrors every trimmed text change of one insured field into both the order bean and the
         * adapter list, gated by that field's isNeedManage flag.
         */
        private void setInsuredEditTextChangedListener(EditText editText, String type) {
            setTextWatcher(editText, new TextWatcher() {
                // String.format here uses the default locale, which is why the lint warning is
                // suppressed.
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // One watcher body serves every field and picks the target setter by the view
                    // id of the EditText it was created for.
                    int id = editText.getId();
                    if (id == R.id.et_insured_full_name) {
                        // When this field is not managed by the config, the edit is ignored and
                        // neither model changes.
                        if (!insuredBaseInformationConfig.getInsuredFullName().isNeedManage())
                            return;
                        // Each field is written to two models that are indexed differently: the
                        // order bean's insured list by getInsuredPersonBindPosition(), and the
                        // adapter list by the holder's binding position. Both writes must stay
                        // together or the two copies drift apart.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredFullName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredFullName(s.toString().trim());
                    } else if (id == R.id.et_insured_honorific_title) {
                        if (!insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredHonorificTitle(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredHonorificTitle(s.toString().trim());
                    } else if (id == R.id.et_insured_age) {
                        if (!insuredBaseInformationConfig.getInsuredAge().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredAge(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredAge(s.toString().trim());
                    } else if (id == R.id.et_insured_identification_number) {
                        if (!insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                            return;
                        }
                        // The trimmed number is stored before any parsing, so the models hold
                        // whatever was typed even when it is not a valid 18-character ID.
                        String etInsuredIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIdentificationNumber(etInsuredIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIdentificationNumber(etInsuredIdentificationNumber);

                        try {
                            //18位身份证：第17位判断性别，第7-14位为出生日期
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType())) {
                                // Only a full 18-character number derives gender and birthday.
                                // Shorter text seen while typing leaves those fields as they were.
                                if (etInsuredIdentificationNumber.length() == 18) {
                                    // Index 16 is the 17th character. Comparing the char code's
                                    // parity is enough because '0' is code 48 (even), so a digit's
                                    // code has the same parity as the digit itself: '3' is 51,
                                    // odd, giving 男, and '4' is 52, even, giving 女. Any non-digit
                                    // character in that position still yields a value and never
                                    // throws.
                                    ctv_insured_gender.setContent(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(etInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    // Gender is already written to the view and both beans before
                                    // this parse, so a number whose date part is not numeric keeps
                                    // its derived gender and jumps to the catch. For example,
                                    // characters 6 to 13 of "19900215" give year 1990, month 2 and
                                    // day 15.
                                    int year = Integer.parseInt(etInsuredIdentificationNumber.substring(6, 10));
                                    int month = Integer.parseInt(etInsuredIdentificationNumber.substring(10, 12));
                                    int day = Integer.parseInt(etInsuredIdentificationNumber.substring(12, 14));
                                    // The accepted ranges are year 1900 up to the current calendar
                                    // year, month 1 to 12 and day 1 to 31. A value outside them
                                    // returns without touching the stored or shown birthday.
                                    if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900 || month < 1 || month > 12 || day < 1 || day > 31) {
                                        return;
                                    }

                                    // Since the year is at least 1900 it always has four digits,
                                    // so the result has the fixed form "1990-02-15". The same
                                    // string goes to both beans and to the birthday view.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (id == R.id.et_insured_guardian_identification_number) {
                        if (!insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                            return;
                        }
                        String etInsuredGuardianIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianIdentificationNumber(etInsuredGuardianIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianIdentificationNumber(etInsuredGuardianIdentificationNumber);

                        try {
                            // For the guardian only gender is derived from the ID; no birthday is
                            // set.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && etInsuredGuardianIdentificationNumber.length() == 18) {
                                ctv_insured_guardian_gender.setContent(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(etInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            }
                        } catch (NumberFormatException e) {
                            CLog.e("exception", e.getMessage());
                        }
                    } else if (id == R.id.et_insured_phone_number) {
                        if (!insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPhoneNumber(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPhoneNumber(s.toString().trim());
                    } else if (id == R.id.et_insured_postal_address) {
                        if (!insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPostalAddress(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPostalAddress(s.toString().trim());
                    } else if (id == R.id.et_insured_guardian_name) {
                        if (!insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage())
                            return;
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianName(s.toString().trim());
                    } else if (id == R.id.et_insured_is_need_sign_other_insurance_documents) {
                        if (!insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                    } else if (id == R.id.et_insured_is_need_copy) {
                        if (!insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedCopy(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedCopy(s.toString().trim());
                    } else if (id == R.id.et_insured_is_salesman) {
                        if (!insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                            return;
                        }
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsSalesman(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsSalesman(s.toString().trim());
                    }
                }

                // Only the final text matters, so the other two callbacks are left empty.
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
