package com.galravo.module_orderCreatePaper.temp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;

@Instrumented
public class PaperBqApplicantAndInsuredInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of adapter rows that come before the insured rows. The index calculation in
     * InsuredPersonViewHolder assumes every insured row comes after these rows and that the
     * insured rows are contiguous. Changing this count without notifying the adapter makes bound
     * holders map to the wrong insured entry.
     */
    private int itemCountsWithOutInsuredList;

    // 被保人信息类型
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder{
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

        /**
         * All views are looked up once, when the holder is created, so binding does not repeat
         * findViewById. Each id must exist in the layout passed in. Otherwise findViewById returns
         * null and the final field stays null for the holder's whole life. The result is cast to
         * the field's declared type, so a layout whose view has a different class throws
         * ClassCastException here.
         */
        public InsuredPersonViewHolder(View view){
            super(view);
            // These title, delete, add and next-step controls live in every insured row, so each
            // row carries its own copy of them.
            this.tv_insured_title = view.findViewById(R.id.tv_insured_title);
            this.tv_delete = view.findViewById(R.id.tv_delete);
            this.tv_add_insured_person = view.findViewById(R.id.tv_add_insured_person);
            this.btn_next_step = view.findViewById(R.id.btn_next_step);

            // One container per field. These are kept separately from the label and input views so
            // a whole field row can be handled as a unit.
            this.cl_insured_full_name = view.findViewById(R.id.cl_insured_full_name);
            this.cl_insured_honorific_title = view.findViewById(R.id.cl_insured_honorific_title);
            this.cl_insured_age = view.findViewById(R.id.cl_insured_age);
            this.cl_insured_job = view.findViewById(R.id.cl_insured_job);
            this.cl_insured_document_type = view.findViewById(R.id.cl_insured_document_type);
            this.cl_insured_guardian_document_type = view.findViewById(R.id.cl_insured_guardian_document_type);
            this.cl_insured_identification_number = view.findViewById(R.id.cl_insured_identification_number);
            this.cl_insured_guardian_identification_number = view.findViewById(R.id.cl_insured_guardian_identification_number);
            this.cl_insured_gender = view.findViewById(R.id.cl_insured_gender);
            this.cl_insured_guardian_gender = view.findViewById(R.id.cl_insured_guardian_gender);
            this.cl_insured_birthday = view.findViewById(R.id.cl_insured_birthday);
            this.cl_insured_phone_number = view.findViewById(R.id.cl_insured_phone_number);
            this.cl_insured_postal_address = view.findViewById(R.id.cl_insured_postal_address);
            this.cl_insured_relation = view.findViewById(R.id.cl_insured_relation);
            this.cl_insured_guardian_name = view.findViewById(R.id.cl_insured_guardian_name);
            this.cl_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
            this.cl_insured_is_need_copy = view.findViewById(R.id.cl_insured_is_need_copy);
            this.cl_insured_is_salesman = view.findViewById(R.id.cl_insured_is_salesman);

            this.tv_insured_full_name = view.findViewById(R.id.tv_insured_full_name);
            this.tv_insured_honorific_title = view.findViewById(R.id.tv_insured_honorific_title);
            this.tv_insured_age = view.findViewById(R.id.tv_insured_age);
            this.tv_insured_job = view.findViewById(R.id.tv_insured_job);
            this.tv_insured_document_type = view.findViewById(R.id.tv_insured_document_type);
            this.tv_insured_guardian_document_type = view.findViewById(R.id.tv_insured_guardian_document_type);
            this.tv_insured_identification_number = view.findViewById(R.id.tv_insured_identification_number);
            this.tv_insured_guardian_identification_number = view.findViewById(R.id.tv_insured_guardian_identification_number);
            this.tv_insured_gender = view.findViewById(R.id.tv_insured_gender);
            this.tv_insured_guardian_gender = view.findViewById(R.id.tv_insured_guardian_gender);
            this.tv_insured_birthday = view.findViewById(R.id.tv_insured_birthday);
            this.tv_insured_phone_number = view.findViewById(R.id.tv_insured_phone_number);
            this.tv_insured_postal_address = view.findViewById(R.id.tv_insured_postal_address);
            this.tv_insured_relation = view.findViewById(R.id.tv_insured_relation);
            this.tv_insured_guardian_name = view.findViewById(R.id.tv_insured_guardian_name);
            this.tv_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
            this.tv_insured_is_need_copy = view.findViewById(R.id.tv_insured_is_need_copy);
            this.tv_insured_is_salesman = view.findViewById(R.id.tv_insured_is_salesman);

            // Inputs are a mix of EditText and ColorfulTextView. Code that reads or fills them
            // must use the type declared for each field, not assume every input is editable.
            this.et_insured_full_name = view.findViewById(R.id.et_insured_full_name);
            this.et_insured_honorific_title = view.findViewById(R.id.et_insured_honorific_title);
            this.et_insured_age = view.findViewById(R.id.et_insured_age);
            this.ctv_insured_job = view.findViewById(R.id.ctv_insured_job);
            this.ctv_insured_document_type = view.findViewById(R.id.ctv_insured_document_type);
            this.ctv_insured_guardian_document_type = view.findViewById(R.id.ctv_insured_guardian_document_type);
            this.et_insured_identification_number = view.findViewById(R.id.et_insured_identification_number);
            this.et_insured_guardian_identification_number = view.findViewById(R.id.et_insured_guardian_identification_number);
            this.ctv_insured_gender = view.findViewById(R.id.ctv_insured_gender);
            this.ctv_insured_guardian_gender = view.findViewById(R.id.ctv_insured_guardian_gender);
            this.ctv_insured_birthday = view.findViewById(R.id.ctv_insured_birthday);
            // Arrow icons exist only for gender, guardian gender and birthday. The other
            // ColorfulTextView fields have no matching arrow field here.
            this.iv_insured_gender_arrow = view.findViewById(R.id.iv_insured_gender_arrow);
            this.iv_insured_guardian_gender_arrow = view.findViewById(R.id.iv_insured_guardian_gender_arrow);
            this.iv_insured_birthday_arrow = view.findViewById(R.id.iv_insured_birthday_arrow);
            this.et_insured_phone_number = view.findViewById(R.id.et_insured_phone_number);
            this.et_insured_postal_address = view.findViewById(R.id.et_insured_postal_address);
            this.ctv_insured_relation = view.findViewById(R.id.ctv_insured_relation);
            this.et_insured_guardian_name = view.findViewById(R.id.et_insured_guardian_name);
            this.et_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.et_insured_is_need_sign_other_insurance_documents);
            this.et_insured_is_need_copy = view.findViewById(R.id.et_insured_is_need_copy);
            this.et_insured_is_salesman = view.findViewById(R.id.et_insured_is_salesman);
        }

        // 获取被保人类型绑定的position
        private int getInsuredPersonBindPosition(){
            // Converts the adapter position into an index within the insured list by dropping the
            // rows that come before it. For example, with itemCountsWithOutInsuredList = 2,
            // adapter position 2 gives index 0 and position 4 gives index 2. If the holder is not
            // bound or its item is being removed, getBindingAdapterPosition() returns
            // RecyclerView.NO_POSITION (-1), so the result is negative. Callers must check for
            // that before using it as a list index.
            return getBindingAdapterPosition() - itemCountsWithOutInsuredList;
        }
    }
}
