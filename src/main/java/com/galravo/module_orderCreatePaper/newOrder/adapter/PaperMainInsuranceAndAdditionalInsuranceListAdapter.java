/*
 * Lays out an order's main insurances as a RecyclerView of typed rows: title entries first, one
 * section per main insurance, and a trailing row with the add and next-step controls. The typed
 * row list and the order bean's main insurance list are kept side by side. A fixed count of type-0
 * entries translates between adapter positions and insurance indexes in both directions. Row
 * clicks, long presses and the two button taps go to an ItemOperationListener as insurance
 * indexes. The caller then edits rows through addMainInsuranceList, setMainInsuranceList and
 * removeInsurance, each of which redraws the whole list.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceListTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;

import java.util.List;

public class PaperMainInsuranceAndAdditionalInsuranceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Evaluated once when the class loads: 10 if the global config allows several main insurances,
     * else 1. ButtonViewHolder hides the add control once the order's main insurance count reaches
     * this limit, for example with a limit of 1 and one insurance already present.
     */
    private static final int MAX_ADD_MAIN_AND_ADDITIONAL_INSURANCE_NUMBER = MainApplication.getGlobalConfig().isSupportMultiMainInsurance() ? 10 : 1;
    private final LayoutInflater mInflater;
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * Typed rows: 0 is a title, 1 is a section for one main insurance, 2 is the button row. Each
     * row's view type equals its entry's type.
     */
    private final List<MainAndAdditionalInsuranceListTypeBean> mainAndAdditionalInsuranceListTypeBeanList;
    /**
     * Number of type-0 entries, counted once in the constructor and not updated afterwards. It is
     * the offset between an adapter position and a main insurance index, which holds only while
     * all those entries come before every section.
     */
    private int itemCountsWithOutTitleAndButton = 0;
    private ItemOperationListener mItemOperationListener;

    public PaperMainInsuranceAndAdditionalInsuranceListAdapter(Context context,
                                                               PaperOrderInformationBean paperOrderInformationBean,
                                                               List<MainAndAdditionalInsuranceListTypeBean> mainAndAdditionalInsuranceListTypeBeanList) {
        this.mInflater = LayoutInflater.from(context);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.mainAndAdditionalInsuranceListTypeBeanList = mainAndAdditionalInsuranceListTypeBeanList;
        for (MainAndAdditionalInsuranceListTypeBean mainAndAdditionalInsuranceListTypeBean : mainAndAdditionalInsuranceListTypeBeanList) {
            if (mainAndAdditionalInsuranceListTypeBean.getType() == 0) {
                itemCountsWithOutTitleAndButton++;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addMainInsuranceList(MainInsuranceInformationBean mainInsuranceInformationBean) {
        // Inserts before the last entry, so the new section lands just above the trailing button
        // row. The list must not be empty, because add(-1, …) throws IndexOutOfBoundsException.
        // The order bean's main insurance list is not changed here, so the add control's
        // visibility depends on the caller updating that list.
        mainAndAdditionalInsuranceListTypeBeanList.add(mainAndAdditionalInsuranceListTypeBeanList.size() - 1, new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mainAndAdditionalInsuranceListTypeBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return mainAndAdditionalInsuranceListTypeBeanList.get(position).getType();
    }

    /**
     * Returns the order bean's live main insurance list, not the typed row list the adapter
     * displays.
     */
    public List<MainInsuranceInformationBean> getList() {
        return paperOrderInformationBean.getMainInsuranceInformationBeans();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // A type outside 0 to 2 matches no case, so that row is left unbound. Title rows bind
        // nothing, since TitleViewHolder.setData is empty.
        switch (viewType) {
            case 0:
                //标题
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.setData();
                break;
            case 1:
                //主险和附加险
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.setData();
                break;
            case 2:
                //按钮
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                buttonViewHolder.setData();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                //标题
                holder = new TitleViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_list_title, parent, false));
                break;
            case 1:
                //主险和附加险
                holder = new SectionViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_list_section, parent, false));
                break;
            case 2:
                //按钮
                holder = new ButtonViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_list_button, parent, false));
                break;
            // Unknown types fall back to the title layout so that a holder is always returned.
            default:
                holder = new TitleViewHolder(mInflater.inflate(R.layout.item_main_and_additional_insurance_list_title, parent, false));
        }
        return holder;
    }


    /**
     * 删除险种
     *
     * @param position 下标
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeInsurance(int position) {
        // The position is an index into the main insurance list, and both lists are trimmed
        // together. For example, with one title entry, position 0 removes bean 0 and adapter row
        // 1.
        paperOrderInformationBean.getMainInsuranceInformationBeans().remove(position);
        this.mainAndAdditionalInsuranceListTypeBeanList.remove(itemCountsWithOutTitleAndButton + position);
        notifyDataSetChanged();
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.mItemOperationListener = itemOperationListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMainInsuranceList(int position, MainInsuranceInformationBean mainInsuranceInformationBean) {
        // Only the row entry is replaced, by a fresh type-1 wrapper at the same offset used by
        // removeInsurance. The order bean's list is left as it is.
        mainAndAdditionalInsuranceListTypeBeanList.set(position + itemCountsWithOutTitleAndButton, new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        notifyDataSetChanged();
    }


    /**
     * Every position passed to these callbacks is a main insurance index, already converted from
     * an adapter position.
     */
    public interface ItemOperationListener {
        void onButtonAddMainAndAdditionalInsuranceClick();

        void onButtonNextStepClick();

        void onItemClick(int mainAndAdditionalListPosition);

        void onItemPrepareToRemove(int mainAndAdditionalListPosition);

    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {


        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        public void setData() {

        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_main_and_additional_insurance_title;
        private final ConstraintLayout cl_content;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_content = itemView.findViewById(R.id.cl_content);
            tv_main_and_additional_insurance_title = itemView.findViewById(R.id.tv_main_and_additional_insurance_title);
        }


        /**
         * Subtracts the type-0 count from the holder's current adapter position. It is called when
         * a click happens rather than captured at bind time, so it follows the row's current
         * place.
         */
        private int getMainAndAdditionalListPosition() {
            return getBindingAdapterPosition() - itemCountsWithOutTitleAndButton;
        }

        @SuppressLint("SetTextI18n")
        private void setData() {
            // Titles are 1-based: with one title row, the section at adapter position 1 is index 0
            // and reads 主险信息1.
            tv_main_and_additional_insurance_title.setText("主险信息" + (getMainAndAdditionalListPosition() + 1));
            cl_content.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onItemClick(getMainAndAdditionalListPosition());
                    }
                }
            });


            // Returning true consumes the long press, so no click is delivered after it.
            cl_content.setOnLongClickListener(view -> {
                if (mItemOperationListener != null) {
                    mItemOperationListener.onItemPrepareToRemove(getMainAndAdditionalListPosition());
                }
                return true;
            });

        }
    }

    private class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_add_main_and_additional_insurance;
        private final Button btn_next_step;
        /**
         * One listener shared by both controls, which dispatches on the clicked view's id.
         */
        private final OnNonDoubleClickListener mButtonOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_add_main_and_additional_insurance) {
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonAddMainAndAdditionalInsuranceClick();
                    }
                } else if (id == R.id.btn_next_step) {
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onButtonNextStepClick();
                    }
                }
            }
        };

        public ButtonViewHolder(View itemView) {
            super(itemView);
            tv_add_main_and_additional_insurance = itemView.findViewById(R.id.tv_add_main_and_additional_insurance);
            btn_next_step = itemView.findViewById(R.id.btn_next_step);
        }


        public void setData() {
            // The add control stays visible only while the order has fewer main insurances than
            // the limit. With a limit of 10 and 9 insurances it shows; at 10 it is GONE.
            tv_add_main_and_additional_insurance.setVisibility(
                    paperOrderInformationBean.getMainInsuranceInformationBeans().size() < MAX_ADD_MAIN_AND_ADDITIONAL_INSURANCE_NUMBER ? View.VISIBLE : View.GONE);
            // Listeners are reattached on every bind, and each callback is skipped while no
            // ItemOperationListener is set.
            tv_add_main_and_additional_insurance.setOnClickListener(mButtonOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(mButtonOnNonDoubleClickListener);
        }
    }

}
