package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_base.view.TimePickerViewFactory;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;
import java.util.Calendar;

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One options picker and one time picker are shared by all rows. Each click dismisses the one
     * still referenced before replacing it, so at most one of each stays tracked.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    private TimePickerView mTimePickerView;

    /**
     * Picker callbacks write straight into this bean, so it always holds the latest selections
     * shown in the rows.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;

    private final Context mContext;

    /**
     * This may be null, in which case job clicks are ignored.
     */
    private ItemOperationListener mItemOperationListener;

    // Applicant row: click handling opens pickers and copies applicant values into the insured persons.
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        /**
         * The config is read once, when this holder is built, so later config changes are not seen
         * by an existing holder.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

        private final ColorfulTextView ctv_applicant_relation;
        private final ColorfulTextView ctv_applicant_gender;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ImageView iv_applicant_gender_arrow;
        private final ImageView iv_applicant_birthday_arrow;
        private final ColorfulTextView ctv_applicant_document_type;
        private final EditText et_applicant_identification_number;
        private final ColorfulTextView ctv_applicant_job;

        private final OnNonDoubleClickListener applicantOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            // DefaultLocale covers the String.format calls, which use the device default locale.
            @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ctv_applicant_relation) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // options1 indexes the same list passed to setPicker below, so the two calls
                    // must keep using the same list.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        String applicantRelation = PaperOrderInfoInputOptions.getApplicantRelationList().get(options1);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantRelation(applicantRelation);

                        ctv_applicant_relation.setContent(applicantRelation);

                        // 若被保人的关系为本人，并且投保人的基本信息与被保人的基本信息匹配的话，就将投保人的信息传递给被保人
                        if ("本人".equals(applicantRelation)) {
                            // 采用循环进行内容赋值
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                for (InsuredPersonInformationBean bean : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    bean.setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                }
                            }

                            // The insured rows changed outside their own holders, so the whole
                            // list is redrawn. This happens only after a "本人" copy.
                            notifyDataSetChanged();
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantRelationList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // The index comes from the list given to setPicker further down, which is
                        // the same id type list.
                        String applicantIdType = PaperOrderInfoInputOptions.getApplicantIdTypeList().get(options1);

                        paperOrderInformationBean.getApplicantInformationBean().setApplicantDocumentType(applicantIdType);

                        ctv_applicant_document_type.setContent(applicantIdType);

                        // With the "身份证" type, gender and birthday cannot be picked by hand. They
                        // are filled from the number below instead.
                        if (applicantIdType.equals("身份证")) {
                            ctv_applicant_gender.setEnabled(false);
                            ctv_applicant_birthday.setEnabled(false);

                        } else {

                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);

                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);
                        }

                        // Gender and birthday are reset on every document type change, in the view
                        // and in the bean, so values from the previous type are never kept. They
                        // are then re-derived or copied back below.
                        ctv_applicant_gender.setContentToSelect("请选择");
                        ctv_applicant_birthday.setContentToSelect("请选择");

                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");

                        // This is the trimmed text of the identification number field, read at the
                        // moment the type is picked, not when the number is typed.
                        String idType = et_applicant_identification_number.getText().toString().trim();

                        try {
                            // This reads back the type stored a few lines above, so it always
                            // equals the picked type.
                            if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                // 判断是否是18位的身份证，若是不是18位的身份证，则不进行下面的操作
                                if (idType.length() == 18) {
                                    // For a digit the character code has the same parity as the
                                    // digit, since '0' is 48, so '7' (55) gives "男" and '4' (52)
                                    // gives "女". The label and the bean receive the same value.
                                    ctv_applicant_gender.setContent((idType.charAt(16) % 2) == 0 ? "女" : "男");
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender((idType.charAt(16) % 2) == 0 ? "女" : "男");

                                    // Characters 6–9 are read as the year, 10–11 as the month and
                                    // 12–13 as the day, so "19900515" in those places gives 1990,
                                    // 5 and 15. The length check above keeps these substrings in
                                    // range. A non-digit there throws NumberFormatException, which
                                    // the catch below handles.
                                    int year = Integer.parseInt(idType.substring(6, 10));
                                    int month = Integer.parseInt(idType.substring(10, 12));
                                    int day = Integer.parseInt(idType.substring(12, 14));

                                    Calendar currentCalendar = Calendar.getInstance();
                                    int currentYear = currentCalendar.get(Calendar.YEAR);

                                    // 判断出生日期是否合法
                                    if (year <= currentYear && year >= 1900 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                                        // The pattern pads month and day to two digits, so 1990,
                                        // 5, 7 becomes "1990-05-07". The birthday picker uses the
                                        // same pattern, so both paths store one format.
                                        ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    }
                                } else {
                                    // 要根据还是否需要将投保人的性别与出生日期进行输入
                                    if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                    }
                                    if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                    }
                                }
                            } else {
                                // 要根据还是否需要将投保人的性别与出生日期进行输入
                                if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                }
                                if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {
                            // 要根据还是否需要将投保人的性别与出生日期进行输入
                            if (ctv_applicant_birthday.getContent().length() > 0 && !ctv_applicant_birthday.getContent().equals("请选择")) {
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                            }
                            if (ctv_applicant_gender.getContent().length() > 0 && !ctv_applicant_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                            }

                            e.printStackTrace();
                        }
                    });

                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantIdTypeList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, option2, options3, v1) -> {
                        // The index comes from the gender list given to setPicker below.
                        String applicantGender = PaperOrderInfoInputOptions.getApplicantGenderList().get(options1);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantGender);

                        ctv_applicant_gender.setContent(applicantGender);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantGenderList());
                    mOptionsPickerView.show();

                } else if (id == R.id.ctv_applicant_birthday) {
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so May is 4 and is stored as "05".
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        String timeSelected = String.format("%4d-%02d-%02d", year, month, day);
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(timeSelected);

                        ctv_applicant_birthday.setContent(timeSelected);
                    });
                    mTimePickerView.show();
                } else if (id == R.id.ctv_applicant_job) {
                    // Job picking is handed to the listener. With no listener set, the click does
                    // nothing.
                    if (mItemOperationListener != null) {
                        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                        // holder is not bound, and that value is passed on as is.
                        mItemOperationListener.onJobSelectedButtonClick(true, getBindingAdapterPosition());
                    }
                }
            }
        };
    }
}
