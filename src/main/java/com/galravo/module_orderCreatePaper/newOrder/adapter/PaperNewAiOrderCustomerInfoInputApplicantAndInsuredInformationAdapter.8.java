package com.galravo.module_orderCreatePaper.newOrder.adapter;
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
public class PaperNewAiOrderCustomerInfoInputApplicantAndInsuredInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of adapter rows shown before the first insured person; it is the offset subtracted in
     * getInsuredPersonBindPosition(). Holders read it at call time, so changing it shifts every
     * index computed afterwards, including for holders already on screen.
     */
    private int itemCountsWithOutInsuredList;

    /**
     * Declared as a non-static inner class so it can read itemCountsWithOutInsuredList; each
     * holder therefore keeps a reference to its adapter.
     */
    private class InsuredPersonViewHolder extends RecyclerView.ViewHolder {
        //标题行 & 删除
        private final TextView tv_insured_title;
        private final TextView tv_delete;
        private final TextView tv_add_insured_person;

        /**
         * Looked up in every insured row like the title-row views, so each bound item has its own
         * instance of this button.
         */
        private final Button btn_next_step;

        //静态显示的左部字段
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

        //容器及输入类视图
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

        private final EditText et_insured_full_name;
        private final EditText et_insured_honorific_title;
        private final EditText et_insured_age;
        /**
         * The job, document type, gender, birthday and relation inputs are ColorfulTextView rather
         * than EditText, so their layout views must be ColorfulTextView for the constructor casts
         * to succeed.
         */
        private final ColorfulTextView ctv_insured_job;
        private final ColorfulTextView ctv_insured_document_type;
        private final ColorfulTextView ctv_insured_guardian_document_type;
        private final EditText et_insured_identification_number;
        private final EditText et_insured_guardian_identification_number;
        private final ColorfulTextView ctv_insured_gender;
        private final ColorfulTextView ctv_insured_guardian_gender;
        private final ColorfulTextView ctv_insured_birthday;
        /**
         * Arrow icons for the gender, guardian gender and birthday selectors; the other picker
         * fields have no arrow field here.
         */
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
         * findViewById returns null when an id is missing from the inflated layout, so the item
         * layout must contain every id below or the matching final field stays null. Each lookup
         * is also cast to the field's type, so a layout view of a different class throws
         * ClassCastException here.
         */
        public InsuredPersonViewHolder(View itemView) {
            super(itemView);

            tv_insured_title = itemView.findViewById(R.id.tv_insured_title);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_add_insured_person = itemView.findViewById(R.id.tv_add_insured_person);

            btn_next_step = itemView.findViewById(R.id.btn_next_step);

            cl_insured_full_name = itemView.findViewById(R.id.cl_insured_full_name);
            cl_insured_honorific_title = itemView.findViewById(R.id.cl_insured_honorific_title);
            cl_insured_age = itemView.findViewById(R.id.cl_insured_age);
            cl_insured_job = itemView.findViewById(R.id.cl_insured_job);
            cl_insured_document_type = itemView.findViewById(R.id.cl_insured_document_type);
            cl_insured_guardian_document_type = itemView.findViewById(R.id.cl_insured_guardian_document_type);
            cl_insured_identification_number = itemView.findViewById(R.id.cl_insured_identification_number);
            cl_insured_guardian_identification_number = itemView.findViewById(R.id.cl_insured_guardian_identification_number);
            cl_insured_gender = itemView.findViewById(R.id.cl_insured_gender);
            cl_insured_guardian_gender = itemView.findViewById(R.id.cl_insured_guardian_gender);
            cl_insured_birthday = itemView.findViewById(R.id.cl_insured_birthday);
            cl_insured_phone_number = itemView.findViewById(R.id.cl_insured_phone_number);
            cl_insured_postal_address = itemView.findViewById(R.id.cl_insured_postal_address);
            cl_insured_relation = itemView.findViewById(R.id.cl_insured_relation);
            cl_insured_guardian_name = itemView.findViewById(R.id.cl_insured_guardian_name);
            cl_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
            cl_insured_is_need_copy = itemView.findViewById(R.id.cl_insured_is_need_copy);
            cl_insured_is_salesman = itemView.findViewById(R.id.cl_insured_is_salesman);

            tv_insured_full_name = itemView.findViewById(R.id.tv_insured_full_name);
            tv_insured_honorific_title = itemView.findViewById(R.id.tv_insured_honorific_title);
            tv_insured_age = itemView.findViewById(R.id.tv_insured_age);
            tv_insured_job = itemView.findViewById(R.id.tv_insured_job);
            tv_insured_document_type = itemView.findViewById(R.id.tv_insured_document_type);
            tv_insured_guardian_document_type = itemView.findViewById(R.id.tv_insured_guardian_document_type);
            tv_insured_identification_number = itemView.findViewById(R.id.tv_insured_identification_number);
            tv_insured_guardian_identification_number = itemView.findViewById(R.id.tv_insured_guardian_identification_number);
            tv_insured_gender = itemView.findViewById(R.id.tv_insured_gender);
            tv_insured_guardian_gender = itemView.findViewById(R.id.tv_insured_guardian_gender);
            tv_insured_birthday = itemView.findViewById(R.id.tv_insured_birthday);
            tv_insured_phone_number = itemView.findViewById(R.id.tv_insured_phone_number);
            tv_insured_postal_address = itemView.findViewById(R.id.tv_insured_postal_address);
            tv_insured_relation = itemView.findViewById(R.id.tv_insured_relation);
            tv_insured_guardian_name = itemView.findViewById(R.id.tv_insured_guardian_name);
            tv_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
            tv_insured_is_need_copy = itemView.findViewById(R.id.tv_insured_is_need_copy);
            tv_insured_is_salesman = itemView.findViewById(R.id.tv_insured_is_salesman);

            et_insured_full_name = itemView.findViewById(R.id.et_insured_full_name);
            et_insured_honorific_title = itemView.findViewById(R.id.et_insured_honorific_title);
            et_insured_age = itemView.findViewById(R.id.et_insured_age);
            ctv_insured_job = itemView.findViewById(R.id.ctv_insured_job);
            ctv_insured_document_type = itemView.findViewById(R.id.ctv_insured_document_type);
            ctv_insured_guardian_document_type = itemView.findViewById(R.id.ctv_insured_guardian_document_type);
            et_insured_identification_number = itemView.findViewById(R.id.et_insured_identification_number);
            et_insured_guardian_identification_number = itemView.findViewById(R.id.et_insured_guardian_identification_number);
            ctv_insured_gender = itemView.findViewById(R.id.ctv_insured_gender);
            ctv_insured_guardian_gender = itemView.findViewById(R.id.ctv_insured_guardian_gender);
            ctv_insured_birthday = itemView.findViewById(R.id.ctv_insured_birthday);
            iv_insured_gender_arrow = itemView.findViewById(R.id.iv_insured_gender_arrow);
            iv_insured_guardian_gender_arrow = itemView.findViewById(R.id.iv_insured_guardian_gender_arrow);
            iv_insured_birthday_arrow = itemView.findViewById(R.id.iv_insured_birthday_arrow);
            et_insured_phone_number = itemView.findViewById(R.id.et_insured_phone_number);
            et_insured_postal_address = itemView.findViewById(R.id.et_insured_postal_address);
            ctv_insured_relation = itemView.findViewById(R.id.ctv_insured_relation);
            et_insured_guardian_name = itemView.findViewById(R.id.et_insured_guardian_name);
            et_insured_is_need_sign_other_insurance_documents = itemView.findViewById(R.id.et_insured_is_need_sign_other_insurance_documents);
            et_insured_is_need_copy = itemView.findViewById(R.id.et_insured_is_need_copy);
            et_insured_is_salesman = itemView.findViewById(R.id.et_insured_is_salesman);

        }

        /**
         * 将适配器中的位置转换为被保人列表中的索引
         */
        private int getInsuredPersonBindPosition() {
            // getBindingAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder
            // is unbound or its update is pending, so the result can be negative. Callers must
            // check it is at least 0, and below the insured list size, before indexing. Example:
            // with itemCountsWithOutInsuredList = 2, adapter position 2 maps to index 0 and
            // position 4 to index 2.
            return getBindingAdapterPosition() - itemCountsWithOutInsuredList;
        }
    }


}
