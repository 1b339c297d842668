/*
 * Shows an order's information as a scrollable list of sections and ends with one button whose
 * click goes to a registered ItemOperationListener. Each list element's getType picks one of five
 * layouts: base information, salesman, applicant with insured persons, main insurance with its
 * additional insurances, or the button row. Each section holder ties a CheckBox to the visibility
 * of its content. The tick is kept in a map keyed by adapter position, which starts fully ticked
 * and survives holder recycling. Row visibility and label text come from the section configs in
 * GlobalConfig, and the values come from the beans.
 */
package com.galravo.module_orderCreatePaper.temp.adapter;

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
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.AdditionalInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.ApplicantInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.BaseInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.InsuredPersonInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperNewAiOrderInformationConfirmAndCreateTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.SalesmanInformationBean;
import com.galravo.module_orderCreatePaper.base.view.ColorfulTextView;
import com.galravo.module_orderCreatePaper.newOrder.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over one list of section beans; view types 0 to 4 are taken straight from
 * each bean's getType. Every holder is a non-static inner class, so all of them share
 * onCheckedChangeFlagMap, globalConfig, context and the button listener with this adapter rather
 * than holding copies. The list is only read here. The tick map and
 * mainAndAdditionalInsuranceRealStartIndex are computed once in the constructor from the list as
 * it is at that moment.
 */
@Instrumented
public class PaperBqConfirmAndCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, kept as the caller's own reference. Adapter positions index it directly, each
     * element's getType selects the layout, and its getters supply the beans each holder shows.
     * The constructor scans it only once, so elements added or reordered later get no new tick
     * entries and do not move the insurance start index.
     */
    private final List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList;
    /**
     * Used only by onCreateViewHolder; the two nested adapters inflate their rows through the
     * context field instead.
     */
    private final LayoutInflater mInflater;// 布局加载器
    /**
     * Kept so the nested insured-person and additional-insurance adapters can inflate their row
     * layouts. They inflate with a null root, so this is the only Context they can reach.
     */
    private final Context context;
    /**
     * Receiver of the button click. It stays null until setItemOperationListener is called. The
     * button's handler reads it at click time, so it can be set or replaced after the list is
     * already on screen.
     */
    private ItemOperationListener mItemOperationListener;
    /**
     * Fetched once when the adapter is built. Each section holder takes its section config from it
     * when that holder is constructed. The two nested adapters ask it for their configs on every
     * getView call, and the insured adapter also reads isSupportMultiInsuredPerson there.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    /**
     * Tick state per adapter position, shared by every section holder. The constructor sets true
     * for each index. A holder reads it on bind to set its CheckBox and content visibility, and
     * its checked-change listener writes the new state back. A position with no entry reads as
     * null, which each setData treats as unticked. Because the state lives here and not in a
     * holder, a recycled holder shows the tick that belongs to its new position.
     */
    private final Map<Integer, Boolean> onCheckedChangeFlagMap = new HashMap<>();
    /**
     * Adapter index of the first element whose type is 3, or -1 when there is none.
     * MainAndAdditionalInsuranceViewHolder subtracts it from its own position to number the
     * insurance sections from 1. Only type-3 holders read it, and a type-3 element always exists
     * when they do, so -1 never enters that subtraction.
     */
    private int mainAndAdditionalInsuranceRealStartIndex = -1;


    /**
     * Stores the list and the inflater, then walks the list once to seed the tick map and find
     * where the insurance sections begin. For an empty list the map stays empty and the start
     * index stays -1. A null list throws NullPointerException at the first size() call.
     */
    public PaperBqConfirmAndCreateAdapter(Context context, List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.paperNewAiOrderInformationConfirmAndCreateTypeBeanList = paperNewAiOrderInformationConfirmAndCreateTypeBeanList;

        // 默认全部打钩
        for (int i = 0; i < paperNewAiOrderInformationConfirmAndCreateTypeBeanList.size(); i++) {
            // Every position starts ticked, including the button row, which never reads its entry,
            // so all section contents are visible on first display.
            onCheckedChangeFlagMap.put(i, true);
            // The -1 guard stops the search at the first match, so later type-3 elements do not
            // move the start index. Example: types [0, 1, 2, 3, 3, 4] give 3, not 4.
            if (mainAndAdditionalInsuranceRealStartIndex == -1) {
                PaperNewAiOrderInformationConfirmAndCreateTypeBean paperNewAiOrderInformationConfirmAndCreateTypeBean = paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(i);
                // 3 is the same type number that getItemViewType returns and that
                // onCreateViewHolder maps to the insurance holder.
                if (paperNewAiOrderInformationConfirmAndCreateTypeBean.getType() == 3) {
                    mainAndAdditionalInsuranceRealStartIndex = i;
                }
            }
        }
    }

    /**
     * One adapter position per list element. The button row is itself an element of type 4, so
     * positions map one to one onto list indices.
     */
    @Override
    public int getItemCount() {
        return paperNewAiOrderInformationConfirmAndCreateTypeBeanList.size();
    }


    /**
     * The bean's own type is the view type, so RecyclerView recycles holders only among elements
     * with the same number. For that reason onCreateViewHolder and onBindViewHolder must agree on
     * what each number means.
     */
    @Override
    public int getItemViewType(int position) {
        return paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position).getType();
    }

    /**
     * Fills a holder for the element at this position by switching on the same type number that
     * created it. The casts hold because onCreateViewHolder returns the matching holder class for
     * each of 0 to 4. Changing one switch without the other would make the cast here throw
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Calls getItemViewType again instead of reading the holder's item type. Both come from
        // the same bean, so they agree as long as the list is not changed in between.
        int viewType = getItemViewType(position);
        PaperNewAiOrderInformationConfirmAndCreateTypeBean paperNewAiOrderInformationConfirmAndCreateTypeBean = paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position);
        // A type outside 0 to 4 matches no case, so the holder made for it by the default branch
        // of onCreateViewHolder is never filled.
        switch (viewType) {
            case 0:
                ((BaseInformationViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getBaseInformationBean());
                break;
            case 1:
                ((SalesmanViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getSalesmanInformationBean());
                break;
            // The insured persons come from the same element as a separate list and feed the
            // nested adapter inside the holder.
            case 2:
                ((ApplicantAndInsuredPersonViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getApplicantInformationBean(), paperNewAiOrderInformationConfirmAndCreateTypeBean.getInsuredPersonInformationBeans());
                break;
            // The additional insurances are read from inside the main insurance bean, not from the
            // section element, so a null main insurance bean throws NullPointerException here.
            case 3:
                ((MainAndAdditionalInsuranceViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean(), paperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean().getAdditionalInsuranceInformationBeans());
                break;
            // The button row takes no data; binding only attaches a fresh click handler.
            case 4:
                ((ButtonViewHolder) holder).setData();
                break;
        }
    }

    /**
     * Inflates the layout for a view type and wraps it in the matching holder. RecyclerView calls
     * this only when no recycled holder of that type is free, so the view lookups in each holder
     * constructor run once per holder, not once per bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BaseInformationViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, parent, false));
            case 1:
                return new SalesmanViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_salesman_information_root, parent, false));
            case 2:
                return new ApplicantAndInsuredPersonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_applicant_and_insured_person_information_root, parent, false));
            case 3:
                return new MainAndAdditionalInsuranceViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_main_and_additional_insurance_information_root, parent, false));
            case 4:
                return new ButtonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_button_root, parent, false));
            // An unknown type falls back to the base-information layout. onBindViewHolder has no
            // case for such a type, so the row stays exactly as inflated.
            default:
                return new BaseInformationViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, parent, false));
        }
    }

    /**
     * Holder for type 0, the order's base fields. Each field is a row whose visibility and label
     * text come from OrderBaseInformationConfig and whose value comes from the
     * BaseInformationBean. The CheckBox collapses or expands the whole content block.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from globalConfig once, when the holder is built. Each setData then reads
         * isNeedManage and getItemName from it for all eighteen base rows.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();

        /**
         * Section tick. After each bind its state equals the map entry for this holder's position.
         */
        private final CheckBox cb_order_base;
        /**
         * Block whose visibility follows the tick. GONE removes the section's rows from layout
         * entirely rather than leaving empty space.
         */
        private final LinearLayout ll_order_base_content;

        /**
         * One ConstraintLayout per base field, set VISIBLE or GONE by the config in setData. The
         * TextView and ColorfulTextView fields below pair with these rows field for field. The
         * TextView gets the config item's getItemName, and the ColorfulTextView gets the bean's
         * value.
         */
        private final ConstraintLayout cl_order_base_order_order_number;
        private final ConstraintLayout cl_order_base_channel_source;
        private final ConstraintLayout cl_order_organization_code;
        private final ConstraintLayout cl_order_organization_name;
        private final ConstraintLayout cl_order_base_policy_number;
        private final ConstraintLayout cl_order_base_policy_type;
        private final ConstraintLayout cl_order_base_recording_system;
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

        // 订单基本信息项
        private final TextView tv_order_base_order_order_number;
        private final TextView tv_order_base_channel_source;
        private final TextView tv_order_organization_code;
        private final TextView tv_order_organization_name;
        private final TextView tv_order_base_policy_number;
        private final TextView tv_order_base_policy_type;
        private final TextView tv_order_base_recording_system;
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

        // 订单基本信息
        private final ColorfulTextView ctv_order_base_order_order_number;
        private final ColorfulTextView ctv_order_base_channel_source;
        private final ColorfulTextView ctv_order_organization_code;
        private final ColorfulTextView ctv_order_organization_name;
        private final ColorfulTextView ctv_order_base_policy_number;
        private final ColorfulTextView ctv_order_base_policy_type;
        private final ColorfulTextView ctv_order_base_recording_system;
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
         * Looks up every view once, so each setData reuses the references instead of searching the
         * tree again. Each id must exist in the base-information layout. A missing id leaves its
         * field null, and the first call on it in setData throws.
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
            cl_order_base_recording_system = view.findViewById(R.id.cl_order_base_recording_system);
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
            tv_order_base_recording_system = view.findViewById(R.id.tv_order_base_recording_system);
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
            ctv_order_base_recording_system = view.findViewById(R.id.ctv_order_base_recording_system);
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
         * Binds one BaseInformationBean in three passes. First the tick and content visibility
         * from the shared map, then all eighteen values, then each row's visibility and label from
         * OrderBaseInformationConfig. Every row's visibility is decided on every bind, so rows
         * shown or hidden for a previous position are reset.
         */
        public void setData(BaseInformationBean baseInformationBean) {
            // The key is the holder's current adapter position, the same key its listener writes
            // with. A tick made at one position is therefore read back by whichever holder later
            // binds there.
            Boolean flag = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            // A null entry, for a position the constructor never saw, counts as unticked. Unboxing
            // it without the null check would throw NullPointerException.
            cb_order_base.setChecked(flag != null && flag);
            ll_order_base_content.setVisibility(flag != null && flag ? View.VISIBLE : View.GONE);
            // The content visibility is set directly from the tick above, so fresh and recycled
            // holders both match it. The listener is attached after setChecked. On a recycled
            // holder this same listener object is still attached from the previous bind. A changed
            // tick then fires it, which updates the content visibility and writes back the value
            // just read.
            cb_order_base.setOnCheckedChangeListener(baseInformationOnCheckedChangeListener);
            // All values are handed to the ColorfulTextViews before any row is hidden, so a field
            // whose row the config hides still receives its value.
            ctv_order_base_order_order_number.setContentToShow(baseInformationBean.getOrderOrderNumber());
            ctv_order_base_channel_source.setContentToShow(baseInformationBean.getOrderChannelSource());
            ctv_order_organization_code.setContentToShow(baseInformationBean.getOrderOrganizationCode());
            ctv_order_organization_name.setContentToShow(baseInformationBean.getOrderOrganizationName());
            ctv_order_base_policy_number.setContentToShow(baseInformationBean.getOrderPolicyNumber());
            ctv_order_base_policy_type.setContentToShow(baseInformationBean.getOrderPolicyType());
            ctv_order_base_recording_system.setContentToShow(baseInformationBean.getOrderRecordingSystem());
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

            // Each block below keeps one rule. A config item with isNeedManage true shows its row
            // and writes getItemName into the label. A false item sets the row GONE and leaves the
            // label as it was, since it cannot be seen.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);
                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());
            } else {
                // GONE rather than INVISIBLE, so a hidden field takes no space and the remaining
                // rows close up.
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderChannelSource().isNeedManage()) {
                cl_order_base_channel_source.setVisibility(View.VISIBLE);
                tv_order_base_channel_source.setText(orderBaseInformationConfig.getOrderChannelSource().getItemName());
            } else {
                cl_order_base_channel_source.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderOrganizationCode().isNeedManage()) {
                cl_order_organization_code.setVisibility(View.VISIBLE);
                tv_order_organization_code.setText(orderBaseInformationConfig.getOrderOrganizationCode().getItemName());
            } else {
                cl_order_organization_code.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderOrganizationName().isNeedManage()) {
                cl_order_organization_name.setVisibility(View.VISIBLE);
                tv_order_organization_name.setText(orderBaseInformationConfig.getOrderOrganizationName().getItemName());
            } else {
                cl_order_organization_name.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderPolicyNumber().isNeedManage()) {
                cl_order_base_policy_number.setVisibility(View.VISIBLE);
                tv_order_base_policy_number.setText(orderBaseInformationConfig.getOrderPolicyNumber().getItemName());
            } else {
                cl_order_base_policy_number.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderPolicyType().isNeedManage()) {
                cl_order_base_policy_type.setVisibility(View.VISIBLE);
                tv_order_base_policy_type.setText(orderBaseInformationConfig.getOrderPolicyType().getItemName());
            } else {
                cl_order_base_policy_type.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderRecordingSystem().isNeedManage()) {
                cl_order_base_recording_system.setVisibility(View.VISIBLE);
                tv_order_base_recording_system.setText(orderBaseInformationConfig.getOrderRecordingSystem().getItemName());
            } else {
                cl_order_base_recording_system.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderRecordPattern().isNeedManage()) {
                cl_order_base_record_pattern.setVisibility(View.VISIBLE);
                tv_order_base_record_pattern.setText(orderBaseInformationConfig.getOrderRecordPattern().getItemName());
            } else {
                cl_order_base_record_pattern.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderRecordType().isNeedManage()) {
                cl_order_base_record_type.setVisibility(View.VISIBLE);
                tv_order_base_record_type.setText(orderBaseInformationConfig.getOrderRecordType().getItemName());
            } else {
                cl_order_base_record_type.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderBQItem().isNeedManage()) {
                cl_order_base_bq_item.setVisibility(View.VISIBLE);
                tv_order_base_bq_item.setText(orderBaseInformationConfig.getOrderBQItem().getItemName());
            } else {
                cl_order_base_bq_item.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderIdentificationCode().isNeedManage()) {
                cl_order_base_identification_code.setVisibility(View.VISIBLE);
                tv_order_base_identification_code.setText(orderBaseInformationConfig.getOrderIdentificationCode().getItemName());
            } else {
                cl_order_base_identification_code.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderCreateTime().isNeedManage()) {
                cl_order_base_create_time.setVisibility(View.VISIBLE);
                tv_order_base_create_time.setText(orderBaseInformationConfig.getOrderCreateTime().getItemName());
            } else {
                cl_order_base_create_time.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderRecordTime().isNeedManage()) {
                cl_order_base_record_time.setVisibility(View.VISIBLE);
                tv_order_base_record_time.setText(orderBaseInformationConfig.getOrderRecordTime().getItemName());
            } else {
                cl_order_base_record_time.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderRemoteRecordAuthorized().isNeedManage()) {
                cl_order_base_remote_record_authorized.setVisibility(View.VISIBLE);
                tv_order_base_remote_record_authorized.setText(orderBaseInformationConfig.getOrderRemoteRecordAuthorized().getItemName());
            } else {
                cl_order_base_remote_record_authorized.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderOrderSource().isNeedManage()) {
                cl_order_base_order_source.setVisibility(View.VISIBLE);
                tv_order_base_order_source.setText(orderBaseInformationConfig.getOrderOrderSource().getItemName());
            } else {
                cl_order_base_order_source.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderFirstYearPremium().isNeedManage()) {
                cl_order_base_order_first_year_premium.setVisibility(View.VISIBLE);
                tv_order_base_order_first_year_premium.setText(orderBaseInformationConfig.getOrderFirstYearPremium().getItemName());
            } else {
                cl_order_base_order_first_year_premium.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderSurrenderMoney().isNeedManage()) {
                cl_order_base_order_surrender_money.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money.setText(orderBaseInformationConfig.getOrderSurrenderMoney().getItemName());
            } else {
                cl_order_base_order_surrender_money.setVisibility(View.GONE);
            }
            if (orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money_percentage.setText(orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().getItemName());
            } else {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.GONE);
            }
        }

        /**
         * One listener object per holder, created with the holder and re-attached on each bind. It
         * reads getBindingAdapterPosition when it fires, so after recycling it records the tick
         * under the holder's current position, not the position it was first bound to.
         */
        private final CompoundButton.OnCheckedChangeListener baseInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the view at once, so the section collapses or expands on the tap without
                // waiting for a rebind.
                ll_order_base_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Without this write, scrolling the section off screen and back would rebind it
                // from the old map value and undo the user's choice.
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);// 在数据中保存该View的勾选状态
            }
        };
    }

    /**
     * Holder for type 1, built like the base-information holder. A CheckBox collapses the content
     * block, SalesmanBaseInformationConfig makes each row visible or GONE and supplies its label,
     * and the SalesmanInformationBean supplies the values.
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read from globalConfig once per holder. setData consults it for each of the sixteen
         * salesman rows.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();
        /**
         * Salesman tick, read and written through onCheckedChangeFlagMap like the other sections.
         */
        private final CheckBox cb_salesman;
        private final LinearLayout ll_salesman_content;
        /**
         * Sixteen row containers, one per salesman field. With the TextView and ColorfulTextView
         * sets below, each forms a label and value pair whose row visibility the config controls.
         */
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

        // 业务员信息项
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

        // 业务员信息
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
         * Resolves all views once per holder, so binds only assign data. Each lookup must find its
         * view in the salesman layout, or the first use of that field in setData throws
         * NullPointerException.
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
         * Binds in the same three passes as the base section: tick and content visibility, then
         * sixteen values, then sixteen row visibilities and labels from the salesman config.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            // Keyed by the current adapter position, matching what the listener stores.
            Boolean flag = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            // Null, meaning no entry for this position, shows as unticked.
            cb_salesman.setChecked(flag != null && flag);
            ll_salesman_content.setVisibility(flag != null && flag ? View.VISIBLE : View.GONE);
            // Attached after setChecked. As in the base section, the content visibility is set
            // directly from the tick above.
            cb_salesman.setOnCheckedChangeListener(salesmanInformationOnCheckedChangeListener);

            // Values are set for every field, including rows the config is about to hide.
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

            // A row appears, with its configured label, only when the config item reports
            // isNeedManage. Otherwise it is removed from layout and its label text is not touched.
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
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
        }

        /**
         * Per-holder listener. Reading the position at fire time keeps the stored tick tied to
         * whichever element the holder shows at that moment.
         */
        private final CompoundButton.OnCheckedChangeListener salesmanInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Immediate visual response to the tap.
                ll_salesman_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Stores the tick so the next bind at this position, by this holder or another,
                // restores it.
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };
    }

    /**
     * Holder for type 2. It shows the applicant's fields in place, plus a nested list with one
     * entry per insured person, and its CheckBox collapses the content block.
     */
    private class ApplicantAndInsuredPersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Applicant config, read once per holder. The insured rows use a separate config that the
         * nested adapter fetches on each getView.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        private final CheckBox cb_applicant_and_insured_person;
        private final LinearLayout ll_applicant_and_insured_person_content;
        /**
         * Nested list for the insured persons. It receives a new MyInsuredPersonInformationAdapter
         * on every bind.
         */
        private final MyListView mlv_applicant_and_insured_person_information_insured_person_root;
        /**
         * Fourteen applicant row containers. ApplicantBaseInformationConfig toggles each one in
         * setData, and each pairs with the TextView label and ColorfulTextView value of the same
         * field below.
         */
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

        // 投被保人信息项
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
        // 投被保人信息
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
         * Looks up the nested list, the tick, the content block and the fourteen row, label and
         * value views once per holder.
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
            cl_applicant_is_need_sign_other_insurance_documents = view.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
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
            tv_applicant_is_need_sign_other_insurance_documents = view.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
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
            ctv_applicant_is_need_sign_other_insurance_documents = view.findViewById(R.id.ctv_applicant_is_need_sign_other_insurance_documents);
            ctv_applicant_is_need_copy = view.findViewById(R.id.ctv_applicant_is_need_copy);
            ctv_applicant_is_salesman = view.findViewById(R.id.ctv_applicant_is_salesman);
        }

        /**
         * Binds the applicant and the insured persons. The nested adapter is replaced first, then
         * the tick and content visibility are applied, then the applicant values, then the row
         * visibilities and labels. As in the other sections, setChecked runs before the listener
         * is attached.
         */
        public void setData(ApplicantInformationBean applicantInformationBean, List<InsuredPersonInformationBean> insuredPersonInformationBeanList) {
            // A fresh adapter per bind copies the current insured list, so a recycled holder does
            // not keep the previous position's people. A null insured list throws inside that
            // adapter's constructor, because addAll rejects null.
            mlv_applicant_and_insured_person_information_insured_person_root.setAdapter(new MyInsuredPersonInformationAdapter(insuredPersonInformationBeanList));
            // Reads the tick for this position from the shared map.
            Boolean flag = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            // Null counts as unticked, as in the other sections.
            cb_applicant_and_insured_person.setChecked(flag != null && flag);
            ll_applicant_and_insured_person_content.setVisibility(flag != null && flag ? View.VISIBLE : View.GONE);
            // Same attach-after-setChecked order as the base section. The listener is this
            // holder's own object, so attaching it when it is already set only replaces it with
            // itself.
            cb_applicant_and_insured_person.setOnCheckedChangeListener(applicantAndInsuredPersonInformationOnCheckedChangeListener);

            // Applicant values go in before any row is hidden, matching the base and salesman
            // sections.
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

            // Rows follow ApplicantBaseInformationConfig. An isNeedManage of true shows the row
            // and writes getItemName into its label; false hides the row.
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
         * Per-holder listener for the applicant section, with the same behaviour as the base and
         * salesman listeners. It updates the visibility at once and records the tick under the
         * current position.
         */
        private final CompoundButton.OnCheckedChangeListener applicantAndInsuredPersonInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_applicant_and_insured_person_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Without this write, a rebind at this position would bring back the old tick.
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * BaseAdapter that fills the nested list with one row per insured person. It reuses row
         * views through an InsuredPersonViewHolder stored as the view's tag. On each getView it
         * reads the insured config and the multi-insured flag from globalConfig.
         */
        @Instrumented
        private class MyInsuredPersonInformationAdapter extends BaseAdapter {
            /**
             * Private list filled from the constructor's argument, so later adds or removals on
             * the caller's list do not change the count this adapter reports.
             */
            private final List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();

            /**
             * Copies the element references of the given list. An empty list gives an adapter with
             * no rows.
             */
            public MyInsuredPersonInformationAdapter(List<InsuredPersonInformationBean> insuredPersonInformationBeanList) {
                insuredPersonInformationBeans.addAll(insuredPersonInformationBeanList);
            }

            /**
             * Size of the copied list, fixed once construction is done.
             */
            @Override
            public int getCount() {
                return insuredPersonInformationBeans.size();
            }

            /**
             * Returns the bean at the position. An out-of-range index throws
             * IndexOutOfBoundsException from the list.
             */
            @Override
            public Object getItem(int position) {
                return insuredPersonInformationBeans.get(position);
            }

            /**
             * Every row reports id 0. BaseAdapter's default hasStableIds is false, so the list
             * does not use these ids to tell rows apart.
             */
            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Builds or reuses one insured-person row. A null convertView means a new row: the
             * layout is inflated, every view is looked up once, and the holder is stored as the
             * view's tag. A recycled convertView brings its holder back from the tag. Either way
             * the title, all eighteen values and all eighteen row visibilities are then set from
             * the bean and the config.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                InsuredPersonViewHolder insuredPersonViewHolder;
                // Lookups happen only on this branch. A convertView passed back by the list skips
                // every findViewById call.
                if (convertView == null) {
                    insuredPersonViewHolder = new InsuredPersonViewHolder();
                    // Inflated with a null root and the outer adapter's context.
                    convertView = XMLParseInstrumentation.inflate(context, R.layout.item_mlv_insured_person_list_root, null);
                    insuredPersonViewHolder.tv_insured_title = convertView.findViewById(R.id.tv_insured_title);
                    insuredPersonViewHolder.cl_insured_full_name = convertView.findViewById(R.id.cl_insured_full_name);
                    insuredPersonViewHolder.cl_insured_honorific_title = convertView.findViewById(R.id.cl_insured_honorific_title);
                    insuredPersonViewHolder.cl_insured_age = convertView.findViewById(R.id.cl_insured_age);
                    insuredPersonViewHolder.cl_insured_job = convertView.findViewById(R.id.cl_insured_job);
                    insuredPersonViewHolder.cl_insured_document_type = convertView.findViewById(R.id.cl_insured_document_type);
                    insuredPersonViewHolder.cl_insured_identification_number = convertView.findViewById(R.id.cl_insured_identification_number);
                    insuredPersonViewHolder.cl_insured_gender = convertView.findViewById(R.id.cl_insured_gender);
                    insuredPersonViewHolder.cl_insured_guardian_gender = convertView.findViewById(R.id.cl_insured_guardian_gender);
                    insuredPersonViewHolder.cl_insured_guardian_document_type = convertView.findViewById(R.id.cl_insured_guardian_document_type);
                    insuredPersonViewHolder.cl_insured_guardian_identification_number = convertView.findViewById(R.id.cl_insured_guardian_identification_number);
                    insuredPersonViewHolder.cl_insured_birthday = convertView.findViewById(R.id.cl_insured_birthday);
                    insuredPersonViewHolder.cl_insured_phone_number = convertView.findViewById(R.id.cl_insured_phone_number);
                    insuredPersonViewHolder.cl_insured_postal_address = convertView.findViewById(R.id.cl_insured_postal_address);
                    insuredPersonViewHolder.cl_insured_relation = convertView.findViewById(R.id.cl_insured_relation);
                    insuredPersonViewHolder.cl_insured_guardian_name = convertView.findViewById(R.id.cl_insured_guardian_name);
                    insuredPersonViewHolder.cl_insured_is_need_sign_other_insurance_documents = convertView.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
                    insuredPersonViewHolder.cl_insured_is_need_copy = convertView.findViewById(R.id.cl_insured_is_need_copy);
                    insuredPersonViewHolder.cl_insured_is_salesman = convertView.findViewById(R.id.cl_insured_is_salesman);
                    insuredPersonViewHolder.tv_insured_full_name = convertView.findViewById(R.id.tv_insured_full_name);
                    insuredPersonViewHolder.tv_insured_honorific_title = convertView.findViewById(R.id.tv_insured_honorific_title);
                    insuredPersonViewHolder.tv_insured_age = convertView.findViewById(R.id.tv_insured_age);
                    insuredPersonViewHolder.tv_insured_job = convertView.findViewById(R.id.tv_insured_job);
                    insuredPersonViewHolder.tv_insured_document_type = convertView.findViewById(R.id.tv_insured_document_type);
                    insuredPersonViewHolder.tv_insured_identification_number = convertView.findViewById(R.id.tv_insured_identification_number);
                    insuredPersonViewHolder.tv_insured_gender = convertView.findViewById(R.id.tv_insured_gender);
                    insuredPersonViewHolder.tv_insured_guardian_gender = convertView.findViewById(R.id.tv_insured_guardian_gender);
                    insuredPersonViewHolder.tv_insured_guardian_document_type = convertView.findViewById(R.id.tv_insured_guardian_document_type);
                    insuredPersonViewHolder.tv_insured_guardian_identification_number = convertView.findViewById(R.id.tv_insured_guardian_identification_number);
                    insuredPersonViewHolder.tv_insured_birthday = convertView.findViewById(R.id.tv_insured_birthday);
                    insuredPersonViewHolder.tv_insured_phone_number = convertView.findViewById(R.id.tv_insured_phone_number);
                    insuredPersonViewHolder.tv_insured_postal_address = convertView.findViewById(R.id.tv_insured_postal_address);
                    insuredPersonViewHolder.tv_insured_relation = convertView.findViewById(R.id.tv_insured_relation);
                    insuredPersonViewHolder.tv_insured_guardian_name = convertView.findViewById(R.id.tv_insured_guardian_name);
                    insuredPersonViewHolder.tv_insured_is_need_sign_other_insurance_documents = convertView.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
                    insuredPersonViewHolder.tv_insured_is_need_copy = convertView.findViewById(R.id.tv_insured_is_need_copy);
                    insuredPersonViewHolder.tv_insured_is_salesman = convertView.findViewById(R.id.tv_insured_is_salesman);
                    insuredPersonViewHolder.ctv_insured_full_name = convertView.findViewById(R.id.ctv_insured_full_name);
                    insuredPersonViewHolder.ctv_insured_honorific_title = convertView.findViewById(R.id.ctv_insured_honorific_title);
                    insuredPersonViewHolder.ctv_insured_age = convertView.findViewById(R.id.ctv_insured_age);
                    insuredPersonViewHolder.ctv_insured_job = convertView.findViewById(R.id.ctv_insured_job);
                    insuredPersonViewHolder.ctv_insured_document_type = convertView.findViewById(R.id.ctv_insured_document_type);
                    insuredPersonViewHolder.ctv_insured_identification_number = convertView.findViewById(R.id.ctv_insured_identification_number);
                    insuredPersonViewHolder.ctv_insured_gender = convertView.findViewById(R.id.ctv_insured_gender);
                    insuredPersonViewHolder.ctv_insured_guardian_gender = convertView.findViewById(R.id.ctv_insured_guardian_gender);
                    insuredPersonViewHolder.ctv_insured_guardian_document_type = convertView.findViewById(R.id.ctv_insured_guardian_document_type);
                    insuredPersonViewHolder.ctv_insured_guardian_identification_number = convertView.findViewById(R.id.ctv_insured_guardian_identification_number);
                    insuredPersonViewHolder.ctv_insured_birthday = convertView.findViewById(R.id.ctv_insured_birthday);
                    insuredPersonViewHolder.ctv_insured_phone_number = convertView.findViewById(R.id.ctv_insured_phone_number);
                    insuredPersonViewHolder.ctv_insured_postal_address = convertView.findViewById(R.id.ctv_insured_postal_address);
                    insuredPersonViewHolder.ctv_insured_relation = convertView.findViewById(R.id.ctv_insured_relation);
                    insuredPersonViewHolder.ctv_insured_guardian_name = convertView.findViewById(R.id.ctv_insured_guardian_name);
                    insuredPersonViewHolder.ctv_insured_is_need_sign_other_insurance_documents = convertView.findViewById(R.id.ctv_insured_is_need_sign_other_insurance_documents);
                    insuredPersonViewHolder.ctv_insured_is_need_copy = convertView.findViewById(R.id.ctv_insured_is_need_copy);
                    insuredPersonViewHolder.ctv_insured_is_salesman = convertView.findViewById(R.id.ctv_insured_is_salesman);

                    // The tag carries the holder, so a recycled row can skip the lookups. The cast
                    // in the else branch relies on every row view having passed through this
                    // branch once.
                    convertView.setTag(insuredPersonViewHolder);
                } else {
                    insuredPersonViewHolder = (InsuredPersonViewHolder) convertView.getTag();
                }
                // Fetched on each call rather than kept in a field, unlike the section holders'
                // configs.
                InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
                // The bean is picked by the row's position in the copied list.
                InsuredPersonInformationBean insuredPersonInformationBean = insuredPersonInformationBeans.get(position);
                // The title number appears only when globalConfig allows several insured persons.
                // Example: position 1 with support on appends 2. With support off the expression
                // yields an empty string, so the title ends at the colon.
                insuredPersonViewHolder.tv_insured_title.setText("被保人信息：" + (globalConfig.isSupportMultiInsuredPerson() ? position + 1 : ""));
                // 数据填充显示
                insuredPersonViewHolder.ctv_insured_full_name.setContentToShow(insuredPersonInformationBean.getInsuredFullName());
                insuredPersonViewHolder.ctv_insured_honorific_title.setContentToShow(insuredPersonInformationBean.getInsuredHonorificTitle());
                insuredPersonViewHolder.ctv_insured_age.setContentToShow(insuredPersonInformationBean.getInsuredAge());
                insuredPersonViewHolder.ctv_insured_job.setContentToShow(insuredPersonInformationBean.getInsuredJob());
                insuredPersonViewHolder.ctv_insured_document_type.setContentToShow(insuredPersonInformationBean.getInsuredDocumentType());
                insuredPersonViewHolder.ctv_insured_identification_number.setContentToShow(insuredPersonInformationBean.getInsuredIdentificationNumber());
                insuredPersonViewHolder.ctv_insured_gender.setContentToShow(insuredPersonInformationBean.getInsuredGender());
                insuredPersonViewHolder.ctv_insured_guardian_gender.setContentToShow(insuredPersonInformationBean.getInsuredGuardianGender());
                insuredPersonViewHolder.ctv_insured_guardian_document_type.setContentToShow(insuredPersonInformationBean.getInsuredGuardianDocumentType());
                insuredPersonViewHolder.ctv_insured_guardian_identification_number.setContentToShow(insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
                insuredPersonViewHolder.ctv_insured_birthday.setContentToShow(insuredPersonInformationBean.getInsuredBirthday());
                insuredPersonViewHolder.ctv_insured_phone_number.setContentToShow(insuredPersonInformationBean.getInsuredPhoneNumber());
                insuredPersonViewHolder.ctv_insured_postal_address.setContentToShow(insuredPersonInformationBean.getInsuredPostalAddress());
                insuredPersonViewHolder.ctv_insured_relation.setContentToShow(insuredPersonInformationBean.getInsuredRelation());
                insuredPersonViewHolder.ctv_insured_guardian_name.setContentToShow(insuredPersonInformationBean.getInsuredGuardianName());
                insuredPersonViewHolder.ctv_insured_is_need_sign_other_insurance_documents.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
                insuredPersonViewHolder.ctv_insured_is_need_copy.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedCopy());
                insuredPersonViewHolder.ctv_insured_is_salesman.setContentToShow(insuredPersonInformationBean.getInsuredIsSalesman());

                // All eighteen insured rows follow the same show-with-label or hide rule as the
                // other sections, here driven by InsuredBaseInformationConfig.
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_full_name.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_full_name.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_honorific_title.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_honorific_title.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_age.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_age.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_job.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_job.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_document_type.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_document_type.setVisibility(View.GONE);
                    // Besides hiding the row, this clears any click listener on the value view.
                    // Gender, guardian gender, guardian document type, guardian identification
                    // number and relation do the same when hidden; the other hidden rows do not
                    // clear theirs.
                    insuredPersonViewHolder.ctv_insured_document_type.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_identification_number.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_identification_number.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_gender.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_gender.setVisibility(View.GONE);
                    insuredPersonViewHolder.ctv_insured_gender.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_guardian_gender.setVisibility(View.GONE);
                    insuredPersonViewHolder.ctv_insured_guardian_gender.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_guardian_document_type.setVisibility(View.GONE);
                    insuredPersonViewHolder.ctv_insured_guardian_document_type.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_guardian_identification_number.setVisibility(View.GONE);
                    insuredPersonViewHolder.ctv_insured_guardian_identification_number.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_birthday.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_birthday.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_phone_number.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_phone_number.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_postal_address.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_postal_address.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_relation.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_relation.setVisibility(View.GONE);
                    insuredPersonViewHolder.ctv_insured_relation.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_guardian_name.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_guardian_name.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_is_need_copy.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                    insuredPersonViewHolder.cl_insured_is_salesman.setVisibility(View.VISIBLE);
                    insuredPersonViewHolder.tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                } else {
                    insuredPersonViewHolder.cl_insured_is_salesman.setVisibility(View.GONE);
                }
                // Returns the incoming recycled view or the newly inflated one, now filled, for
                // the list to show.
                return convertView;
            }

            /**
             * Plain container for one row's views, stored as the row view's tag. Its fields are
             * filled only when the row is first inflated, then reused for every position that row
             * view shows.
             */
            private class InsuredPersonViewHolder {
                /**
                 * Title line whose text carries the optional person number.
                 */
                private TextView tv_insured_title;

                /**
                 * Row containers, one per insured field, toggled by the config in getView. The
                 * TextView labels and ColorfulTextView values below match them field for field.
                 */
                private ConstraintLayout cl_insured_full_name;
                private ConstraintLayout cl_insured_honorific_title;
                private ConstraintLayout cl_insured_age;
                private ConstraintLayout cl_insured_job;
                private ConstraintLayout cl_insured_document_type;
                private ConstraintLayout cl_insured_identification_number;
                private ConstraintLayout cl_insured_gender;
                private ConstraintLayout cl_insured_guardian_gender;
                private ConstraintLayout cl_insured_guardian_document_type;
                private ConstraintLayout cl_insured_guardian_identification_number;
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
                private TextView tv_insured_guardian_gender;
                private TextView tv_insured_guardian_document_type;
                private TextView tv_insured_guardian_identification_number;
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
                private ColorfulTextView ctv_insured_guardian_gender;
                private ColorfulTextView ctv_insured_guardian_document_type;
                private ColorfulTextView ctv_insured_guardian_identification_number;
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
    }

    /**
     * Holder for type 3: one insurance section with the main insurance's fields and a nested list
     * of its additional insurances. The title is numbered from the position of the first type-3
     * element. A main row shows only when the config manages that item and the bean's
     * isExitMainInsurance is true.
     */
    private class MainAndAdditionalInsuranceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Main insurance config, read once per holder. The additional insurances use
         * AdditionalInsuranceBaseInformationConfig, which the nested adapter fetches on each
         * getView.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();

        /**
         * Section tick, backed by the shared map like the other sections.
         */
        private final CheckBox cb_main_and_additional_insurance;
        private final LinearLayout ll_main_and_additional_insurance_content;
        /**
         * Nested list for the additional insurances. It gets a new adapter on every bind.
         */
        private final MyListView mlv_main_and_additional_insurance_information_additional_insurance_root;
        /**
         * Eighteen main-insurance row containers, with the matching TextView labels and
         * ColorfulTextView values below.
         */
        private final ConstraintLayout cl_main_insurance_product_name;
        private final ConstraintLayout cl_main_insurance_product_code;
        private final ConstraintLayout cl_main_insurance_product_category;
        private final ConstraintLayout cl_main_insurance_product_type;
        private final ConstraintLayout cl_main_insurance_payment_method;
        private final ConstraintLayout cl_main_insurance_payment_frequency;
        private final ConstraintLayout cl_main_insurance_payment_amount_of_each_period;
        private final ConstraintLayout cl_main_insurance_payment_period;
        private final ConstraintLayout cl_main_insurance_insurance_period;
        private final ConstraintLayout cl_main_insurance_insured_person;
        private final ConstraintLayout cl_main_insurance_first_year_payment_amount;
        private final ConstraintLayout cl_main_insurance_initial_payment_amount;
        private final ConstraintLayout cl_main_insurance_insured_amount;
        private final ConstraintLayout cl_main_insurance_surrender_money;
        private final ConstraintLayout cl_main_insurance_first_year_cash_value;
        private final ConstraintLayout cl_main_insurance_second_year_end_cash_value;
        private final ConstraintLayout cl_main_insurance_second_year_end_surrender_ratio;
        private final ConstraintLayout cl_main_insurance_is_in_scope;
        // 主险信息项
        private final TextView tv_main_insurance_product_name;
        private final TextView tv_main_insurance_product_code;
        private final TextView tv_main_insurance_product_category;
        private final TextView tv_main_insurance_product_type;
        private final TextView tv_main_insurance_payment_method;
        private final TextView tv_main_insurance_payment_frequency;
        private final TextView tv_main_insurance_payment_amount_of_each_period;
        private final TextView tv_main_insurance_payment_period;
        private final TextView tv_main_insurance_insurance_period;
        private final TextView tv_main_insurance_insured_person;
        private final TextView tv_main_insurance_first_year_payment_amount;
        private final TextView tv_main_insurance_initial_payment_amount;
        private final TextView tv_main_insurance_insured_amount;
        private final TextView tv_main_insurance_surrender_money;
        private final TextView tv_main_insurance_first_year_cash_value;
        private final TextView tv_main_insurance_second_year_end_cash_value;
        private final TextView tv_main_insurance_second_year_end_surrender_ratio;
        private final TextView tv_main_insurance_is_in_scope;

        // 主险信息
        private final ColorfulTextView ctv_main_insurance_product_name;
        private final ColorfulTextView ctv_main_insurance_product_code;
        private final ColorfulTextView ctv_main_insurance_product_category;
        private final ColorfulTextView ctv_main_insurance_product_type;
        private final ColorfulTextView ctv_main_insurance_payment_method;
        private final ColorfulTextView ctv_main_insurance_payment_frequency;
        private final ColorfulTextView ctv_main_insurance_payment_amount_of_each_period;
        private final ColorfulTextView ctv_main_insurance_payment_period;
        private final ColorfulTextView ctv_main_insurance_insurance_period;
        private final ColorfulTextView ctv_main_insurance_insured_person;
        private final ColorfulTextView ctv_main_insurance_first_year_payment_amount;
        private final ColorfulTextView ctv_main_insurance_initial_payment_amount;
        private final ColorfulTextView ctv_main_insurance_insured_amount;
        private final ColorfulTextView ctv_main_insurance_surrender_money;
        private final ColorfulTextView ctv_main_insurance_first_year_cash_value;
        private final ColorfulTextView ctv_main_insurance_second_year_end_cash_value;
        private final ColorfulTextView ctv_main_insurance_second_year_end_surrender_ratio;
        private final ColorfulTextView ctv_main_insurance_is_in_scope;
        /**
         * Shown exactly when isExitMainInsurance is true, regardless of the config.
         */
        private final TextView tvMainInsuranceTip;
        /**
         * Receives the numbered section title in setData.
         */
        private final TextView tv_main_and_additional_insurance_title;

        /**
         * Resolves every view once per holder, including the title, the tip and the nested list.
         */
        public MainAndAdditionalInsuranceViewHolder(View view) {
            super(view);
            tvMainInsuranceTip = view.findViewById(R.id.tvMainInsuranceTip);
            tv_main_and_additional_insurance_title = view.findViewById(R.id.tv_main_and_additional_insurance_title);
            cb_main_and_additional_insurance = view.findViewById(R.id.cb_main_and_additional_insurance);
            ll_main_and_additional_insurance_content = view.findViewById(R.id.ll_main_and_additional_insurance_content);
            mlv_main_and_additional_insurance_information_additional_insurance_root = view.findViewById(R.id.mlv_main_and_additional_insurance_information_additional_insurance_root);
            cl_main_insurance_product_name = view.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code = view.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category = view.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type = view.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method = view.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_frequency = view.findViewById(R.id.cl_main_insurance_payment_frequency);
            cl_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period = view.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_insurance_period = view.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person = view.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount = view.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount = view.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount = view.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money = view.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value = view.findViewById(R.id.cl_main_insurance_first_year_cash_value);
            cl_main_insurance_second_year_end_cash_value = view.findViewById(R.id.cl_main_insurance_second_year_end_cash_value);
            cl_main_insurance_second_year_end_surrender_ratio = view.findViewById(R.id.cl_main_insurance_second_year_end_surrender_ratio);
            cl_main_insurance_is_in_scope = view.findViewById(R.id.cl_main_insurance_is_in_scope);

            tv_main_insurance_product_name = view.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code = view.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category = view.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type = view.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method = view.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_frequency = view.findViewById(R.id.tv_main_insurance_payment_frequency);
            tv_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period = view.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_insurance_period = view.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person = view.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount = view.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount = view.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount = view.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money = view.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value = view.findViewById(R.id.tv_main_insurance_first_year_cash_value);
            tv_main_insurance_second_year_end_cash_value = view.findViewById(R.id.tv_main_insurance_second_year_end_cash_value);
            tv_main_insurance_second_year_end_surrender_ratio = view.findViewById(R.id.tv_main_insurance_second_year_end_surrender_ratio);
            tv_main_insurance_is_in_scope = view.findViewById(R.id.tv_main_insurance_is_in_scope);

            ctv_main_insurance_product_name = view.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code = view.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category = view.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type = view.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method = view.findViewById(R.id.ctv_main_insurance_payment_method);
            ctv_main_insurance_payment_frequency = view.findViewById(R.id.ctv_main_insurance_payment_frequency);
            ctv_main_insurance_payment_amount_of_each_period = view.findViewById(R.id.ctv_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period = view.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_insurance_period = view.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person = view.findViewById(R.id.ctv_main_insurance_insured_person);
            ctv_main_insurance_first_year_payment_amount = view.findViewById(R.id.ctv_main_insurance_first_year_payment_amount);
            ctv_main_insurance_initial_payment_amount = view.findViewById(R.id.ctv_main_insurance_initial_payment_amount);
            ctv_main_insurance_insured_amount = view.findViewById(R.id.ctv_main_insurance_insured_amount);
            ctv_main_insurance_surrender_money = view.findViewById(R.id.ctv_main_insurance_surrender_money);
            ctv_main_insurance_first_year_cash_value = view.findViewById(R.id.ctv_main_insurance_first_year_cash_value);
            ctv_main_insurance_second_year_end_cash_value = view.findViewById(R.id.ctv_main_insurance_second_year_end_cash_value);
            ctv_main_insurance_second_year_end_surrender_ratio = view.findViewById(R.id.ctv_main_insurance_second_year_end_surrender_ratio);
            ctv_main_insurance_is_in_scope = view.findViewById(R.id.ctv_main_insurance_is_in_scope);
        }

        /**
         * Zero-based number of this section among the insurance sections, found by subtracting the
         * first type-3 index from the current position. Example: with types [0, 1, 2, 3, 3, 4] the
         * start index is 3, so position 4 gives 1 and the title shows 2. It counts sections one by
         * one only while the type-3 elements sit next to each other in the list.
         */
        private int getMainAndAdditionalInsurancePosition() {
            return getBindingAdapterPosition() - mainAndAdditionalInsuranceRealStartIndex;
        }

        /**
         * Binds one insurance section in this order: title number, nested additional-insurance
         * adapter, tick and content visibility, the tip, then the eighteen main rows. Unlike the
         * other sections, a value is set only inside its row's managed branch, so rows the config
         * does not manage never receive their value.
         */
        @SuppressLint("SetTextI18n")
        public void setData(MainInsuranceInformationBean mainInsuranceInformationBean, List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList) {
            // 显示 "险种信息" + 第几位
            tv_main_and_additional_insurance_title.setText("险种信息" + (getMainAndAdditionalInsurancePosition() + 1));
            // A fresh adapter with its own copy of the additional list, so a recycled holder drops
            // the previous section's entries. A null list throws when the adapter copies it.
            mlv_main_and_additional_insurance_information_additional_insurance_root.setAdapter(new MyAdditionalInsuranceInformationAdapter(additionalInsuranceInformationBeanList));
            // Tick for this position; null is treated as unticked below.
            Boolean flag = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            cb_main_and_additional_insurance.setChecked(flag != null && flag);
            ll_main_and_additional_insurance_content.setVisibility(flag != null && flag ? View.VISIBLE : View.GONE);
            // Attached after setChecked, as in the other sections. The content visibility is set
            // directly from the tick above.
            cb_main_and_additional_insurance.setOnCheckedChangeListener(mainAndAdditionalInsuranceInformationOnCheckedChangeListener);

            // Gates the tip and every main row. When false, all main rows are hidden even where
            // the config manages the item, while the additional-insurance list is still bound.
            boolean exitMainInsurance = mainInsuranceInformationBean.isExitMainInsurance();

            tvMainInsuranceTip.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
            // Pattern for each main row. A managed item gets its label and value and is visible
            // only when the main insurance exists. An unmanaged item is hidden, and its label and
            // value are left untouched.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductName().isNeedManage()) {
                cl_main_insurance_product_name.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_product_name.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductName().getItemName());
                ctv_main_insurance_product_name.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductName());
            } else {
                cl_main_insurance_product_name.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().isNeedManage()) {
                cl_main_insurance_product_code.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_product_code.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCode().getItemName());
                ctv_main_insurance_product_code.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductCode());
            } else {
                cl_main_insurance_product_code.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().isNeedManage()) {
                cl_main_insurance_product_category.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_product_category.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductCategory().getItemName());
                ctv_main_insurance_product_category.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductCategory());
            } else {
                cl_main_insurance_product_category.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceProductType().isNeedManage()) {
                cl_main_insurance_product_type.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_product_type.setText(mainInsuranceBaseInformationConfig.getMainInsuranceProductType().getItemName());
                ctv_main_insurance_product_type.setContentToShow(mainInsuranceInformationBean.getMainInsuranceProductType());
            } else {
                cl_main_insurance_product_type.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().isNeedManage()) {
                cl_main_insurance_payment_method.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_payment_method.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentMethod().getItemName());
                ctv_main_insurance_payment_method.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentMethod());
            } else {
                cl_main_insurance_payment_method.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                cl_main_insurance_payment_frequency.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_payment_frequency.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getItemName());
                ctv_main_insurance_payment_frequency.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentFrequency());
            } else {
                cl_main_insurance_payment_frequency.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_payment_amount_of_each_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentAmountOfEachPeriod().getItemName());
                ctv_main_insurance_payment_amount_of_each_period.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentAmountOfEachPeriod());
            } else {
                cl_main_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().isNeedManage()) {
                cl_main_insurance_payment_period.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_payment_period.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentPeriod().getItemName());
                ctv_main_insurance_payment_period.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentPeriod());
            } else {
                cl_main_insurance_payment_period.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().isNeedManage()) {
                cl_main_insurance_insurance_period.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_insurance_period.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsurancePeriod().getItemName());
                ctv_main_insurance_insurance_period.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInsurancePeriod());
            } else {
                cl_main_insurance_insurance_period.setVisibility(View.GONE);
            }
            // The insured-person row summarises the main insurance's insured list instead of
            // showing a single bean field.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                cl_main_insurance_insured_person.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_insured_person.setText(mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().getItemName());
                // One insured person shows that person's full name. More than one shows the count
                // followed by the 人 suffix, so three people give 3人. An empty list matches neither
                // branch and sets no value.
                if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    // 长度大于1，说明是多个被保人
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            } else {
                // When unmanaged, the row is hidden whatever the number of insured persons.
                cl_main_insurance_insured_person.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().isNeedManage()) {
                cl_main_insurance_first_year_payment_amount.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_first_year_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearPaymentAmount().getItemName());
                ctv_main_insurance_first_year_payment_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceFirstYearPaymentAmount());
            } else {
                cl_main_insurance_first_year_payment_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().isNeedManage()) {
                cl_main_insurance_initial_payment_amount.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_initial_payment_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInitialPaymentAmount().getItemName());
                ctv_main_insurance_initial_payment_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInitialPaymentAmount());
            } else {
                cl_main_insurance_initial_payment_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().isNeedManage()) {
                cl_main_insurance_insured_amount.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_insured_amount.setText(mainInsuranceBaseInformationConfig.getMainInsuranceInsuredAmount().getItemName());
                ctv_main_insurance_insured_amount.setContentToShow(mainInsuranceInformationBean.getMainInsuranceInsuredAmount());
            } else {
                cl_main_insurance_insured_amount.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().isNeedManage()) {
                cl_main_insurance_surrender_money.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_surrender_money.setText(mainInsuranceBaseInformationConfig.getMainInsuranceSurrenderMoney().getItemName());
                ctv_main_insurance_surrender_money.setContentToShow(mainInsuranceInformationBean.getMainInsuranceSurrenderMoney());
            } else {
                cl_main_insurance_surrender_money.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                cl_main_insurance_first_year_cash_value.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_first_year_cash_value.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName());
                ctv_main_insurance_first_year_cash_value.setContentToShow(mainInsuranceInformationBean.getMainInsuranceFirstYearCashValue());
            } else {
                cl_main_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                cl_main_insurance_second_year_end_cash_value.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_second_year_end_cash_value.setText(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                ctv_main_insurance_second_year_end_cash_value.setContentToShow(mainInsuranceInformationBean.getSecondYearEndCashValue());
            } else {
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_second_year_end_surrender_ratio.setText(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                ctv_main_insurance_second_year_end_surrender_ratio.setContentToShow(mainInsuranceInformationBean.getSecondYearEndSurrenderRatio());
            } else {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                cl_main_insurance_is_in_scope.setVisibility(exitMainInsurance ? View.VISIBLE : View.GONE);
                tv_main_insurance_is_in_scope.setText(mainInsuranceBaseInformationConfig.getIsInScope().getItemName());
                ctv_main_insurance_is_in_scope.setContentToShow(mainInsuranceInformationBean.getIsInScope());
            } else {
                cl_main_insurance_is_in_scope.setVisibility(View.GONE);
            }
        }

        /**
         * Same listener pattern as the other sections: collapse or expand at once, then store the
         * tick under the holder's current position.
         */
        private final CompoundButton.OnCheckedChangeListener mainAndAdditionalInsuranceInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_main_and_additional_insurance_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);// 在数据中保存该View的勾选状态
            }
        };

        /**
         * BaseAdapter for the nested additional-insurance list of one section. It copies the list
         * it is given and reuses row views through an AdditionalInsuranceViewHolder stored as the
         * tag. On each getView it reads AdditionalInsuranceBaseInformationConfig.
         */
        @Instrumented
        private class MyAdditionalInsuranceInformationAdapter extends BaseAdapter {
            /**
             * Private copy; its size is the number of rows.
             */
            private final List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList = new ArrayList<>();

            /**
             * Copies the given element references. A null list throws NullPointerException, and an
             * empty list yields no rows.
             */
            public MyAdditionalInsuranceInformationAdapter(List<AdditionalInsuranceInformationBean> insuranceBeanList) {
                additionalInsuranceInformationBeanList.addAll(insuranceBeanList);
            }

            /**
             * Row count, fixed once the adapter is built.
             */
            @Override
            public int getCount() {
                return additionalInsuranceInformationBeanList.size();
            }

            /**
             * Bean at that position in the copy.
             */
            @Override
            public Object getItem(int position) {
                return additionalInsuranceInformationBeanList.get(position);
            }

            /**
             * All rows report id 0; with BaseAdapter's default of no stable ids, these are not
             * used to track rows.
             */
            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Builds or reuses one additional-insurance row. In the first pass each value goes in
             * only when the config manages that item. A second pass then shows managed rows with
             * their labels and hides the rest. A value skipped in the first pass belongs to a row
             * the second pass hides, so it never appears on screen.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AdditionalInsuranceViewHolder additionalInsuranceViewHolder;
                // New row: inflate, look up the views once, then keep them in the tag.
                if (convertView == null) {
                    additionalInsuranceViewHolder = new AdditionalInsuranceViewHolder();
                    // Inflated with the outer adapter's context and no parent root.
                    convertView = XMLParseInstrumentation.inflate(context, R.layout.item_mlv_additional_insurance_list_root, null);
                    additionalInsuranceViewHolder.tv_additional_insurance_title = convertView.findViewById(R.id.tv_additional_insurance_title);
                    additionalInsuranceViewHolder.cl_additional_insurance_product_name = convertView.findViewById(R.id.cl_additional_insurance_product_name);
                    additionalInsuranceViewHolder.cl_additional_insurance_product_code = convertView.findViewById(R.id.cl_additional_insurance_product_code);
                    additionalInsuranceViewHolder.cl_additional_insurance_product_category = convertView.findViewById(R.id.cl_additional_insurance_product_category);
                    additionalInsuranceViewHolder.cl_additional_insurance_product_type = convertView.findViewById(R.id.cl_additional_insurance_product_type);
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_method = convertView.findViewById(R.id.cl_additional_insurance_payment_method);
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_frequency = convertView.findViewById(R.id.cl_additional_insurance_payment_frequency);
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_amount_of_each_period = convertView.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_period = convertView.findViewById(R.id.cl_additional_insurance_payment_period);
                    additionalInsuranceViewHolder.cl_additional_insurance_insurance_period = convertView.findViewById(R.id.cl_additional_insurance_insurance_period);
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_person = convertView.findViewById(R.id.cl_additional_insurance_insured_person);
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_payment_amount = convertView.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
                    additionalInsuranceViewHolder.cl_additional_insurance_initial_payment_amount = convertView.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_amount = convertView.findViewById(R.id.cl_additional_insurance_insured_amount);
                    additionalInsuranceViewHolder.cl_additional_insurance_surrender_money = convertView.findViewById(R.id.cl_additional_insurance_surrender_money);
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_cash_value = convertView.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_cash_value = convertView.findViewById(R.id.cl_additional_insurance_second_year_end_cash_value);
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_surrender_ratio = convertView.findViewById(R.id.cl_additional_insurance_second_year_end_surrender_ratio);
                    additionalInsuranceViewHolder.cl_additional_insurance_is_in_scope = convertView.findViewById(R.id.cl_additional_insurance_is_in_scope);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_name = convertView.findViewById(R.id.tv_additional_insurance_product_name);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_code = convertView.findViewById(R.id.tv_additional_insurance_product_code);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_category = convertView.findViewById(R.id.tv_additional_insurance_product_category);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_type = convertView.findViewById(R.id.tv_additional_insurance_product_type);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_method = convertView.findViewById(R.id.tv_additional_insurance_payment_method);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_frequency = convertView.findViewById(R.id.tv_additional_insurance_payment_frequency);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_amount_of_each_period = convertView.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_period = convertView.findViewById(R.id.tv_additional_insurance_payment_period);
                    additionalInsuranceViewHolder.tv_additional_insurance_insurance_period = convertView.findViewById(R.id.tv_additional_insurance_insurance_period);
                    additionalInsuranceViewHolder.tv_additional_insurance_insured_person = convertView.findViewById(R.id.tv_additional_insurance_insured_person);
                    additionalInsuranceViewHolder.tv_additional_insurance_first_year_payment_amount = convertView.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
                    additionalInsuranceViewHolder.tv_additional_insurance_initial_payment_amount = convertView.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
                    additionalInsuranceViewHolder.tv_additional_insurance_insured_amount = convertView.findViewById(R.id.tv_additional_insurance_insured_amount);
                    additionalInsuranceViewHolder.tv_additional_insurance_surrender_money = convertView.findViewById(R.id.tv_additional_insurance_surrender_money);
                    additionalInsuranceViewHolder.tv_additional_insurance_first_year_cash_value = convertView.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
                    additionalInsuranceViewHolder.tv_additional_insurance_second_year_end_cash_value = convertView.findViewById(R.id.tv_additional_insurance_second_year_end_cash_value);
                    additionalInsuranceViewHolder.tv_additional_insurance_second_year_end_surrender_ratio = convertView.findViewById(R.id.tv_additional_insurance_second_year_end_surrender_ratio);
                    additionalInsuranceViewHolder.tv_additional_insurance_is_in_scope = convertView.findViewById(R.id.tv_additional_insurance_is_in_scope);
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_name = convertView.findViewById(R.id.ctv_additional_insurance_product_name);
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_code = convertView.findViewById(R.id.ctv_additional_insurance_product_code);
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_category = convertView.findViewById(R.id.ctv_additional_insurance_product_category);
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_type = convertView.findViewById(R.id.ctv_additional_insurance_product_type);
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_method = convertView.findViewById(R.id.ctv_additional_insurance_payment_method);
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_frequency = convertView.findViewById(R.id.ctv_additional_insurance_payment_frequency);
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_amount_of_each_period = convertView.findViewById(R.id.ctv_additional_insurance_payment_amount_of_each_period);
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_period = convertView.findViewById(R.id.ctv_additional_insurance_payment_period);
                    additionalInsuranceViewHolder.ctv_additional_insurance_insurance_period = convertView.findViewById(R.id.ctv_additional_insurance_insurance_period);
                    additionalInsuranceViewHolder.ctv_additional_insurance_insured_person = convertView.findViewById(R.id.ctv_additional_insurance_insured_person);
                    additionalInsuranceViewHolder.ctv_additional_insurance_first_year_payment_amount = convertView.findViewById(R.id.ctv_additional_insurance_first_year_payment_amount);
                    additionalInsuranceViewHolder.ctv_additional_insurance_initial_payment_amount = convertView.findViewById(R.id.ctv_additional_insurance_initial_payment_amount);
                    additionalInsuranceViewHolder.ctv_additional_insurance_insured_amount = convertView.findViewById(R.id.ctv_additional_insurance_insured_amount);
                    additionalInsuranceViewHolder.ctv_additional_insurance_surrender_money = convertView.findViewById(R.id.ctv_additional_insurance_surrender_money);
                    additionalInsuranceViewHolder.ctv_additional_insurance_first_year_cash_value = convertView.findViewById(R.id.ctv_additional_insurance_first_year_cash_value);
                    additionalInsuranceViewHolder.ctv_additional_insurance_second_year_end_cash_value = convertView.findViewById(R.id.ctv_additional_insurance_second_year_end_cash_value);
                    additionalInsuranceViewHolder.ctv_additional_insurance_second_year_end_surrender_ratio = convertView.findViewById(R.id.ctv_additional_insurance_second_year_end_surrender_ratio);
                    additionalInsuranceViewHolder.ctv_additional_insurance_is_in_scope = convertView.findViewById(R.id.ctv_additional_insurance_is_in_scope);

                    // Stores the holder for later calls that pass this view back.
                    convertView.setTag(additionalInsuranceViewHolder);
                } else {
                    // Recycled row: the holder from the tag already points at this row's views.
                    additionalInsuranceViewHolder = (AdditionalInsuranceViewHolder) convertView.getTag();
                }
                // Fetched on each call, like the insured adapter's config.
                AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();
                // The bean is chosen by position in this section's own copy, so the numbering
                // below restarts for every insurance section.
                AdditionalInsuranceInformationBean additionalInsuranceInformationBean = additionalInsuranceInformationBeanList.get(position);
                // Numbered from 1 by position in this section's list. Example: the third
                // additional insurance, at position 2, gets 3 after the prefix.
                additionalInsuranceViewHolder.tv_additional_insurance_title.setText("附加险" + (position + 1));
                // First pass: values, each guarded by the same isNeedManage flag that the second
                // pass uses for that row.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_name.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_code.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_category.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_product_type.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductType());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_method.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_frequency.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_amount_of_each_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_payment_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_insurance_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                }
                // Insured summary: a single person's full name, or for more than one the count
                // with the 人 suffix, so two people give 2人. An empty list sets nothing.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                        additionalInsuranceViewHolder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                    } else if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                        // 长度大于1，说明是多个被保人
                        additionalInsuranceViewHolder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                    }
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_first_year_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_initial_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_insured_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_surrender_money.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_first_year_cash_value.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_second_year_end_cash_value.setContentToShow(additionalInsuranceInformationBean.getSecondYearEndCashValue());
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_second_year_end_surrender_ratio.setContentToShow(additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                }
                if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    additionalInsuranceViewHolder.ctv_additional_insurance_is_in_scope.setContentToShow(additionalInsuranceInformationBean.getIsInScope());
                }
                // Second pass: visibility and labels. A managed row becomes visible with
                // getItemName as its label, and an unmanaged one is set GONE. Every row is decided
                // on every call, so a reused row view does not keep a previous position's
                // visibility.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_name.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_name.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_code.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_code.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_category.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_category.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_product_type.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_product_type.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_method.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_method.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_frequency.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_frequency.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_frequency.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_payment_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_payment_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_insurance_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_insurance_period.setVisibility(View.GONE);
                }
                // The insured-person row is controlled by the IsNeedShowInsured item, the same
                // item that guarded the insured summary in the first pass.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_insured_person.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_person.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_first_year_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_initial_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_insured_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_insured_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_surrender_money.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_surrender_money.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_first_year_cash_value.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_second_year_end_cash_value.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_cash_value.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_second_year_end_surrender_ratio.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    additionalInsuranceViewHolder.cl_additional_insurance_is_in_scope.setVisibility(View.VISIBLE);
                    additionalInsuranceViewHolder.tv_additional_insurance_is_in_scope.setText(additionalInsuranceBaseInformationConfig.getIsInScope().getItemName());
                } else {
                    additionalInsuranceViewHolder.cl_additional_insurance_is_in_scope.setVisibility(View.GONE);
                }
                // Returns the filled row, whether new or recycled.
                return convertView;
            }

            /**
             * View container for one additional-insurance row. It is set as the row view's tag and
             * filled once, at inflation.
             */
            private class AdditionalInsuranceViewHolder {
                /**
                 * Title that shows the additional insurance's number within its section.
                 */
                private TextView tv_additional_insurance_title;

                /**
                 * Eighteen row containers, matched one to one by the label TextViews and value
                 * ColorfulTextViews below.
                 */
                private ConstraintLayout cl_additional_insurance_product_name;
                private ConstraintLayout cl_additional_insurance_product_code;
                private ConstraintLayout cl_additional_insurance_product_category;
                private ConstraintLayout cl_additional_insurance_product_type;
                private ConstraintLayout cl_additional_insurance_payment_method;
                private ConstraintLayout cl_additional_insurance_payment_frequency;
                private ConstraintLayout cl_additional_insurance_payment_amount_of_each_period;
                private ConstraintLayout cl_additional_insurance_payment_period;
                private ConstraintLayout cl_additional_insurance_insurance_period;
                private ConstraintLayout cl_additional_insurance_insured_person;
                private ConstraintLayout cl_additional_insurance_first_year_payment_amount;
                private ConstraintLayout cl_additional_insurance_initial_payment_amount;
                private ConstraintLayout cl_additional_insurance_insured_amount;
                private ConstraintLayout cl_additional_insurance_surrender_money;
                private ConstraintLayout cl_additional_insurance_first_year_cash_value;
                private ConstraintLayout cl_additional_insurance_second_year_end_cash_value;
                private ConstraintLayout cl_additional_insurance_second_year_end_surrender_ratio;
                private ConstraintLayout cl_additional_insurance_is_in_scope;

                private TextView tv_additional_insurance_product_name;
                private TextView tv_additional_insurance_product_code;
                private TextView tv_additional_insurance_product_category;
                private TextView tv_additional_insurance_product_type;
                private TextView tv_additional_insurance_payment_method;
                private TextView tv_additional_insurance_payment_frequency;
                private TextView tv_additional_insurance_payment_amount_of_each_period;
                private TextView tv_additional_insurance_payment_period;
                private TextView tv_additional_insurance_insurance_period;
                private TextView tv_additional_insurance_insured_person;
                private TextView tv_additional_insurance_first_year_payment_amount;
                private TextView tv_additional_insurance_initial_payment_amount;
                private TextView tv_additional_insurance_insured_amount;
                private TextView tv_additional_insurance_surrender_money;
                private TextView tv_additional_insurance_first_year_cash_value;
                private TextView tv_additional_insurance_second_year_end_cash_value;
                private TextView tv_additional_insurance_second_year_end_surrender_ratio;
                private TextView tv_additional_insurance_is_in_scope;

                private ColorfulTextView ctv_additional_insurance_product_name;
                private ColorfulTextView ctv_additional_insurance_product_code;
                private ColorfulTextView ctv_additional_insurance_product_category;
                private ColorfulTextView ctv_additional_insurance_product_type;
                private ColorfulTextView ctv_additional_insurance_payment_method;
                private ColorfulTextView ctv_additional_insurance_payment_frequency;
                private ColorfulTextView ctv_additional_insurance_payment_amount_of_each_period;
                private ColorfulTextView ctv_additional_insurance_payment_period;
                private ColorfulTextView ctv_additional_insurance_insurance_period;
                private ColorfulTextView ctv_additional_insurance_insured_person;
                private ColorfulTextView ctv_additional_insurance_first_year_payment_amount;
                private ColorfulTextView ctv_additional_insurance_initial_payment_amount;
                private ColorfulTextView ctv_additional_insurance_insured_amount;
                private ColorfulTextView ctv_additional_insurance_surrender_money;
                private ColorfulTextView ctv_additional_insurance_first_year_cash_value;
                private ColorfulTextView ctv_additional_insurance_second_year_end_cash_value;
                private ColorfulTextView ctv_additional_insurance_second_year_end_surrender_ratio;
                private ColorfulTextView ctv_additional_insurance_is_in_scope;
            }
        }
    }

    /**
     * Holder for type 4: a single button that forwards its click to the adapter's
     * ItemOperationListener.
     */
    private class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final Button btn_confirm_and_create;

        /**
         * Looks up the button once per holder.
         */
        public ButtonViewHolder(View view) {
            super(view);
            btn_confirm_and_create = view.findViewById(R.id.btn_confirm_and_create);
        }

        /**
         * Attaches a new click handler on each bind, replacing the previous one. The handler holds
         * no position or bean, so the element this holder currently shows makes no difference to
         * it.
         */
        public void setData() {
            btn_confirm_and_create.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // Checked at click time. Without a registered listener the click does nothing.
                    // A listener set after binding is still reached, because the field is read
                    // here and not captured at bind.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonConfirmAndCreateClick();
                    }
                }
            });
        }
    }

    /**
     * Registers or replaces the receiver of the button click; passing null makes the click do
     * nothing. It can be called before or after the list is shown, since the handler reads the
     * field on each click.
     */
    public void setItemOperationListener(ItemOperationListener onViewMoreListener) {
        this.mItemOperationListener = onViewMoreListener;
    }

    /**
     * Callback the owner of this adapter implements. Its single method runs once for each click
     * that reaches the button row's handler.
     */
    public interface ItemOperationListener {
        void onButtonConfirmAndCreateClick();
    }
}
