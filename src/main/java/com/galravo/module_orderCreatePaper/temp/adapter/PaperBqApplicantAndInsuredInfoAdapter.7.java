package com.galravo.module_orderCreatePaper.temp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each edit in the insured form is written to two places: the insured list inside the order bean
 * and the row bean list this adapter renders. Both must change together, or the two copies
 * disagree.
 */
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    /**
     * The relation picker callback reads this field when a choice is confirmed, not when the
     * picker opens. If the list is replaced while the picker is open, options1 indexes the new
     * list.
     */
    private List<String> insuredRelationList = new ArrayList<>();
    /**
     * Indexed by getBindingAdapterPosition(), while the order bean's insured list is indexed by
     * getInsuredPersonBindPosition(). Every write uses the index that matches its own list.
     */
    private final List<ApplicantAndInsuredInformationTypeBean> applicantAndInsuredInformationTypeBeanList;
    /**
     * Shared by all holders, so at most one options dialog is kept. Each branch dismisses the
     * previous one before creating the next.
     */
    private OptionsPickerView<String> mOptionsPickerView;
    private TimePickerView mTimePickerView;
    private final PaperOrderInformationBean paperOrderInformationBean;

    private PaperBqApplicantAndInsuredInfoAdapter.ItemOperationListener mItemOperationListener;

    /**
     * Holds one insured person's form. Every picker result goes to the view and to both model
     * lists.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read once, when the holder is created. A config change after that is not seen by this
         * holder.
         */
        private final InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;
        private final Button btn_next_step;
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
        private final EditText et_insured_is_need_sign_other_insurance_documents;
        private final EditText et_insured_is_need_copy;
        private final EditText et_insured_is_salesman;
        /**
         * Dispatches by view id. Positions are read inside each picker callback, at confirm time,
         * so they follow the holder's binding at that moment.
         */
        private final OnNonDoubleClickListener insuredOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            // The String.format calls below use the default locale, and that lint warning is
            // suppressed here.
            @SuppressLint("DefaultLocale")
            @Override
            public void onNonDoubleClick(View v) {
                if(v.getId() == R.id.ctv_insured_relation){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = insuredRelationList.get(options1);

                        // Sets the relation on both copies first, then syncs the other fields.
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredRelation(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition())
                                .getInsuredPersonInformationBean()
                                .setInsuredRelation(content);

                        // isReadToChange 为 false 期间，界面赋值不视为用户输入
                        isReadToChange = false;
                        ctv_insured_relation.setContent(content);
                        // 被保人是投保人本人时，同步投保人信息
                        if ("本人".equals(content)) {
                            // When the insured is "本人", each applicant field is copied only if the
                            // config manages that insured field and the applicant value is
                            // non-empty. Otherwise the insured's current value stays. Because
                            // these view updates run while isReadToChange is false, both models
                            // are written here directly.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                et_insured_full_name.setText(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                //在把数据放入数据源里面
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


                        // Runs for every relation choice, not only "本人", so the flag always ends
                        // true after a relation pick.
                        isReadToChange = true;
                    });
                    // setPicker must come after creation and before show(), or the dialog opens
                    // with no options.
                    mOptionsPickerView.setPicker(insuredRelationList);
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_document_type){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }

                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        // getInsuredIdTypeList() is called again at pick time. It must return the
                        // same order that was passed to setPicker, or options1 maps to the wrong
                        // type.
                        String content = PaperOrderInfoInputOptions.getInsuredIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredDocumentType(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredDocumentType(content);
                        ctv_insured_document_type.setContent(content);

                        // With "身份证", gender and birthday come from the ID number, so their
                        // pickers are disabled. Any other type re-enables them and shows their
                        // arrows.
                        if(content.equals("身份证")){
                            ctv_insured_gender.setEnabled(false);
                            ctv_insured_birthday.setEnabled(false);
                        }else {
                            iv_insured_gender_arrow.setVisibility(View.VISIBLE);
                            iv_insured_birthday_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_gender.setEnabled(true);
                            ctv_insured_birthday.setEnabled(true);
                        }
                        // Gender and birthday are cleared on every type change, in the views and
                        // in both models. The code below then re-derives or restores them.
                        ctv_insured_gender.setContentToSelect("请选择");
                        ctv_insured_birthday.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender("");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday("");



                        // Only an exactly 18-character trimmed number is parsed. Any other length
                        // goes to the else branch.
                        String identificationNumber = et_insured_identification_number.getText().toString().trim();
                        try {

                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredDocumentType()) && identificationNumber.length() == 18) {
                                // Gender comes from the character at index 16. The char code of a
                                // digit has the same parity as the digit, so '7' (code 55) is odd
                                // and gives "男", while '4' (code 52) gives "女". This runs before
                                // any parseInt, so if parsing fails, the view already shows the
                                // derived gender and the catch block copies it back into the
                                // models.
                                ctv_insured_gender.setContent(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                int day;
                                int month;
                                // Birth date is read from fixed slices: [6,10) is the year,
                                // [10,12) the month and [12,14) the day. A non-digit in any slice
                                // throws NumberFormatException, which is handled below.
                                int year = Integer.parseInt(identificationNumber.substring(6, 10));
                                month = Integer.parseInt(identificationNumber.substring(10, 12));
                                day = Integer.parseInt(identificationNumber.substring(12, 14));

                                // Accepted only when the year is between 1900 and the current
                                // year, the month is 1–12 and the day is 1–31. Outside these
                                // ranges the birthday stays cleared.
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900) {
                                    if (month >= 1 && month <= 12) {
                                        if (day >= 1 && day <= 31) {
                                            // Example: slices "1985", "03" and "07" give
                                            // "1985-03-07".
                                            ctv_insured_birthday.setContent(String.format("%4d-%02d-%02d", year, month, day));
                                            paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                            applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(String.format("%4d-%02d-%02d", year, month, day));
                                        }
                                    }
                                }
                            } else {
                                //如果当前不是身份证,或者身份证位数不完整
                                if (ctv_insured_birthday.getContent().length() > 0 && !ctv_insured_birthday.getContent().equals("请选择")) {
                                    // Copies back only a real value: non-empty and not the "请选择"
                                    // placeholder.
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(ctv_insured_birthday.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(ctv_insured_birthday.getContent());
                                }
                                if (ctv_insured_gender.getContent().length() > 0 && !ctv_insured_gender.getContent().equals("请选择")) {
                                    paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(ctv_insured_gender.getContent());
                                    applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(ctv_insured_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {


                            // Parsing failed. As in the else branch, whatever the views show (not
                            // empty and not "请选择") is written to both models, including the gender
                            // already set above.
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
                }
                else if(v.getId() == R.id.ctv_insured_guardian_document_type){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // The guardian document type follows the same flow as the insured one, but
                    // only gender is derived. The guardian has no birthday here.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredGuardianIdTypeList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianDocumentType(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianDocumentType(content);
                        ctv_insured_guardian_document_type.setContent(content);

                        // With "身份证", guardian gender comes from the ID number, so its picker is
                        // disabled. Other types re-enable it and show the arrow.
                        if(content.equals("身份证")){
                            ctv_insured_guardian_gender.setEnabled(false);
                        }else {
                            iv_insured_guardian_gender_arrow.setVisibility(View.VISIBLE);
                            ctv_insured_guardian_gender.setEnabled(true);
                        }
                        // Guardian gender is cleared in the view and both models before it is
                        // re-derived or restored below.
                        ctv_insured_guardian_gender.setContentToSelect("请选择");
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender("");
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender("");

                        String identificationNumber = et_insured_guardian_identification_number.getText().toString().trim();
                        try {
                            if ("身份证".equals(paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).getInsuredGuardianDocumentType()) && identificationNumber.length() == 18) {
                                // Same parity rule as for the insured: the char at index 16 is odd
                                // for "男" and even for "女". Only an exactly 18-character number
                                // under "身份证" is used.
                                ctv_insured_guardian_gender.setContent(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                                applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(identificationNumber.charAt(16) % 2 == 0 ? "女" : "男");
                            } else if (ctv_insured_guardian_gender.getContent().length() > 0 && !ctv_insured_guardian_gender.getContent().equals("请选择")) {
                                //如果当前不是身份证,或者身份证位数不完整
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
                }
                else if(v.getId() == R.id.ctv_insured_gender){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // A direct gender pick. It writes the chosen option to both models and the
                    // view. The disabled state set by the document type branch decides whether
                    // this can be reached.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGender(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGender(content);
                        ctv_insured_gender.setContent(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGenderList());
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_guardian_gender){
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, v1) -> {
                        String content = PaperOrderInfoInputOptions.getInsuredGuardianGenderList().get(options1);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredGuardianGender(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredGuardianGender(content);
                        ctv_insured_guardian_gender.setContent(content);
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getInsuredGuardianGenderList());
                    mOptionsPickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_birthday){
                    // The time picker is a separate shared dialog and gets the same
                    // dismiss-before-create rule.
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, v1) -> {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        int year = cal.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based. January is 0, so it becomes 1 and is
                        // formatted as "01", as in "1990-01-05".
                        int month = cal.get(Calendar.MONTH) + 1;
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        String content = String.format("%4d-%02d-%02d", year, month, day);
                        paperOrderInformationBean.getInsuredPersonInformationBeans().get(getInsuredPersonBindPosition()).setInsuredBirthday(content);
                        applicantAndInsuredInformationTypeBeanList.get(getBindingAdapterPosition()).getInsuredPersonInformationBean().setInsuredBirthday(content);
                        ctv_insured_birthday.setContent(content);
                    });
                    mTimePickerView.show();
                }
                else if(v.getId() == R.id.ctv_insured_job){
                    // The job choice is handed to the listener with the insured index. Nothing is
                    // written here, so the listener must update the models and the view.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onJobSelectedButtonClick(false, getInsuredPersonBindPosition());
                    }
                }
                else if(v.getId() == R.id.tv_delete){
                    // At least one insured person must remain. With one or fewer, a toast is shown
                    // and nothing is removed.
                    if (paperOrderInformationBean.getInsuredPersonInformationBeans().size() <= 1) {
                        StToastUtil.showShort(mContext, "至少添加一个被保人");
                        return;
                    }

                    // The holder only reports the index. Removal from both lists is left to the
                    // listener.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onItemPrepareToRemove(getInsuredPersonBindPosition());
                    }
                }
                else if(v.getId() == R.id.tv_add_insured_person){
                    addInsuredPerson();
                }
                else if(v.getId() == R.id.btn_next_step){
                    // Also left to the listener. With no listener set, the click does nothing.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonNextStepClick();
                    }
                }
            }
        };
        /**
         * Starts false. Only the relation callback sets it, false before its programmatic writes
         * and true after them.
         */
        private boolean isReadToChange;
    }
}
