/*
 * Shows a RecyclerView list built from a caller-supplied list of typed row beans: type 0 rows are
 * headers, type 1 rows are editable insurance entries, and a type 2 row holds the add and
 * next-step buttons. The constructor counts the header rows once and keeps that count as an
 * offset. The offset converts between adapter positions and entry positions, and entry positions
 * are what the listener receives and what set and remove take. The row list is changed in place
 * and every change redraws the whole list. The footer decides whether to show its add button from
 * the order bean's own insurance list, which only removal updates.
 */
package com.galravo.module_orderCreatePaper.temp.adapter;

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

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.base.bean.MainAndAdditionalInsuranceListTypeBean;
import com.galravo.module_orderCreatePaper.base.bean.MainInsuranceInformationBean;
import com.galravo.module_orderCreatePaper.base.bean.PaperOrderInformationBean;

import java.util.List;

/**
 * 说明: 主险附加险列表页recyclerView的Adapter
 */
@Instrumented
public class PaperBqInsuranceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //最大可添加的主险附加险数目, 如果公司支持多主险则其上限为10,否则为1
    private static final int MAX_ADD_MAIN_AND_ADDITIONAL_INSURANCE_NUMBER = MainApplication.getGlobalConfig().isSupportMultiMainInsurance() ? 10 : 1;
    private final LayoutInflater mInflater;
    private final PaperOrderInformationBean paperOrderInformationBean;
    /**
     * The caller's list itself is kept and changed in place, so the caller sees every insert,
     * replace and removal made here.
     */
    private final List<MainAndAdditionalInsuranceListTypeBean> mainAndAdditionalInsuranceListTypeBeanList;
    /**
     * May stay null; every callback site checks it before calling.
     */
    private ItemOperationListener mItemOperationListener;
    //表头item数目, 即主险附加险项目在列表中的偏移量
    private int itemCountsWithOutTitleAndButton = 0;

    /**
     * The offset is the number of type 0 rows anywhere in the list, so it matches entry positions
     * only when all headers come before the entries. It is counted once here and does not follow
     * later changes. Example: [header, entry, entry, footer] gives an offset of 1.
     */
    public PaperBqInsuranceListAdapter(Context context, PaperOrderInformationBean paperOrderInformationBean, List<MainAndAdditionalInsuranceListTypeBean> mainAndAdditionalInsuranceListTypeBeanList) {
        mInflater = LayoutInflater.from(context);
        this.paperOrderInformationBean = paperOrderInformationBean;
        this.mainAndAdditionalInsuranceListTypeBeanList = mainAndAdditionalInsuranceListTypeBeanList;
        for (MainAndAdditionalInsuranceListTypeBean mainAndAdditionalInsuranceListTypeBean : mainAndAdditionalInsuranceListTypeBeanList) {
            if (mainAndAdditionalInsuranceListTypeBean.getType() == 0) {
                itemCountsWithOutTitleAndButton++;
            }
        }
    }

    //添加主险附加险项目
    @SuppressLint("NotifyDataSetChanged")
    public void addMainInsuranceList(MainInsuranceInformationBean mainInsuranceInformationBean) {
        // Inserts at size - 1, just before the last row, so the footer stays last. Example: size 4
        // inserts at index 3 and the footer moves to 4. An empty list gives index -1 and the call
        // throws IndexOutOfBoundsException. The order bean's insurance list is not touched here.
        mainAndAdditionalInsuranceListTypeBeanList.add(mainAndAdditionalInsuranceListTypeBeanList.size() - 1, new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mainAndAdditionalInsuranceListTypeBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type is used directly as the view type, so only 0, 1 and 2 get matching
        // holders.
        return mainAndAdditionalInsuranceListTypeBeanList.get(position).getType();
    }

    /**
     * Returns the order bean's insurance list, not the adapter rows, so header and footer rows are
     * not in it.
     */
    public List<MainInsuranceInformationBean> getList() {
        return paperOrderInformationBean.getMainInsuranceInformationBeans();
    }

    //设置主险附加险项目
    @SuppressLint("NotifyDataSetChanged")
    public void setMainInsuranceList(int position, MainInsuranceInformationBean mainInsuranceInformationBean) {
        // Converts the entry position to a row index by adding the offset. Example: entry 0 with
        // offset 1 replaces row 1. Only the row list changes; the order bean's list is left as it
        // was.
        mainAndAdditionalInsuranceListTypeBeanList.set(position + itemCountsWithOutTitleAndButton, new MainAndAdditionalInsuranceListTypeBean(1, mainInsuranceInformationBean));
        notifyDataSetChanged();
    }

    /**
     * 绑定view和数据
     *
     * @param holder   viewHolder
     * @param position 身份列表位置(从零开始的)
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the matching holder for the same type.
        // Any other type falls through and nothing is bound.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((TitleViewHolder) holder).setData();
                break;
            case 1:
                ((SectionViewHolder) holder).setData();
                break;
            case 2:
                ((ButtonViewHolder) holder).setData();
                break;
        }
    }

    /**
     * holder的入口
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TitleViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_main_and_additional_insurance_list_title_temp, parent, false));
                break;
            case 1:
                holder = new SectionViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_main_and_additional_insurance_list_section, parent, false));
                break;
            case 2:
                holder = new ButtonViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_main_and_additional_insurance_list_button_temp, parent, false));
                break;
            default:
                // Unknown view types still get a holder so that onCreateViewHolder never returns
                // null, but it uses a different title layout from type 0.
                holder = new TitleViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_main_and_additional_insurance_list_title, parent, false));
        }
        return holder;
    }

    /**
     * 可以删除、可以编辑的主险附加险信息container
     */
    private class SectionViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cl_content;
        private final TextView tv_main_and_additional_insurance_title;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_content = itemView.findViewById(R.id.cl_content);
            tv_main_and_additional_insurance_title = itemView.findViewById(R.id.tv_main_and_additional_insurance_title);
        }

        //返回主险附加险模块列表中的position
        private int getMainAndAdditionalListPosition() {
            // Worked out at call time from the current bound position. Example: adapter position 2
            // with offset 1 gives entry 1, shown as "险种信息2".
            return getBindingAdapterPosition() - itemCountsWithOutTitleAndButton;
        }

        @SuppressLint("SetTextI18n")
        private void setData() {
            //展示数据
            tv_main_and_additional_insurance_title.setText("险种信息" + (getMainAndAdditionalListPosition() + 1));
            //点击和长按时回调ItemOperationListener
            cl_content.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (mItemOperationListener != null) {
                        mItemOperationListener.onItemClick(getMainAndAdditionalListPosition());
                    }
                }
            });
            cl_content.setOnLongClickListener(view -> {
                if (mItemOperationListener != null) {
                    mItemOperationListener.onItemPrepareToRemove(getMainAndAdditionalListPosition());
                }
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            });
        }
    }

    /**
     * 仅作为主险附加险列表的表头
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        public void setData() {

        }
    }

    /**
     * 仅包含主险附加险列表底部的按钮
     */
    private class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_add_main_and_additional_insurance;
        private final Button btn_next_step;
        /**
         * One listener serves both footer views and tells them apart by view id.
         */
        private final OnNonDoubleClickListener mButtonOnNonDoubleClickListener = new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                int id = view.getId();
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
            //未达到可添加上限时才显示添加按钮
            tv_add_main_and_additional_insurance.setVisibility(paperOrderInformationBean.getMainInsuranceInformationBeans().size() < MAX_ADD_MAIN_AND_ADDITIONAL_INSURANCE_NUMBER ? View.VISIBLE : View.GONE);
            tv_add_main_and_additional_insurance.setOnClickListener(mButtonOnNonDoubleClickListener);
            btn_next_step.setOnClickListener(mButtonOnNonDoubleClickListener);
        }
    }

    //删除主险附加险信息
    @SuppressLint("NotifyDataSetChanged")
    public void removeInsurance(int mainAndAdditionalListPosition) {
        // Removes the same entry from both lists. The order bean's list is indexed directly and
        // the row list is indexed with the offset added, so the two lists have to hold entries in
        // the same order. Example: entry 0 with offset 1 removes bean 0 and row 1.
        paperOrderInformationBean.getMainInsuranceInformationBeans().remove(mainAndAdditionalListPosition);
        mainAndAdditionalInsuranceListTypeBeanList.remove(itemCountsWithOutTitleAndButton + mainAndAdditionalListPosition);
        notifyDataSetChanged();
    }

    //设置ItemOperationListener
    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        // Passing null turns the callbacks off.
        this.mItemOperationListener = itemOperationListener;
    }

    //Item点击监听器
    public interface ItemOperationListener {
        /**
         * 点击添加主险附加险
         */
        void onButtonAddMainAndAdditionalInsuranceClick();

        /**
         * 点击下一步
         */
        void onButtonNextStepClick();

        /**
         * 长按准备删除该主险附加险项目
         */
        void onItemPrepareToRemove(int mainAndAdditionalListPosition);

        /**
         * 点击主险附加险列表item修改录入内容
         */
        void onItemClick(int mainAndAdditionalListPosition);
    }
}
