/*
 * Builds one scrolling confirm-and-create screen for a paper order as a RecyclerView, where each
 * bean's integer type picks the row kind: 0 base order info, 1 salesman, 2 applicant with nested
 * insured persons, 3 one main insurance with nested additional insurances, 4 a confirm button.
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder casts the holder back and
 * calls its setData with the matching parts of the bean. Section holders share
 * onCheckedChangeFlagMap, keyed by adapter position, to keep each section's expanded state across
 * recycling. They read per-section configs from the shared GlobalConfig to choose which field rows
 * appear and what their labels say. The button row forwards clicks to an ItemOperationListener.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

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
 * The caller's bean list is kept by reference, so getItemCount and getItemViewType always read it
 * live. The expanded-state map and the first-main-insurance index are filled only once, in the
 * constructor, so they describe the list as it stood then. After items are added, removed or
 * reordered, positions past the old size have no map entry and the numbering offset may no longer
 * point at the first main insurance row.
 */
@Instrumented
public class PaperNewAiOrderInformationConfirmAndCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept for the two nested BaseAdapter classes, which inflate their row layouts from this
     * context rather than from mInflater.
     */
    private final Context context;
    /**
     * Created once from the context and reused by every onCreateViewHolder call, so the same
     * inflater serves all five section layouts.
     */
    private final LayoutInflater mInflater;
    /**
     * Not copied; the adapter and the caller share this list. Positions in it are the keys of
     * onCheckedChangeFlagMap and the input of the main-insurance numbering.
     */
    private final List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList;
    /**
     * Fetched once from the application when the adapter is built. Every holder and nested adapter
     * takes its section config from this same reference.
     */
    private final GlobalConfig globalConfig = MainApplication.getGlobalConfig();
    /**
     * Maps an adapter position to whether that section's content is expanded. The constructor puts
     * true for every index from 0 to size-1. Each section's checkbox listener overwrites its own
     * entry, and setData reads it back to restore the checkbox. A missing key reads as null and is
     * treated as collapsed. For example, with five items the map starts as {0=true, 1=true,
     * 2=true, 3=true, 4=true}. Unchecking the salesman row at position 1 stores 1=false, which
     * survives when that row scrolls away and is bound again.
     */
    private final Map<Integer, Boolean> onCheckedChangeFlagMap = new HashMap<>();
    /**
     * Stays -1 until the constructor meets the first bean whose type is 3, and is never changed
     * afterwards. MainAndAdditionalInsuranceViewHolder subtracts it from its own position to
     * number the main-insurance rows starting from one.
     */
    private int mainAndAdditionalInsuranceRealStartIndex = -1;
    /**
     * Null until setItemOperationListener is called. The button row reads it at click time, so
     * clicks before a listener is set do nothing.
     */
    private ItemOperationListener mItemOperationListener;

    /**
     * Fills the per-position state in a single pass over the list. The list must be non-null and
     * its beans non-null, since size() and getType() are called on them directly.
     */
    public PaperNewAiOrderInformationConfirmAndCreateAdapter(Context context, List<PaperNewAiOrderInformationConfirmAndCreateTypeBean> paperNewAiOrderInformationConfirmAndCreateTypeBeanList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.paperNewAiOrderInformationConfirmAndCreateTypeBeanList = paperNewAiOrderInformationConfirmAndCreateTypeBeanList;
        // Example: for types [0, 1, 2, 3, 3, 4] the loop puts true under keys 0 through 5 and
        // records 3 as the start index, because position 3 is the first bean of type 3.
        for (int i = 0; i < paperNewAiOrderInformationConfirmAndCreateTypeBeanList.size(); i++) {
            // Every section starts expanded, because each key gets true before any checkbox is
            // touched. The button row at type 4 also gets an entry, but nothing reads it.
            onCheckedChangeFlagMap.put(i, true);
            // remember the position of the first main insurance item (type 3) for numbering
            if (mainAndAdditionalInsuranceRealStartIndex == -1 && paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(i).getType() == 3) {
                // The -1 test on the line above keeps only the first match, so the later type-3
                // beans at positions 4 and onwards leave the index alone.
                mainAndAdditionalInsuranceRealStartIndex = i;
            }
        }
    }

    /**
     * Read from the live list on every call, so the count follows the caller's list even though
     * the flag map does not.
     */
    @Override
    public int getItemCount() {
        return paperNewAiOrderInformationConfirmAndCreateTypeBeanList.size();
    }

    /**
     * The bean's own type is returned unchanged as the RecyclerView view type. Both switches below
     * handle exactly the values 0 to 4, and RecyclerView will only hand onBindViewHolder a holder
     * created for the same value.
     */
    @Override
    public int getItemViewType(int position) {
        return paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position).getType();
    }

    /**
     * Each holder cast below depends on onCreateViewHolder having built that class for the same
     * view type. A type outside 0 to 4 matches no case, so its holder, which is the fallback
     * base-information one, is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the bean here instead of using holder.getItemViewType(). It agrees with
        // the holder as long as the bean's type has not changed since the holder was created.
        int viewType = getItemViewType(position);
        // The same bean carries the data for every section kind. Each case below pulls out only
        // the part its holder needs.
        PaperNewAiOrderInformationConfirmAndCreateTypeBean paperNewAiOrderInformationConfirmAndCreateTypeBean = paperNewAiOrderInformationConfirmAndCreateTypeBeanList.get(position);
        switch (viewType) {
            // Base order information: the holder fills its 18 value views from this bean and shows
            // or hides the rows using the order config.
            case 0: {
                ((BaseInformationViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getBaseInformationBean());
                break;
            }
            // Salesman section: the holder fills 16 value views from the salesman bean and gates
            // each row with the salesman config.
            case 1: {
                ((SalesmanViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getSalesmanInformationBean());
                break;
            }
            // The applicant bean fills the outer section, and the insured-person list is handed on
            // to a nested list adapter built inside setData.
            case 2: {
                ((ApplicantAndInsuredPersonViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getApplicantInformationBean(), paperNewAiOrderInformationConfirmAndCreateTypeBean.getInsuredPersonInformationBeans());
                break;
            }
            // The additional-insurance list is read from the main insurance bean, not from the
            // type bean. A type-3 bean therefore needs a non-null main insurance bean, which is
            // dereferenced twice on this line.
            case 3: {
                ((MainAndAdditionalInsuranceViewHolder) holder).setData(paperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean(), paperNewAiOrderInformationConfirmAndCreateTypeBean.getMainInsuranceInformationBean().getAdditionalInsuranceInformationBeans());
                break;
            }
            // The button row takes no data; binding only (re)attaches its click listener.
            case 4: {
                ((ButtonViewHolder) holder).setData();
                break;
            }
        }
    }

    /**
     * Each type inflates its own root layout with the RecyclerView as parent and attachToRoot
     * false. That way the row gets layout params from the parent, and RecyclerView adds the view
     * to the hierarchy itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 0 gets the base-information layout. The holder constructor looks up the
            // checkbox, the content container and three views per field in it.
            case 0: {
                return new BaseInformationViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, parent, false));
            }
            // Type 1 gets the salesman layout. Its ids are looked up once in SalesmanViewHolder's
            // constructor.
            case 1: {
                return new SalesmanViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_salesman_information_root, parent, false));
            }
            // Type 2 gets the applicant layout. It also contains the MyListView that later holds
            // the insured persons.
            case 2: {
                return new ApplicantAndInsuredPersonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_applicant_and_insured_person_information_root, parent, false));
            }
            // Type 3 gets the main-insurance layout. It includes a title TextView for the running
            // number and a MyListView for the additional insurances.
            case 3: {
                return new MainAndAdditionalInsuranceViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_main_and_additional_insurance_information_root, parent, false));
            }
            // Type 4 gets the layout holding only the confirm button.
            case 4: {
                return new ButtonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_button_root, parent, false));
            }
        }
        // Any other type falls back to the base-information layout so that a non-null holder is
        // always returned. onBindViewHolder has no case for such a type, so the row stays as
        // inflated.
        return new BaseInformationViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_paper_new_ai_order_information_confirm_and_create_base_information_root, parent, false));
    }

    /**
     * Replaces any earlier listener. The button reads the field at click time, so a listener set
     * after the button row is bound still receives its clicks, and passing null makes later clicks
     * do nothing.
     */
    public void setItemOperationListener(ItemOperationListener mItemOperationListener) {
        this.mItemOperationListener = mItemOperationListener;
    }

    /**
     * Base order information section. For each field there are three views: a cl_ container whose
     * visibility says whether the field appears, a tv_ label whose text comes from the config's
     * item name, and a ctv_ value fed from the bean. The checkbox expands or collapses
     * ll_order_base_content and records that choice in the adapter's shared map.
     */
    private class BaseInformationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header checkbox. Its checked state is the section's expanded flag, both on screen and in
         * onCheckedChangeFlagMap.
         */
        private final CheckBox cb_order_base;
        /**
         * The container that the checkbox shows or hides. Every field row sits under this one
         * view, so collapsing it hides them all together.
         */
        private final LinearLayout ll_order_base_content;
        /**
         * The eighteen cl_ containers below are switched between VISIBLE and GONE in setData, one
         * per base-information field, based on isNeedManage.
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
        /**
         * The eighteen tv_ label views receive their text from the config's getItemName, and only
         * when the field is managed.
         */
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
        /**
         * The eighteen ColorfulTextView value views receive their content through setContentToShow
         * on every bind, whether or not the row is visible.
         */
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
         * Fetched once per holder when the holder is built, and not on each bind. A holder keeps
         * whichever config object GlobalConfig returned at construction time.
         */
        private final OrderBaseInformationConfig orderBaseInformationConfig = globalConfig.getOrderBaseInformationConfig();
        /**
         * One listener object per holder, attached again on each bind. It reads
         * getBindingAdapterPosition only when it fires, so the flag is stored under the position
         * the holder is bound to at that moment, not the one it had when the listener was created.
         */
        private final CompoundButton.OnCheckedChangeListener baseInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the checkbox collapses or expands the content right away, without
                // waiting for a rebind.
                ll_order_base_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Writing the flag back is what lets a later setData, possibly on a different
                // recycled holder, restore the same expanded state for this position.
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Every child view is looked up once here and kept in final fields, so binding costs no
         * further findViewById calls. The casts expect the layout to declare each id with the
         * matching view class.
         */
        public BaseInformationViewHolder(View view) {
            super(view);
            // The checkbox and content container come first because setData uses them before
            // touching any field row.
            cb_order_base = (CheckBox) view.findViewById(R.id.cb_order_base);
            ll_order_base_content = (LinearLayout) view.findViewById(R.id.ll_order_base_content);
            cl_order_base_order_order_number = (ConstraintLayout) view.findViewById(R.id.cl_order_base_order_order_number);
            cl_order_base_channel_source = (ConstraintLayout) view.findViewById(R.id.cl_order_base_channel_source);
            cl_order_organization_code = (ConstraintLayout) view.findViewById(R.id.cl_order_organization_code);
            cl_order_organization_name = (ConstraintLayout) view.findViewById(R.id.cl_order_organization_name);
            cl_order_base_policy_number = (ConstraintLayout) view.findViewById(R.id.cl_order_base_policy_number);
            cl_order_base_policy_type = (ConstraintLayout) view.findViewById(R.id.cl_order_base_policy_type);
            cl_order_base_recording_system = (ConstraintLayout) view.findViewById(R.id.cl_order_base_recording_system);
            cl_order_base_record_pattern = (ConstraintLayout) view.findViewById(R.id.cl_order_base_record_pattern);
            cl_order_base_record_type = (ConstraintLayout) view.findViewById(R.id.cl_order_base_record_type);
            cl_order_base_bq_item = (ConstraintLayout) view.findViewById(R.id.cl_order_base_bq_item);
            cl_order_base_identification_code = (ConstraintLayout) view.findViewById(R.id.cl_order_base_identification_code);
            cl_order_base_create_time = (ConstraintLayout) view.findViewById(R.id.cl_order_base_create_time);
            cl_order_base_record_time = (ConstraintLayout) view.findViewById(R.id.cl_order_base_record_time);
            cl_order_base_remote_record_authorized = (ConstraintLayout) view.findViewById(R.id.cl_order_base_remote_record_authorized);
            cl_order_base_order_source = (ConstraintLayout) view.findViewById(R.id.cl_order_base_order_source);
            cl_order_base_order_first_year_premium = (ConstraintLayout) view.findViewById(R.id.cl_order_base_order_first_year_premium);
            cl_order_base_order_surrender_money = (ConstraintLayout) view.findViewById(R.id.cl_order_base_order_surrender_money);
            cl_order_base_order_surrender_money_percentage = (ConstraintLayout) view.findViewById(R.id.cl_order_base_order_surrender_money_percentage);
            tv_order_base_order_order_number = (TextView) view.findViewById(R.id.tv_order_base_order_order_number);
            tv_order_base_channel_source = (TextView) view.findViewById(R.id.tv_order_base_channel_source);
            tv_order_organization_code = (TextView) view.findViewById(R.id.tv_order_organization_code);
            tv_order_organization_name = (TextView) view.findViewById(R.id.tv_order_organization_name);
            tv_order_base_policy_number = (TextView) view.findViewById(R.id.tv_order_base_policy_number);
            tv_order_base_policy_type = (TextView) view.findViewById(R.id.tv_order_base_policy_type);
            tv_order_base_recording_system = (TextView) view.findViewById(R.id.tv_order_base_recording_system);
            tv_order_base_record_pattern = (TextView) view.findViewById(R.id.tv_order_base_record_pattern);
            tv_order_base_record_type = (TextView) view.findViewById(R.id.tv_order_base_record_type);
            tv_order_base_bq_item = (TextView) view.findViewById(R.id.tv_order_base_bq_item);
            tv_order_base_identification_code = (TextView) view.findViewById(R.id.tv_order_base_identification_code);
            tv_order_base_create_time = (TextView) view.findViewById(R.id.tv_order_base_create_time);
            tv_order_base_record_time = (TextView) view.findViewById(R.id.tv_order_base_record_time);
            tv_order_base_remote_record_authorized = (TextView) view.findViewById(R.id.tv_order_base_remote_record_authorized);
            tv_order_base_order_source = (TextView) view.findViewById(R.id.tv_order_base_order_source);
            tv_order_base_order_first_year_premium = (TextView) view.findViewById(R.id.tv_order_base_order_first_year_premium);
            tv_order_base_order_surrender_money = (TextView) view.findViewById(R.id.tv_order_base_order_surrender_money);
            tv_order_base_order_surrender_money_percentage = (TextView) view.findViewById(R.id.tv_order_base_order_surrender_money_percentage);
            ctv_order_base_order_order_number = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_order_order_number);
            ctv_order_base_channel_source = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_channel_source);
            ctv_order_organization_code = (ColorfulTextView) view.findViewById(R.id.ctv_order_organization_code);
            ctv_order_organization_name = (ColorfulTextView) view.findViewById(R.id.ctv_order_organization_name);
            ctv_order_base_policy_number = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_policy_number);
            ctv_order_base_policy_type = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_policy_type);
            ctv_order_base_recording_system = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_recording_system);
            ctv_order_base_record_pattern = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_record_pattern);
            ctv_order_base_record_type = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_record_type);
            ctv_order_base_bq_item = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_bq_item);
            ctv_order_base_identification_code = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_identification_code);
            ctv_order_base_create_time = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_create_time);
            ctv_order_base_record_time = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_record_time);
            ctv_order_base_remote_record_authorized = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_remote_record_authorized);
            ctv_order_base_order_source = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_order_source);
            ctv_order_base_order_first_year_premium = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_order_first_year_premium);
            ctv_order_base_order_surrender_money = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_order_surrender_money);
            ctv_order_base_order_surrender_money_percentage = (ColorfulTextView) view.findViewById(R.id.ctv_order_base_order_surrender_money_percentage);
        }

        /**
         * Binding runs in three stages: restore the checkbox and expanded state from the shared
         * map, push all 18 values from the bean, then show or hide each row and set its label from
         * the order config. Values are written even for rows that end up GONE. Every row's
         * visibility is set explicitly in both branches, so a recycled holder never keeps a row
         * state left over from another bind.
         */
        public void setData(BaseInformationBean baseInformationBean) {
            // Looked up by the holder's current adapter position. A position added after the
            // constructor has no entry and yields null, which the next line treats as unchecked.
            Boolean isChecked = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            // The checkbox state is applied before the listener is attached. A new holder has no
            // listener yet, so the stored state goes in without writing back to the map. A
            // recycled holder still has the listener from its earlier bind, so a change of state
            // runs it: the content is shown or hidden and the value is written back to the map.
            // The content visibility is then set from the checkbox state in either case.
            cb_order_base.setChecked(isChecked != null && isChecked);
            // The same listener instance is reattached on every bind, so this holder never carries
            // more than one checked-change listener.
            cb_order_base.setOnCheckedChangeListener(baseInformationOnCheckedChangeListener);
            ll_order_base_content.setVisibility(cb_order_base.isChecked() ? View.VISIBLE : View.GONE);
            // All eighteen value views are filled unconditionally; hiding an unmanaged field is
            // left entirely to the container visibility set further down.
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
            // Pattern used for every field in this section: when the config item's isNeedManage is
            // true, the container becomes VISIBLE and the label takes the item name from config;
            // otherwise the container is GONE and its label is left untouched. Example: if only
            // the order number and policy number are managed, exactly those two of the eighteen
            // rows appear inside the expanded content.
            if (orderBaseInformationConfig.getOrderOrderNumber().isNeedManage()) {
                cl_order_base_order_order_number.setVisibility(View.VISIBLE);
                tv_order_base_order_order_number.setText(orderBaseInformationConfig.getOrderOrderNumber().getItemName());
            } else {
                cl_order_base_order_order_number.setVisibility(View.GONE);
            }
            // The channel source row follows the same rule. A disabled row gets no label text on
            // this bind and keeps whatever label an earlier bind set.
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
            // The policy number and policy type rows each test their own config item, so either
            // can appear without the other.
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
            // The BQ item row is shown or hidden purely by its config entry, like every other
            // field here. Its value was already set above regardless of the outcome.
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
            // The create time and record time rows have independent switches; managing one does
            // not force the other to appear.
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
            // The first-year premium, surrender money and surrender money percentage rows are
            // gated separately, each by its own config item.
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
            // Last of the eighteen base rows. After it, every container in the section has had its
            // visibility set by this bind.
            if (orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().isNeedManage()) {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.VISIBLE);
                tv_order_base_order_surrender_money_percentage.setText(orderBaseInformationConfig.getOrderSurrenderMoneyPercentage().getItemName());
            } else {
                cl_order_base_order_surrender_money_percentage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Salesman section, built the same way as the base-information holder: a checkbox that expands
     * ll_salesman_content, and sixteen fields, each with a cl_ container, a tv_ label and a
     * ColorfulTextView value. It shares onCheckedChangeFlagMap with the other sections and reads
     * its own SalesmanBaseInformationConfig.
     */
    private class SalesmanViewHolder extends RecyclerView.ViewHolder {
        /**
         * Its checked state is this section's entry in the shared flag map.
         */
        private final CheckBox cb_salesman;
        private final LinearLayout ll_salesman_content;
        /**
         * Sixteen row containers, one per salesman field, each switched between VISIBLE and GONE
         * from config.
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
        /**
         * Labels for the sixteen salesman fields, given text only when their config item is
         * managed.
         */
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
        /**
         * Value views for the sixteen salesman fields. Each one is given its bean value on every
         * bind.
         */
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
         * Taken from the shared GlobalConfig once, when this holder is built, and reused on every
         * later bind.
         */
        private final SalesmanBaseInformationConfig salesmanBaseInformationConfig = globalConfig.getSalesmanBaseInformationConfig();
        /**
         * Writes the new checked state under the holder's adapter position at the moment of the
         * click, and collapses or expands the salesman content at once.
         */
        private final CompoundButton.OnCheckedChangeListener salesmanInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_salesman_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Resolves the checkbox, content container and all 48 field views once, so each rebind
         * only sets values and visibility.
         */
        public SalesmanViewHolder(View view) {
            super(view);
            cb_salesman = (CheckBox) view.findViewById(R.id.cb_salesman);
            ll_salesman_content = (LinearLayout) view.findViewById(R.id.ll_salesman_content);
            cl_salesman_full_name = (ConstraintLayout) view.findViewById(R.id.cl_salesman_full_name);
            cl_salesman_job_number = (ConstraintLayout) view.findViewById(R.id.cl_salesman_job_number);
            cl_salesman_gender = (ConstraintLayout) view.findViewById(R.id.cl_salesman_gender);
            cl_salesman_age = (ConstraintLayout) view.findViewById(R.id.cl_salesman_age);
            cl_salesman_honorific_title = (ConstraintLayout) view.findViewById(R.id.cl_salesman_honorific_title);
            cl_salesman_birthday = (ConstraintLayout) view.findViewById(R.id.cl_salesman_birthday);
            cl_salesman_vocational_certificate_number = (ConstraintLayout) view.findViewById(R.id.cl_salesman_vocational_certificate_number);
            cl_salesman_id_number = (ConstraintLayout) view.findViewById(R.id.cl_salesman_id_number);
            cl_salesman_job_status = (ConstraintLayout) view.findViewById(R.id.cl_salesman_job_status);
            cl_salesman_branch_office_name = (ConstraintLayout) view.findViewById(R.id.cl_salesman_branch_office_name);
            cl_salesman_branch_office_code = (ConstraintLayout) view.findViewById(R.id.cl_salesman_branch_office_code);
            cl_salesman_branch_company_name = (ConstraintLayout) view.findViewById(R.id.cl_salesman_branch_company_name);
            cl_salesman_branch_company_code = (ConstraintLayout) view.findViewById(R.id.cl_salesman_branch_company_code);
            cl_salesman_organization_name = (ConstraintLayout) view.findViewById(R.id.cl_salesman_organization_name);
            cl_salesman_branch_company_address = (ConstraintLayout) view.findViewById(R.id.cl_salesman_branch_company_address);
            cl_salesman_distribution_channel = (ConstraintLayout) view.findViewById(R.id.cl_salesman_distribution_channel);
            tv_salesman_full_name = (TextView) view.findViewById(R.id.tv_salesman_full_name);
            tv_salesman_job_number = (TextView) view.findViewById(R.id.tv_salesman_job_number);
            tv_salesman_gender = (TextView) view.findViewById(R.id.tv_salesman_gender);
            tv_salesman_age = (TextView) view.findViewById(R.id.tv_salesman_age);
            tv_salesman_honorific_title = (TextView) view.findViewById(R.id.tv_salesman_honorific_title);
            tv_salesman_birthday = (TextView) view.findViewById(R.id.tv_salesman_birthday);
            tv_salesman_vocational_certificate_number = (TextView) view.findViewById(R.id.tv_salesman_vocational_certificate_number);
            tv_salesman_id_number = (TextView) view.findViewById(R.id.tv_salesman_id_number);
            tv_salesman_job_status = (TextView) view.findViewById(R.id.tv_salesman_job_status);
            tv_salesman_branch_office_name = (TextView) view.findViewById(R.id.tv_salesman_branch_office_name);
            tv_salesman_branch_office_code = (TextView) view.findViewById(R.id.tv_salesman_branch_office_code);
            tv_salesman_branch_company_name = (TextView) view.findViewById(R.id.tv_salesman_branch_company_name);
            tv_salesman_branch_company_code = (TextView) view.findViewById(R.id.tv_salesman_branch_company_code);
            tv_salesman_organization_name = (TextView) view.findViewById(R.id.tv_salesman_organization_name);
            tv_salesman_branch_company_address = (TextView) view.findViewById(R.id.tv_salesman_branch_company_address);
            tv_salesman_distribution_channel = (TextView) view.findViewById(R.id.tv_salesman_distribution_channel);
            ctv_salesman_full_name = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_full_name);
            ctv_salesman_job_number = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_job_number);
            ctv_salesman_gender = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_gender);
            ctv_salesman_age = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_age);
            ctv_salesman_honorific_title = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_honorific_title);
            ctv_salesman_birthday = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_birthday);
            ctv_salesman_vocational_certificate_number = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_vocational_certificate_number);
            ctv_salesman_id_number = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_id_number);
            ctv_salesman_job_status = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_job_status);
            ctv_salesman_branch_office_name = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_branch_office_name);
            ctv_salesman_branch_office_code = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_branch_office_code);
            ctv_salesman_branch_company_name = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_branch_company_name);
            ctv_salesman_branch_company_code = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_branch_company_code);
            ctv_salesman_organization_name = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_organization_name);
            ctv_salesman_branch_company_address = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_branch_company_address);
            ctv_salesman_distribution_channel = (ColorfulTextView) view.findViewById(R.id.ctv_salesman_distribution_channel);
        }

        /**
         * Same order as the base holder: restore the checked state, reattach the listener, sync
         * the content visibility, fill all sixteen values, then apply config to each row's
         * visibility and label.
         */
        public void setData(SalesmanInformationBean salesmanInformationBean) {
            // A missing entry, such as a position beyond the size the adapter was built with,
            // comes back null and leaves the section collapsed.
            Boolean isChecked = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            // Setting the state before the listener is attached keeps a freshly created holder
            // from writing to the map during its first bind.
            cb_salesman.setChecked(isChecked != null && isChecked);
            cb_salesman.setOnCheckedChangeListener(salesmanInformationOnCheckedChangeListener);
            // The content visibility is derived from the checkbox as it stands after setChecked,
            // so the checkbox and the content always agree once the bind is done.
            ll_salesman_content.setVisibility(cb_salesman.isChecked() ? View.VISIBLE : View.GONE);
            // The values are pushed whether or not their rows will be visible; config decides only
            // visibility and labels.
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
            // For each salesman field, a managed item shows the row and sets the label from
            // config, and an unmanaged item hides the row. Every field of the salesman config is
            // tested independently.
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
            // The vocational certificate number and ID number rows are controlled by separate
            // config items, so either can be hidden on its own.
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
            // The branch company name, code and address rows each have their own switch in the
            // salesman config.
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
            // The distribution channel row is the last salesman field and follows the same rule as
            // the others.
            if (salesmanBaseInformationConfig.getSalesmanDistributionChannel().isNeedManage()) {
                cl_salesman_distribution_channel.setVisibility(View.VISIBLE);
                tv_salesman_distribution_channel.setText(salesmanBaseInformationConfig.getSalesmanDistributionChannel().getItemName());
            } else {
                cl_salesman_distribution_channel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applicant section with a nested list of insured persons. The fourteen applicant fields use
     * the cl_/tv_/ctv_ triple pattern and ApplicantBaseInformationConfig. The insured persons are
     * drawn by a MyInsuredPersonInformationAdapter placed into the MyListView on each bind, and
     * each insured row is gated by InsuredBaseInformationConfig. The expanded state shares
     * onCheckedChangeFlagMap with the other sections.
     */
    private class ApplicantAndInsuredPersonViewHolder extends RecyclerView.ViewHolder {
        /**
         * One checkbox covers the applicant fields and the insured list together, through a single
         * expanded flag.
         */
        private final CheckBox cb_applicant_and_insured_person;
        private final LinearLayout ll_applicant_and_insured_person_content;
        /**
         * Holds the insured-person rows. It receives a fresh adapter every time this holder is
         * bound.
         */
        private final MyListView mlv_applicant_and_insured_person_information_insured_person_root;
        /**
         * Fourteen applicant row containers, each shown or hidden by its applicant config item.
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
        /**
         * Labels for the applicant fields, set from the config item name only when the field is
         * managed.
         */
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
        /**
         * Applicant value views, all filled on every bind from the applicant bean.
         */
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
         * Fetched once per holder. Only the fourteen applicant rows use it; the insured rows read
         * their own config inside the nested adapter.
         */
        private final ApplicantBaseInformationConfig applicantBaseInformationConfig = globalConfig.getApplicantBaseInformationConfig();
        /**
         * Same write-back as the other sections: this position's flag follows the checkbox and the
         * content container is toggled immediately.
         */
        private final CompoundButton.OnCheckedChangeListener applicantAndInsuredPersonInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_applicant_and_insured_person_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * All applicant views and the nested list view are resolved once here. The insured row
         * views are resolved separately, inside the nested adapter's getView.
         */
        public ApplicantAndInsuredPersonViewHolder(View view) {
            super(view);
            cb_applicant_and_insured_person = (CheckBox) view.findViewById(R.id.cb_applicant_and_insured_person);
            ll_applicant_and_insured_person_content = (LinearLayout) view.findViewById(R.id.ll_applicant_and_insured_person_content);
            mlv_applicant_and_insured_person_information_insured_person_root = (MyListView) view.findViewById(R.id.mlv_applicant_and_insured_person_information_insured_person_root);
            cl_applicant_full_name = (ConstraintLayout) view.findViewById(R.id.cl_applicant_full_name);
            cl_applicant_honorific_title = (ConstraintLayout) view.findViewById(R.id.cl_applicant_honorific_title);
            cl_applicant_age = (ConstraintLayout) view.findViewById(R.id.cl_applicant_age);
            cl_applicant_job = (ConstraintLayout) view.findViewById(R.id.cl_applicant_job);
            cl_applicant_document_type = (ConstraintLayout) view.findViewById(R.id.cl_applicant_document_type);
            cl_applicant_identification_number = (ConstraintLayout) view.findViewById(R.id.cl_applicant_identification_number);
            cl_applicant_gender = (ConstraintLayout) view.findViewById(R.id.cl_applicant_gender);
            cl_applicant_birthday = (ConstraintLayout) view.findViewById(R.id.cl_applicant_birthday);
            cl_applicant_phone_number = (ConstraintLayout) view.findViewById(R.id.cl_applicant_phone_number);
            cl_applicant_postal_address = (ConstraintLayout) view.findViewById(R.id.cl_applicant_postal_address);
            cl_applicant_relation = (ConstraintLayout) view.findViewById(R.id.cl_applicant_relation);
            cl_applicant_is_need_sign_other_insurance_documents = (ConstraintLayout) view.findViewById(R.id.cl_applicant_is_need_sign_other_insurance_documents);
            cl_applicant_is_need_copy = (ConstraintLayout) view.findViewById(R.id.cl_applicant_is_need_copy);
            cl_applicant_is_salesman = (ConstraintLayout) view.findViewById(R.id.cl_applicant_is_salesman);
            tv_applicant_full_name = (TextView) view.findViewById(R.id.tv_applicant_full_name);
            tv_applicant_honorific_title = (TextView) view.findViewById(R.id.tv_applicant_honorific_title);
            tv_applicant_age = (TextView) view.findViewById(R.id.tv_applicant_age);
            tv_applicant_job = (TextView) view.findViewById(R.id.tv_applicant_job);
            tv_applicant_document_type = (TextView) view.findViewById(R.id.tv_applicant_document_type);
            tv_applicant_identification_number = (TextView) view.findViewById(R.id.tv_applicant_identification_number);
            tv_applicant_gender = (TextView) view.findViewById(R.id.tv_applicant_gender);
            tv_applicant_birthday = (TextView) view.findViewById(R.id.tv_applicant_birthday);
            tv_applicant_phone_number = (TextView) view.findViewById(R.id.tv_applicant_phone_number);
            tv_applicant_postal_address = (TextView) view.findViewById(R.id.tv_applicant_postal_address);
            tv_applicant_relation = (TextView) view.findViewById(R.id.tv_applicant_relation);
            tv_applicant_is_need_sign_other_insurance_documents = (TextView) view.findViewById(R.id.tv_applicant_is_need_sign_other_insurance_documents);
            tv_applicant_is_need_copy = (TextView) view.findViewById(R.id.tv_applicant_is_need_copy);
            tv_applicant_is_salesman = (TextView) view.findViewById(R.id.tv_applicant_is_salesman);
            ctv_applicant_full_name = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_full_name);
            ctv_applicant_honorific_title = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_honorific_title);
            ctv_applicant_age = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_age);
            ctv_applicant_job = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_job);
            ctv_applicant_document_type = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_document_type);
            ctv_applicant_identification_number = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_identification_number);
            ctv_applicant_gender = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_gender);
            ctv_applicant_birthday = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_birthday);
            ctv_applicant_phone_number = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_phone_number);
            ctv_applicant_postal_address = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_postal_address);
            ctv_applicant_relation = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_relation);
            ctv_applicant_is_need_sign_other_insurance_documents = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_is_need_sign_other_insurance_documents);
            ctv_applicant_is_need_copy = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_is_need_copy);
            ctv_applicant_is_salesman = (ColorfulTextView) view.findViewById(R.id.ctv_applicant_is_salesman);
        }

        /**
         * The insured list adapter is replaced on every bind, and the new one copies the list it
         * is given. The state is then restored from the flag map, the fourteen applicant values
         * are filled, and each applicant row is gated by config.
         */
        public void setData(ApplicantInformationBean applicantInformationBean, List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
            // Done before the expanded state is restored, so the nested rows match this bean even
            // if this holder last showed a different position.
            mlv_applicant_and_insured_person_information_insured_person_root.setAdapter(new MyInsuredPersonInformationAdapter(insuredPersonInformationBeans));
            // Null for a position missing from the map, which the next line treats as collapsed.
            Boolean isChecked = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            cb_applicant_and_insured_person.setChecked(isChecked != null && isChecked);
            // Reattached after setChecked, in the same order as the other sections.
            cb_applicant_and_insured_person.setOnCheckedChangeListener(applicantAndInsuredPersonInformationOnCheckedChangeListener);
            // Brings the container in line with the checkbox in every case, including a fresh
            // holder whose listener did not run.
            ll_applicant_and_insured_person_content.setVisibility(cb_applicant_and_insured_person.isChecked() ? View.VISIBLE : View.GONE);
            // Every applicant field gets its bean value, including fields whose rows the config is
            // about to hide.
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
            // Each applicant field follows one rule: a managed config item makes the row VISIBLE
            // and sets its label text, and an unmanaged one makes it GONE.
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
            // The identification number row is gated separately from the document type row above,
            // so one can show without the other.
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
            // The three yes/no style fields, other documents, copy and salesman, each have an
            // independent config switch.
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
            // The last applicant field; once it is handled, every applicant row's visibility has
            // been set for this bind.
            if (applicantBaseInformationConfig.getApplicantIsSalesman().isNeedManage()) {
                cl_applicant_is_salesman.setVisibility(View.VISIBLE);
                tv_applicant_is_salesman.setText(applicantBaseInformationConfig.getApplicantIsSalesman().getItemName());
            } else {
                cl_applicant_is_salesman.setVisibility(View.GONE);
            }
        }

        /**
         * List adapter for the insured persons of one applicant section. Each row shows the title
         * with an optional running number and up to eighteen fields gated by
         * InsuredBaseInformationConfig. It uses the convertView and tag view-holder idiom, so row
         * views are looked up only when a row is first inflated.
         */
        @Instrumented
        private class MyInsuredPersonInformationAdapter extends BaseAdapter {
            /**
             * A private copy, filled once in the constructor. Changes to the caller's list after
             * that reach the screen only when the outer holder is bound again and builds a new
             * adapter.
             */
            private final List<InsuredPersonInformationBean> insuredPersonInformationBeans = new ArrayList<>();

            /**
             * ArrayList.addAll throws NullPointerException on a null argument, so the insured list
             * handed in must be non-null, although it may be empty.
             */
            public MyInsuredPersonInformationAdapter(List<InsuredPersonInformationBean> insuredPersonInformationBeans) {
                this.insuredPersonInformationBeans.addAll(insuredPersonInformationBeans);
            }

            /**
             * The number of insured rows equals the size of the copied list; an empty list gives a
             * MyListView with no rows.
             */
            @Override
            public int getCount() {
                return insuredPersonInformationBeans.size();
            }

            /**
             * Returns the bean at the position, straight from the private copy.
             */
            @Override
            public Object getItem(int position) {
                return insuredPersonInformationBeans.get(position);
            }

            /**
             * Returns 0 for every row, so the rows have no distinct ids.
             */
            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * When convertView is null, a new row is inflated and its views are stored in an
             * InsuredPersonViewHolder set as the tag. Otherwise the stored holder is read back
             * from the tag. The row is then fully rebound: title, eighteen values and eighteen
             * visibility/label pairs.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                InsuredPersonViewHolder viewHolder = null;
                // A recycled convertView already holds its views in the tag, so this branch runs
                // only for rows that are being inflated for the first time.
                if (convertView == null) {
                    viewHolder = new InsuredPersonViewHolder();
                    // Inflated from the adapter's context with a null root, so the layout gets no
                    // parent and no attachment here.
                    convertView = XMLParseInstrumentation.inflate(context, R.layout.item_mlv_insured_person_list_root, null);
                    viewHolder.tv_insured_title = (TextView) convertView.findViewById(R.id.tv_insured_title);
                    viewHolder.cl_insured_full_name = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_full_name);
                    viewHolder.cl_insured_honorific_title = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_honorific_title);
                    viewHolder.cl_insured_age = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_age);
                    viewHolder.cl_insured_job = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_job);
                    viewHolder.cl_insured_document_type = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_document_type);
                    viewHolder.cl_insured_identification_number = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_identification_number);
                    viewHolder.cl_insured_gender = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_gender);
                    viewHolder.cl_insured_guardian_gender = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_guardian_gender);
                    viewHolder.cl_insured_guardian_document_type = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_guardian_document_type);
                    viewHolder.cl_insured_guardian_identification_number = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_guardian_identification_number);
                    viewHolder.cl_insured_birthday = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_birthday);
                    viewHolder.cl_insured_phone_number = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_phone_number);
                    viewHolder.cl_insured_postal_address = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_postal_address);
                    viewHolder.cl_insured_relation = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_relation);
                    viewHolder.cl_insured_guardian_name = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_guardian_name);
                    viewHolder.cl_insured_is_need_sign_other_insurance_documents = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_is_need_sign_other_insurance_documents);
                    viewHolder.cl_insured_is_need_copy = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_is_need_copy);
                    viewHolder.cl_insured_is_salesman = (ConstraintLayout) convertView.findViewById(R.id.cl_insured_is_salesman);
                    viewHolder.tv_insured_full_name = (TextView) convertView.findViewById(R.id.tv_insured_full_name);
                    viewHolder.tv_insured_honorific_title = (TextView) convertView.findViewById(R.id.tv_insured_honorific_title);
                    viewHolder.tv_insured_age = (TextView) convertView.findViewById(R.id.tv_insured_age);
                    viewHolder.tv_insured_job = (TextView) convertView.findViewById(R.id.tv_insured_job);
                    viewHolder.tv_insured_document_type = (TextView) convertView.findViewById(R.id.tv_insured_document_type);
                    viewHolder.tv_insured_identification_number = (TextView) convertView.findViewById(R.id.tv_insured_identification_number);
                    viewHolder.tv_insured_gender = (TextView) convertView.findViewById(R.id.tv_insured_gender);
                    viewHolder.tv_insured_guardian_gender = (TextView) convertView.findViewById(R.id.tv_insured_guardian_gender);
                    viewHolder.tv_insured_guardian_document_type = (TextView) convertView.findViewById(R.id.tv_insured_guardian_document_type);
                    viewHolder.tv_insured_guardian_identification_number = (TextView) convertView.findViewById(R.id.tv_insured_guardian_identification_number);
                    viewHolder.tv_insured_birthday = (TextView) convertView.findViewById(R.id.tv_insured_birthday);
                    viewHolder.tv_insured_phone_number = (TextView) convertView.findViewById(R.id.tv_insured_phone_number);
                    viewHolder.tv_insured_postal_address = (TextView) convertView.findViewById(R.id.tv_insured_postal_address);
                    viewHolder.tv_insured_relation = (TextView) convertView.findViewById(R.id.tv_insured_relation);
                    viewHolder.tv_insured_guardian_name = (TextView) convertView.findViewById(R.id.tv_insured_guardian_name);
                    viewHolder.tv_insured_is_need_sign_other_insurance_documents = (TextView) convertView.findViewById(R.id.tv_insured_is_need_sign_other_insurance_documents);
                    viewHolder.tv_insured_is_need_copy = (TextView) convertView.findViewById(R.id.tv_insured_is_need_copy);
                    viewHolder.tv_insured_is_salesman = (TextView) convertView.findViewById(R.id.tv_insured_is_salesman);
                    viewHolder.ctv_insured_full_name = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_full_name);
                    viewHolder.ctv_insured_honorific_title = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_honorific_title);
                    viewHolder.ctv_insured_age = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_age);
                    viewHolder.ctv_insured_job = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_job);
                    viewHolder.ctv_insured_document_type = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_document_type);
                    viewHolder.ctv_insured_identification_number = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_identification_number);
                    viewHolder.ctv_insured_gender = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_gender);
                    viewHolder.ctv_insured_guardian_gender = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_guardian_gender);
                    viewHolder.ctv_insured_guardian_document_type = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_guardian_document_type);
                    viewHolder.ctv_insured_guardian_identification_number = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_guardian_identification_number);
                    viewHolder.ctv_insured_birthday = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_birthday);
                    viewHolder.ctv_insured_phone_number = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_phone_number);
                    viewHolder.ctv_insured_postal_address = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_postal_address);
                    viewHolder.ctv_insured_relation = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_relation);
                    viewHolder.ctv_insured_guardian_name = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_guardian_name);
                    viewHolder.ctv_insured_is_need_sign_other_insurance_documents = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_is_need_sign_other_insurance_documents);
                    viewHolder.ctv_insured_is_need_copy = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_is_need_copy);
                    viewHolder.ctv_insured_is_salesman = (ColorfulTextView) convertView.findViewById(R.id.ctv_insured_is_salesman);
                    // The holder is stored on the view itself; the else branch below relies on the
                    // tag being an InsuredPersonViewHolder.
                    convertView.setTag(viewHolder);
                } else {
                    // A recycled row keeps the views that were found when it was first inflated.
                    viewHolder = (InsuredPersonViewHolder) convertView.getTag();
                }
                // Read from GlobalConfig on each getView call, unlike the outer holders, which
                // cache their config once at construction.
                InsuredBaseInformationConfig insuredBaseInformationConfig = globalConfig.getInsuredBaseInformationConfig();
                // The data for this row comes from the private copy made in the constructor.
                InsuredPersonInformationBean insuredPersonInformationBean = insuredPersonInformationBeans.get(position);
                // The number is appended only when multiple insured persons are supported;
                // otherwise an empty string is concatenated and the title is just the fixed
                // prefix. Example: the third row, position 2, shows the prefix followed by 3 with
                // support on, and the bare prefix with support off.
                viewHolder.tv_insured_title.setText("被保人信息：" + (globalConfig.isSupportMultiInsuredPerson() ? position + 1 : ""));
                // All eighteen insured values are set on every call, so a recycled row never shows
                // the previous person's data in any field.
                viewHolder.ctv_insured_full_name.setContentToShow(insuredPersonInformationBean.getInsuredFullName());
                viewHolder.ctv_insured_honorific_title.setContentToShow(insuredPersonInformationBean.getInsuredHonorificTitle());
                viewHolder.ctv_insured_age.setContentToShow(insuredPersonInformationBean.getInsuredAge());
                viewHolder.ctv_insured_job.setContentToShow(insuredPersonInformationBean.getInsuredJob());
                viewHolder.ctv_insured_document_type.setContentToShow(insuredPersonInformationBean.getInsuredDocumentType());
                viewHolder.ctv_insured_identification_number.setContentToShow(insuredPersonInformationBean.getInsuredIdentificationNumber());
                viewHolder.ctv_insured_gender.setContentToShow(insuredPersonInformationBean.getInsuredGender());
                viewHolder.ctv_insured_guardian_gender.setContentToShow(insuredPersonInformationBean.getInsuredGuardianGender());
                viewHolder.ctv_insured_guardian_document_type.setContentToShow(insuredPersonInformationBean.getInsuredGuardianDocumentType());
                viewHolder.ctv_insured_guardian_identification_number.setContentToShow(insuredPersonInformationBean.getInsuredGuardianIdentificationNumber());
                viewHolder.ctv_insured_birthday.setContentToShow(insuredPersonInformationBean.getInsuredBirthday());
                viewHolder.ctv_insured_phone_number.setContentToShow(insuredPersonInformationBean.getInsuredPhoneNumber());
                viewHolder.ctv_insured_postal_address.setContentToShow(insuredPersonInformationBean.getInsuredPostalAddress());
                viewHolder.ctv_insured_relation.setContentToShow(insuredPersonInformationBean.getInsuredRelation());
                viewHolder.ctv_insured_guardian_name.setContentToShow(insuredPersonInformationBean.getInsuredGuardianName());
                viewHolder.ctv_insured_is_need_sign_other_insurance_documents.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedSignOtherInsuranceDocuments());
                viewHolder.ctv_insured_is_need_copy.setContentToShow(insuredPersonInformationBean.getInsuredIsNeedCopy());
                viewHolder.ctv_insured_is_salesman.setContentToShow(insuredPersonInformationBean.getInsuredIsSalesman());
                // Each insured field uses the same rule as the outer sections: a managed item
                // shows the row and sets the label from config, and an unmanaged one hides it.
                if (insuredBaseInformationConfig.getInsuredFullName().isNeedManage()) {
                    viewHolder.cl_insured_full_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_full_name.setText(insuredBaseInformationConfig.getInsuredFullName().getItemName());
                } else {
                    viewHolder.cl_insured_full_name.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredHonorificTitle().isNeedManage()) {
                    viewHolder.cl_insured_honorific_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_honorific_title.setText(insuredBaseInformationConfig.getInsuredHonorificTitle().getItemName());
                } else {
                    viewHolder.cl_insured_honorific_title.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredAge().isNeedManage()) {
                    viewHolder.cl_insured_age.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_age.setText(insuredBaseInformationConfig.getInsuredAge().getItemName());
                } else {
                    viewHolder.cl_insured_age.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredJob().isNeedManage()) {
                    viewHolder.cl_insured_job.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_job.setText(insuredBaseInformationConfig.getInsuredJob().getItemName());
                } else {
                    viewHolder.cl_insured_job.setVisibility(View.GONE);
                }
                // Besides hiding the row, an unmanaged document type also clears any click
                // listener on its value view. No listener is set on that view anywhere in this
                // adapter.
                if (insuredBaseInformationConfig.getInsuredDocumentType().isNeedManage()) {
                    viewHolder.cl_insured_document_type.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_document_type.setText(insuredBaseInformationConfig.getInsuredDocumentType().getItemName());
                } else {
                    viewHolder.cl_insured_document_type.setVisibility(View.GONE);
                    viewHolder.ctv_insured_document_type.setOnClickListener(null);
                }
                // The identification number row only toggles visibility; its value view's
                // listeners are not touched here.
                if (insuredBaseInformationConfig.getInsuredIdentificationNumber().isNeedManage()) {
                    viewHolder.cl_insured_identification_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_identification_number.setText(insuredBaseInformationConfig.getInsuredIdentificationNumber().getItemName());
                } else {
                    viewHolder.cl_insured_identification_number.setVisibility(View.GONE);
                }
                // An unmanaged gender row clears its value view's click listener, just like the
                // document type row above.
                if (insuredBaseInformationConfig.getInsuredGender().isNeedManage()) {
                    viewHolder.cl_insured_gender.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_gender.setText(insuredBaseInformationConfig.getInsuredGender().getItemName());
                } else {
                    viewHolder.cl_insured_gender.setVisibility(View.GONE);
                    viewHolder.ctv_insured_gender.setOnClickListener(null);
                }
                // The three guardian fields, gender, document type and identification number, each
                // clear their value view's click listener when their config item is unmanaged.
                if (insuredBaseInformationConfig.getInsuredGuardianGender().isNeedManage()) {
                    viewHolder.cl_insured_guardian_gender.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_guardian_gender.setText(insuredBaseInformationConfig.getInsuredGuardianGender().getItemName());
                } else {
                    viewHolder.cl_insured_guardian_gender.setVisibility(View.GONE);
                    viewHolder.ctv_insured_guardian_gender.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianDocumentType().isNeedManage()) {
                    viewHolder.cl_insured_guardian_document_type.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_guardian_document_type.setText(insuredBaseInformationConfig.getInsuredGuardianDocumentType().getItemName());
                } else {
                    viewHolder.cl_insured_guardian_document_type.setVisibility(View.GONE);
                    viewHolder.ctv_insured_guardian_document_type.setOnClickListener(null);
                }
                if (insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().isNeedManage()) {
                    viewHolder.cl_insured_guardian_identification_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_guardian_identification_number.setText(insuredBaseInformationConfig.getInsuredGuardianIdentificationNumber().getItemName());
                } else {
                    viewHolder.cl_insured_guardian_identification_number.setVisibility(View.GONE);
                    viewHolder.ctv_insured_guardian_identification_number.setOnClickListener(null);
                }
                // The birthday, phone number and postal address rows only switch visibility and
                // set the label; they clear no listeners.
                if (insuredBaseInformationConfig.getInsuredBirthday().isNeedManage()) {
                    viewHolder.cl_insured_birthday.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_birthday.setText(insuredBaseInformationConfig.getInsuredBirthday().getItemName());
                } else {
                    viewHolder.cl_insured_birthday.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPhoneNumber().isNeedManage()) {
                    viewHolder.cl_insured_phone_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_phone_number.setText(insuredBaseInformationConfig.getInsuredPhoneNumber().getItemName());
                } else {
                    viewHolder.cl_insured_phone_number.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredPostalAddress().isNeedManage()) {
                    viewHolder.cl_insured_postal_address.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_postal_address.setText(insuredBaseInformationConfig.getInsuredPostalAddress().getItemName());
                } else {
                    viewHolder.cl_insured_postal_address.setVisibility(View.GONE);
                }
                // An unmanaged relation row also clears its value view's click listener.
                if (insuredBaseInformationConfig.getInsuredRelation().isNeedManage()) {
                    viewHolder.cl_insured_relation.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_relation.setText(insuredBaseInformationConfig.getInsuredRelation().getItemName());
                } else {
                    viewHolder.cl_insured_relation.setVisibility(View.GONE);
                    viewHolder.ctv_insured_relation.setOnClickListener(null);
                }
                // The guardian name row is gated like the plain fields and clears no listener.
                if (insuredBaseInformationConfig.getInsuredGuardianName().isNeedManage()) {
                    viewHolder.cl_insured_guardian_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_guardian_name.setText(insuredBaseInformationConfig.getInsuredGuardianName().getItemName());
                } else {
                    viewHolder.cl_insured_guardian_name.setVisibility(View.GONE);
                }
                // The last three insured fields, other documents, copy and salesman, only toggle
                // visibility and set the label.
                if (insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().isNeedManage()) {
                    viewHolder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_is_need_sign_other_insurance_documents.setText(insuredBaseInformationConfig.getInsuredIsNeedSignOtherInsuranceDocuments().getItemName());
                } else {
                    viewHolder.cl_insured_is_need_sign_other_insurance_documents.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsNeedCopy().isNeedManage()) {
                    viewHolder.cl_insured_is_need_copy.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_is_need_copy.setText(insuredBaseInformationConfig.getInsuredIsNeedCopy().getItemName());
                } else {
                    viewHolder.cl_insured_is_need_copy.setVisibility(View.GONE);
                }
                if (insuredBaseInformationConfig.getInsuredIsSalesman().isNeedManage()) {
                    viewHolder.cl_insured_is_salesman.setVisibility(View.VISIBLE);
                    viewHolder.tv_insured_is_salesman.setText(insuredBaseInformationConfig.getInsuredIsSalesman().getItemName());
                } else {
                    viewHolder.cl_insured_is_salesman.setVisibility(View.GONE);
                }
                // The same view, fresh or recycled, goes back to the MyListView fully rebound for
                // this position.
                return convertView;
            }

            /**
             * A plain holder stored as the row view's tag. Its fields are not final because
             * getView fills them after construction, right after inflating.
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
     * Main insurance section with a nested list of additional insurances. A title shows the row's
     * running number among the main insurances. Eighteen fields use the cl_/tv_/ctv_ pattern under
     * MainInsuranceBaseInformationConfig. Unlike the other sections, a value is written only when
     * its field is managed.
     */
    private class MainAndAdditionalInsuranceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the fixed main-insurance prefix followed by the number from
         * getMainAndAdditionalInsurancePosition plus one.
         */
        private final TextView tv_main_and_additional_insurance_title;
        /**
         * This section's expanded flag in the shared map.
         */
        private final CheckBox cb_main_and_additional_insurance;
        private final LinearLayout ll_main_and_additional_insurance_content;
        /**
         * Holds the additional-insurance rows. It receives a fresh adapter on each bind.
         */
        private final MyListView mlv_main_and_additional_insurance_information_additional_insurance_root;
        /**
         * Eighteen row containers for main-insurance fields, including the insured-person summary
         * row.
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
        /**
         * Labels for the main fields, set from config item names when those fields are managed.
         */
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
        /**
         * Value views; each one is written only when its field is managed, so an unmanaged field
         * keeps whatever a previous bind left in it, inside a hidden row.
         */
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
         * Fetched once per holder, and used twice in each bind: first to decide which values to
         * write, then to decide visibility and labels.
         */
        private final MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = globalConfig.getMainInsuranceBaseInformationConfig();
        /**
         * Records the expanded state under the holder's current adapter position when the checkbox
         * changes, and toggles the content at once.
         */
        private final CompoundButton.OnCheckedChangeListener mainAndAdditionalInsuranceInformationOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_main_and_additional_insurance_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                onCheckedChangeFlagMap.put(getBindingAdapterPosition(), isChecked);
            }
        };

        /**
         * Resolves the title, checkbox, content container, nested list and 54 field views once per
         * holder.
         */
        public MainAndAdditionalInsuranceViewHolder(View view) {
            super(view);
            tv_main_and_additional_insurance_title = (TextView) view.findViewById(R.id.tv_main_and_additional_insurance_title);
            cb_main_and_additional_insurance = (CheckBox) view.findViewById(R.id.cb_main_and_additional_insurance);
            ll_main_and_additional_insurance_content = (LinearLayout) view.findViewById(R.id.ll_main_and_additional_insurance_content);
            mlv_main_and_additional_insurance_information_additional_insurance_root = (MyListView) view.findViewById(R.id.mlv_main_and_additional_insurance_information_additional_insurance_root);
            cl_main_insurance_product_name = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_product_name);
            cl_main_insurance_product_code = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_product_code);
            cl_main_insurance_product_category = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_product_category);
            cl_main_insurance_product_type = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_product_type);
            cl_main_insurance_payment_method = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_payment_method);
            cl_main_insurance_payment_frequency = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_payment_frequency);
            cl_main_insurance_payment_amount_of_each_period = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_payment_amount_of_each_period);
            cl_main_insurance_payment_period = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_payment_period);
            cl_main_insurance_insurance_period = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_insurance_period);
            cl_main_insurance_insured_person = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_insured_person);
            cl_main_insurance_first_year_payment_amount = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_first_year_payment_amount);
            cl_main_insurance_initial_payment_amount = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_initial_payment_amount);
            cl_main_insurance_insured_amount = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_insured_amount);
            cl_main_insurance_surrender_money = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_surrender_money);
            cl_main_insurance_first_year_cash_value = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_first_year_cash_value);
            cl_main_insurance_second_year_end_cash_value = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_second_year_end_cash_value);
            cl_main_insurance_second_year_end_surrender_ratio = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_second_year_end_surrender_ratio);
            cl_main_insurance_is_in_scope = (ConstraintLayout) view.findViewById(R.id.cl_main_insurance_is_in_scope);
            tv_main_insurance_product_name = (TextView) view.findViewById(R.id.tv_main_insurance_product_name);
            tv_main_insurance_product_code = (TextView) view.findViewById(R.id.tv_main_insurance_product_code);
            tv_main_insurance_product_category = (TextView) view.findViewById(R.id.tv_main_insurance_product_category);
            tv_main_insurance_product_type = (TextView) view.findViewById(R.id.tv_main_insurance_product_type);
            tv_main_insurance_payment_method = (TextView) view.findViewById(R.id.tv_main_insurance_payment_method);
            tv_main_insurance_payment_frequency = (TextView) view.findViewById(R.id.tv_main_insurance_payment_frequency);
            tv_main_insurance_payment_amount_of_each_period = (TextView) view.findViewById(R.id.tv_main_insurance_payment_amount_of_each_period);
            tv_main_insurance_payment_period = (TextView) view.findViewById(R.id.tv_main_insurance_payment_period);
            tv_main_insurance_insurance_period = (TextView) view.findViewById(R.id.tv_main_insurance_insurance_period);
            tv_main_insurance_insured_person = (TextView) view.findViewById(R.id.tv_main_insurance_insured_person);
            tv_main_insurance_first_year_payment_amount = (TextView) view.findViewById(R.id.tv_main_insurance_first_year_payment_amount);
            tv_main_insurance_initial_payment_amount = (TextView) view.findViewById(R.id.tv_main_insurance_initial_payment_amount);
            tv_main_insurance_insured_amount = (TextView) view.findViewById(R.id.tv_main_insurance_insured_amount);
            tv_main_insurance_surrender_money = (TextView) view.findViewById(R.id.tv_main_insurance_surrender_money);
            tv_main_insurance_first_year_cash_value = (TextView) view.findViewById(R.id.tv_main_insurance_first_year_cash_value);
            tv_main_insurance_second_year_end_cash_value = (TextView) view.findViewById(R.id.tv_main_insurance_second_year_end_cash_value);
            tv_main_insurance_second_year_end_surrender_ratio = (TextView) view.findViewById(R.id.tv_main_insurance_second_year_end_surrender_ratio);
            tv_main_insurance_is_in_scope = (TextView) view.findViewById(R.id.tv_main_insurance_is_in_scope);
            ctv_main_insurance_product_name = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_product_name);
            ctv_main_insurance_product_code = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_product_code);
            ctv_main_insurance_product_category = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_product_category);
            ctv_main_insurance_product_type = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_product_type);
            ctv_main_insurance_payment_method = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_payment_method);
            ctv_main_insurance_payment_frequency = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_payment_frequency);
            ctv_main_insurance_payment_amount_of_each_period = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_payment_amount_of_each_period);
            ctv_main_insurance_payment_period = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_payment_period);
            ctv_main_insurance_insurance_period = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_insurance_period);
            ctv_main_insurance_insured_person = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_insured_person);
            ctv_main_insurance_first_year_payment_amount = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_first_year_payment_amount);
            ctv_main_insurance_initial_payment_amount = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_initial_payment_amount);
            ctv_main_insurance_insured_amount = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_insured_amount);
            ctv_main_insurance_surrender_money = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_surrender_money);
            ctv_main_insurance_first_year_cash_value = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_first_year_cash_value);
            ctv_main_insurance_second_year_end_cash_value = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_second_year_end_cash_value);
            ctv_main_insurance_second_year_end_surrender_ratio = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_second_year_end_surrender_ratio);
            ctv_main_insurance_is_in_scope = (ColorfulTextView) view.findViewById(R.id.ctv_main_insurance_is_in_scope);
        }

        /**
         * Converts the adapter position into an offset from the first main insurance. Example:
         * with the first type-3 row at position 3, the row at position 5 gives 5 - 3 = 2, and the
         * title shows 3. The offset counts every position after the first main row, so the numbers
         * match a count of main rows only while those rows are next to each other.
         */
        private int getMainAndAdditionalInsurancePosition() {
            return getBindingAdapterPosition() - mainAndAdditionalInsuranceRealStartIndex;
        }

        /**
         * Binding order: set the numbered title, replace the additional-insurance adapter, restore
         * the expanded state, write the values of managed fields, then show or hide each of the
         * eighteen rows and set its label from the same config.
         */
        @SuppressLint("SetTextI18n")
        public void setData(MainInsuranceInformationBean mainInsuranceInformationBean, List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeans) {
            // Adding one makes the first main insurance read 1 instead of 0. String concatenation
            // turns the int into text.
            tv_main_and_additional_insurance_title.setText("主险信息" + (getMainAndAdditionalInsurancePosition() + 1));
            // A new adapter every bind, built from the list taken off the main bean in
            // onBindViewHolder.
            mlv_main_and_additional_insurance_information_additional_insurance_root.setAdapter(new MyAdditionalInsuranceInformationAdapter(additionalInsuranceInformationBeans));
            // Missing entries read as null and collapse the section, just as in the other holders.
            Boolean isChecked = onCheckedChangeFlagMap.get(getBindingAdapterPosition());
            cb_main_and_additional_insurance.setChecked(isChecked != null && isChecked);
            // The listener is attached after the restored state is set, following the same order
            // as every other section.
            cb_main_and_additional_insurance.setOnCheckedChangeListener(mainAndAdditionalInsuranceInformationOnCheckedChangeListener);
            // Syncs the content with the checkbox after the restore, whether or not the listener
            // ran.
            ll_main_and_additional_insurance_content.setVisibility(cb_main_and_additional_insurance.isChecked() ? View.VISIBLE : View.GONE);
            // Each value is written only under its isNeedManage test, and the same test is
            // repeated in the visibility pass below, so a written value always lands in a row that
            // is shown.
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
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                ctv_main_insurance_payment_frequency.setContentToShow(mainInsuranceInformationBean.getMainInsurancePaymentFrequency());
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
            // Shows the insured persons as a summary. With exactly one, the value is that person's
            // full name. With more than one, it is the count followed by a fixed suffix, so three
            // insured persons produce "3" plus the suffix. With none, nothing is written and the
            // view keeps any earlier content. The list must be non-null because size() is called
            // on it.
            if (mainInsuranceBaseInformationConfig.getMainInsuranceIsNeedShowInsured().isNeedManage()) {
                if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                } else if (mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                    ctv_main_insurance_insured_person.setContentToShow(mainInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                }
            }
            // The money fields, first-year payment, initial payment, insured amount, surrender
            // money and first-year cash value, are each written only under their own config
            // switch.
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
            // The second-year-end cash value and surrender ratio use config getters without the
            // MainInsurance prefix, and the bean getters follow the same naming.
            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                ctv_main_insurance_second_year_end_cash_value.setContentToShow(mainInsuranceInformationBean.getSecondYearEndCashValue());
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                ctv_main_insurance_second_year_end_surrender_ratio.setContentToShow(mainInsuranceInformationBean.getSecondYearEndSurrenderRatio());
            }
            // The last value write. After it, the second pass below runs the same eighteen config
            // checks to set visibility and labels.
            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                ctv_main_insurance_is_in_scope.setContentToShow(mainInsuranceInformationBean.getIsInScope());
            }
            // Second pass: for each field, a managed item shows the row and sets the label from
            // config, and an unmanaged item hides it. Both branches set visibility, so a recycled
            // holder cannot keep a row shown from an earlier bind.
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
            if (mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().isNeedManage()) {
                cl_main_insurance_payment_frequency.setVisibility(View.VISIBLE);
                tv_main_insurance_payment_frequency.setText(mainInsuranceBaseInformationConfig.getMainInsurancePaymentFrequency().getItemName());
            } else {
                cl_main_insurance_payment_frequency.setVisibility(View.GONE);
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
            // The insured-person row is controlled by the MainInsuranceIsNeedShowInsured item, the
            // same item that decided above whether the summary value was written.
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
            if (mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().isNeedManage()) {
                cl_main_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_first_year_cash_value.setText(mainInsuranceBaseInformationConfig.getMainInsuranceFirstYearCashValue().getItemName());
            } else {
                cl_main_insurance_first_year_cash_value.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_cash_value.setText(mainInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
            } else {
                cl_main_insurance_second_year_end_cash_value.setVisibility(View.GONE);
            }
            if (mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                tv_main_insurance_second_year_end_surrender_ratio.setText(mainInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
            } else {
                cl_main_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
            }
            // The final row. Every one of the eighteen containers has now had its visibility set
            // for this bind.
            if (mainInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                cl_main_insurance_is_in_scope.setVisibility(View.VISIBLE);
                tv_main_insurance_is_in_scope.setText(mainInsuranceBaseInformationConfig.getIsInScope().getItemName());
            } else {
                cl_main_insurance_is_in_scope.setVisibility(View.GONE);
            }
        }

        /**
         * List adapter for the additional insurances under one main insurance. Each row gets a
         * numbered title and eighteen fields gated by AdditionalInsuranceBaseInformationConfig,
         * and it uses the convertView and tag pattern. As in the main section, a value is written
         * only when its field is managed.
         */
        @Instrumented
        private class MyAdditionalInsuranceInformationAdapter extends BaseAdapter {
            /**
             * A private copy filled in the constructor. Rows change only when the outer holder
             * binds again and builds a new adapter.
             */
            private final List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList = new ArrayList<>();

            /**
             * The list given in must be non-null, because ArrayList.addAll throws
             * NullPointerException on null; an empty list simply shows no rows.
             */
            public MyAdditionalInsuranceInformationAdapter(List<AdditionalInsuranceInformationBean> additionalInsuranceInformationBeanList) {
                this.additionalInsuranceInformationBeanList.addAll(additionalInsuranceInformationBeanList);
            }

            /**
             * One row for each additional insurance in the copy.
             */
            @Override
            public int getCount() {
                return additionalInsuranceInformationBeanList.size();
            }

            /**
             * Returns the bean at the position from the private copy.
             */
            @Override
            public Object getItem(int position) {
                return additionalInsuranceInformationBeanList.get(position);
            }

            /**
             * Returns 0 for every row, so no stable ids are provided.
             */
            @Override
            public long getItemId(int position) {
                return 0;
            }

            /**
             * Inflates and caches the views when convertView is null, otherwise reuses the tagged
             * holder. It then writes the title, writes the values of managed fields and sets each
             * row's visibility and label.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                AdditionalInsuranceViewHolder viewHolder = null;
                // Reached only for a row that has never been inflated; a recycled row skips every
                // lookup below.
                if (convertView == null) {
                    viewHolder = new AdditionalInsuranceViewHolder();
                    // Inflated from the adapter's context with no parent view.
                    convertView = XMLParseInstrumentation.inflate(context, R.layout.item_mlv_additional_insurance_list_root, null);
                    viewHolder.tv_additional_insurance_title = (TextView) convertView.findViewById(R.id.tv_additional_insurance_title);
                    viewHolder.cl_additional_insurance_product_name = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_product_name);
                    viewHolder.cl_additional_insurance_product_code = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_product_code);
                    viewHolder.cl_additional_insurance_product_category = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_product_category);
                    viewHolder.cl_additional_insurance_product_type = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_product_type);
                    viewHolder.cl_additional_insurance_payment_method = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_payment_method);
                    viewHolder.cl_additional_insurance_payment_frequency = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_payment_frequency);
                    viewHolder.cl_additional_insurance_payment_amount_of_each_period = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_payment_amount_of_each_period);
                    viewHolder.cl_additional_insurance_payment_period = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_payment_period);
                    viewHolder.cl_additional_insurance_insurance_period = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_insurance_period);
                    viewHolder.cl_additional_insurance_insured_person = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_insured_person);
                    viewHolder.cl_additional_insurance_first_year_payment_amount = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_first_year_payment_amount);
                    viewHolder.cl_additional_insurance_initial_payment_amount = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_initial_payment_amount);
                    viewHolder.cl_additional_insurance_insured_amount = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_insured_amount);
                    viewHolder.cl_additional_insurance_surrender_money = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_surrender_money);
                    viewHolder.cl_additional_insurance_first_year_cash_value = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_first_year_cash_value);
                    viewHolder.cl_additional_insurance_second_year_end_cash_value = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_second_year_end_cash_value);
                    viewHolder.cl_additional_insurance_second_year_end_surrender_ratio = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_second_year_end_surrender_ratio);
                    viewHolder.cl_additional_insurance_is_in_scope = (ConstraintLayout) convertView.findViewById(R.id.cl_additional_insurance_is_in_scope);
                    viewHolder.tv_additional_insurance_product_name = (TextView) convertView.findViewById(R.id.tv_additional_insurance_product_name);
                    viewHolder.tv_additional_insurance_product_code = (TextView) convertView.findViewById(R.id.tv_additional_insurance_product_code);
                    viewHolder.tv_additional_insurance_product_category = (TextView) convertView.findViewById(R.id.tv_additional_insurance_product_category);
                    viewHolder.tv_additional_insurance_product_type = (TextView) convertView.findViewById(R.id.tv_additional_insurance_product_type);
                    viewHolder.tv_additional_insurance_payment_method = (TextView) convertView.findViewById(R.id.tv_additional_insurance_payment_method);
                    viewHolder.tv_additional_insurance_payment_frequency = (TextView) convertView.findViewById(R.id.tv_additional_insurance_payment_frequency);
                    viewHolder.tv_additional_insurance_payment_amount_of_each_period = (TextView) convertView.findViewById(R.id.tv_additional_insurance_payment_amount_of_each_period);
                    viewHolder.tv_additional_insurance_payment_period = (TextView) convertView.findViewById(R.id.tv_additional_insurance_payment_period);
                    viewHolder.tv_additional_insurance_insurance_period = (TextView) convertView.findViewById(R.id.tv_additional_insurance_insurance_period);
                    viewHolder.tv_additional_insurance_insured_person = (TextView) convertView.findViewById(R.id.tv_additional_insurance_insured_person);
                    viewHolder.tv_additional_insurance_first_year_payment_amount = (TextView) convertView.findViewById(R.id.tv_additional_insurance_first_year_payment_amount);
                    viewHolder.tv_additional_insurance_initial_payment_amount = (TextView) convertView.findViewById(R.id.tv_additional_insurance_initial_payment_amount);
                    viewHolder.tv_additional_insurance_insured_amount = (TextView) convertView.findViewById(R.id.tv_additional_insurance_insured_amount);
                    viewHolder.tv_additional_insurance_surrender_money = (TextView) convertView.findViewById(R.id.tv_additional_insurance_surrender_money);
                    viewHolder.tv_additional_insurance_first_year_cash_value = (TextView) convertView.findViewById(R.id.tv_additional_insurance_first_year_cash_value);
                    viewHolder.tv_additional_insurance_second_year_end_cash_value = (TextView) convertView.findViewById(R.id.tv_additional_insurance_second_year_end_cash_value);
                    viewHolder.tv_additional_insurance_second_year_end_surrender_ratio = (TextView) convertView.findViewById(R.id.tv_additional_insurance_second_year_end_surrender_ratio);
                    viewHolder.tv_additional_insurance_is_in_scope = (TextView) convertView.findViewById(R.id.tv_additional_insurance_is_in_scope);
                    viewHolder.ctv_additional_insurance_product_name = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_product_name);
                    viewHolder.ctv_additional_insurance_product_code = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_product_code);
                    viewHolder.ctv_additional_insurance_product_category = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_product_category);
                    viewHolder.ctv_additional_insurance_product_type = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_product_type);
                    viewHolder.ctv_additional_insurance_payment_method = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_payment_method);
                    viewHolder.ctv_additional_insurance_payment_frequency = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_payment_frequency);
                    viewHolder.ctv_additional_insurance_payment_amount_of_each_period = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_payment_amount_of_each_period);
                    viewHolder.ctv_additional_insurance_payment_period = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_payment_period);
                    viewHolder.ctv_additional_insurance_insurance_period = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_insurance_period);
                    viewHolder.ctv_additional_insurance_insured_person = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_insured_person);
                    viewHolder.ctv_additional_insurance_first_year_payment_amount = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_first_year_payment_amount);
                    viewHolder.ctv_additional_insurance_initial_payment_amount = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_initial_payment_amount);
                    viewHolder.ctv_additional_insurance_insured_amount = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_insured_amount);
                    viewHolder.ctv_additional_insurance_surrender_money = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_surrender_money);
                    viewHolder.ctv_additional_insurance_first_year_cash_value = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_first_year_cash_value);
                    viewHolder.ctv_additional_insurance_second_year_end_cash_value = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_second_year_end_cash_value);
                    viewHolder.ctv_additional_insurance_second_year_end_surrender_ratio = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_second_year_end_surrender_ratio);
                    viewHolder.ctv_additional_insurance_is_in_scope = (ColorfulTextView) convertView.findViewById(R.id.ctv_additional_insurance_is_in_scope);
                    // Stored as the tag so the else branch can cast it back on reuse.
                    convertView.setTag(viewHolder);
                } else {
                    // The cast relies on every row made by this adapter carrying an
                    // AdditionalInsuranceViewHolder tag.
                    viewHolder = (AdditionalInsuranceViewHolder) convertView.getTag();
                }
                // Read from GlobalConfig on every call rather than cached.
                AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = globalConfig.getAdditionalInsuranceBaseInformationConfig();
                AdditionalInsuranceInformationBean additionalInsuranceInformationBean = additionalInsuranceInformationBeanList.get(position);
                // Numbered from one by list position, with no config switch, unlike the insured
                // title. Example: the second additional insurance, position 1, shows the prefix
                // followed by 2.
                viewHolder.tv_additional_insurance_title.setText("附加险" + (position + 1));
                // Values are written only for managed fields, so an unmanaged field on a recycled
                // row keeps an older value, but its row is hidden by the visibility pass below.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_product_name.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductName());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_product_code.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCode());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_product_category.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductCategory());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_product_type.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceProductType());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_payment_method.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentMethod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_payment_frequency.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentFrequency());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_payment_amount_of_each_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentAmountOfEachPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_payment_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsurancePaymentPeriod());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_insurance_period.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsurancePeriod());
                }
                // The same summary rule as the main insurance: one insured person gives that
                // person's full name, several give the count plus a suffix, and an empty list
                // writes nothing. The bean's insured list must be non-null.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() == 1) {
                        viewHolder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().get(0).getInsuredFullName());
                    } else if (additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() > 1) {
                        viewHolder.ctv_additional_insurance_insured_person.setContentToShow(additionalInsuranceInformationBean.getInsuredPersonInformationBeans().size() + "人");
                    }
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_first_year_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_initial_payment_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInitialPaymentAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_insured_amount.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceInsuredAmount());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_surrender_money.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceSurrenderMoney());
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_first_year_cash_value.setContentToShow(additionalInsuranceInformationBean.getAdditionalInsuranceFirstYearCashValue());
                }
                // The second-year-end cash value and surrender ratio read config items and bean
                // values whose getters have no AdditionalInsurance prefix.
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_second_year_end_cash_value.setContentToShow(additionalInsuranceInformationBean.getSecondYearEndCashValue());
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_second_year_end_surrender_ratio.setContentToShow(additionalInsuranceInformationBean.getSecondYearEndSurrenderRatio());
                }
                if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    viewHolder.ctv_additional_insurance_is_in_scope.setContentToShow(additionalInsuranceInformationBean.getIsInScope());
                }
                // For each field, a managed config item shows the row and sets its label from the
                // item name, and an unmanaged one hides it. Both branches set visibility, so
                // recycled rows are fully reset.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().isNeedManage()) {
                    viewHolder.cl_additional_insurance_product_name.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_product_name.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductName().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_product_name.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().isNeedManage()) {
                    viewHolder.cl_additional_insurance_product_code.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_product_code.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCode().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_product_code.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().isNeedManage()) {
                    viewHolder.cl_additional_insurance_product_category.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_product_category.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductCategory().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_product_category.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().isNeedManage()) {
                    viewHolder.cl_additional_insurance_product_type.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_product_type.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceProductType().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_product_type.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().isNeedManage()) {
                    viewHolder.cl_additional_insurance_payment_method.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_payment_method.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentMethod().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_payment_method.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().isNeedManage()) {
                    viewHolder.cl_additional_insurance_payment_frequency.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_payment_frequency.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentFrequency().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_payment_frequency.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().isNeedManage()) {
                    viewHolder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_payment_amount_of_each_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentAmountOfEachPeriod().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_payment_amount_of_each_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().isNeedManage()) {
                    viewHolder.cl_additional_insurance_payment_period.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_payment_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsurancePaymentPeriod().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_payment_period.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().isNeedManage()) {
                    viewHolder.cl_additional_insurance_insurance_period.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_insurance_period.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsurancePeriod().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_insurance_period.setVisibility(View.GONE);
                }
                // The insured-person row is shown under the same
                // AdditionalInsuranceIsNeedShowInsured item that gated the summary value above.
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().isNeedManage()) {
                    viewHolder.cl_additional_insurance_insured_person.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_insured_person.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceIsNeedShowInsured().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_insured_person.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().isNeedManage()) {
                    viewHolder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_first_year_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearPaymentAmount().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_first_year_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().isNeedManage()) {
                    viewHolder.cl_additional_insurance_initial_payment_amount.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_initial_payment_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInitialPaymentAmount().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_initial_payment_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().isNeedManage()) {
                    viewHolder.cl_additional_insurance_insured_amount.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_insured_amount.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceInsuredAmount().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_insured_amount.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().isNeedManage()) {
                    viewHolder.cl_additional_insurance_surrender_money.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_surrender_money.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceSurrenderMoney().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_surrender_money.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().isNeedManage()) {
                    viewHolder.cl_additional_insurance_first_year_cash_value.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_first_year_cash_value.setText(additionalInsuranceBaseInformationConfig.getAdditionalInsuranceFirstYearCashValue().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_first_year_cash_value.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().isNeedManage()) {
                    viewHolder.cl_additional_insurance_second_year_end_cash_value.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_second_year_end_cash_value.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndCashValue().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_second_year_end_cash_value.setVisibility(View.GONE);
                }
                if (additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().isNeedManage()) {
                    viewHolder.cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_second_year_end_surrender_ratio.setText(additionalInsuranceBaseInformationConfig.getSecondYearEndSurrenderRatio().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_second_year_end_surrender_ratio.setVisibility(View.GONE);
                }
                // The last additional-insurance row; after it, all eighteen containers have been
                // set for this list position.
                if (additionalInsuranceBaseInformationConfig.getIsInScope().isNeedManage()) {
                    viewHolder.cl_additional_insurance_is_in_scope.setVisibility(View.VISIBLE);
                    viewHolder.tv_additional_insurance_is_in_scope.setText(additionalInsuranceBaseInformationConfig.getIsInScope().getItemName());
                } else {
                    viewHolder.cl_additional_insurance_is_in_scope.setVisibility(View.GONE);
                }
                // Returned fully rebound, whether the view was freshly inflated or recycled.
                return convertView;
            }

            /**
             * A plain holder kept as the row view's tag. Its fields are set right after inflation,
             * so they cannot be final.
             */
            private class AdditionalInsuranceViewHolder {
                private TextView tv_additional_insurance_title;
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
     * The confirm row. Its only job is to pass button clicks to the adapter's
     * ItemOperationListener.
     */
    private class ButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor and given a new click listener on each bind.
         */
        private final Button btn_confirm_and_create;

        public ButtonViewHolder(View view) {
            super(view);
            btn_confirm_and_create = (Button) view.findViewById(R.id.btn_confirm_and_create);
        }

        /**
         * Each bind sets a new OnNonDoubleClickListener, which replaces the previous one, so the
         * button never holds more than one listener.
         */
        public void setData() {
            btn_confirm_and_create.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets the call, and a missing one leaves the click with no effect.
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonConfirmAndCreateClick();
                    }
                }
            });
        }
    }

    /**
     * The callback takes no arguments, so the receiver gets neither a position nor data from the
     * adapter and must gather what it needs from its own state.
     */
    public interface ItemOperationListener {
        void onButtonConfirmAndCreateClick();
    }
}
