/*
 * Renders an order review screen as a RecyclerView of collapsible sections, ending in a button
 * whose press goes to a registered listener. Each bean's getType() picks both the holder built and
 * the binding branch: 0 order base data, 1 salesman, 2 applicant with a nested insured-person
 * list, 3 main insurance with a nested additional-insurance list, 4 a standalone additional
 * insurance, 5 the confirm-and-create button. Each field row is shown or hidden by the
 * isNeedManage() flag of its entry in the global config, and getItemName() supplies the label.
 * Checkbox states live in a position-keyed map so they survive recycling.
 */
package com.galravo.module_orderCreatePaper.bqOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.BQPaperNewAiOrderInformationConfirmAndCreateTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.BaseInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.module_orderCreatePaper.newOrder.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the section list, the shared checkbox flags and the two start indices. Its nested holders
 * are inner, non-static classes, so they read globalConfig, onCheckedChangeFlagMap, context and
 * mItemOperationListener directly instead of receiving them as arguments. Callers construct it
 * with the fully assembled list and may set an ItemOperationListener at any time, because the
 * listener field is read only when the button is clicked, not when the button row is bound.
 */
@Instrumented
public class BQPaperNewAiOrderInformationConfirmAndCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for the two nested BaseAdapters, which inflate their rows with View.inflate(context,
     * ...) and no parent, rather than through mInflater.
     */
    private final Context context;
    /**
     * Built once from context in the constructor and used only by onCreateViewHolder, which
     * inflates each section layout against the RecyclerView parent with attachToRoot false;
     * RecyclerView attaches holder views itself, so attaching here would add the view twice.
     */
    private final LayoutInflater mInflater;
    /**
     * The section beans in display order. The adapter stores the caller's list reference, so
     * adapter positions index straight into it. getItemCount, getItemViewType and onBindViewHolder
     * read it on every call, while the flag map and both start indices were derived from its
     * contents once at construction and are not recomputed later.
     */
    private final List<BQPaperNewAiOrderInformationConfirmAndCreateTypeBean>
        bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList;
    /**
     * Fetched from the application when the adapter is created. Each section holder pulls its own
     * section config from it as a field initializer, and the two nested BaseAdapters read their
     * configs from it on every getView call.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    /**
     * Expanded or collapsed state per adapter position, seeded true for every index by the
     * constructor. Checkbox listeners write into it and each setData reads it back, so a recycled
     * holder shows the state of the position it now binds rather than the one it showed before.
     * Lookups assume the key exists: get on an absent position returns null, and unboxing that
     * null into setChecked throws NullPointerException.
     */
    private final Map<Integer, Boolean> onCheckedChangeFlagMap = new HashMap<>();
    /**
     * Position of the first type-4 bean, or -1 when there is none. Type-4 holders subtract it from
     * their own position so they number themselves from 1; the -1 value is never subtracted
     * because no type-4 holder exists in that case.
     */
    private int bqAdditionalInsuranceRealStartIndex = -1;
    /**
     * Position of the first type-3 bean, or -1 when there is none; type-3 holders subtract it in
     * the same way to number main insurance sections from 1.
     */
    private int mainAndAdditionalInsuranceRealStartIndex = -1;
    /**
     * Receiver of the confirm-and-create click. It stays null until setItemOperationListener is
     * called, and the click handler checks it at click time and skips the call while it is null.
     */
    private ItemOperationListener mItemOperationListener;

    /**
     * Scans the list once to seed the flags and to record where types 3 and 4 begin. None of this
     * work is repeated, so adding, removing or reordering beans afterwards leaves the flags and
     * start indices describing the list as it was when the adapter was built.
     */
    public BQPaperNewAiOrderInformationConfirmAndCreateAdapter(
        Context context,
        List<BQPaperNewAiOrderInformationConfirmAndCreateTypeBean>
            bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList) {

        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList =
            bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList;

        // Example: types [0, 1, 2, 3, 3, 4, 4, 5] give flags true for keys 0 to 7,
        // mainAndAdditionalInsuranceRealStartIndex 3 and bqAdditionalInsuranceRealStartIndex 5. An
        // empty list leaves the map empty and both indices at -1, and getItemCount then returns 0.
        for (int i = 0; i < bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.size(); i++) {
            onCheckedChangeFlagMap.put(i, true);
            // The -1 guard keeps only the first match, so later type-3 beans do not move the
            // start. Numbering therefore assumes the type-3 beans sit next to each other, because
            // the subtraction in getMainAndAdditionalInsurancePosition counts every position after
            // the first one, whatever its type.
            if (mainAndAdditionalInsuranceRealStartIndex == -1 &&
                bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(i).getType() == 3) {
                mainAndAdditionalInsuranceRealStartIndex = i;
            }
            // Same first-match rule for type 4: with type-4 beans at positions 5 and 6, the start
            // stays 5 and the second one computes offset 1.
            if (bqAdditionalInsuranceRealStartIndex == -1 &&
                bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(i).getType() == 4) {
                bqAdditionalInsuranceRealStartIndex = i;
            }
        }
    }

    /**
     * One RecyclerView item per bean, button included, so the confirm button appears only if the
     * caller's list contains a bean of type 5, and wherever that bean sits.
     */
    @Override
    public int getItemCount() {
        return bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.size();
    }

    /**
     * The bean's raw type is used directly as the view type, which is why onCreateViewHolder and
     * onBindViewHolder switch on the same integers 0 to 5.
     */
    @Override
    public int getItemViewType(int position) {
        return bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position).getType();
    }

    /**
     * Reads the view type again from the bean and casts the holder to the class onCreateViewHolder
     * built for that type; the casts hold because both switches map the same numbers to the same
     * holders. A type outside 0 to 5 matches no case here, so the BaseInformationViewHolder
     * produced by the default branch of onCreateViewHolder is left without data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        BQPaperNewAiOrderInformationConfirmAndCreateTypeBean bqPaperNewAiOrderInformationConfirmAndCreateTypeBean =
            bqPaperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position);
        switch (type) {
            // Type 0 binds the order's base information; the holder restores its checkbox from the
            // flag map before it fills any values.
            case 0:
                BaseInformationViewHolder baseInformationViewHolder = (BaseInformationViewHolder) holder;
                baseInformationViewHolder.setData(bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getBaseInformationBean());
                break;
            // Type 1 passes only the salesman part of the section bean; the holder never sees the
            // rest of it.
            case 1:
                SalesmanViewHolder salesmanViewHolder = (SalesmanViewHolder) holder;
                salesmanViewHolder.setData(bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getSalesmanInformationBean());
                break;
            // Type 2 needs two parts: the applicant bean for the section's own fields and the
            // insured person list, which becomes the data of the nested list inside the section.
            case 2:
                ApplicantAndInsuredPersonViewHolder applicantAndInsuredPersonViewHolder = (ApplicantAndInsuredPersonViewHolder) holder;
                applicantAndInsuredPersonViewHolder.setData(bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getApplicantInformationBean(),
                    bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getInsuredPersonInformationBeans());
                break;
            // A type-3 bean must carry a non-null main insurance bean, because the additional
            // insurance list passed alongside it is read from that same main bean rather than from
            // the section bean itself.
            case 3:
                MainAndAdditionalInsuranceViewHolder mainAndAdditionalInsuranceViewHolder = (MainAndAdditionalInsuranceViewHolder) holder;
                mainAndAdditionalInsuranceViewHolder.setData(
                    bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean(),
                    bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean().getAdditionalInsuranceInformationBeans());
                break;
            // Type 4 hands over a single additional insurance bean; its number in the title comes
            // from the holder's position relative to the first type-4 item, not from anything in
            // the bean.
            case 4:
                BQAdditionalInsuranceViewHolder bqAdditionalInsuranceViewHolder = (BQAdditionalInsuranceViewHolder) holder;
                bqAdditionalInsuranceViewHolder.setData(
                    bqPaperNewAiOrderInformationConfirmAndCreateTypeBean.getBqAdditionalInsuranceInformationBean()
                );
                break;
            // The button section carries no bean data; setData only puts a new click listener on
            // the button.
            case 5:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                buttonViewHolder.setData();
                break;
        }
    }

    /**
     * Inflates the layout for the view type into a new holder. Each holder constructor looks up
     * all its child views once here, so binding later only sets text, visibility, adapters and
     * listeners without further findViewById calls.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parameter i is the view type returned by getItemViewType, i.e. the bean's getType()
        // value, not a position.
        switch (i) {
            case 0:
                return new BaseInformationViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, viewGroup, false));
            case 1:
                return new SalesmanViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_salesman_information_root, viewGroup, false));
            case 2:
                return new ApplicantAndInsuredPersonViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_applicant_and_insured_person_information_root, viewGroup, false));
            case 3:
                return new MainAndAdditionalInsuranceViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_main_and_additional_insurance_information_root, viewGroup, false));
            case 4:
                return new BQAdditionalInsuranceViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_bq_additional_insurance_root, viewGroup, false));
            case 5:
                return new ButtonViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_button_root, viewGroup, false));
            // Unknown view types fall back to the base-information layout so that a holder is
            // still returned, as the @NonNull return contract requires.
            default:
                return new BaseInformationViewHolder(mInflater.inflate(R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, viewGroup, false));
        }
    }

    /**
     * May be called before or after the button row is bound, because the click handler reads
     * mItemOperationListener when clicked, not when it is attached. Passing null turns later
     * clicks into no-ops.
     */
    public void setItemOperationListener(ItemOperationListener mItemOperationListener) {
        this.mItemOperationListener = mItemOperationListener;
    }

    /**
     * Holder for the type-5 row, which only forwards the button press. It has no checkbox and
     * reads no entry from the flag map, although the constructor still seeded one for its
     * position.
     */
    private class ButtonViewHolder extends RecyclerView.ViewHolder {

        private final Button btn_confirm_and_create;

        public ButtonViewHolder(View view) {
            super(view);
            // The button is looked up once here; each bind only swaps the listener on this same
            // view.
            btn_confirm_and_create = view.findViewById(R.id.btn_confirm_and_create);
        }

        /**
         * Replaces the button's click listener with a new OnNonDoubleClickListener on every bind.
         * A view holds one click listener, so the new one replaces the previous and rebinding does
         * not stack handlers.
         */
        public void setData() {
            btn_confirm_and_create.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // 这里执行点击事件的具体逻辑
                    if (mItemOperationListener != null) {
                        // Called with no arguments; whatever the receiver needs to create the
                        // order must come from its own state, since the adapter passes nothing
                        // from the list or the flags.
                        mItemOperationListener.onButtonConfirmAndCreateClick();
                    }
                }
            });
        }
    }

    /**
     * Holder for a type-4 row: one additional insurance shown as its own section and titled by its
     * offset from the first type-4 row. Field rows appear only where the BQ additional insurance
     * config marks them as managed, and the collapsible content follows the checkbox state kept in
     * onCheckedChangeFlagMap.
     */
    private class BQAdditionalInsuranceViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_bq_additional_insurance_title;
        private final TextView tv_bq_additional_insurance_tips;
        private final CheckBox cb_bq_additional_insurance;
        private final LinearLayout ll_bq_additional_insurance_content;
        private final ConstraintLayout cl_bq_additional_insurance_product_name;
        private final ConstraintLayout cl_bq_additional_insurance_product_code;
        private final ConstraintLayout cl_bq_additional_insurance_product_category;
        private final ConstraintLayout cl_bq_additional_insurance_product_type;
        private final ConstraintLayout cl_bq_additional_insurance_payment_method;
        private final ConstraintLayout cl_bq_additional_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_bq_additional_insurance_payment_period;
        private final ConstraintLayout cl_bq_additional_insurance_insurance_period;
        private final ConstraintLayout cl_bq_additional_insurance_insured_person;
        private final ConstraintLayout cl_bq_additional_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_bq_additional_insurance_initial_payment_amount;
        private final ConstraintLayout cl_bq_additional_insurance_insured_amount;
        private final ConstraintLayout cl_bq_additional_insurance_surrender_money;
        private final ConstraintLayout cl_bq_additional_insurance_first_year_cash_value;
        private final ConstraintLayout cl_bq_additional_insurance_first_year_premium;
        private final ConstraintLayout cl_bq_additional_guardian_name;
        private final TextView tv_bq_additional_insurance_product_name;
        private final TextView tv_bq_additional_insurance_product_code;
        private final TextView tv_bq_additional_insurance_product_category;
        private final TextView tv_bq_additional_insurance_product_type;
        private final TextView tv_bq_additional_insurance_payment_method;
        private final TextView tv_bq_additional_insurance_payment_amount_of_each_period;
        private final TextView tv_bq_additional_insurance_payment_period;
        private final TextView tv_bq_additional_insurance_insurance_period;
        private final TextView tv_bq_additional_insurance_insured_person;
        private final TextView tv_bq_additional_insurance_first_year_payment_amount;
        private final TextView tv_bq_additional_insurance_initial_payment_amount;
        private final TextView tv_bq_additional_insurance_insured_amount;
        private final TextView tv_bq_additional_insurance_surrender_money;
        private final TextView tv_bq_additional_insurance_first_year_cash_value;
        private final TextView tv_bq_additional_insurance_first_year_premium;
        private final TextView tv_bq_additional_guardian_name;
        private final ColorfulTextView ctv_bq_additional_insurance_product_name;
        private final ColorfulTextView ctv_bq_additional_insurance_product_code;
        private final ColorfulTextView ctv_bq_additional_insurance_product_category;
        private final ColorfulTextView ctv_bq_additional_insurance_product_type;
        private final ColorfulTextView ctv_bq_additional_insurance_payment_method;
        private final ColorfulTextView ctv_bq_additional_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_bq_additional_insurance_payment_period;
        private final ColorfulTextView ctv_bq_additional_insurance_insurance_period;
        private final ColorfulTextView ctv_bq_additional_insurance_insured_person;
        private final ColorfulTextView ctv_bq_additional_insurance_first_year_payment_amount;
        private final ColorfulTextView ctv_bq_additional_insurance_initial_payment_amount;
        private final ColorfulTextView ctv_bq_additional_insurance_insured_amount;
        private final ColorfulTextView ctv_bq_additional_insurance_surrender_money;
        private final ColorfulTextView ctv_bq_additional_insurance_first_year_cash_value;
        private final ColorfulTextView ctv_bq_additional_insurance_first_year_premium;
        private final ColorfulTextView ctv_bq_additional_guardian_name;
        /**
         * Read once when the holder is created, so the holder reuses this same config object for
         * every bean it binds during its lifetime.
         */
        private final BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = globalConfig.getBqAdditionalInsuranceBaseInformationConfig();
        /**
         * Created once per holder and reattached on every bind. Because it writes under the
         * position the holder is bound to at the moment of the tap, the map stays correct after
         * the holder has been recycled to a different position.
         */
        private final CompoundButton.OnCheckedChangeListener mainAndAdditionalInsuranceInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE rather than INVISIBLE, so a collapsed section gives up its height in the
                // list instead of leaving a blank gap.
                ll_bq_additional_insurance_content.setVisibility(isChecked ? View.VISIBLE :
                    View.GONE);
                // 获取当前条目位置，记录复选框状态
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Caches the title, tip, checkbox and content block, plus for each of the sixteen fields a
         * row container (cl_), a label (tv_) and a value view (ctv_), so binding does no lookups.
         */
        public BQAdditionalInsuranceViewHolder(View view) {
            super(view);
            tv_bq_additional_insurance_title = view.findViewById(R.id.tv_bq_additional_insurance_title);
            tv_bq_additional_insurance_tips = view.findViewById(R.id.tv_bq_additional_insurance_tips);
            cb_bq_additional_insurance = view.findViewById(R.id.cb_bq_additional_insurance);
            ll_bq_additional_insurance_content = view.findViewById(R.id.ll_bq_additional_insurance_content);
            cl_bq_additional_insurance_product_name = view.findViewById(R.id.cl_bq_additional_insurance_product_name);
            cl_bq_additional_insurance_product_code = view.findViewById(R.id.cl_bq_additional_insurance_product_code);
            cl_bq_additional_insurance_product_category = view.findViewById(R.id.cl_bq_additional_insurance_product_category);
            cl_bq_additional_insurance_product_type = view.findViewById(R.id.cl_bq_additional_insurance_product_type);
            cl_bq_additional_insurance_payment_method = view.findViewById(R.id.cl_bq_additional_insurance_payment_method);
            cl_bq_additional_insurance_payment_amount_of_each_period =
                view.findViewById(R.id.cl_bq_additional_insurance_payment_amount_of_each_period);
            cl_bq_additional_insurance_payment_period = view.findViewById(R.id.cl_bq_additional_insurance_payment_period);
            cl_bq_additional_insurance_insurance_period = view.findViewById(R.id.cl_bq_additional_insurance_insurance_period);
            cl_bq_additional_insurance_insured_person = view.findViewById(R.id.cl_bq_additional_insurance_insured_person);
            cl_bq_additional_insurance_first_year_payment_amount =
                view.findViewById(R.id.cl_bq_additional_insurance_first_year_payment_amount);
            cl_bq_additional_insurance_initial_payment_amount =
                view.findViewById(R.id.cl_bq_additional_insurance_initial_payment_amount);
            cl_bq_additional_insurance_insured_amount = view.findViewById(R.id.cl_bq_additional_insurance_insured_amount);
            cl_bq_additional_insurance_surrender_money = view.findViewById(R.id.cl_bq_additional_insurance_surrender_money);
            cl_bq_additional_insurance_first_year_cash_value =
                view.findViewById(R.id.cl_bq_additional_insurance_first_year_cash_value);
            cl_bq_additional_insurance_first_year_premium =
                view.findViewById(R.id.cl_bq_additional_insurance_first_year_premium);
            cl_bq_additional_guardian_name =
                view.findViewById(R.id.cl_bq_additional_guardian_name);
            tv_bq_additional_insurance_product_name = view.findViewById(R.id.tv_bq_additional_insurance_product_name);
            tv_bq_additional_insurance_product_code = view.findViewById(R.id.tv_bq_additional_insurance_product_code);
            tv_bq_additional_insurance_product_category = view.findViewById(R.id.tv_bq_additional_insurance_product_category);
            tv_bq_additional_insurance_product_type = view.findViewById(R.id.tv_bq_additional_insurance_product_type);
            tv_bq_additional_insurance_payment_method = view.findViewById(R.id.tv_bq_additional_insurance_payment_method);
            tv_bq_additional_insurance_payment_amount_of_each_period = view.findViewById(R.id.tv_bq_additional_insurance_payment_amount_of_each_period);
            tv_bq_additional_insurance_payment_period = view.findViewById(R.id.tv_bq_additional_insurance_payment_period);
            tv_bq_additional_insurance_insurance_period = view.findViewById(R.id.tv_bq_additional_insurance_insurance_period);
            tv_bq_additional_insurance_insured_person = view.findViewById(R.id.tv_bq_additional_insurance_insured_person);
            tv_bq_additional_insurance_first_year_payment_amount = view.findViewById(R.id.tv_bq_additional_insurance_first_year_payment_amount);
            tv_bq_additional_insurance_initial_payment_amount = view.findViewById(R.id.tv_bq_additional_insurance_initial_payment_amount);
            tv_bq_additional_insurance_insured_amount = view.findViewById(R.id.tv_bq_additional_insurance_insured_amount);
            tv_bq_additional_insurance_surrender_money = view.findViewById(R.id.tv_bq_additional_insurance_surrender_money);
            tv_bq_additional_insurance_first_year_cash_value = view.findViewById(R.id.tv_bq_additional_insurance_first_year_cash_value);
            tv_bq_additional_insurance_first_year_premium = view.findViewById(R.id.tv_bq_additional_insurance_first_year_premium);
            tv_bq_additional_guardian_name = view.findViewById(R.id.tv_bq_additional_guardian_name);
            ctv_bq_additional_insurance_product_name = view.findViewById(R.id.ctv_bq_additional_insurance_product_name);
            ctv_bq_additional_insurance_product_code = view.findViewById(R.id.ctv_bq_additional_insurance_product_code);
            ctv_bq_additional_insurance_product_category = view.findViewById(R.id.ctv_bq_additional_insurance_product_category);
            ctv_bq_additional_insurance_product_type = view.findViewById(R.id.ctv_bq_additional_insurance_product_type);
            ctv_bq_additional_insurance_payment_method = view.findViewById(R.id.ctv_bq_additional_insurance_payment_method);
            ctv_bq_additional_insurance_payment_amount_of_each_period = view.findViewById(R.id.ctv_bq_additional_insurance_payment_amount_of_each_period);
            ctv_bq_additional_insurance_payment_period = view.findViewById(R.id.ctv_bq_additional_insurance_payment_period);
            ctv_bq_additional_insurance_insurance_period = view.findViewById(R.id.ctv_bq_additional_insurance_insurance_period);
            ctv_bq_additional_insurance_insured_person = view.findViewById(R.id.ctv_bq_additional_insurance_insured_person);
            ctv_bq_additional_insurance_first_year_payment_amount = view.findViewById(R.id.ctv_bq_additional_insurance_first_year_payment_amount);
            ctv_bq_additional_insurance_initial_payment_amount = view.findViewById(R.id.ctv_bq_additional_insurance_initial_payment_amount);
            ctv_bq_additional_insurance_insured_amount = view.findViewById(R.id.ctv_bq_additional_insurance_insured_amount);
            ctv_bq_additional_insurance_surrender_money = view.findViewById(R.id.ctv_bq_additional_insurance_surrender_money);
            ctv_bq_additional_insurance_first_year_cash_value = view.findViewById(R.id.ctv_bq_additional_insurance_first_year_cash_value);
            ctv_bq_additional_insurance_first_year_premium = view.findViewById(R.id.ctv_bq_additional_insurance_first_year_premium);
            ctv_bq_additional_guardian_name = view.findViewById(R.id.ctv_bq_additional_guardian_name);
        }

        /**
         * Example: with bqAdditionalInsuranceRealStartIndex 5, the holder at position 6 returns 1
         * and its title reads 新增附加险2. The result is only meaningful while this holder is bound to
         * a type-4 position after the recorded start.
         */
        private int getBqAdditionalInsurancePosition() {
            return getBindingAdapterPosition() - bqAdditionalInsuranceRealStartIndex;
        }

        /**
         * Takes the AdditionalInsuranceInformationBean that onBindViewHolder extracted. Sets title
         * and tip, restores the checkbox, writes values for managed fields, then shows or hides
         * each field row. Values are written only for managed fields, so a hidden row may keep a
         * value from an earlier bind, which is harmless because its container is GONE.
         */
        @SuppressLint("SetTextI18n")
        public void setData(AdditionalInsuranceInformationBean additionalInsuranceInformationBean) {
            // Title and tip carry the same 1-based label; position 5 with start 5 gives 新增附加险1.
            tv_bq_additional_insurance_title.setText("新增附加险" + (getBqAdditionalInsurancePosition() + 1));
            tv_bq_additional_insurance_tips.setText("新增附加险" + (getBqAdditionalInsurancePosition() + 1));
            // State is restored before the listener is attached. On a holder's first bind no
            // listener is set yet, so only the box changes; on later binds the listener from the
            // previous setData is still attached and fires if the state differs, updating the
            // content visibility and writing the map entry again.
            cb_bq_additional_insurance.setChecked(onCheckedChangeFlagMap.get(getBindingAdapterPosition()));
            // Reattaching the same listener instance is harmless; it must be attached at least
            // once so that user taps collapse or expand the content and update the map.
            cb_bq_additional_insurance.setOnCheckedChangeListener(mainAndAdditionalInsuranceInformationOnCheckedChangeListener);
            // Value pass: content is written only for managed fields, and unmanaged rows are
            // hidden in the visibility pass further down.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage()) {
                ctv_bq_additional_insurance_product_name.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().isNeedManage()) {
                ctv_bq_additional_insurance_product_code.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().isNeedManage()) {
                ctv_bq_additional_insurance_product_category.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().isNeedManage()) {
                ctv_bq_additional_insurance_product_type.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductType());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage()) {
                ctv_bq_additional_insurance_payment_method.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                ctv_bq_additional_insurance_payment_amount_of_each_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage()) {
                ctv_bq_additional_insurance_payment_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                ctv_bq_additional_insurance_insurance_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
            }
            // The insured field is driven by a list rather than a single value, so it has its own
            // rule: one person shows a name, several show a count.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                // Exactly one insured person: the first entry's full name is shown.
                if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_bq_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    // Two or more: a count with the 人 suffix, so three insured persons show 3人. An
                    // empty list matches neither branch and the value view keeps whatever content
                    // it already held.
                    ctv_bq_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                ctv_bq_additional_insurance_first_year_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                ctv_bq_additional_insurance_initial_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage()) {
                ctv_bq_additional_insurance_insured_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                ctv_bq_additional_insurance_surrender_money.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                ctv_bq_additional_insurance_first_year_cash_value.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
            }
            // First-year premium and guardian name, two fields further down, exist in this type-4
            // section but not in the main insurance section or its nested additional rows.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage()) {
                ctv_bq_additional_insurance_first_year_premium.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPremium());
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().isNeedManage()) {
                ctv_bq_additional_guardian_name.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceGuardianName());
            }
            // Visibility pass: each managed field shows its row and takes its label from the
            // config's getItemName(); unmanaged rows become GONE. The checks repeat those of the
            // value pass, so value and row visibility stay in step for every field.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().isNeedManage()) {
                cl_bq_additional_insurance_product_name.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_product_name.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductName().getItemName());
            } else {
                cl_bq_additional_insurance_product_name.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().isNeedManage()) {
                cl_bq_additional_insurance_product_code.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_product_code.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCode().getItemName());
            } else {
                cl_bq_additional_insurance_product_code.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().isNeedManage()) {
                cl_bq_additional_insurance_product_category.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_product_category.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductCategory().getItemName());
            } else {
                cl_bq_additional_insurance_product_category.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().isNeedManage()) {
                cl_bq_additional_insurance_product_type.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_product_type.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceProductType().getItemName());
            } else {
                cl_bq_additional_insurance_product_type.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().isNeedManage()) {
                cl_bq_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_payment_method.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentMethod().getItemName());
            } else {
                cl_bq_additional_insurance_payment_method.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_bq_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_payment_amount_of_each_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
            } else {
                cl_bq_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().isNeedManage()) {
                cl_bq_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_payment_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsurancePaymentPeriod().getItemName());
            } else {
                cl_bq_additional_insurance_payment_period.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                cl_bq_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_insurance_period.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsurancePeriod().getItemName());
            } else {
                cl_bq_additional_insurance_insurance_period.setVisibility(View.GONE);
            }
            // The label for the insured row comes from the config entry named IsNeedShowInsured,
            // the same entry that gated the name-or-count value above.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_bq_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_insured_person.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceIsNeedShowInsured().getItemName());
            } else {
                cl_bq_additional_insurance_insured_person.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_bq_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_first_year_payment_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPaymentAmount().getItemName());
            } else {
                cl_bq_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_bq_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_initial_payment_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInitialPaymentAmount().getItemName());
            } else {
                cl_bq_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().isNeedManage()) {
                cl_bq_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_insured_amount.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceInsuredAmount().getItemName());
            } else {
                cl_bq_additional_insurance_insured_amount.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                cl_bq_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_surrender_money.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceSurrenderMoney().getItemName());
            } else {
                cl_bq_additional_insurance_surrender_money.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                cl_bq_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_first_year_cash_value.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearCashValue().getItemName());
            } else {
                cl_bq_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().isNeedManage()) {
                cl_bq_additional_insurance_first_year_premium.setVisibility(View.VISIBLE);
                tv_bq_additional_insurance_first_year_premium.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceFirstYearPremium().getItemName());
            } else {
                cl_bq_additional_insurance_first_year_premium.setVisibility(View.GONE);
            }
            // Last row of the pass; after it every one of the sixteen rows has had its visibility
            // set for this bind.
            if (bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().isNeedManage()) {
                cl_bq_additional_guardian_name.setVisibility(View.VISIBLE);
                tv_bq_additional_guardian_name.setText(bqAdditionalInsuranceBaseInformationConfig.getBqAdditionalInsuranceGuardianName().getItemName());
            } else {
                cl_bq_additional_guardian_name.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for a type-3 row: one main insurance with its additional insurances rendered through
     * a nested MyListView and MyAdditionalInsuranceInformationAdapter. Numbering, checkbox
     * handling and config gating follow the same pattern as the type-4 holder, using
     * mainAndAdditionalInsuranceRealStartIndex and MainInsuranceBaseInformationConfig.
     */
    private class MainAndAdditionalInsuranceViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_main_and_additional_insurance_title;
        private final CheckBox cb_main_and_additional_insurance;
        private final LinearLayout ll_main_and_additional_insurance_content;
        /**
         * Host for the nested additional insurance rows; setData gives it a fresh adapter on every
         * bind, so its rows always reflect the bean currently bound.
         */
        private final MyListView mlv_main_and_additional_insurance_information_additional_insurance_root;
        private final ConstraintLayout cl_main_insurance_product_name;
        private final ConstraintLayout cl_main_insurance_product_code;
        private final ConstraintLayout cl_main_insurance_product_category;
        private final ConstraintLayout cl_main_insurance_product_type;
        private final ConstraintLayout cl_main_insurance_payment_method;
        private final ConstraintLayout cl_main_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_main_insurance_payment_period;
        private final ConstraintLayout cl_main_insurance_insurance_period;
        private final ConstraintLayout cl_main_insurance_insured_person;
        private final ConstraintLayout cl_main_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_main_insurance_initial_payment_amount;
        private final ConstraintLayout cl_main_insurance_insured_amount;
        private final ConstraintLayout cl_main_insurance_surrender_money;
        private final ConstraintLayout cl_main_insurance_first_year_cash_value;
        private final TextView tv_main_insurance_product_name;
        private final TextView tv_main_insurance_product_code;
        private final TextView tv_main_insurance_product_category;
        private final TextView tv_main_insurance_product_type;
        private final TextView tv_main_insurance_payment_method;
        private final TextView tv_main_insurance_payment_amount_of_each_period;
        private final TextView tv_main_insurance_payment_period;
        private final TextView tv_main_insurance_insurance_period;
        private final TextView tv_main_insurance_insured_person;
        private final TextView tv_main_insurance_first_year_payment_amount;
        private final TextView tv_main_insurance_initial_payment_amount;
        private final TextView tv_main_insurance_insured_amount;
        private final TextView tv_main_insurance_surrender_money;
        private final TextView tv_main_insurance_first_year_cash_value;
        private final ColorfulTextView ctv_main_insurance_product_name;
        private final ColorfulTextView ctv_main_insurance_product_code;
        private final ColorfulTextView ctv_main_insurance_product_category;
        private final ColorfulTextView ctv_main_insurance_product_type;
        private final ColorfulTextView ctv_main_insurance_payment_method;
        private final ColorfulTextView ctv_main_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_main_insurance_payment_period;
        private final ColorfulTextView ctv_main_insurance_insurance_period;
        private final ColorfulTextView ctv_main_insurance_insured_person;
        private final ColorfulTextView ctv_main_insurance_first_year_payment_amount;
        private final ColorfulTextView ctv_main_insurance_initial_payment_amount;
        private final ColorfulTextView ctv_main_insurance_insured_amount;
        private final ColorfulTextView ctv_main_insurance_surrender_money;
        private final ColorfulTextView ctv_main_insurance_first_year_cash_value;
        /**
         * Cached per holder like the other section configs; the nested additional rows are gated
         * by a separate config that getView reads each time.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();
        /**
         * One instance per holder, reattached on each bind; it refers to this holder's content
         * block, so it must only ever sit on this holder's checkbox.
         */
        private final CompoundButton.OnCheckedChangeListener mainAndAdditionalInsuranceInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_main_and_additional_insurance_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 获取当前条目位置，记录复选框状态
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Looks up the title, checkbox, content block, nested list and the container, label and
         * value views for the fourteen main insurance fields, once per holder.
         */
        public MainAndAdditionalInsuranceViewHolder(View view) {
            super(view);
            tv_main_and_additional_insurance_title = view.findViewById(R.id.tv_main_and_additional_insurance_title);
            cb_main_and_additional_insurance = view.findViewById(R.id.cb_main_and_additional_insurance);
            ll_main_and_additional_insurance_content = view.findViewById(R.id.ll_main_and_additional_insurance_content);
            mlv_main_and_additional_insurance_information_additional_insurance_root =
                view.findViewById(R.id.mlv_main_and_additional_insurance_information_additional_insurance_root);
            cl_main_insurance_product_name = view.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code = view.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category = view.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type = view.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method = view.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period = view.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_insurance_period = view.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person = view.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount = view.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount = view.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount = view.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money = view.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value = view.findViewById(R.id.cl_main_insurance_first_year_cash_value);
            tv_main_insurance_product_name = view.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code = view.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category = view.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type = view.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method = view.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period = view.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_insurance_period = view.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person = view.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount = view.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount = view.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount = view.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money = view.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value = view.findViewById(R.id.tv_main_insurance_first_year_cash_value);
            ctv_main_insurance_product_name = view.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code = view.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category = view.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type = view.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method = view.findViewById(R.id.ctv_main_insurance_payment_method);
            ctv_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.ctv_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period = view.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_insurance_period = view.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person = view.findViewById(R.id.ctv_main_insurance_insured_person);
            ctv_main_insurance_first_year_payment_amount = view.findViewById(R.id.ctv_main_insurance_first_year_payment_amount);
            ctv_main_insurance_initial_payment_amount = view.findViewById(R.id.ctv_main_insurance_initial_payment_amount);
            ctv_main_insurance_insured_amount = view.findViewById(R.id.ctv_main_insurance_insured_amount);
            ctv_main_insurance_surrender_money = view.findViewById(R.id.ctv_main_insurance_surrender_money);
            ctv_main_insurance_first_year_cash_value = view.findViewById(R.id.ctv_main_insurance_first_year_cash_value);
        }

        /**
         * Example: with the first type-3 bean at position 3, a holder bound at position 4 returns
         * 1, giving the title 主险信息2.
         */
        private int getMainAndAdditionalInsurancePosition() {
            return getBindingAdapterPosition() - mainAndAdditionalInsuranceRealStartIndex;
        }

        /**
         * Sets the numbered title, installs a new nested adapter, restores the checkbox before
         * attaching its listener, then writes managed values and sets row visibility in two
         * passes, the same order as the type-4 holder.
         */
        @SuppressLint("SetTextI18n")
        public void setData(MainInsuranceInformationBean mainInsuranceInformationBean,
                            List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans) {
            tv_main_and_additional_insurance_title.setText("主险信息" + (getMainAndAdditionalInsurancePosition() + 1));
            // A new adapter is built on each bind and copies the list passed in; that list must be
            // non-null because the adapter's constructor calls addAll on it.
            mlv_main_and_additional_insurance_information_additional_insurance_root.setAdapter(new MyAdditionalInsuranceInformationAdapter(additionalInsuranceInformationBeans));
            // The key is the holder's binding position. The constructor stored true for every
            // index, so a section starts expanded until the user unchecks it.
            cb_main_and_additional_insurance.setChecked(onCheckedChangeFlagMap.get(getBindingAdapterPosition()));
            cb_main_and_additional_insurance.setOnCheckedChangeListener(mainAndAdditionalInsuranceInformationOnCheckedChangeListener);
            // Unmanaged fields are skipped here; their value views stay untouched and are hidden
            // by the visibility pass below.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                ctv_main_insurance_product_name.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductName());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
                ctv_main_insurance_product_code.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductCode());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
                ctv_main_insurance_product_category.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductCategory());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
                ctv_main_insurance_product_type.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductType());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                ctv_main_insurance_payment_method.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentMethod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                ctv_main_insurance_payment_amount_of_each_period.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                ctv_main_insurance_payment_period.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentPeriod());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                ctv_main_insurance_insurance_period.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());
            }
            // Same rule as the type-4 holder: one insured person shows the name, more show the
            // count with 人, and an empty list leaves the value as it was.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                ctv_main_insurance_first_year_payment_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                ctv_main_insurance_initial_payment_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                ctv_main_insurance_insured_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInsuredAmount());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                ctv_main_insurance_surrender_money.setContentToShow(mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                ctv_main_insurance_first_year_cash_value.setContentToShow(mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());
            }
            // Visibility pass driven by the same managed flags as the value pass above, so a field
            // whose value was skipped is always hidden.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                cl_main_insurance_product_name.setVisibility(View.VISIBLE);
                tv_main_insurance_product_name.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName());
            } else {
                cl_main_insurance_product_name.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
                cl_main_insurance_product_code.setVisibility(View.VISIBLE);
                tv_main_insurance_product_code.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getItemName());
            } else {
                cl_main_insurance_product_code.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
                cl_main_insurance_product_category.setVisibility(View.VISIBLE);
                tv_main_insurance_product_category.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getItemName());
            } else {
                cl_main_insurance_product_category.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
                cl_main_insurance_product_type.setVisibility(View.VISIBLE);
                tv_main_insurance_product_type.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getItemName());
            } else {
                cl_main_insurance_product_type.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                cl_main_insurance_payment_method.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_method.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getItemName());
            } else {
                cl_main_insurance_payment_method.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_amount_of_each_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName());
            } else {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                cl_main_insurance_payment_period.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName());
            } else {
                cl_main_insurance_payment_period.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                cl_main_insurance_insurance_period.setVisibility(View.VISIBLE);
                tv_main_insurance_insurance_period.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName());
            } else {
                cl_main_insurance_insurance_period.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_main_insurance_insured_person.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_person.setText(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getItemName());
            } else {
                cl_main_insurance_insured_person.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName());
            } else {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_main_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_initial_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getItemName());
            } else {
                cl_main_insurance_initial_payment_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                cl_main_insurance_insured_amount.setVisibility(View.VISIBLE);
                tv_main_insurance_insured_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getItemName());
            } else {
                cl_main_insurance_insured_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                cl_main_insurance_surrender_money.setVisibility(View.VISIBLE);
                tv_main_insurance_surrender_money.setText(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getItemName());
            } else {
                cl_main_insurance_surrender_money.setVisibility(View.GONE);
            }
            // Last of the fourteen main insurance rows; no field in this section is left with the
            // visibility of a previous bind.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                cl_main_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_cash_value.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName());
            } else {
                cl_main_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
        }

        /**
         * List adapter for the additional insurances nested in a type-3 section. It keeps its own
         * copy of the list, so later edits to the bean's list are not seen until the outer holder
         * rebinds and builds a new adapter. Rows are reused through convertView with a tagged
         * holder.
         */
        @Instrumented
        private class MyAdditionalInsuranceInformationAdapter extends BaseAdapter {

            /**
             * Filled by addAll in the constructor; its order sets the row order and the 1-based
             * numbers in the row titles.
             */
            private final List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList = new ArrayList<>();

            /**
             * Shallow copy: the beans are shared with the caller and only the list container is
             * new. A null argument throws NullPointerException from addAll.
             */
            public MyAdditionalInsuranceInformationAdapter(List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList) {
                this.additionalInsuranceInformationBeanList.addAll(additionalInsuranceInformationBeanList);
            }

            /**
             * Row count equals the number of additional insurances; a main insurance with none
             * gives the nested list zero rows.
             */
            @Override
            public int getCount() {
                return additionalInsuranceInformationBeanList.size();
            }

            @Override
            public Object getItem(int i) {
                return additionalInsuranceInformationBeanList.get(i);
            }

            /**
             * Returns 0 for every row; nothing in this adapter looks rows up by id.
             */
            @Override
            public long getItemId(int i) {
                return 0;
            }

            /**
             * Builds or reuses a row, then fills it from the bean at i under the additional
             * insurance config. As in the section holders, values are written only for managed
             * fields, and a second pass sets row visibility and labels.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                AdditionalInsuranceViewHolder holder;
                // No view to recycle: inflate a fresh row, look up its views once and store them
                // in the tag.
                if (view == null) {
                    holder = new AdditionalInsuranceViewHolder();
                    // Inflated through context with no parent; the list attaches the returned view
                    // itself.
                    view = View.inflate(context, R.layout.item_mlv_additional_insurance_list_root, null);
                    holder.tv_additional_insurance_title = view.findViewById(R.id.tv_additional_insurance_title);
                    holder.cl_additional_insurance_product_name = view.findViewById(R.id.cl_additional_insurance_product_name);
                    holder.cl_additional_insurance_product_code = view.findViewById(R.id.cl_additional_insurance_product_code);
                    holder.cl_additional_insurance_product_category = view.findViewById(R.id.cl_additional_insurance_product_category);
                    holder.cl_additional_insurance_product_type = view.findViewById(R.id.cl_additional_insurance_product_type);
                    holder.cl_additional_insurance_payment_method = view.findViewById(R.id.cl_additional_insurance_payment_method);
                    holder.cl_additional_insurance_payment_amount_of_each_period =
                        view.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
                    holder.cl_additional_insurance_payment_period = view.findViewById(R.id.cl_additional_insurance_payment_period);
                    holder.cl_additional_insurance_insurance_period = view.findViewById(R.id.cl_additional_insurance_insurance_period);
                    holder.cl_additional_insurance_insured_person = view.findViewById(R.id.cl_additional_insurance_insured_person);
                    holder.cl_additional_insurance_first_year_payment_amount =
                        view.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
                    holder.cl_additional_insurance_initial_payment_amount = view.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
                    holder.cl_additional_insurance_insured_amount = view.findViewById(R.id.cl_additional_insurance_insured_amount);
                    holder.cl_additional_insurance_surrender_money = view.findViewById(R.id.cl_additional_insurance_surrender_money);
                    holder.cl_additional_insurance_first_year_cash_value = view.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
                    holder.tv_additional_insurance_product_name = view.findViewById(R.id.tv_additional_insurance_product_name);
                    holder.tv_additional_insurance_product_code = view.findViewById(R.id.tv_additional_insurance_product_code);
                    holder.tv_additional_insurance_product_category = view.findViewById(R.id.tv_additional_insurance_product_category);
                    holder.tv_additional_insurance_product_type = view.findViewById(R.id.tv_additional_insurance_product_type);
                    holder.tv_additional_insurance_payment_method = view.findViewById(R.id.tv_additional_insurance_payment_method);
                    holder.tv_additional_insurance_payment_amount_of_each_period = view.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
                    holder.tv_additional_insurance_payment_period = view.findViewById(R.id.tv_additional_insurance_payment_period);
                    holder.tv_additional_insurance_insurance_period = view.findViewById(R.id.tv_additional_insurance_insurance_period);
                    holder.tv_additional_insurance_insured_person = view.findViewById(R.id.tv_additional_insurance_insured_person);
                    holder.tv_additional_insurance_first_year_payment_amount = view.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
                    holder.tv_additional_insurance_initial_payment_amount = view.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
                    holder.tv_additional_insurance_insured_amount = view.findViewById(R.id.tv_additional_insurance_insured_amount);
                    holder.tv_additional_insurance_surrender_money = view.findViewById(R.id.tv_additional_insurance_surrender_money);
                    holder.tv_additional_insurance_first_year_cash_value = view.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
                    holder.ctv_additional_insurance_product_name = view.findViewById(R.id.ctv_additional_insurance_product_name);
                    holder.ctv_additional_insurance_product_code = view.findViewById(R.id.ctv_additional_insurance_product_code);
                    holder.ctv_additional_insurance_product_category = view.findViewById(R.id.ctv_additional_insurance_product_category);
                    holder.ctv_additional_insurance_product_type = view.findViewById(R.id.ctv_additional_insurance_product_type);
                    holder.ctv_additional_insurance_payment_method = view.findViewById(R.id.ctv_additional_insurance_payment_method);
                    holder.ctv_additional_insurance_payment_amount_of_each_period = view.findViewById(R.id.ctv_additional_insurance_payment_amount_of_each_period);
                    holder.ctv_additional_insurance_payment_period = view.findViewById(R.id.ctv_additional_insurance_payment_period);
                    holder.ctv_additional_insurance_insurance_period = view.findViewById(R.id.ctv_additional_insurance_insurance_period);
                    holder.ctv_additional_insurance_insured_person = view.findViewById(R.id.ctv_additional_insurance_insured_person);
                    holder.ctv_additional_insurance_first_year_payment_amount = view.findViewById(R.id.ctv_additional_insurance_first_year_payment_amount);
                    holder.ctv_additional_insurance_initial_payment_amount = view.findViewById(R.id.ctv_additional_insurance_initial_payment_amount);
                    holder.ctv_additional_insurance_insured_amount = view.findViewById(R.id.ctv_additional_insurance_insured_amount);
                    holder.ctv_additional_insurance_surrender_money = view.findViewById(R.id.ctv_additional_insurance_surrender_money);
                    holder.ctv_additional_insurance_first_year_cash_value = view.findViewById(R.id.ctv_additional_insurance_first_year_cash_value);
                    // The tag carries the holder so a recycled row skips every findViewById call.
                    view.setTag(holder);
                } else {
                    // Recycled row: the tag stored when it was first inflated holds its cached
                    // views, so the cast always matches.
                    holder = (AdditionalInsuranceViewHolder) view.getTag();
                }

                // Read from globalConfig on every getView call, unlike the section holders, which
                // read their config once when they are created.
                AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();
                AdditionalInsuranceInformationBean additionalInsuranceInformationBean = additionalInsuranceInformationBeanList.get(i);
                // Numbering comes from the row index alone: i 0 shows 附加险1 and i 1 shows 附加险2.
                holder.tv_additional_insurance_title.setText("附加险" + (i + 1));
                // Managed values only. Because rows are recycled, an unmanaged field's value view
                // may still hold text from another bean, but its row is hidden in the visibility
                // pass.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    holder.ctv_additional_insurance_product_name.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    holder.ctv_additional_insurance_product_code.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    holder.ctv_additional_insurance_product_category.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    holder.ctv_additional_insurance_product_type.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductType());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    holder.ctv_additional_insurance_payment_method.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    holder.ctv_additional_insurance_payment_amount_of_each_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    holder.ctv_additional_insurance_payment_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    holder.ctv_additional_insurance_insurance_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                }
                // Name for one insured person, count with 人 for several; with an empty list a
                // recycled row keeps its previous text in this field.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                        holder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                    } else if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                        holder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                    }
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    holder.ctv_additional_insurance_first_year_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    holder.ctv_additional_insurance_initial_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    holder.ctv_additional_insurance_insured_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    holder.ctv_additional_insurance_surrender_money.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    holder.ctv_additional_insurance_first_year_cash_value.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                }
                // Visibility pass: managed rows are shown with the config label and the rest are
                // hidden, so each recycled row's visibility is reset on every call.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    holder.cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_product_name.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName());
                } else {
                    holder.cl_additional_insurance_product_name.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    holder.cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_product_code.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName());
                } else {
                    holder.cl_additional_insurance_product_code.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    holder.cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_product_category.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName());
                } else {
                    holder.cl_additional_insurance_product_category.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    holder.cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_product_type.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName());
                } else {
                    holder.cl_additional_insurance_product_type.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    holder.cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_payment_method.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName());
                } else {
                    holder.cl_additional_insurance_payment_method.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    holder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                } else {
                    holder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    holder.cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_payment_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName());
                } else {
                    holder.cl_additional_insurance_payment_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    holder.cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_insurance_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName());
                } else {
                    holder.cl_additional_insurance_insurance_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    holder.cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_insured_person.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getItemName());
                } else {
                    holder.cl_additional_insurance_insured_person.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    holder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_first_year_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                } else {
                    holder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    holder.cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_initial_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName());
                } else {
                    holder.cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    holder.cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_insured_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName());
                } else {
                    holder.cl_additional_insurance_insured_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    holder.cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_surrender_money.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName());
                } else {
                    holder.cl_additional_insurance_surrender_money.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    holder.cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                    holder.tv_additional_insurance_first_year_cash_value.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName());
                } else {
                    holder.cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
                }
                // The returned view is the recycled or newly inflated row, now filled for index i.
                return view;
            }
        }

        /**
         * Plain field bag attached to each nested additional insurance row as its tag; it has no
         * logic and is filled once when the row is inflated.
         */
        private class AdditionalInsuranceViewHolder {

            private TextView tv_additional_insurance_title;
            private ConstraintLayout cl_additional_insurance_product_name;
            private ConstraintLayout cl_additional_insurance_product_code;
            private ConstraintLayout cl_additional_insurance_product_category;
            private ConstraintLayout cl_additional_insurance_product_type;
            private ConstraintLayout cl_additional_insurance_payment_method;
            private ConstraintLayout cl_additional_insurance_payment_amount_of_each_period;
            private ConstraintLayout cl_additional_insurance_payment_period;
            private ConstraintLayout cl_additional_insurance_insurance_period;
            private ConstraintLayout cl_additional_insurance_insured_person;
            private ConstraintLayout cl_additional_insurance_first_year_payment_amount;
            private ConstraintLayout cl_additional_insurance_initial_payment_amount;
            private ConstraintLayout cl_additional_insurance_insured_amount;
            private ConstraintLayout cl_additional_insurance_surrender_money;
            private ConstraintLayout cl_additional_insurance_first_year_cash_value;
            private TextView tv_additional_insurance_product_name;
            private TextView tv_additional_insurance_product_code;
            private TextView tv_additional_insurance_product_category;
            private TextView tv_additional_insurance_product_type;
            private TextView tv_additional_insurance_payment_method;
            private TextView tv_additional_insurance_payment_amount_of_each_period;
            private TextView tv_additional_insurance_payment_period;
            private TextView tv_additional_insurance_insurance_period;
            private TextView tv_additional_insurance_insured_person;
            private TextView tv_additional_insurance_first_year_payment_amount;
            private TextView tv_additional_insurance_initial_payment_amount;
            private TextView tv_additional_insurance_insured_amount;
            private TextView tv_additional_insurance_surrender_money;
            private TextView tv_additional_insurance_first_year_cash_value;
            private ColorfulTextView ctv_additional_insurance_product_name;
            private ColorfulTextView ctv_additional_insurance_product_code;
            private ColorfulTextView ctv_additional_insurance_product_category;
            private ColorfulTextView ctv_additional_insurance_product_type;
            private ColorfulTextView ctv_additional_insurance_payment_method;
            private ColorfulTextView ctv_additional_insurance_payment_amount_of_each_period;
            private ColorfulTextView ctv_additional_insurance_payment_period;
            private ColorfulTextView ctv_additional_insurance_insurance_period;
            private ColorfulTextView ctv_additional_insurance_insured_person;
            private ColorfulTextView ctv_additional_insurance_first_year_payment_amount;
            private ColorfulTextView ctv_additional_insurance_initial_payment_amount;
            private ColorfulTextView ctv_additional_insurance_insured_amount;
            private ColorfulTextView ctv_additional_insurance_surrender_money;
            private ColorfulTextView ctv_additional_insurance_first_year_cash_value;
        }
    }

    /**
     * Holder for the type-2 row: the applicant's fields plus a nested list of insured persons.
     * Unlike the insurance sections, every applicant value is written on each bind whether or not
     * its row is managed; the config only decides visibility and labels.
     */
    private class ApplicantAndInsuredPersonViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox cb_applicant_and_insured_person;
        private final LinearLayout ll_applicant_and_insured_person_content;
        /**
         * Receives a new MyInsuredPersonInformationAdapter on each bind, so its rows always come
         * from the currently bound bean.
         */
        private final MyListView mlv_applicant_and_insured_person_information_insured_person_root;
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
        private final ColorfulTextView ctv_applicant_full_name;
        private final ColorfulTextView ctv_applicant_honorific_title;
        private final ColorfulTextView ctv_applicant_age;
        private final ColorfulTextView ctv_applicant_job;
        private final ColorfulTextView ctv_applicant_document_type;
        private final ColorfulTextView ctv_applicant_identification_number;
        private final ColorfulTextView ctv_applicant_gender;
        private final ColorfulTextView ctv_applicant_birthday;
        private final ColorfulTextView ctv_applicant_phone_number;
        private final ColorfulTextView ctv_applicant_postal_address;
        private final ColorfulTextView ctv_applicant_relation;
        private final ColorfulTextView ctv_applicant_is_need_sign_other_insurance_documents;
        private final ColorfulTextView ctv_applicant_is_need_copy;
        private final ColorfulTextView ctv_applicant_is_salesman;
        /**
         * Applicant config cached per holder; insured rows use InsuredBaseInformationConfig, which
         * the nested adapter reads on each getView.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        /**
         * One instance per holder, reattached on each bind; it refers to this holder's own content
         * block, so it stays tied to this holder's checkbox.
         */
        private final CompoundButton.OnCheckedChangeListener applicantAndInsuredPersonInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_applicant_and_insured_person_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 获取当前条目位置，记录复选框状态
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Caches the checkbox, content block, nested list and the container, label and value views
         * of the fourteen applicant fields.
         */
        public ApplicantAndInsuredPersonViewHolder(View view) {
            super(view);
            cb_applicant_and_insured_person = view.findViewById(R.id.cb_applicant_and_insured_person);
            ll_applicant_and_insured_person_content = view.findViewById(R.id.ll_applicant_and_insured_person_content);
            mlv_applicant_and_insured_person_information_insured_person_root = view.findViewById(R.id.mlv_applicant_and_insured_person_information_insured_person_root);
            cl_applicant_full_name = view.findViewById(R.id.cl_applicant_full_name);
            cl_applicant_honorific_title = view.findViewById(R.id.cl_applicant_honorific_title);
            cl_applicant_age = view.findViewById(R.id.cl_applicant_age);
            cl_applicant_job = view.findViewById(R.id.cl_applicant_job);
            cl_applicant_document_type = view.findViewById(R.id.cl_applicant_document_type);
            cl_applicant_identification_number = view.findViewById(R.id.cl_applicant_identification_number);
            cl_applicant_gender = view.findViewById(R.id.cl_applicant_gender);
            cl_applicant_birthday = view.findViewById(R.id.cl_applicant_birthday);
            cl_applicant_phone_number = view.findViewById(R.id.cl_applicant_phone_number);
            cl_applicant_postal_address = view.findViewById(R.id.cl_applicant_postal_address);
            cl_applicant_relation = view.findViewById(R.id.cl_applicant_relation);
            cl_applicant_is_need_sign_other_insurance_documents =
                view.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
            cl_applicant_is_need_copy = view.findViewById(R.id.cl_applicant_is_need_copy);
            cl_applicant_is_salesman = view.findViewById(R.id.cl_applicant_is_salesman);
            tv_applicant_full_name = view.findViewById(R.id.tv_applicant_full_name);
            tv_applicant_honorific_title = view.findViewById(R.id.tv_applicant_honorific_title);
            tv_applicant_age = view.findViewById(R.id.tv_applicant_age);
            tv_applicant_job = view.findViewById(R.id.tv_applicant_job);
            tv_applicant_document_type = view.findViewById(R.id.tv_applicant_document_type);
            tv_applicant_identification_number = view.findViewById(R.id.tv_applicant_identification_number);
            tv_applicant_gender = view.findViewById(R.id.tv_applicant_gender);
            tv_applicant_birthday = view.findViewById(R.id.tv_applicant_birthday);
            tv_applicant_phone_number = view.findViewById(R.id.tv_applicant_phone_number);
            tv_applicant_postal_address = view.findViewById(R.id.tv_applicant_postal_address);
            tv_applicant_relation = view.findViewById(R.id.tv_applicant_relation);
            tv_applicant_is_need_sign_other_insurance_documents =
                view.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
            tv_applicant_is_need_copy = view.findViewById(R.id.tv_applicant_is_need_copy);
            tv_applicant_is_salesman = view.findViewById(R.id.tv_applicant_is_salesman);
            ctv_applicant_full_name = view.findViewById(R.id.ctv_applicant_full_name);
            ctv_applicant_honorific_title = view.findViewById(R.id.ctv_applicant_honorific_title);
            ctv_applicant_age = view.findViewById(R.id.ctv_applicant_age);
            ctv_applicant_job = view.findViewById(R.id.ctv_applicant_job);
            ctv_applicant_document_type = view.findViewById(R.id.ctv_applicant_document_type);
            ctv_applicant_identification_number = view.findViewById(R.id.ctv_applicant_identification_number);
            ctv_applicant_gender = view.findViewById(R.id.ctv_applicant_gender);
            ctv_applicant_birthday = view.findViewById(R.id.ctv_applicant_birthday);
            ctv_applicant_phone_number = view.findViewById(R.id.ctv_applicant_phone_number);
            ctv_applicant_postal_address = view.findViewById(R.id.ctv_applicant_postal_address);
            ctv_applicant_relation = view.findViewById(R.id.ctv_applicant_relation);
            ctv_applicant_is_need_sign_other_insurance_documents =
                view.findViewById(R.id.ctv_applicant_is_need_sign_other_insurance_documents);
            ctv_applicant_is_need_copy = view.findViewById(R.id.ctv_applicant_is_need_copy);
            ctv_applicant_is_salesman = view.findViewById(R.id.ctv_applicant_is_salesman);
        }

        /**
         * Installs the nested insured list first, then restores the checkbox before attaching its
         * listener, writes all applicant values and finally sets each row's visibility and label
         * from the applicant config.
         */
        public void setData(ApplicantInformationBean applicantInformationBean, List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
            // The insured list must be non-null because the nested adapter copies it with addAll;
            // its row count equals the list size.
            mlv_applicant_and_insured_person_information_insured_person_root.setAdapter(new MyInsuredPersonInformationAdapter(insuredPersonInformationBeans));
            // Reads the flag for this position; every index from 0 to the list size minus 1 has
            // one, set by the constructor.
            cb_applicant_and_insured_person.setChecked(onCheckedChangeFlagMap.get(getBindingAdapterPosition()));
            cb_applicant_and_insured_person.setOnCheckedChangeListener(applicantAndInsuredPersonInformationOnCheckedChangeListener);
            // Values are set unconditionally here, so hidden rows still receive the current
            // applicant's data.
            ctv_applicant_full_name.setContentToShow(applicantInformationBean.getApplicantFullName());
            ctv_applicant_honorific_title.setContentToShow(applicantInformationBean.getApplicantHonorificTitle());
            ctv_applicant_age.setContentToShow(applicantInformationBean.getApplicantAge());
            ctv_applicant_job.setContentToShow(applicantInformationBean.getApplicantJob());
            ctv_applicant_document_type.setContentToShow(applicantInformationBean.getApplicantDocumentType());
            ctv_applicant_identification_number.setContentToShow(applicantInformationBean.getApplicantIdentificationNumber());
            ctv_applicant_gender.setContentToShow(applicantInformationBean.getApplicantGender());
            ctv_applicant_birthday.setContentToShow(applicantInformationBean.getApplicantBirthday());
            ctv_applicant_phone_number.setContentToShow(applicantInformationBean.getApplicantPhoneNumber());
            ctv_applicant_postal_address.setContentToShow(applicantInformationBean.getApplicantPostalAddress());
            ctv_applicant_relation.setContentToShow(applicantInformationBean.getApplicantRelation());
            ctv_applicant_is_need_sign_other_insurance_documents.setContentToShow(applicantInformationBean.getApplicantIsNeedSignOtherInsuranceDocuments());
            ctv_applicant_is_need_copy.setContentToShow(applicantInformationBean.getApplicantIsNeedCopy());
            ctv_applicant_is_salesman.setContentToShow(applicantInformationBean.getApplicantIsSalesman());
            // Visibility and labels only: in this section no value depends on the managed flag.
            if (applicantBaseInformationConfig.getApplicantFullName().isNeedManage()) {
                cl_applicant_full_name.setVisibility(View.VISIBLE);
                tv_applicant_full_name.setText(applicantBaseInformationConfig.getApplicantFullName().getItemName());
            } else {
                cl_applicant_full_name.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantHonorificTitle().isNeedManage()) {
                cl_applicant_honorific_title.setVisibility(View.VISIBLE);
                tv_applicant_honorific_title.setText(applicantBaseInformationConfig.getApplicantHonorificTitle().getItemName());
            } else {
                cl_applicant_honorific_title.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantAge().isNeedManage()) {
                cl_applicant_age.setVisibility(View.VISIBLE);
                tv_applicant_age.setText(applicantBaseInformationConfig.getApplicantAge().getItemName());
            } else {
                cl_applicant_age.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantJob().isNeedManage()) {
                cl_applicant_job.setVisibility(View.VISIBLE);
                tv_applicant_job.setText(applicantBaseInformationConfig.getApplicantJob().getItemName());
            } else {
                cl_applicant_job.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantDocumentType().isNeedManage()) {
                cl_applicant_document_type.setVisibility(View.VISIBLE);
                tv_applicant_document_type.setText(applicantBaseInformationConfig.getApplicantDocumentType().getItemName());
            } else {
                cl_applicant_document_type.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantIdentificationNumber().isNeedManage()) {
                cl_applicant_identification_number.setVisibility(View.VISIBLE);
                tv_applicant_identification_number.setText(applicantBaseInformationConfig.getApplicantIdentificationNumber().getItemName());
            } else {
                cl_applicant_identification_number.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantGender().isNeedManage()) {
                cl_applicant_gender.setVisibility(View.VISIBLE);
                tv_applicant_gender.setText(applicantBaseInformationConfig.getApplicantGender().getItemName());
            } else {
                cl_applicant_gender.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantBirthday().isNeedManage()) {
                cl_applicant_birthday.setVisibility(View.VISIBLE);
                tv_applicant_birthday.setText(applicantBaseInformationConfig.getApplicantBirthday().getItemName());
            } else {
                cl_applicant_birthday.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantPhoneNumber().isNeedManage()) {
                cl_applicant_phone_number.setVisibility(View.VISIBLE);
                tv_applicant_phone_number.setText(applicantBaseInformationConfig.getApplicantPhoneNumber().getItemName());
            } else {
                cl_applicant_phone_number.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantPostalAddress().isNeedManage()) {
                cl_applicant_postal_address.setVisibility(View.VISIBLE);
                tv_applicant_postal_address.setText(applicantBaseInformationConfig.getApplicantPostalAddress().getItemName());
            } else {
                cl_applicant_postal_address.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantRelation().isNeedManage()) {
                cl_applicant_relation.setVisibility(View.VISIBLE);
                tv_applicant_relation.setText(applicantBaseInformationConfig.getApplicantRelation().getItemName());
            } else {
                cl_applicant_relation.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                tv_applicant_is_need_sign_other_insurance_documents.setText(applicantBaseInformationConfig.getApplicantIsNeedSignOtherInsuranceDocuments().getItemName());
            } else {
                cl_applicant_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantIsNeedCopy().isNeedManage()) {
                cl_applicant_is_need_copy.setVisibility(View.VISIBLE);
                tv_applicant_is_need_copy.setText(applicantBaseInformationConfig.getApplicantIsNeedCopy().getItemName());
            } else {
                cl_applicant_is_need_copy.setVisibility(View.GONE);
            }
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                cl_applicant_is_salesman.setVisibility(View.VISIBLE);
                tv_applicant_is_salesman.setText(applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
            } else {
                cl_applicant_is_salesman.setVisibility(View.GONE);
            }
        }

        /**
         * List adapter for the insured persons of a type-2 section. Like the additional insurance
         * adapter it copies its list, reuses rows through a tagged holder and reads its config on
         * each getView; it differs in writing every value unconditionally and numbering titles
         * only when multiple insured persons are supported.
         */
        @Instrumented
        private class MyInsuredPersonInformationAdapter extends BaseAdapter {

            /**
             * Row order follows the list handed to the constructor.
             */
            private final List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();

            /**
             * Copies the references into its own list; a null argument throws NullPointerException
             * from addAll.
             */
            public MyInsuredPersonInformationAdapter(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
                this.insuredPersonInformationBeans.addAll(insuredPersonInformationBeans);
            }

            @Override
            public int getCount() {
                return insuredPersonInformationBeans.size();
            }

            @Override
            public Object getItem(int i) {
                return insuredPersonInformationBeans.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Every row reports id 0; nothing here uses ids.
                return 0;
            }

            /**
             * Fills the row for index i: title, all fifteen values, then per-field visibility and
             * labels. Three hidden rows also have their value view's click listener cleared.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                InsuredPersonViewHolder holder;
                // First use of this row: inflate it without a parent and cache its views in a
                // holder kept as the tag.
                if (view == null) {
                    holder = new InsuredPersonViewHolder();
                    view = View.inflate(context, R.layout.item_mlv_insured_person_list_root, null);
                    holder.tv_insured_title = view.findViewById(R.id.tv_insured_title);
                    holder.cl_insured_full_name = view.findViewById(R.id.cl_insured_full_name);
                    holder.cl_insured_honorific_title = view.findViewById(R.id.cl_insured_honorific_title);
                    holder.cl_insured_age = view.findViewById(R.id.cl_insured_age);
                    holder.cl_insured_job = view.findViewById(R.id.cl_insured_job);
                    holder.cl_insured_document_type = view.findViewById(R.id.cl_insured_document_type);
                    holder.cl_insured_identification_number = view.findViewById(R.id.cl_insured_identification_number);
                    holder.cl_insured_gender = view.findViewById(R.id.cl_insured_gender);
                    holder.cl_insured_birthday = view.findViewById(R.id.cl_insured_birthday);
                    holder.cl_insured_phone_number = view.findViewById(R.id.cl_insured_phone_number);
                    holder.cl_insured_postal_address = view.findViewById(R.id.cl_insured_postal_address);
                    holder.cl_insured_relation = view.findViewById(R.id.cl_insured_relation);
                    holder.cl_insured_guardian_name = view.findViewById(R.id.cl_insured_guardian_name);
                    holder.cl_insured_is_need_sign_other_insurance_documents = view.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents
                    );
                    holder.cl_insured_is_need_copy = view.findViewById(R.id.cl_insured_is_need_copy);
                    holder.cl_insured_is_salesman = view.findViewById(R.id.cl_insured_is_salesman);
                    holder.tv_insured_full_name = view.findViewById(R.id.tv_insured_full_name);
                    holder.tv_insured_honorific_title = view.findViewById(R.id.tv_insured_honorific_title);
                    holder.tv_insured_age = view.findViewById(R.id.tv_insured_age);
                    holder.tv_insured_job = view.findViewById(R.id.tv_insured_job);
                    holder.tv_insured_document_type = view.findViewById(R.id.tv_insured_document_type);
                    holder.tv_insured_identification_number = view.findViewById(R.id.tv_insured_identification_number);
                    holder.tv_insured_gender = view.findViewById(R.id.tv_insured_gender);
                    holder.tv_insured_birthday = view.findViewById(R.id.tv_insured_birthday);
                    holder.tv_insured_phone_number = view.findViewById(R.id.tv_insured_phone_number);
                    holder.tv_insured_postal_address = view.findViewById(R.id.tv_insured_postal_address);
                    holder.tv_insured_relation = view.findViewById(R.id.tv_insured_relation);
                    holder.tv_insured_guardian_name = view.findViewById(R.id.tv_insured_guardian_name);
                    holder.tv_insured_is_need_sign_other_insurance_documents =
                        view.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
                    holder.tv_insured_is_need_copy = view.findViewById(R.id.tv_insured_is_need_copy);
                    holder.tv_insured_is_salesman = view.findViewById(R.id.tv_insured_is_salesman);
                    holder.ctv_insured_full_name = view.findViewById(R.id.ctv_insured_full_name);
                    holder.ctv_insured_honorific_title = view.findViewById(R.id.ctv_insured_honorific_title);
                    holder.ctv_insured_age = view.findViewById(R.id.ctv_insured_age);
                    holder.ctv_insured_job = view.findViewById(R.id.ctv_insured_job);
                    holder.ctv_insured_document_type = view.findViewById(R.id.ctv_insured_document_type);
                    holder.ctv_insured_identification_number = view.findViewById(R.id.ctv_insured_identification_number);
                    holder.ctv_insured_gender = view.findViewById(R.id.ctv_insured_gender);
                    holder.ctv_insured_birthday = view.findViewById(R.id.ctv_insured_birthday);
                    holder.ctv_insured_phone_number = view.findViewById(R.id.ctv_insured_phone_number);
                    holder.ctv_insured_postal_address = view.findViewById(R.id.ctv_insured_postal_address);
                    holder.ctv_insured_relation = view.findViewById(R.id.ctv_insured_relation);
                    holder.ctv_insured_guardian_name = view.findViewById(R.id.ctv_insured_guardian_name);
                    holder.ctv_insured_is_need_sign_other_insurance_documents =
                        view.findViewById(R.id.ctv_insured_is_need_sign_other_insurance_documents);
                    holder.ctv_insured_is_need_copy = view.findViewById(R.id.ctv_insured_is_need_copy);
                    holder.ctv_insured_is_salesman = view.findViewById(R.id.ctv_insured_is_salesman);
                    view.setTag(holder);
                } else {
                    // Reused row: its cached views come back from the tag.
                    holder = (InsuredPersonViewHolder) view.getTag();
                }
                // Read on each call from globalConfig.
                InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
                // For the title set next: with multi-insured support on, i 0 and 1 give 被保人信息：1
                // and 被保人信息：2; with it off, every row reads 被保人信息： with nothing after it, since
                // the conditional yields an empty string.
                InsuredPersonInformationBean insuredPersonInformationBean = insuredPersonInformationBeans.get(i);
                // 支持多被保人时，标题后附加序号
                holder.tv_insured_title.setText("被保人信息：" + (globalConfig.isSupportMultiInsuredPerson() ? i + 1 : ""));
                // All values are written whatever the config says, so hidden rows still hold the
                // current person's data.
                holder.ctv_insured_full_name.setContentToShow(insuredPersonInformationBean.getInsuredFullName());
                holder.ctv_insured_honorific_title.setContentToShow(insuredPersonInformationBean.getInsuredHonorificTitle());
                holder.ctv_insured_age.setContentToShow(insuredPersonInformationBean.getInsuredAge());
                holder.ctv_insured_job.setContentToShow(insuredPersonInformationBean.getInsuredJob());
                holder.ctv_insured_document_type.setContentToShow(insuredPersonInformationBean.getInsuredDocumentType());
                holder.ctv_insured_identification_number.setContentToShow(insuredPersonInformationBean.getInsuredIdentificationNumber());
                holder.ctv_insured_gender.setContentToShow(insuredPersonInformationBean.getInsuredGender());
                holder.ctv_insured_birthday.setContentToShow(insuredPersonInformationBean.getInsuredBirthday());
                holder.ctv_insured_phone_number.setContentToShow(insuredPersonInformationBean.getInsuredPhoneNumber());
                holder.ctv_insured_postal_address.setContentToShow(insuredPersonInformationBean.getInsuredPostalAddress());
                holder.ctv_insured_relation.setContentToShow(insuredPersonInformationBean.getInsuredRelation());
                holder.ctv_insured_guardian_name.setContentToShow(insuredPersonInformationBean.getInsuredGuardianName());
                holder.ctv_insured_is_need_sign_other_insurance_documents.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
                holder.ctv_insured_is_need_copy.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedCopy());
                holder.ctv_insured_is_salesman.setContentToShow(insuredPersonInformationBean.getInsuredIsSalesman());
                // Each managed field shows its row with the config label; the rest become GONE.
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                    holder.cl_insured_full_name.setVisibility(View.VISIBLE);
                    holder.tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                } else {
                    holder.cl_insured_full_name.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                    holder.cl_insured_honorific_title.setVisibility(View.VISIBLE);
                    holder.tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                } else {
                    holder.cl_insured_honorific_title.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                    holder.cl_insured_age.setVisibility(View.VISIBLE);
                    holder.tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                } else {
                    holder.cl_insured_age.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                    holder.cl_insured_job.setVisibility(View.VISIBLE);
                    holder.tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                } else {
                    holder.cl_insured_job.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                    holder.cl_insured_document_type.setVisibility(View.VISIBLE);
                    holder.tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                } else {
                    holder.cl_insured_document_type.setVisibility(View.GONE);
                    // For a hidden document type row the value view's click listener is cleared as
                    // well. Only document type, gender and relation do this; the other hidden rows
                    // leave their value view's listener as it was.
                    holder.ctv_insured_document_type.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                    holder.cl_insured_identification_number.setVisibility(View.VISIBLE);
                    holder.tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                } else {
                    holder.cl_insured_identification_number.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                    holder.cl_insured_gender.setVisibility(View.VISIBLE);
                    holder.tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                } else {
                    holder.cl_insured_gender.setVisibility(View.GONE);
                    // Gender follows the same rule: hidden row, click listener cleared.
                    holder.ctv_insured_gender.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                    holder.cl_insured_birthday.setVisibility(View.VISIBLE);
                    holder.tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                } else {
                    holder.cl_insured_birthday.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    holder.cl_insured_phone_number.setVisibility(View.VISIBLE);
                    holder.tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                } else {
                    holder.cl_insured_phone_number.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                    holder.cl_insured_postal_address.setVisibility(View.VISIBLE);
                    holder.tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                } else {
                    holder.cl_insured_postal_address.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                    holder.cl_insured_relation.setVisibility(View.VISIBLE);
                    holder.tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                } else {
                    holder.cl_insured_relation.setVisibility(View.GONE);
                    // Relation is the last of the three hidden rows whose value view also loses
                    // its click listener.
                    holder.ctv_insured_relation.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                    holder.cl_insured_guardian_name.setVisibility(View.VISIBLE);
                    holder.tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                } else {
                    holder.cl_insured_guardian_name.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                    holder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                    holder.tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                } else {
                    holder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                    holder.cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                    holder.tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                } else {
                    holder.cl_insured_is_need_copy.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                    holder.cl_insured_is_salesman.setVisibility(View.VISIBLE);
                    holder.tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                } else {
                    holder.cl_insured_is_salesman.setVisibility(View.GONE);
                }
                // Returns the filled row, whether reused or new.
                return view;
            }
        }

        /**
         * Field bag for one nested insured row, stored as that row's tag and filled once when the
         * row is inflated.
         */
        private class InsuredPersonViewHolder {

            private TextView tv_insured_title;
            private ConstraintLayout cl_insured_full_name;
            private ConstraintLayout cl_insured_honorific_title;
            private ConstraintLayout cl_insured_age;
            private ConstraintLayout cl_insured_job;
            private ConstraintLayout cl_insured_document_type;
            private ConstraintLayout cl_insured_identification_number;
            private ConstraintLayout cl_insured_gender;
            private ConstraintLayout cl_insured_birthday;
            private ConstraintLayout cl_insured_phone_number;
            private ConstraintLayout cl_insured_postal_address;
            private ConstraintLayout cl_insured_relation;
            private ConstraintLayout cl_insured_guardian_name;
            private ConstraintLayout cl_insured_is_need_sign_other_insurance_documents;
            private ConstraintLayout cl_insured_is_need_copy;
            private ConstraintLayout cl_insured_is_salesman;
            private TextView tv_insured_full_name;
            private TextView tv_insured_honorific_title;
            private TextView tv_insured_age;
            private TextView tv_insured_job;
            private TextView tv_insured_document_type;
            private TextView tv_insured_identification_number;
            private TextView tv_insured_gender;
            private TextView tv_insured_birthday;
            private TextView tv_insured_phone_number;
            private TextView tv_insured_postal_address;
            private TextView tv_insured_relation;
            private TextView tv_insured_guardian_name;
            private TextView tv_insured_is_need_sign_other_insurance_documents;
            private TextView tv_insured_is_need_copy;
            private TextView tv_insured_is_salesman;
            private ColorfulTextView ctv_insured_full_name;
            private ColorfulTextView ctv_insured_honorific_title;
            private ColorfulTextView ctv_insured_age;
            private ColorfulTextView ctv_insured_job;
            private ColorfulTextView ctv_insured_document_type;
            private ColorfulTextView ctv_insured_identification_number;
            private ColorfulTextView ctv_insured_gender;
            private ColorfulTextView ctv_insured_birthday;
            private ColorfulTextView ctv_insured_phone_number;
            private ColorfulTextView ctv_insured_postal_address;
            private ColorfulTextView ctv_insured_relation;
            private ColorfulTextView ctv_insured_guardian_name;
            private ColorfulTextView ctv_insured_is_need_sign_other_insurance_documents;
            private ColorfulTextView ctv_insured_is_need_copy;
            private ColorfulTextView ctv_insured_is_salesman;
        }
    }

    /**
     * Holder for the type-1 row showing the salesman. Like the applicant section, it writes all
     * sixteen values on each bind and lets SalesmanBaseInformationConfig decide which rows are
     * visible and how they are labelled.
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox cb_salesman;
        private final LinearLayout ll_salesman_content;
        private final ConstraintLayout cl_salesman_full_name;
        private final ConstraintLayout cl_salesman_job_number;
        private final ConstraintLayout cl_salesman_gender;
        private final ConstraintLayout cl_salesman_age;
        private final ConstraintLayout cl_salesman_honorific_title;
        private final ConstraintLayout cl_salesman_birthday;
        private final ConstraintLayout cl_salesman_vocational_certificate_number;
        private final ConstraintLayout cl_salesman_id_number;
        private final ConstraintLayout cl_salesman_job_status;
        private final ConstraintLayout cl_salesman_branch_office_name;
        private final ConstraintLayout cl_salesman_branch_office_code;
        private final ConstraintLayout cl_salesman_branch_company_name;
        private final ConstraintLayout cl_salesman_branch_company_code;
        private final ConstraintLayout cl_salesman_organization_name;
        private final ConstraintLayout cl_salesman_branch_company_address;
        private final ConstraintLayout cl_salesman_distribution_channel;
        private final TextView tv_salesman_full_name;
        private final TextView tv_salesman_job_number;
        private final TextView tv_salesman_gender;
        private final TextView tv_salesman_age;
        private final TextView tv_salesman_honorific_title;
        private final TextView tv_salesman_birthday;
        private final TextView tv_salesman_vocational_certificate_number;
        private final TextView tv_salesman_id_number;
        private final TextView tv_salesman_job_status;
        private final TextView tv_salesman_branch_office_name;
        private final TextView tv_salesman_branch_office_code;
        private final TextView tv_salesman_branch_company_name;
        private final TextView tv_salesman_branch_company_code;
        private final TextView tv_salesman_organization_name;
        private final TextView tv_salesman_branch_company_address;
        private final TextView tv_salesman_distribution_channel;
        private final ColorfulTextView ctv_salesman_full_name;
        private final ColorfulTextView ctv_salesman_job_number;
        private final ColorfulTextView ctv_salesman_gender;
        private final ColorfulTextView ctv_salesman_age;
        private final ColorfulTextView ctv_salesman_honorific_title;
        private final ColorfulTextView ctv_salesman_birthday;
        private final ColorfulTextView ctv_salesman_vocational_certificate_number;
        private final ColorfulTextView ctv_salesman_id_number;
        private final ColorfulTextView ctv_salesman_job_status;
        private final ColorfulTextView ctv_salesman_branch_office_name;
        private final ColorfulTextView ctv_salesman_branch_office_code;
        private final ColorfulTextView ctv_salesman_branch_company_name;
        private final ColorfulTextView ctv_salesman_branch_company_code;
        private final ColorfulTextView ctv_salesman_organization_name;
        private final ColorfulTextView ctv_salesman_branch_company_address;
        private final ColorfulTextView ctv_salesman_distribution_channel;
        /**
         * Cached for the holder's lifetime; in this section it affects visibility and labels only,
         * never values.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();
        /**
         * One instance per holder, reattached on each bind, acting on this holder's own content
         * block.
         */
        private final CompoundButton.OnCheckedChangeListener salesmanInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_salesman_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 获取当前条目位置，记录复选框状态
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Caches the checkbox, content block and the container, label and value views of the
         * sixteen salesman fields.
         */
        public SalesmanViewHolder(View view) {
            super(view);
            cb_salesman = view.findViewById(R.id.cb_salesman);
            ll_salesman_content = view.findViewById(R.id.ll_salesman_content);
            cl_salesman_full_name = view.findViewById(R.id.cl_salesman_full_name);
            cl_salesman_job_number = view.findViewById(R.id.cl_salesman_job_number);
            cl_salesman_gender = view.findViewById(R.id.cl_salesman_gender);
            cl_salesman_age = view.findViewById(R.id.cl_salesman_age);
            cl_salesman_honorific_title = view.findViewById(R.id.cl_salesman_honorific_title);
            cl_salesman_birthday = view.findViewById(R.id.cl_salesman_birthday);
            cl_salesman_vocational_certificate_number = view.findViewById(R.id.cl_salesman_vocational_certificate_number);
            cl_salesman_id_number = view.findViewById(R.id.cl_salesman_id_number);
            cl_salesman_job_status = view.findViewById(R.id.cl_salesman_job_status);
            cl_salesman_branch_office_name = view.findViewById(R.id.cl_salesman_branch_office_name);
            cl_salesman_branch_office_code = view.findViewById(R.id.cl_salesman_branch_office_code);
            cl_salesman_branch_company_name = view.findViewById(R.id.cl_salesman_branch_company_name);
            cl_salesman_branch_company_code = view.findViewById(R.id.cl_salesman_branch_company_code);
            cl_salesman_organization_name = view.findViewById(R.id.cl_salesman_organization_name);
            cl_salesman_branch_company_address = view.findViewById(R.id.cl_salesman_branch_company_address);
            cl_salesman_distribution_channel = view.findViewById(R.id.cl_salesman_distribution_channel);
            tv_salesman_full_name = view.findViewById(R.id.tv_salesman_full_name);
            tv_salesman_job_number = view.findViewById(R.id.tv_salesman_job_number);
            tv_salesman_gender = view.findViewById(R.id.tv_salesman_gender);
            tv_salesman_age = view.findViewById(R.id.tv_salesman_age);
            tv_salesman_honorific_title = view.findViewById(R.id.tv_salesman_honorific_title);
            tv_salesman_birthday = view.findViewById(R.id.tv_salesman_birthday);
            tv_salesman_vocational_certificate_number = view.findViewById(R.id.tv_salesman_vocational_certificate_number);
            tv_salesman_id_number = view.findViewById(R.id.tv_salesman_id_number);
            tv_salesman_job_status = view.findViewById(R.id.tv_salesman_job_status);
            tv_salesman_branch_office_name = view.findViewById(R.id.tv_salesman_branch_office_name);
            tv_salesman_branch_office_code = view.findViewById(R.id.tv_salesman_branch_office_code);
            tv_salesman_branch_company_name = view.findViewById(R.id.tv_salesman_branch_company_name);
            tv_salesman_branch_company_code = view.findViewById(R.id.tv_salesman_branch_company_code);
            tv_salesman_organization_name = view.findViewById(R.id.tv_salesman_organization_name);
            tv_salesman_branch_company_address = view.findViewById(R.id.tv_salesman_branch_company_address);
            tv_salesman_distribution_channel = view.findViewById(R.id.tv_salesman_distribution_channel);
            ctv_salesman_full_name = view.findViewById(R.id.ctv_salesman_full_name);
            ctv_salesman_job_number = view.findViewById(R.id.ctv_salesman_job_number);
            ctv_salesman_gender = view.findViewById(R.id.ctv_salesman_gender);
            ctv_salesman_age = view.findViewById(R.id.ctv_salesman_age);
            ctv_salesman_honorific_title = view.findViewById(R.id.ctv_salesman_honorific_title);
            ctv_salesman_birthday = view.findViewById(R.id.ctv_salesman_birthday);
            ctv_salesman_vocational_certificate_number = view.findViewById(R.id.ctv_salesman_vocational_certificate_number);
            ctv_salesman_id_number = view.findViewById(R.id.ctv_salesman_id_number);
            ctv_salesman_job_status = view.findViewById(R.id.ctv_salesman_job_status);
            ctv_salesman_branch_office_name = view.findViewById(R.id.ctv_salesman_branch_office_name);
            ctv_salesman_branch_office_code = view.findViewById(R.id.ctv_salesman_branch_office_code);
            ctv_salesman_branch_company_name = view.findViewById(R.id.ctv_salesman_branch_company_name);
            ctv_salesman_branch_company_code = view.findViewById(R.id.ctv_salesman_branch_company_code);
            ctv_salesman_organization_name = view.findViewById(R.id.ctv_salesman_organization_name);
            ctv_salesman_branch_company_address = view.findViewById(R.id.ctv_salesman_branch_company_address);
            ctv_salesman_distribution_channel = view.findViewById(R.id.ctv_salesman_distribution_channel);
        }

        /**
         * Restores the checkbox, writes every salesman value, then sets row visibility and labels;
         * the three steps do not depend on one another's results apart from the checkbox order.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            // State is restored before the listener is attached, so on a first bind this changes
            // only the box.
            cb_salesman.setChecked(onCheckedChangeFlagMap.get(getBindingAdapterPosition()));
            cb_salesman.setOnCheckedChangeListener(salesmanInformationOnCheckedChangeListener);

            // Values are written for all sixteen fields, including those whose rows the config
            // will hide.
            ctv_salesman_full_name.setContentToShow(salesmanInformationBean.getSalesmanFullName());
            ctv_salesman_job_number.setContentToShow(salesmanInformationBean.getSalesmanJobNumber());
            ctv_salesman_gender.setContentToShow(salesmanInformationBean.getSalesmanGender());
            ctv_salesman_age.setContentToShow(salesmanInformationBean.getSalesmanAge());
            ctv_salesman_honorific_title.setContentToShow(salesmanInformationBean.getSalesmanHonorificTitle());
            ctv_salesman_birthday.setContentToShow(salesmanInformationBean.getSalesmanBirthday());
            ctv_salesman_vocational_certificate_number.setContentToShow(salesmanInformationBean.getSalesmanVocationalCertificateNumber());
            ctv_salesman_id_number.setContentToShow(salesmanInformationBean.getSalesmanIDNumber());
            ctv_salesman_job_status.setContentToShow(salesmanInformationBean.getSalesmanJobStatus());
            ctv_salesman_branch_office_name.setContentToShow(salesmanInformationBean.getSalesmanBranchOfficeName());
            ctv_salesman_branch_office_code.setContentToShow(salesmanInformationBean.getSalesmanBranchOfficeCode());
            ctv_salesman_branch_company_name.setContentToShow(salesmanInformationBean.getSalesmanBranchCompanyName());
            ctv_salesman_branch_company_code.setContentToShow(salesmanInformationBean.getSalesmanBranchCompanyCode());
            ctv_salesman_organization_name.setContentToShow(salesmanInformationBean.getSalesmanOrganizationName());
            ctv_salesman_branch_company_address.setContentToShow(salesmanInformationBean.getSalesmanBranchCompanyAddress());
            ctv_salesman_distribution_channel.setContentToShow(salesmanInformationBean.getSalesmanDistributionChannel());

            // Visibility pass: managed rows shown with the config's label, the rest set to GONE.
            if (salesmanBaseInformationConfig.getSalesmanFullName().isNeedManage()) {
                cl_salesman_full_name.setVisibility(View.VISIBLE);
                tv_salesman_full_name.setText(salesmanBaseInformationConfig.getSalesmanFullName().getItemName());
            } else {
                cl_salesman_full_name.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanJobNumber().isNeedManage()) {
                cl_salesman_job_number.setVisibility(View.VISIBLE);
                tv_salesman_job_number.setText(salesmanBaseInformationConfig.getSalesmanJobNumber().getItemName());
            } else {
                cl_salesman_job_number.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanGender().isNeedManage()) {
                cl_salesman_gender.setVisibility(View.VISIBLE);
                tv_salesman_gender.setText(salesmanBaseInformationConfig.getSalesmanGender().getItemName());
            } else {
                cl_salesman_gender.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanAge().isNeedManage()) {
                cl_salesman_age.setVisibility(View.VISIBLE);
                tv_salesman_age.setText(salesmanBaseInformationConfig.getSalesmanAge().getItemName());
            } else {
                cl_salesman_age.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanHonorificTitle().isNeedManage()) {
                cl_salesman_honorific_title.setVisibility(View.VISIBLE);
                tv_salesman_honorific_title.setText(salesmanBaseInformationConfig.getSalesmanHonorificTitle().getItemName());
            } else {
                cl_salesman_honorific_title.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBirthday().isNeedManage()) {
                cl_salesman_birthday.setVisibility(View.VISIBLE);
                tv_salesman_birthday.setText(salesmanBaseInformationConfig.getSalesmanBirthday().getItemName());
            } else {
                cl_salesman_birthday.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().isNeedManage()) {
                cl_salesman_vocational_certificate_number.setVisibility(View.VISIBLE);
                tv_salesman_vocational_certificate_number.setText(salesmanBaseInformationConfig.getSalesmanVocationalCertificateNumber().getItemName());
            } else {
                cl_salesman_vocational_certificate_number.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanIDNumber().isNeedManage()) {
                cl_salesman_id_number.setVisibility(View.VISIBLE);
                tv_salesman_id_number.setText(salesmanBaseInformationConfig.getSalesmanIDNumber().getItemName());
            } else {
                cl_salesman_id_number.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanJobStatus().isNeedManage()) {
                cl_salesman_job_status.setVisibility(View.VISIBLE);
                tv_salesman_job_status.setText(salesmanBaseInformationConfig.getSalesmanJobStatus().getItemName());
            } else {
                cl_salesman_job_status.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeName().isNeedManage()) {
                cl_salesman_branch_office_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_name.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeName().getItemName());
            } else {
                cl_salesman_branch_office_name.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().isNeedManage()) {
                cl_salesman_branch_office_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_office_code.setText(salesmanBaseInformationConfig.getSalesmanBranchOfficeCode().getItemName());
            } else {
                cl_salesman_branch_office_code.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyName().isNeedManage()) {
                cl_salesman_branch_company_name.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_name.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyName().getItemName());
            } else {
                cl_salesman_branch_company_name.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().isNeedManage()) {
                cl_salesman_branch_company_code.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_code.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyCode().getItemName());
            } else {
                cl_salesman_branch_company_code.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanOrganizationName().isNeedManage()) {
                cl_salesman_organization_name.setVisibility(View.VISIBLE);
                tv_salesman_organization_name.setText(salesmanBaseInformationConfig.getSalesmanOrganizationName().getItemName());
            } else {
                cl_salesman_organization_name.setVisibility(View.GONE);
            }
            if (salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().isNeedManage()) {
                cl_salesman_branch_company_address.setVisibility(View.VISIBLE);
                tv_salesman_branch_company_address.setText(salesmanBaseInformationConfig.getSalesmanBranchCompanyAddress().getItemName());
            } else {
                cl_salesman_branch_company_address.setVisibility(View.GONE);
            }
            // Last salesman row; after it all sixteen have had their visibility set for this bind.
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the type-0 row with the order's base information. It writes all seventeen values
     * on each bind and shows or hides each row from the order config, following the same checkbox
     * pattern as the other sections.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox cb_order_base;
        private final LinearLayout ll_order_base_content;
        private final ConstraintLayout cl_order_base_order_order_number;
        private final ConstraintLayout cl_order_base_channel_source;
        private final ConstraintLayout cl_order_organization_code;
        private final ConstraintLayout cl_order_organization_name;
        private final ConstraintLayout cl_order_base_policy_number;
        private final ConstraintLayout cl_order_base_policy_type;
        private final ConstraintLayout cl_order_base_record_pattern;
        private final ConstraintLayout cl_order_base_record_type;
        private final ConstraintLayout cl_order_base_bq_item;
        private final ConstraintLayout cl_order_base_identification_code;
        private final ConstraintLayout cl_order_base_create_time;
        private final ConstraintLayout cl_order_base_record_time;
        private final ConstraintLayout cl_order_base_remote_record_authorized;
        private final ConstraintLayout cl_order_base_order_source;
        private final ConstraintLayout cl_order_base_order_first_year_premium;
        private final ConstraintLayout cl_order_base_order_surrender_money;
        private final ConstraintLayout cl_order_base_order_surrender_money_percentage;
        private final TextView tv_order_base_order_order_number;
        private final TextView tv_order_base_channel_source;
        private final TextView tv_order_organization_code;
        private final TextView tv_order_organization_name;
        private final TextView tv_order_base_policy_number;
        private final TextView tv_order_base_policy_type;
        private final TextView tv_order_base_record_pattern;
        private final TextView tv_order_base_record_type;
        private final TextView tv_order_base_bq_item;
        private final TextView tv_order_base_identification_code;
        private final TextView tv_order_base_create_time;
        private final TextView tv_order_base_record_time;
        private final TextView tv_order_base_remote_record_authorized;
        private final TextView tv_order_base_order_source;
        private final TextView tv_order_base_order_first_year_premium;
        private final TextView tv_order_base_order_surrender_money;
        private final TextView tv_order_base_order_surrender_money_percentage;
        private final ColorfulTextView ctv_order_base_order_order_number;
        private final ColorfulTextView ctv_order_base_channel_source;
        private final ColorfulTextView ctv_order_organization_code;
        private final ColorfulTextView ctv_order_organization_name;
        private final ColorfulTextView ctv_order_base_policy_number;
        private final ColorfulTextView ctv_order_base_policy_type;
        private final ColorfulTextView ctv_order_base_record_pattern;
        private final ColorfulTextView ctv_order_base_record_type;
        private final ColorfulTextView ctv_order_base_bq_item;
        private final ColorfulTextView ctv_order_base_identification_code;
        private final ColorfulTextView ctv_order_base_create_time;
        private final ColorfulTextView ctv_order_base_record_time;
        private final ColorfulTextView ctv_order_base_remote_record_authorized;
        private final ColorfulTextView ctv_order_base_order_source;
        private final ColorfulTextView ctv_order_base_order_first_year_premium;
        private final ColorfulTextView ctv_order_base_order_surrender_money;
        private final ColorfulTextView ctv_order_base_order_surrender_money_percentage;
        /**
         * Taken from getOrderBQBaseInformationConfig and typed as the general
         * OrderBaseInformationConfig; every row gate in setData reads this instance.
         */
        private final OrderBaseInformationConfig orderBQBaseInformationConfig = globalConfig.getOrderBQBaseInformationConfig();
        /**
         * One instance per holder, reattached on each bind, acting on this holder's own content
         * block.
         */
        private final CompoundButton.OnCheckedChangeListener baseInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_order_base_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 获取当前条目位置，记录复选框状态
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Caches the checkbox, content block and the container, label and value views of the
         * seventeen order fields.
         */
        public BaseInformationViewHolder(View view) {
            super(view);
            cb_order_base = view.findViewById(R.id.cb_order_base);
            ll_order_base_content = view.findViewById(R.id.ll_order_base_content);
            cl_order_base_order_order_number = view.findViewById(R.id.cl_order_base_order_order_number);
            cl_order_base_channel_source = view.findViewById(R.id.cl_order_base_channel_source);
            cl_order_organization_code = view.findViewById(R.id.cl_order_organization_code);
            cl_order_organization_name = view.findViewById(R.id.cl_order_organization_name);
            cl_order_base_policy_number = view.findViewById(R.id.cl_order_base_policy_number);
            cl_order_base_policy_type = view.findViewById(R.id.cl_order_base_policy_type);
            cl_order_base_record_pattern = view.findViewById(R.id.cl_order_base_record_pattern);
            cl_order_base_record_type = view.findViewById(R.id.cl_order_base_record_type);
            cl_order_base_bq_item = view.findViewById(R.id.cl_order_base_bq_item);
            cl_order_base_identification_code = view.findViewById(R.id.cl_order_base_identification_code);
            cl_order_base_create_time = view.findViewById(R.id.cl_order_base_create_time);
            cl_order_base_record_time = view.findViewById(R.id.cl_order_base_record_time);
            cl_order_base_remote_record_authorized = view.findViewById(R.id.cl_order_base_remote_record_authorized);
            cl_order_base_order_source = view.findViewById(R.id.cl_order_base_order_source);
            cl_order_base_order_first_year_premium = view.findViewById(R.id.cl_order_base_order_first_year_premium);
            cl_order_base_order_surrender_money = view.findViewById(R.id.cl_order_base_order_surrender_money);
            cl_order_base_order_surrender_money_percentage = view.findViewById(R.id.cl_order_base_order_surrender_money_percentage);
            tv_order_base_order_order_number = view.findViewById(R.id.tv_order_base_order_order_number);
            tv_order_base_channel_source = view.findViewById(R.id.tv_order_base_channel_source);
            tv_order_organization_code = view.findViewById(R.id.tv_order_organization_code);
            tv_order_organization_name = view.findViewById(R.id.tv_order_organization_name);
            tv_order_base_policy_number = view.findViewById(R.id.tv_order_base_policy_number);
            tv_order_base_policy_type = view.findViewById(R.id.tv_order_base_policy_type);
            tv_order_base_record_pattern = view.findViewById(R.id.tv_order_base_record_pattern);
            tv_order_base_record_type = view.findViewById(R.id.tv_order_base_record_type);
            tv_order_base_bq_item = view.findViewById(R.id.tv_order_base_bq_item);
            tv_order_base_identification_code = view.findViewById(R.id.tv_order_base_identification_code);
            tv_order_base_create_time = view.findViewById(R.id.tv_order_base_create_time);
            tv_order_base_record_time = view.findViewById(R.id.tv_order_base_record_time);
            tv_order_base_remote_record_authorized = view.findViewById(R.id.tv_order_base_remote_record_authorized);
            tv_order_base_order_source = view.findViewById(R.id.tv_order_base_order_source);
            tv_order_base_order_first_year_premium = view.findViewById(R.id.tv_order_base_order_first_year_premium);
            tv_order_base_order_surrender_money = view.findViewById(R.id.tv_order_base_order_surrender_money);
            tv_order_base_order_surrender_money_percentage = view.findViewById(R.id.tv_order_base_order_surrender_money_percentage);
            ctv_order_base_order_order_number = view.findViewById(R.id.ctv_order_base_order_order_number);
            ctv_order_base_channel_source = view.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = view.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = view.findViewById(R.id.ctv_order_organization_name);
            ctv_order_base_policy_number = view.findViewById(R.id.ctv_order_base_policy_number);
            ctv_order_base_policy_type = view.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_record_pattern = view.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = view.findViewById(R.id.ctv_order_base_record_type);
            ctv_order_base_bq_item = view.findViewById(R.id.ctv_order_base_bq_item);
            ctv_order_base_identification_code = view.findViewById(R.id.ctv_order_base_identification_code);
            ctv_order_base_create_time = view.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = view.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = view.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = view.findViewById(R.id.ctv_order_base_order_source);
            ctv_order_base_order_first_year_premium = view.findViewById(R.id.ctv_order_base_order_first_year_premium);
            ctv_order_base_order_surrender_money = view.findViewById(R.id.ctv_order_base_order_surrender_money);
            ctv_order_base_order_surrender_money_percentage = view.findViewById(R.id.ctv_order_base_order_surrender_money_percentage);
        }

        /**
         * Restores the checkbox, writes every order value, then shows or hides each row with its
         * configured label.
         */
        public void setData(BaseInformationBean baseInformationBean) {
            // The flag map must contain this position; the constructor seeded keys 0 to the list
            // size minus 1.
            cb_order_base.setChecked(onCheckedChangeFlagMap.get(getBindingAdapterPosition()));
            cb_order_base.setOnCheckedChangeListener(baseInformationOnCheckedChangeListener);

            // All seventeen values are written unconditionally; hidden rows still carry current
            // data.
            ctv_order_base_order_order_number.setContentToShow(baseInformationBean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContentToShow(baseInformationBean.getOrderChannelSource());
            ctv_order_organization_code.setContentToShow(baseInformationBean.getOrderOrganizationCode());
            ctv_order_organization_name.setContentToShow(baseInformationBean.getOrderOrganizationName());
            ctv_order_base_policy_number.setContentToShow(baseInformationBean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContentToShow(baseInformationBean.getOrderPolicyType());
            ctv_order_base_record_pattern.setContentToShow(baseInformationBean.getOrderRecordPattern());
            ctv_order_base_record_type.setContentToShow(baseInformationBean.getOrderRecordType());
            ctv_order_base_bq_item.setContentToShow(baseInformationBean.getOrderBQItem());
            ctv_order_base_identification_code.setContentToShow(baseInformationBean.getOrderIdentificationCode());
            ctv_order_base_create_time.setContentToShow(baseInformationBean.getOrderCreateTime());
            ctv_order_base_record_time.setContentToShow(baseInformationBean.getOrderRecordTime());
            ctv_order_base_remote_record_authorized.setContentToShow(baseInformationBean.getOrderRemoteRecordAuthorized());
            ctv_order_base_order_source.setContentToShow(baseInformationBean.getOrderOrderSource());
            ctv_order_base_order_first_year_premium.setContentToShow(baseInformationBean.getOrderFirstYearPremium());
            ctv_order_base_order_surrender_money.setContentToShow(baseInformationBean.getOrderSurrenderMoney());
            ctv_order_base_order_surrender_money_percentage.setContentToShow(baseInformationBean.getOrderSurrenderMoneyPercentage());

            // Visibility pass: managed rows shown with the config label, the rest GONE.
            if (orderBQBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);
                tv_order_base_order_order_number.setText(orderBQBaseInformationConfig.getOrderOrderNumber().getItemName());
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);
                tv_order_base_channel_source.setText(orderBQBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                cl_order_organization_code.setVisibility(View.VISIBLE);
                tv_order_organization_code.setText(orderBQBaseInformationConfig.getOrderOrganizationCode().getItemName());
            } else {
                cl_order_organization_code.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                cl_order_organization_name.setVisibility(View.VISIBLE);
                tv_order_organization_name.setText(orderBQBaseInformationConfig.getOrderOrganizationName().getItemName());
            } else {
                cl_order_organization_name.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                cl_order_base_policy_number.setVisibility(View.VISIBLE);
                tv_order_base_policy_number.setText(orderBQBaseInformationConfig.getOrderPolicyNumber().getItemName());
            } else {
                cl_order_base_policy_number.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                cl_order_base_policy_type.setVisibility(View.VISIBLE);
                tv_order_base_policy_type.setText(orderBQBaseInformationConfig.getOrderPolicyType().getItemName());
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                cl_order_base_record_pattern.setVisibility(View.VISIBLE);
                tv_order_base_record_pattern.setText(orderBQBaseInformationConfig.getOrderRecordPattern().getItemName());
            } else {
                cl_order_base_record_pattern.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);
                tv_order_base_record_type.setText(orderBQBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);
            }
            // The BQ item row is gated like every other order field, by its own config entry.
            if (orderBQBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);
                tv_order_base_bq_item.setText(orderBQBaseInformationConfig.getOrderBQItem().getItemName());
            } else {
                cl_order_base_bq_item.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                cl_order_base_identification_code.setVisibility(View.VISIBLE);
                tv_order_base_identification_code.setText(orderBQBaseInformationConfig.getOrderIdentificationCode().getItemName());
            } else {
                cl_order_base_identification_code.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                cl_order_base_create_time.setVisibility(View.VISIBLE);
                tv_order_base_create_time.setText(orderBQBaseInformationConfig.getOrderCreateTime().getItemName());
            } else {
                cl_order_base_create_time.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                cl_order_base_record_time.setVisibility(View.VISIBLE);
                tv_order_base_record_time.setText(orderBQBaseInformationConfig.getOrderRecordTime().getItemName());
            } else {
                cl_order_base_record_time.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                cl_order_base_remote_record_authorized.setVisibility(View.VISIBLE);
                tv_order_base_remote_record_authorized.setText(orderBQBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName());
            } else {
                cl_order_base_remote_record_authorized.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                cl_order_base_order_source.setVisibility(View.VISIBLE);
                tv_order_base_order_source.setText(orderBQBaseInformationConfig.getOrderOrderSource().getItemName());
            } else {
                cl_order_base_order_source.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                cl_order_base_order_first_year_premium.setVisibility(View.VISIBLE);
                tv_order_base_order_first_year_premium.setText(orderBQBaseInformationConfig.getOrderFirstYearPremium().getItemName());
            } else {
                cl_order_base_order_first_year_premium.setVisibility(View.GONE);
            }
            if (orderBQBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                cl_order_base_order_surrender_money.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money.setText(orderBQBaseInformationConfig.getOrderSurrenderMoney().getItemName());
            } else {
                cl_order_base_order_surrender_money.setVisibility(View.GONE);
            }
            // Last of the seventeen order rows; the section's visibility state is now complete for
            // this bind.
            if (orderBQBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money_percentage.setText(orderBQBaseInformationConfig.getOrderSurrenderMoneyPercentage().getItemName());
            } else {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for the type-5 button, registered through setItemOperationListener.
     */
    public interface ItemOperationListener {

        /**
         * Called from the button's click handler with no data, and only while a non-null listener
         * is registered.
         */
        void onButtonConfirmAndCreateClick();
    }
}
