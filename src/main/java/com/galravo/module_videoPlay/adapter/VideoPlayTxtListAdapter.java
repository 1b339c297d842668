/*
 * Turns a parsed Video's big phases into a clickable list of phase titles and highlights the phase
 * that contains the current playback time. The constructor filters the phases once into two
 * parallel lists, titles and start times, which share indices from then on. update moves the
 * highlight from progress values and repaints only the old and new rows. A tapped row reports its
 * start time through ItemOperationListener, and taps are ignored until the host registers that
 * listener.
 */
package com.galravo.module_videoPlay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分析结果章节列表适配器
 */

public class VideoPlayTxtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Parallel lists: entry i of each describes the same row, and both are filled only in getData.
     */
    private final List<String> phaseTitleList = new ArrayList<>();
    private final List<Integer> phaseStartTimeList = new ArrayList<>();
    private final List<BigPhase> bigPhaseList;
    private final boolean signSkip;
    /**
     * Index of the highlighted row; it starts at the first row and changes only through update.
     */
    private int selectedPosition = 0;

    public VideoPlayTxtListAdapter(Context context, Video video) {
        mContext = context;
        bigPhaseList = video.getBigPhaseList();
        // When the sign order status equals 1, phases made up solely of sign-type little phases
        // are left out of the list.
        signSkip = video.getSignOrderStatus() == 1;
        getData();
    }

    /**
     * 收集各大阶段的名称和开始时间：第一个阶段始终保留，其余阶段开始时间需大于 0；
     * signSkip 为 true 时跳过全部为签名的阶段
     */
    private void getData() {
        for (int index = 0; index < bigPhaseList.size(); index++) {
            BigPhase bigPhase = bigPhaseList.get(index);
            // The index-0 test uses the original index, so if the first phase is dropped as
            // all-sign, the next kept phase still needs a start time above 0. Example: begin times
            // [0, 0, 30, 90] with nothing skipped keep indices 0, 2 and 3, giving rows at 0, 30
            // and 90.
            if (bigPhase != null && (!signSkip || (!isAllSign(bigPhase)))) {
                if (index == 0) {
                    phaseTitleList.add(bigPhase.getBigPhaseName());
                    phaseStartTimeList.add(Integer.valueOf(bigPhase.getBigPhaseBeginTime()));
                } else {
                    int startTime = bigPhase.getBigPhaseBeginTime();
                    if (startTime > 0) {
                        phaseTitleList.add(bigPhase.getBigPhaseName());
                        phaseStartTimeList.add(Integer.valueOf(startTime));
                    }
                }
            }
        }
    }

    /**
     * 小阶段全部为签名类型（或没有小阶段）
     * return true
     */
    private boolean isAllSign(BigPhase bigPhase) {
        // A null phase counts as not all-sign. A phase with a null or empty little-phase list
        // counts as all-sign, so it is dropped when signSkip is set.
        boolean isAllSign = false;
        if (bigPhase != null) {
            isAllSign = true;
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            if (littlePhaseList != null && !littlePhaseList.isEmpty()) {
                for (LittlePhase littlePhase : littlePhaseList) {
                    if (LittlePhase.PHASE_TYPE.SIGN.getValue() != littlePhase.getLittlePhaseType()) {
                        isAllSign = false;
                        break;
                    }
                }
            }
        }

        return isAllSign;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_videoplay_navigation, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvAiResult.setText(phaseTitleList.get(position));
            // Only the selected row is drawn in the highlight color and every other row is white,
            // so rebinding the old and new rows in update is enough to move the highlight.
            itemViewHolder.tvAiResult.setTextColor(selectedPosition == position ? mContext.getResources().getColor(R.color.color_pomegranate) : mContext.getResources().getColor(com.galravo.ai.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return phaseTitleList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAiResult;

        public ItemViewHolder(View itemView) {
            super(itemView);

            initView();
            initListener(itemView);
        }

        private void initListener(View itemView) {
            // Taps are handled on the title text view rather than on the row.
            itemView.setEnabled(false);

            tvAiResult.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (mItemOperationListener != null) {
                        int position = getBindingAdapterPosition();
                        // The bounds check drops taps while the holder has no adapter position,
                        // which RecyclerView reports as -1.
                        if (position >= 0 && position < phaseStartTimeList.size()) {
                            mItemOperationListener.onClick(phaseStartTimeList.get(position));
                        }
                    }
                }
            });
        }

        private void initView() {
            tvAiResult = itemView.findViewById(R.id.tv_aiResult);
        }
    }


    /**
     * Returns the last index whose start time is strictly below currentPosition, stopping at the
     * first one that is not. It returns 0 if no start time qualifies or the list is empty. Example
     * with start times [0, 30, 90]: 45 gives 1, 30 gives 0 because equality does not advance, and
     * 120 gives 2.
     */
    private int updateSelectedPosition(int currentPosition) {
        int position = 0;
        for (int index = 0; index < phaseStartTimeList.size(); index++) {
            if (currentPosition > phaseStartTimeList.get(index)) {
                position = index;
            } else {
                break;
            }
        }

        return position;
    }

    private ItemOperationListener mItemOperationListener;

    @FunctionalInterface
    public interface ItemOperationListener {
        /**
         * 调整进度
         */
        void onClick(int value);
    }

    public void setItemOperationListener(ItemOperationListener listener) {
        mItemOperationListener = listener;
    }

    /**
     * Takes the already-divided progress value from the activity. When the computed row matches
     * the current one nothing is redrawn, so frequent progress calls cause no rebinds.
     */
    public void update(int currentPosition) {
        int lastSelectedPosition = selectedPosition;
        selectedPosition = updateSelectedPosition(currentPosition);
        if (lastSelectedPosition != selectedPosition) {
            this.notifyItemChanged(lastSelectedPosition);
            this.notifyItemChanged(selectedPosition);
        }
    }
}
