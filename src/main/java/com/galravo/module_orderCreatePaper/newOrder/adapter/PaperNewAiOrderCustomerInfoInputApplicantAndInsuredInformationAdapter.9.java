package com.galravo.module_orderCreatePaper.newOrder.adapter;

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
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order bean and the type list below are kept in sync by the insured watchers. Each edit
     * updates both.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;


    /**
     * 被保人信息的ViewHolder
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        private final EditText et_insured_full_name;// 姓(名)
        private final EditText et_insured_honorific_title;// 尊称
        private final EditText et_insured_age;// 年龄
        private final EditText et_insured_identification_number;// 证件号
        private final EditText et_insured_guardian_identification_number;// 监护人证件号
        private final EditText et_insured_phone_number;// 联系电话
        private final EditText et_insured_postal_address;// 通讯地址
        private final EditText et_insured_guardian_name;// 监护人姓名
        private final EditText et_insured_is_need_sign_other_insurance_documents;// 是否需要签署其他保险文件
        private final EditText et_insured_is_need_copy;// 是否需要复印件
        private final EditText et_insured_is_salesman;// 是否为业务员本人
        private final ColorfulTextView ctv_insured_gender;// 性别
        private final ColorfulTextView ctv_insured_guardian_gender;// 监护人性别
        private final ColorfulTextView ctv_insured_birthday;// 生日


        /**
         * The config reference is taken once when the holder is constructed, and all watchers of
         * this holder read through it.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

        /**
         * 被保人信息的输入.
         *
         * @param editText        EditText.
         * @param mEditTextSource EditText的来源.
         */
        private void setInsuredEditTextChangedListener(final EditText editText, final String mEditTextSource) {
            // Only afterTextChanged does work. It stores the final trimmed text rather than
            // per-keystroke deltas.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // String.format without a Locale uses the default locale. With the %d and %02d
                // patterns used here, the output is expected to be plain digits.
                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // One watcher instance is created per EditText, and the branch is chosen by
                    // that view's id. An id not listed here is ignored.
                    int id = editText.getId();
                    if (id == R.id.et_insured_full_name) {// 被保人姓(名)
                        // If the config does not manage this field, nothing is stored in either
                        // place and the text stays only in the view.
                        if (!insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                            return;
                        }

                        // Every field is written to two places: the order bean, indexed by
                        // getInsuredPersonBindPosition(), and this adapter's row, indexed by
                        // getBindingAdapterPosition(). Both must be updated together or they
                        // diverge. getBindingAdapterPosition() returns RecyclerView.NO_POSITION
                        // (-1) while the holder is not bound, so these writes assume a bound
                        // holder.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredFullName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredFullName(s.toString().trim());

                    } else if (id == R.id.et_insured_honorific_title) {// 被保人尊称
                        if (!insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredHonorificTitle(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredHonorificTitle(s.toString().trim());

                    } else if (id == R.id.et_insured_age) {// 被保人年龄.
                        if (!insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredAge(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredAge(s.toString().trim());

                    } else if (id == R.id.et_insured_identification_number) {// 被保人证件号.
                        if (!insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                            return;
                        }

                        // The trimmed value is used both for storage and for the ID parsing below.
                        // Surrounding spaces therefore do not affect the 18-character length
                        // check.
                        final String mInsuredIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredIdentificationNumber(mInsuredIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredIdentificationNumber(s.toString().trim());

                        // Parsing the birth date can throw NumberFormatException on non-digit
                        // input. The gender written just above is kept even when the date parse
                        // fails; only the birthday step is skipped.
                        try {
                            // 解析性别和出生日期.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                    .getInsuredDocumentType())) {
                                //取18位证件号
                                if (18 == mInsuredIdentificationNumber.length()) {
                                    //根据证件号显示当前性别
                                    ctv_insured_gender.setContent(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    // charAt(16) gives a char code, not a digit. Because '0' is
                                    // 48, the code's parity matches the digit's: '3' is 51, which
                                    // is odd, so the result is 男. A non-digit at this position
                                    // still yields a result and never throws.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                            .setInsuredGender(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                            .setInsuredGender(mInsuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");

                                    // Indices 6-9 hold the year, 10-11 the month and 12-13 the
                                    // day. For example, characters "19900307" from index 6 become
                                    // year 1990, month 3, day 7.
                                    int year = Integer.parseInt(mInsuredIdentificationNumber.substring(6, 10));
                                    int month = Integer.parseInt(mInsuredIdentificationNumber.substring(10, 12));
                                    int day = Integer.parseInt(mInsuredIdentificationNumber.substring(12, 14));

                                    // 判断年月日是否在合理范围内.
                                    boolean maxYear = (year <= Calendar.getInstance().get(Calendar.YEAR));
                                    boolean minYear = (year >= 1900);
                                    boolean validYear = maxYear && minYear;

                                    boolean maxMonth = (month <= 12);
                                    boolean minMonth = (month >= 1);
                                    boolean validMonth = minMonth && maxMonth;

                                    // The day is checked against 1..31 for every month. Month
                                    // length is not considered, so month 2, day 31 passes.
                                    boolean maxDay = (day <= 31);
                                    boolean minDay = (day >= 1);
                                    boolean validDay = minDay && maxDay;

                                    // When any part is out of range, both stored birthdays and the
                                    // on-screen birthday keep their previous values.
                                    if (validYear && validMonth && validDay) {
                                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                                .setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                                .setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else if (id == R.id.et_insured_guardian_identification_number) {// 被保人监护人证件号.
                        if (!insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                            return;
                        }

                        final String mInsuredGuardianIdentificationNumber = s.toString().trim();
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                .setInsuredGuardianIdentificationNumber(mInsuredGuardianIdentificationNumber);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                .setInsuredGuardianIdentificationNumber(s.toString().trim());

                        // For the guardian, only gender is derived; no birthday is parsed from
                        // this number.
                        try {
                            // 解析性别.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                    .getInsuredGuardianDocumentType())) {
                                //取18位证件号
                                if (18 == mInsuredGuardianIdentificationNumber.length()) {
                                    //根据证件号显示当前性别
                                    ctv_insured_guardian_gender.setContent(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    // The same parity rule as the insured's gender applies: an
                                    // even char code at index 16 gives 女, an odd one gives 男.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition())
                                            .setInsuredGuardianGender(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean()
                                            .setInsuredGuardianGender(mInsuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                }
                            }
                        } catch (NumberFormatException e) {
                            CLog.e("exception", e.getMessage());
                        }

                    } else if (id == R.id.et_insured_phone_number) {// 被保人联系电话.
                        if (!insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                            // Phone numbers are stored as trimmed text with no format check.
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredPhoneNumber(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredPhoneNumber(s.toString().trim());

                    } else if (id == R.id.et_insured_postal_address) {// 被保人通讯地址.
                        if (!insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredPostalAddress(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredPostalAddress(s.toString().trim());

                    } else if (id == R.id.et_insured_guardian_name) {// 被保人监护人姓名.
                        if (!insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredGuardianName(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredGuardianName(s.toString().trim());

                    } else if (id == R.id.et_insured_is_need_sign_other_insurance_documents) {// 被保人是否需要签署其他保险文件.
                        if (!insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsNeedSignOtherInsuranceDocuments(s.toString().trim());

                    } else if (id == R.id.et_insured_is_need_copy) {// 被保人是否需要复印件.
                        if (!insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsNeedCopy(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsNeedCopy(s.toString().trim());

                    } else if (id == R.id.et_insured_is_salesman) {// 被保人是否为业务员本人.
                        if (!insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                            return;
                        }

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).
                                setInsuredIsSalesman(s.toString().trim());
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().
                                setInsuredIsSalesman(s.toString().trim());
                    }

                }
            };

            setTextWatcher(editText, textWatcher);
        }
    }
}
