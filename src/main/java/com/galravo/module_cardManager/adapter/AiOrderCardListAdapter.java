/*
 * Shows a list of people's identity documents, where each list entry is either an ID card with
 * front and back slots or a single card of another type. It also lets the user capture or delete a
 * photo for each slot. Each bean's type picks the view holder. onBindViewHolder turns the bean's
 * user role into a title prefix and a prompt, and the holder's setData then draws each slot from
 * its local photo path, else its cloud URL, else a transparent fill. Taps on an empty slot go to
 * the registered ItemOperationListener. Taps on a delete icon remove the local file, clear the
 * path, tell the host activity the image id and rebind that row. The bean list given to the
 * constructor is held by reference and shared by every method here.
 */
package com.galravo.module_cardManager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.bumptech.glide.Glide;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_cardManager.activity.AiOrderCardListActivity;
import com.galravo.module_cardManager.bean.AiOrderCardListTypeBean;
import com.galravo.module_cardManager.entity.CardInfo;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AiOrderCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from the constructor's context and reused by onCreateViewHolder for every row.
     */
    private final LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy, so changes the caller makes show up in getItemCount
     * and binding once the adapter is notified.
     */
    private final List<AiOrderCardListTypeBean> aiOrderCardListTypeBeanList;
    /**
     * Stays null until setItemOperationListener is called; until then, capture taps are silently
     * ignored.
     */
    private ItemOperationListener mItemOperationListener;
    /**
     * Used by the delete handlers to report which image id was removed.
     */
    private AiOrderCardListActivity activity;

    public AiOrderCardListAdapter(Context context, List<AiOrderCardListTypeBean> list) {
        aiOrderCardListTypeBeanList = list;
        // The context must be an AiOrderCardListActivity, otherwise the cast throws
        // ClassCastException at construction.
        activity = (AiOrderCardListActivity) context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Flattens every non-null card across all beans, in list order and front, back, other within a
     * bean. For example, one bean with front and back plus one bean with only another card gives
     * three entries. Null beans and null cards are skipped, and an empty list gives an empty
     * result.
     */
    public List<CardInfo> getCardInformationList(){
        List<CardInfo> CardInfoList = new ArrayList<>();
        for (AiOrderCardListTypeBean aiOrderCardListTypeBean : aiOrderCardListTypeBeanList) {
            if (aiOrderCardListTypeBean != null){
                if (aiOrderCardListTypeBean.getIdCardFront() != null){
                    CardInfoList.add(aiOrderCardListTypeBean.getIdCardFront());
                }
                if (aiOrderCardListTypeBean.getIdCardBack() != null){
                    CardInfoList.add(aiOrderCardListTypeBean.getIdCardBack());
                }
                if (aiOrderCardListTypeBean.getOtherCard() != null){
                    CardInfoList.add(aiOrderCardListTypeBean.getOtherCard());
                }
            }
        }
        return CardInfoList;
    }

    @Override
    public int getItemCount() {
        return aiOrderCardListTypeBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is passed straight to onCreateViewHolder, where 0 means ID card and 1
        // means another card type.
        return aiOrderCardListTypeBeanList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Roles 1 to 4 each get a title prefix and a prompt asking for that role's identity
        // document. Any other value leaves both strings empty, so the title is blank and the name
        // shows with no prefix.
        long userRole = aiOrderCardListTypeBeanList.get(position).getUserRole();
        String roleName = "";
        String tv_title = "";
        if (userRole == 1) {
            tv_title = "销售人员:";
            roleName = "请拍摄销售人员身份证件";
        } else if (userRole == 2) {
            tv_title = "投保人:";
            roleName = "请拍摄投保人身份证件";
        } else if (userRole == 3) {
            tv_title = "被保人:";
            roleName = "请拍摄被保人身份证件";
        } else if (userRole == 4) {
            tv_title = "监护人:";
            roleName = "请拍摄监护人身份证件";
        }
        if (holder instanceof IdCardViewHolder) {
            IdCardViewHolder idCardViewHolder = ((IdCardViewHolder) holder);
            ((IdCardViewHolder) holder).tvTitle.setText(roleName);
            // The cards are read at the holder's binding adapter position rather than the position
            // argument. This uses the row's current place after any inserts or removals.
            idCardViewHolder.setData(((IdCardViewHolder) holder), aiOrderCardListTypeBeanList.get(idCardViewHolder.getBindingAdapterPosition()).getIdCardFront(),
                    aiOrderCardListTypeBeanList.get(idCardViewHolder.getBindingAdapterPosition()).getIdCardBack(), tv_title);
        } else if (holder instanceof OtherCardViewHolder) {
            OtherCardViewHolder otherCardViewHolder = ((OtherCardViewHolder) holder);
            otherCardViewHolder.tvTitle.setText(roleName);
            otherCardViewHolder.setData(((OtherCardViewHolder) holder), aiOrderCardListTypeBeanList.get(otherCardViewHolder.getBindingAdapterPosition()).getOtherCard(),
                    tv_title);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 falls back to the ID card layout rather than failing.
        switch (viewType) {
            case 0:
                // mInflater is always a LayoutInflater, so the XMLParseInstrumentation branch is
                // the one taken here and in the other cases.
                return new IdCardViewHolder(!(mInflater instanceof LayoutInflater)?
                        mInflater.inflate(R.layout.listitem_id_card_manage_content, parent, false):
                        XMLParseInstrumentation.inflate(mInflater, R.layout.listitem_id_card_manage_content, parent, false));
            case 1:
                return new OtherCardViewHolder(!(mInflater instanceof LayoutInflater)?
                        mInflater.inflate(R.layout.listitem_id_card_manage_content_othercard, parent, false):
                        XMLParseInstrumentation.inflate(mInflater, R.layout.listitem_id_card_manage_content_othercard, parent, false));

            default:
                return new IdCardViewHolder(!(mInflater instanceof LayoutInflater)?
                        mInflater.inflate(R.layout.listitem_id_card_manage_content, parent, false):
                        XMLParseInstrumentation.inflate(mInflater, R.layout.listitem_id_card_manage_content, parent, false));
        }

    }

    /**
     * Holds the front and back slots of one person's ID card. The CardInfo objects kept in
     * mFrontCardInfo and mBackCardInfo are the ones the click handler reads and changes.
     */
    private final class IdCardViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_id_card_front;
        private ConstraintLayout cl_id_card_back;
        private TextView tvRoleName;
        private ImageView ivBgIdFront;
        private ImageView ivBgIdBack;
        private ImageView ivDeleteIdFront;
        private ImageView ivDeleteIdBack;
        private TextView tvTitle;
        private TextView tvWarnInfo;
        /**
         * Set on each bind, so after recycling the click handler acts on the card most recently
         * bound rather than an earlier one.
         */
        private CardInfo mFrontCardInfo;
        private CardInfo mBackCardInfo;

        private IdCardViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * One listener per holder serves all four clickable views and tells them apart by view id.
         */
        private final OnNonDoubleClickListener onNonDoubleClickListener =
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        int id = v.getId();
                        if (id == R.id.iv_bgIdFront) {
                            // A slot that already has a local photo is not sent for capture again;
                            // it must be deleted first. setData also disables the image in that
                            // state.
                            if (!TextUtils.isEmpty(mFrontCardInfo.getPhotoPath())){
                                return;
                            }
                            if (mItemOperationListener != null) {
                                mItemOperationListener.onIdPhotoFrontCapture(mFrontCardInfo);
                            }
                        } else if (id == R.id.iv_bgIdBack) {
                            if (!TextUtils.isEmpty(mBackCardInfo.getPhotoPath())){
                                return;
                            }
                            if (mItemOperationListener != null) {
                                mItemOperationListener.onIdPhotoBackCapture(mBackCardInfo);
                            }

                        } else if (id == R.id.iv_deleteIdFront) {
                            // The file is removed first and the path is then cleared in memory.
                            // The activity is told the image id, and the row is rebound so the
                            // slot switches back to its capture state with the delete icon hidden.
                            StFileUtil.getInstance().deleteFile(mFrontCardInfo.getPhotoPath());
                            mFrontCardInfo.setPhotoPath("");
                            activity.deletePicture(mFrontCardInfo.getImageId());
                            notifyItemChanged(getBindingAdapterPosition());

                        } else if (id == R.id.iv_deleteIdBack) {
                            StFileUtil.getInstance().deleteFile(mBackCardInfo.getPhotoPath());
                            mBackCardInfo.setPhotoPath("");
                            activity.deletePicture(mBackCardInfo.getImageId());
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                    }
                };

        private void initView() {
            cl_id_card_front = itemView.findViewById(R.id.cl_id_card_front);
            cl_id_card_back = itemView.findViewById(R.id.cl_id_card_back);
            tvRoleName = itemView.findViewById(R.id.tv_roleName);
            ivBgIdFront = itemView.findViewById(R.id.iv_bgIdFront);
            ivBgIdBack = itemView.findViewById(R.id.iv_bgIdBack);
            ivDeleteIdFront = itemView.findViewById(R.id.iv_deleteIdFront);
            ivDeleteIdBack = itemView.findViewById(R.id.iv_deleteIdBack);
            tvTitle = itemView.findViewById(com.galravo.ai.R.id.tv_title);
            tvWarnInfo = itemView.findViewById(R.id.tv_warnInfo);
        }

        /**
         * Each side is shown only if its CardInfo is non-null; a null side hides its whole
         * container. Within a side, a non-empty photo path means a captured photo: the image is
         * disabled and the delete icon shown. An empty path keeps the image tappable and shows the
         * cloud image or a transparent fill.
         */
        @SuppressLint("SetTextI18n")
        public void setData(IdCardViewHolder holder, CardInfo frontCardInfo, CardInfo backCardInfo, String tv_title) {
            mFrontCardInfo = frontCardInfo;
            mBackCardInfo = backCardInfo;
            if (frontCardInfo != null) {
                // tvRoleName is shared by both sides, so when both cards exist the back card's
                // name, set later, is the one left showing.
                holder.tvRoleName.setText(tv_title + mFrontCardInfo.getName());
                cl_id_card_front.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mFrontCardInfo.getPhotoPath())) {
                    holder.ivBgIdFront.setEnabled(true);
                    // Clearing any pending Glide request first stops an image started for a
                    // recycled row from landing in this view after the new content is set.
                    Glide.with(holder.ivBgIdFront).clear(holder.ivBgIdFront);
                    if (!TextUtils.isEmpty(frontCardInfo.getCloudUrl())) {
                        Glide.with(holder.ivBgIdFront)
                                .load(frontCardInfo.getCloudUrl())
                                .apply(GlideUtils.cardOptions())
                                .into(holder.ivBgIdFront);
                    } else {
                        holder.ivBgIdFront.setImageResource(com.galravo.ai.R.color.transparent);
                    }
                    holder.ivDeleteIdFront.setVisibility(View.GONE);
                } else {
                    holder.ivBgIdFront.setEnabled(false);
                    holder.ivDeleteIdFront.setVisibility(View.VISIBLE);
                    Glide.with(holder.ivBgIdFront)
                            .load(mFrontCardInfo.getPhotoPath())
                            .apply(GlideUtils.cardOptions())
                            .into(holder.ivBgIdFront);
                }
                // Only the front card decides whether the warning about a non-ID document is
                // shown. Role 1 or any unmatched role leaves the role word empty in the message.
                if (mFrontCardInfo.isOtherDoubleIdCard()){
                    String  roleType="";
                    if (mFrontCardInfo.getUserRole() == 2L) {
                        roleType = "投保人";
                    } else if (mFrontCardInfo.getUserRole() == 3L) {
                        roleType = "被保人";
                    } else if (mFrontCardInfo.getUserRole() == 4L) {
                        roleType = "监护人";
                    }
                    tvWarnInfo.setText("检测到"+roleType+mFrontCardInfo.getName()+"证件为非身份证，请销售人员注意核实证件信息。");
                    tvWarnInfo.setVisibility(View.VISIBLE);
                }else {
                    tvWarnInfo.setVisibility(View.GONE);
                }
            }else {
                cl_id_card_front.setVisibility(View.GONE);
            }

            if (backCardInfo != null) {
                holder.tvRoleName.setText(tv_title + mBackCardInfo.getName());
                cl_id_card_back.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mBackCardInfo.getPhotoPath())) {
                    holder.ivBgIdBack.setEnabled(true);
                    // The same clear-then-load order as the front slot, for the same recycling
                    // reason.
                    Glide.with(holder.ivBgIdBack).clear(holder.ivBgIdBack);
                    if (!TextUtils.isEmpty(backCardInfo.getCloudUrl())) {
                        Glide.with(holder.ivBgIdBack)
                                .load(backCardInfo.getCloudUrl())
                                .apply(GlideUtils.cardOptions())
                                .into(holder.ivBgIdBack);
                    } else {
                        holder.ivBgIdBack.setImageResource(com.galravo.ai.R.color.transparent);
                    }
                    holder.ivDeleteIdBack.setVisibility(View.GONE);
                } else {
                    holder.ivBgIdBack.setEnabled(false);
                    holder.ivDeleteIdBack.setVisibility(View.VISIBLE);
                    Glide.with(holder.ivBgIdBack)
                            .load(mBackCardInfo.getPhotoPath())
                            .apply(GlideUtils.cardOptions())
                            .into(holder.ivBgIdBack);
                }
            }else {
                cl_id_card_back.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, but they are the same holder-owned object
            // each time.
            holder.ivBgIdFront.setOnClickListener(onNonDoubleClickListener);
            holder.ivBgIdBack.setOnClickListener(onNonDoubleClickListener);
            holder.ivDeleteIdFront.setOnClickListener(onNonDoubleClickListener);
            holder.ivDeleteIdBack.setOnClickListener(onNonDoubleClickListener);
        }
    }

    /**
     * Holds a single card of another type. Unlike the ID card holder, it assumes the bound
     * CardInfo is non-null, since it reads the name straight away.
     */
    private final class OtherCardViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRoleName;
        private ImageView ivOtherCard;
        private ImageView ivDeleteOtherCard;
        private TextView tvTitle;
        private TextView tvWarnInfo;
        private CardInfo mOtherCardInfo;

        private OtherCardViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        /**
         * The capture branch has no photo-path check here. A slot that already has a photo is
         * guarded only by the image being disabled in setData, since a disabled view does not fire
         * click callbacks.
         */
        private final OnNonDoubleClickListener onNonDoubleClickListener =
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        int id = v.getId();
                        if (id == R.id.iv_otherTypeCard) {
                            if (mItemOperationListener != null) {
                                mItemOperationListener.onOtherTypePhotoCapture(mOtherCardInfo);
                            }
                        } else if (id == R.id.iv_delete_otherCard) {
                            // Same delete sequence as the ID card slots: remove the file, clear
                            // the path, report the image id, then rebind the row.
                            StFileUtil.getInstance().deleteFile(mOtherCardInfo.getPhotoPath());
                            mOtherCardInfo.setPhotoPath("");
                            activity.deletePicture(mOtherCardInfo.getImageId());
                            notifyItemChanged(getBindingAdapterPosition());
                        }
                    }
                };

        private void initView() {
            tvRoleName = itemView.findViewById(R.id.tvRoleName);
            ivOtherCard = itemView.findViewById(R.id.iv_otherTypeCard);
            ivDeleteOtherCard = itemView.findViewById(R.id.iv_delete_otherCard);
            tvWarnInfo = itemView.findViewById(R.id.tv_warnInfo);
            tvTitle = itemView.findViewById(com.galravo.ai.R.id.tv_title);
        }

        @SuppressLint("SetTextI18n")
        public void setData(OtherCardViewHolder holder, CardInfo otherCardInfo,String tv_title) {
            mOtherCardInfo = otherCardInfo;

            holder.tvRoleName.setText(tv_title + mOtherCardInfo.getName());

            // An empty local path means nothing has been captured yet. The slot stays tappable and
            // shows the cloud image if there is one, or else a transparent fill.
            if (TextUtils.isEmpty(mOtherCardInfo.getPhotoPath())) {
                holder.ivOtherCard.setEnabled(true);
                Glide.with(holder.ivOtherCard).clear(holder.ivOtherCard);
                if (!TextUtils.isEmpty(otherCardInfo.getCloudUrl())) {
                    Glide.with(holder.ivOtherCard)
                            .load(otherCardInfo.getCloudUrl())
                            .apply(GlideUtils.cardOptions())
                            .into(holder.ivOtherCard);
                } else {
                    holder.ivOtherCard.setImageResource(com.galravo.ai.R.color.transparent);
                }
                holder.ivDeleteOtherCard.setVisibility(View.GONE);
            } else {
                // With a local photo present, the image is shown from that path and disabled, and
                // the delete icon becomes the only way back to capture.
                Glide.with(holder.ivOtherCard)
                        .load(mOtherCardInfo.getPhotoPath())
                        .apply(GlideUtils.cardOptions())
                        .into(holder.ivOtherCard);
                holder.ivOtherCard.setEnabled(false);
                holder.ivDeleteOtherCard.setVisibility(View.VISIBLE);
            }
            // The role word for the warning follows the same 2, 3 and 4 mapping as the ID card
            // holder. This holder sets only the warning text and never changes tvWarnInfo's
            // visibility.
            String  roleType="";
            if (otherCardInfo.getUserRole() == 2L) {
                roleType = "投保人";
            } else if (otherCardInfo.getUserRole() == 3L) {
                roleType = "被保人";
            } else if (otherCardInfo.getUserRole() == 4L) {
                roleType = "监护人";
            }
            tvWarnInfo.setText("检测到"+roleType+otherCardInfo.getName()+"证件为非身份证，请销售人员注意核实证件信息。");
            holder.ivOtherCard.setOnClickListener(onNonDoubleClickListener);
            holder.ivDeleteOtherCard.setOnClickListener(onNonDoubleClickListener);
        }

    }

    /**
     * Implemented by the host screen to start a photo capture for the given slot. The CardInfo
     * passed in is the same object the row displays, so setting its photo path and notifying the
     * adapter updates that slot.
     */
    public interface ItemOperationListener {
        void onIdPhotoFrontCapture(CardInfo cardInfo);

        void onIdPhotoBackCapture(CardInfo cardInfo);

        void onOtherTypePhotoCapture(CardInfo cardInfo);
    }

    /**
     * Can be called before or after binding, because the click handlers read this field at tap
     * time rather than at bind time.
     */
    public void setItemOperationListener(ItemOperationListener listener) {
        mItemOperationListener = listener;
    }
}
