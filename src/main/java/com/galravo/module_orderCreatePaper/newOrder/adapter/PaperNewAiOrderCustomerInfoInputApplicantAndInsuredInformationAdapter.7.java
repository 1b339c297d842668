package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_base.view.TimePickerViewFactory;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantAndInsuredInformationTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;
import com.galravo.module_orderCreatePaper.base.constant.PaperOrderInfoInputOptions;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.List;

/**
 * Adapter for the applicant-and-insured input list. Every edit made in a row is written both to
 * the row's bean in the list and to the matching insured in the order bean.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * This picker is shared by every row, so opening a picker in one row dismisses a picker opened
     * from another.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    private TimePickerView mTimePickerView;
    /**
     * These are the row items of the list, each holding its own insured bean. Every setter in the
     * holder keeps them in step with the order bean.
     */
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * This is the order being edited. Its insured list is indexed by insured number, not by
     * adapter position.
     */
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * This listener may be null; every call site checks it before use.
     */
    private ItemOperationListener mItemOperationListener;

    /**
     * Holds the views of one insured person's row. All of its clicks are handled by a single
     * listener that dispatches on view id.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_delete, tv_add_insured_person;
        private final Button btn_next_step;
        private final EditText et_insured_full_name, et_insured_honorific_title, et_insured_age,
                et_insured_identification_number, et_insured_guardian_identification_number,
                et_insured_phone_number, et_insured_postal_address,
                et_insured_is_need_sign_other_insurance_documents, et_insured_is_need_copy,
                et_insured_is_salesman;
        private final ColorfulTextView ctv_insured_job, ctv_insured_document_type, ctv_insured_guardian_document_type,
                ctv_insured_gender, ctv_insured_guardian_gender, ctv_insured_birthday, ctv_insured_relation;
        private final ImageView iv_insured_gender_arrow, iv_insured_guardian_gender_arrow, iv_insured_birthday_arrow;
        /**
         * This config is read once when the holder is created. It decides which fields the "本人"
         * copy below is allowed to fill.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
        /**
         * Cleared while the relation callback fills fields from the applicant, and set again when
         * it finishes.
         */
        private boolean isReadToChange;

        private final OnNonDoubleClickListener insuredOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            // The String.format calls below use the device's default locale; this suppresses the
            // lint warning about that.
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.ctv_insured_relation) {
                    // Only one options picker exists for the whole adapter, shared by all rows and
                    // fields. The open one is dismissed before a new one replaces the reference,
                    // so dialogs never stack and the field always points at the visible one.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    // The callback runs when the dialog is confirmed, not at click time. Both
                    // positions are read at that point and refer to wherever the row sits then.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        // options1 indexes the same list given to setPicker below. Both must come
                        // from the same getter so the index matches the text the user saw.
                        String insuredRelationListContent = PaperOrderInfoInputOptions.getInsuredRelationList().get(options1);
                        // Each change is written to two models. One is the order bean's insured
                        // list, indexed by getInsuredPersonBindPosition(); the other is the
                        // adapter list, indexed by getBindingAdapterPosition(). The two indexes
                        // differ and each setter must use its own. Updating only one model leaves
                        // them out of step.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredRelation(insuredRelationListContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredRelation(insuredRelationListContent);
                        // isReadToChange stays false the whole time this callback writes into the
                        // views and is set back to true only at the end. Any code reading it while
                        // fields are filled here sees false.
                        isReadToChange = false;
                        ctv_insured_relation.setContent(insuredRelationListContent);
                        // Insured is the applicant: copy the applicant's filled-in fields over
                        if ("本人".equals(insuredRelationListContent)) {
                            // Each field is copied only when the config marks it as managed and
                            // the applicant's value is non-empty; otherwise the insured's current
                            // value is left as it is. Choosing any other relation copies nothing
                            // and clears nothing that was copied earlier.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                et_insured_full_name.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                            }
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                ctv_insured_gender.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                            }
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                et_insured_honorific_title.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                            }
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                et_insured_age.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                            }
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                ctv_insured_job.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                            }
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                et_insured_phone_number.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                            }
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                ctv_insured_birthday.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                et_insured_postal_address.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                            }
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                ctv_insured_document_type.setContent(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                et_insured_identification_number.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                et_insured_is_need_sign_other_insurance_documents.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                et_insured_is_need_copy.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                            }
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                et_insured_is_salesman.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                            }
                        }
                        isReadToChange = true;
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredRelationList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String choicesString = PaperOrderInfoInputOptions.getInsuredIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(choicesString);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(choicesString);
                        ctv_insured_document_type.setContent(choicesString);
                        // With "身份证" the gender and birthday come from the ID number, so their
                        // pickers are disabled. Any other type re-enables them and shows their
                        // arrows.
                        if (choicesString.equals("身份证")) {
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        } else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        // Gender and birthday are cleared in both models on every document type
                        // change, before any rederivation. A value from the previous type only
                        // survives if the code below writes it back.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender("");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday("");

                        // The ID number is taken from the text field as currently shown and
                        // trimmed, not from either model.
                        String insuredIdentificationNumber = et_insured_identification_number.getText().toString().trim();
                        try {
                            // 18-digit ID number: the 17th digit's parity gives the gender, digits 7-14 the birth date
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType()) && insuredIdentificationNumber.length() == 18) {
                                // charAt returns a char, so % 2 tests the character code. For '0'
                                // to '9' (codes 48 to 57) that parity matches the digit: '3' is
                                // 51, odd, giving "男", and '4' is 52, even, giving "女". A
                                // non-digit in this spot still yields a gender and throws nothing.
                                ctv_insured_gender.setContent(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(insuredIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                // Digits at indexes 6 to 13 are read as year, month and day, so a
                                // segment "19900215" gives year 1990, month 2, day 15. A non-digit
                                // makes parseInt throw NumberFormatException. That lands in the
                                // catch below, after the gender has already been set from the ID.
                                int year = Integer.parseInt(insuredIdentificationNumber.substring(6, 10));
                                int month = Integer.parseInt(insuredIdentificationNumber.substring(10, 12));
                                int day = Integer.parseInt(insuredIdentificationNumber.substring(12, 14));

                                // Only coarse bounds are checked: year from 1900 to the current
                                // year, month 1 to 12, and day 1 to 31 for any month. Outside
                                // these bounds the birthday stays blank in both models, while the
                                // gender derived above is kept.
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900 && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                                    // The year is at least 1900, so %4d always prints four digits.
                                    // %02d pads month and day, so the example above becomes
                                    // "1990-02-15".
                                    ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                }
                            } else {
                                // When nothing can be derived, whatever the field shows is written
                                // back to both models, except an empty string or the "请选择"
                                // placeholder. In those two cases the model keeps the "" set
                                // above.
                                if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                                }
                                if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {
                            // This is the same fallback as the else branch. A parse failure keeps
                            // whatever gender and birthday the fields display, including a gender
                            // just derived from the ID.
                            if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                            }
                            if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                            }
                            e.printStackTrace();
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredIdTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_guardian_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String insuredGuardianDocumentTypeContent = PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianDocumentType(insuredGuardianDocumentTypeContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianDocumentType(insuredGuardianDocumentTypeContent);
                        ctv_insured_guardian_document_type.setContent(insuredGuardianDocumentTypeContent);
                        if (insuredGuardianDocumentTypeContent.equals("身份证")) {
                            ctv_insured_guardian_gender.setEnabled(false);
                        } else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // The guardian's gender is reset in the view and in both models before
                        // rederiving, the same way as the insured's gender above.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender("");

                        String insuredGuardianIdentificationNumber = et_insured_guardian_identification_number.getText().toString().trim();
                        try {
                            // For the guardian only the gender is derived, using the same parity
                            // rule on character 16. No birthday is read.
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && insuredGuardianIdentificationNumber.length() == 18) {
                                ctv_insured_guardian_gender.setContent(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(insuredGuardianIdentificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            } else if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                        } catch (NumberFormatException e) {
                            if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(ctv_insured_guardian_gender.getContent());
                            }
                            e.printStackTrace();
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v12) -> {
                        String insuredGenderContent = PaperOrderInfoInputOptions.getInsuredGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(insuredGenderContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(insuredGenderContent);
                        ctv_insured_gender.setContent(insuredGenderContent);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGenderList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_guardian_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v13) -> {
                        String insuredGuardianGenderContent = PaperOrderInfoInputOptions.getInsuredGuardianGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(insuredGuardianGenderContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(insuredGuardianGenderContent);
                        ctv_insured_guardian_gender.setContent(insuredGuardianGenderContent);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianGenderList());
                    mOptionsPickerView.show();
                } else if (id == R.id.ctv_insured_birthday) {
                    // The time picker is held in a separate field. Opening it dismisses an earlier
                    // time picker but leaves an open options picker alone.
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }

                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        int year = instance.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so January gives 0 and is stored as "01".
                        int month = instance.get(Calendar.MONTH) + 1;
                        int day = instance.get(Calendar.DAY_OF_MONTH);

                        String insuredBirthdayContent = String.format("%4d-%02d-%02d", year, month, day);

                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(insuredBirthdayContent);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(insuredBirthdayContent);
                        ctv_insured_birthday.setContent(insuredBirthdayContent);
                    });
                    mTimePickerView.show();
                } else if (id == R.id.ctv_insured_job) {
                    // Job selection is handed to the listener with false and the insured index. No
                    // picker opens here, and nothing is written to either model in this branch.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onJobSelectedButtonClick(false, getInsuredPersonBindPosition());
                    }
                } else if (id == R.id.tv_delete) {
                    // At least one insured must remain. With one or fewer the toast shows and
                    // nothing is removed. Removal itself is left to the listener, which receives
                    // the insured index rather than the adapter position.
                    if (paperOrderInformationBean.getInsuredPersonInformationBeans().size() <= 1) {
                        StToastUtil.showShort(mContext, "至少添加一个被保人");
                    } else {
                        if (mItemOperationListener != null) {
                            mItemOperationListener.onItemPrepareToRemove(getInsuredPersonBindPosition());
                        }
                    }
                } else if (id == R.id.tv_add_insured_person) {
                    addInsuredPerson();
                } else if (id == R.id.btn_next_step) {
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonNextStepClick();
                    }
                }
            }
        };

    }
}
