package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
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
import java.util.Date;

/**
 * Edits the applicant and insured parts of one paper order in place through
 * paperOrderInformationBean. Picker dialogs are kept at adapter level so only one of each kind is
 * tracked.
 */
@Instrumented
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final PaperOrderInformationBean paperOrderInformationBean;

    /**
     * Shared by every holder. Each click replaces this field after dismissing the previous dialog.
     */
    private TimePickerView mTimePickerView; //时间选择器
    private OptionsPickerView<String> mOptionsPickerView; //选项选择器
    private ItemOperationListener mItemOperationListener; //适配器操作监听器：button被点击时的操作

    /**
     * Binds the applicant input area. Choices made here write straight into the shared order bean,
     * and choosing "本人" also writes to every insured person.
     */
    private class ApplicantViewHolder extends RecyclerView.ViewHolder {
        private final InsuredBaseInformationConfig insuredBaseInformationConfig;

        // 投保人信息的输入框控件
        private final ColorfulTextView ctv_applicant_relation,// 与被保人关系，1选1
                ctv_applicant_document_type,// 证件类型，1选1
                ctv_applicant_job; // 职业，弹窗搜索后1选1
        private final EditText et_applicant_identification_number; // 证件号
        // 证件类型为身份证时，以下两个选择框不可点击
        private final ColorfulTextView ctv_applicant_gender; // 性别，1选1
        private final ColorfulTextView ctv_applicant_birthday; // 出生日期，时间选择器
        private final ImageView iv_applicant_gender_arrow,iv_applicant_birthday_arrow; // 箭头图标

        // 投保人信息区的可点击控件共用同一个监听器
        private final OnNonDoubleClickListener applicantOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
            public void onNonDoubleClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.ctv_applicant_relation) {
                    // The picker fields are shared by the adapter and all holders. The previous
                    // dialog is dismissed before the field is replaced, so at most one tracked
                    // dialog is open.
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // options1 indexes the list passed to setPicker below. Both must come from the
                    // same getter, or the chosen index maps to the wrong text.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 回调：与被保人关系选项选择完毕。
                        // 获取选择的与被保人关系
                        String applicantRelationText = PaperOrderInfoInputOptions.getApplicantRelationList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantRelation(applicantRelationText);// 赋值给投保人信息中的与被保人关系字段
                        ctv_applicant_relation.setContent(applicantRelationText); // 并且显示在控件上
                        // 如果被保人与投保人关系为本人，则把后面的内容复制给被保人
                        if ("本人".equals(applicantRelationText)) {
                            // Each field is copied only when the config manages it and the
                            // applicant value is non-empty. Otherwise the insured value is left
                            // unchanged. Every insured person in the list receives the same value,
                            // and an empty list copies nothing.
                            if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName())) {
                                // 获取投保人姓名信息，赋值给被保人姓名字段
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredFullName(paperOrderInformationBean.getApplicantInformationBean().getApplicantFullName());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredGender().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredGender(paperOrderInformationBean.getApplicantInformationBean().getApplicantGender());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredHonorificTitle(paperOrderInformationBean.getApplicantInformationBean().getApplicantHonorificTitle());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredAge().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredAge(paperOrderInformationBean.getApplicantInformationBean().getApplicantAge());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredJob().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredJob(paperOrderInformationBean.getApplicantInformationBean().getApplicantJob());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredPhoneNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantPhoneNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredBirthday(paperOrderInformationBean.getApplicantInformationBean().getApplicantBirthday());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredPostalAddress(paperOrderInformationBean.getApplicantInformationBean().getApplicantPostalAddress());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredDocumentType(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIdentificationNumber(paperOrderInformationBean.getApplicantInformationBean().getApplicantIdentificationNumber());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsNeedSignOtherInsuranceDocuments(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedSignOtherInsuranceDocuments());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsNeedCopy(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsNeedCopy());
                                }
                            }
                            if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage() && !TextUtils.isEmpty(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman())) {
                                for (InsuredPersonInformationBean item : paperOrderInformationBean.getInsuredPersonInformationBeans()) {
                                    item.setInsuredIsSalesman(paperOrderInformationBean.getApplicantInformationBean().getApplicantIsSalesman());
                                }
                            }

                            // Refreshes the whole list because the copied values belong to other
                            // rows. This runs only when "本人" is chosen.
                            notifyDataSetChanged(); // 刷新页面
                        }
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantRelationList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_document_type) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Same picker pattern as above, over the ID-type list. The callback also
                    // resets and may re-derive gender and birthday.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 获取选择的证件类型
                        String applicantIdTypeText = PaperOrderInfoInputOptions.getApplicantIdTypeList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantDocumentType(applicantIdTypeText);// 赋值给投保人信息中的证件类型字段
                        ctv_applicant_document_type.setContent(applicantIdTypeText); // 并且显示在控件上
                        // 切换证件类型后，应当把性别、生日清空，交给新的逻辑进行重新填值/获取输入值
                        if (applicantIdTypeText.equals("身份证")){
                            //证件类型为身份证时，性别、生日两个选择框不可点击
                            ctv_applicant_gender.setEnabled(false);
                            ctv_applicant_birthday.setEnabled(false);

                        }else {//非身份证时，性别、生日两个选择框可点击
                            //获取相应的箭头view显示
                            iv_applicant_gender_arrow.setVisibility(View.VISIBLE);
                            iv_applicant_birthday_arrow.setVisibility(View.VISIBLE);
                            //获取性别、生日两个view设置为可点击
                            ctv_applicant_gender.setEnabled(true);
                            ctv_applicant_birthday.setEnabled(true);

                        }
                        // Gender and birthday are cleared on every type change, and this must
                        // happen before the auto-fill below. Moving the reset after it would wipe
                        // the values just derived from the ID number.
                        ctv_applicant_gender.setContentToSelect("请选择");
                        ctv_applicant_birthday.setContentToSelect("请选择");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender("");
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday("");
                        // 选择证件类型后，直接尝试通过逻辑识别出性别，而不是等待用户点击性别框手动选择后效验通过，
                        // 如果能自动识别出性别，就直接赋值；如果依然失败，则同样需要用户选择性别框
                        // 0、初始化尝试获取的证件号
                        String applicantIdentificationNumberEncrypted = et_applicant_identification_number.getText().toString().trim();
                        // 1、证件类型为身份证，并且证件号长度为18，尝试进行性别和生日的获取
                        try {
                            // This reads back the type stored just above, so it matches
                            // applicantIdTypeText. Extraction runs only for "身份证" with exactly 18
                            // characters after trim. Any other length falls to the else branch.
                            if ("身份证".equals(paperOrderInformationBean.getApplicantInformationBean().getApplicantDocumentType()) && applicantIdentificationNumberEncrypted.length() == 18) {
                                // 2、判断证件号第17位是否为奇，计算奇偶数
                                int isOddNumber = applicantIdentificationNumberEncrypted.charAt(16) % 2;
                                ctv_applicant_gender.setContent(isOddNumber == 0 ? "女" : "男"); // 在控件上显示性别
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(isOddNumber == 0 ? "女" : "男"); // 赋值到实体类里
                                // 3、身份证号第7至14位为出生日期（共8位，格式为拼接后的xxxx-xx-xx）。
                                // 闰年特殊情况忽略，毕竟只是选框默认值
                                int year = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(6, 10));
                                int month = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(10, 12));
                                int dayOfMonth = Integer.parseInt(applicantIdentificationNumberEncrypted.substring(12, 14));
                                // 4、判断日期是否合法，例如是否未来的生日，不合法则直接不提取生日，等用户自行手动选择
                                if (year <= Calendar.getInstance().get(Calendar.YEAR) && year >= 1900 && month >= 1 && month <= 12 && dayOfMonth >= 1 && dayOfMonth <= 31) {
                                    // "%4d" pads with spaces, not zeros. Years that pass the 1900
                                    // check are always four digits, so the result is "1990-05-12"
                                    // style.
                                    ctv_applicant_birthday.setContent(String.format("%4d-%02d-%02d", year, month, dayOfMonth)); // 在控件上显示出生日期
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(String.format("%4d-%02d-%02d", year, month, dayOfMonth)); // 赋值到实体类里
                                }
                            } else {
                                // 非身份证类型性别和生日选择框已设置可编辑,需要手动选择，选择之后需要保存值
                                if(!(ctv_applicant_birthday.getContent().length()<=0)&&!(ctv_applicant_birthday.getContent().equals("请选择"))){
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());
                                }
                                if(!(ctv_applicant_gender.getContent().length()<=0)&&!(ctv_applicant_gender.getContent().equals("请选择"))){
                                    paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                                }
                            }
                        } catch (NumberFormatException e) {//身份证生日提取，若存在异常进入
                            if(!(ctv_applicant_birthday.getContent().length()<=0)&&!(ctv_applicant_birthday.getContent().equals("请选择"))){
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(ctv_applicant_birthday.getContent());//保存用户选择的值
                            }
                            if(!(ctv_applicant_gender.getContent().length()<=0)&&!(ctv_applicant_gender.getContent().equals("请选择"))){
                                paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(ctv_applicant_gender.getContent());
                            }
                            e.printStackTrace();
                        }

                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantIdTypeList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_gender) {
                    if (mOptionsPickerView != null) {
                        mOptionsPickerView.dismiss();
                    }
                    // Gender picked by hand overwrites any value derived from the ID number.
                    mOptionsPickerView = OptionsPickerViewFactory.createOptionsPickerViewDialog(mContext, (options1, options2, options3, view) -> {
                        // 回调：性别选择框选择完毕。
                        String applicantGenderText = PaperOrderInfoInputOptions.getApplicantGenderList().get(options1);
                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantGender(applicantGenderText);// 赋值给投保人信息中的性别字段
                        ctv_applicant_gender.setContent(applicantGenderText); // 并且显示在控件上
                    });
                    mOptionsPickerView.setPicker(PaperOrderInfoInputOptions.getApplicantGenderList());
                    mOptionsPickerView.show();
                } else if (viewId == R.id.ctv_applicant_birthday) {
                    if (mTimePickerView != null) {
                        mTimePickerView.dismiss();
                    }
                    // The chosen date is written to both the bean and the widget in the same
                    // format used for ID-derived birthdays.
                    mTimePickerView = TimePickerViewFactory.createTimePickerViewDialog(mContext, (date, view) -> {
                        // 将选择的日期转换为年、月、日
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so 1 is added. Without it, May would print
                        // as "04".
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String applicantBirthdayText = String.format("%4d-%02d-%02d", year, month, dayOfMonth);

                        // 获取选项之后，把选项内容赋值给对应的字段和控件
                        paperOrderInformationBean.getApplicantInformationBean().setApplicantBirthday(applicantBirthdayText);// 赋值给投保人信息中的出生日期字段
                        ctv_applicant_birthday.setContent(applicantBirthdayText); // 并且显示在控件上
                    });
                    mTimePickerView.show();
                } else if (viewId == R.id.ctv_applicant_job) {
                    if (mItemOperationListener != null) {
                        // 职业选择交给外部处理，并传入当前条目位置
                        mItemOperationListener.onJobSelectedButtonClick(true, getBindingAdapterPosition());
                    }
                }
            }
        };

        public ApplicantViewHolder(@NonNull View itemView) {
            super(itemView);
            // The config is read once when the holder is built and decides which fields "本人"
            // copies to the insured.
            insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();

            // 实例化投保人信息区的控件
            ctv_applicant_relation = itemView.findViewById(R.id.ctv_applicant_relation);
            // 控件设置点击事件
            ctv_applicant_relation.setOnClickListener(applicantOnNonDoubleClickListener);
            ctv_applicant_document_type = itemView.findViewById(R.id.ctv_applicant_document_type);
            // 控件设置点击事件
            ctv_applicant_document_type.setOnClickListener(applicantOnNonDoubleClickListener);

            ctv_applicant_gender = itemView.findViewById(R.id.ctv_applicant_gender);
            // 控件设置点击事件
            ctv_applicant_gender.setOnClickListener(applicantOnNonDoubleClickListener);
            ctv_applicant_birthday = itemView.findViewById(R.id.ctv_applicant_birthday);
            // 控件设置点击事件
            ctv_applicant_birthday.setOnClickListener(applicantOnNonDoubleClickListener);
            // 箭头
            iv_applicant_gender_arrow=itemView.findViewById(R.id.iv_applicant_gender_arrow);
            iv_applicant_birthday_arrow=itemView.findViewById(R.id.iv_applicant_birthday_arrow);

            ctv_applicant_job = itemView.findViewById(R.id.ctv_applicant_job);
            // 控件设置点击事件
            ctv_applicant_job.setOnClickListener(applicantOnNonDoubleClickListener);
            // The listener reads this field only on click, after construction has finished, so
            // assigning it last is fine.
            et_applicant_identification_number = itemView.findViewById(R.id.et_applicant_identification_number);
        }
    }
}
