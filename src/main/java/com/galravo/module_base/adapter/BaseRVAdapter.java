/*
 * Base list adapter that diffs submitted lists through ListAdapter, builds holders through a
 * subclass hook, and routes item, long and child clicks to listeners stored here. Each holder is
 * handed this adapter at creation so its child views can reach the child-click listener. Binding
 * reads the item at the holder's current absolute position and skips positions outside the list.
 */
package com.galravo.module_base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

@Instrumented
abstract public class BaseRVAdapter<T> extends ListAdapter<T, BaseRVHolder<T, ?>> {


    /**
     * Mirror of the last list given to updateData; updateItem edits it in place and then resubmits
     * a copy.
     */
    private final List<T> list = new ArrayList<>();

    public BaseRVAdapter() {
        super(new BaseItemCallback<>());
    }

    public BaseRVHolder<T, ?> createViewHolder(ViewGroup parent, int viewType, boolean autoClick) {
        BaseRVHolder<T, ?> holder = buildViewHolder(parent, viewType);
        holder.setAdapter(this);
        if (autoClick) {
            attachClickListeners(holder);
        }
        return holder;
    }

    /**
     * Listeners are attached only if already set when the holder is created, so setting one later
     * leaves existing holders without it. The position is read at click time and can be
     * NO_POSITION (-1) while a change is pending; it is passed on as is.
     */
    protected void attachClickListeners(final BaseRVHolder<T, ?> holder) {
        if (holder == null) return;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                MethodInfo.onClickEventEnter(v, BaseRVAdapter.class);
                setOnItemClick(v, holder.getBindingAdapterPosition());
                MethodInfo.onClickEventEnd();
            });
        }
        if (onItemLongClickListener != null) {
            // A false result leaves the long press unconsumed, so the view can still treat the
            // release as a normal click.
            holder.itemView.setOnLongClickListener(v -> setOnItemLongClick(v, holder.getBindingAdapterPosition()));
        }
    }

    /**
     * Package-private, so concrete adapters must live in this package to implement it.
     */
    abstract BaseRVHolder<T, ?> buildViewHolder(ViewGroup parent, int viewType);


    /**
     * Returns null instead of throwing for out-of-range positions such as NO_POSITION (-1); the
     * holder's bind methods then skip the call.
     */
    @Override
    protected T getItem(int position) {
        T item = null;
        if (position >= 0 && position < getItemCount()) {
            item = super.getItem(position);
        }
        return item;
    }

    // <editor-fold defaultstate="collapsed" desc="点击事件">
    private OnItemChildClickListener<T> onItemChildClickListener;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClick(View v, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, v, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean setOnItemLongClick(View v, int position) {
        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemLongClick(this, v, position);
        }
        return false;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
    // </editor-fold>

    @NonNull
    @Override
    public BaseRVHolder<T, ?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType, true);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseRVHolder<T, ?> holder) {
        super.onViewAttachedToWindow(holder);
        // Only applies under a StaggeredGridLayoutManager; with other layout params the item keeps
        // its normal span.
        if (holder instanceof IStaggeredFullSpan) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    public BaseRVAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<T, ?> holder, int position) {
        // Uses the holder's absolute position rather than the passed position.
        holder.toBindData(getItem(holder.getAbsoluteAdapterPosition()), holder.getAbsoluteAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder<T, ?> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which the superclass routes to the
        // two-argument method.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Each payload causes a separate bindData call on the same item, so two payloads give
            // two partial binds.
            for (Object value : payloads) {
                holder.toBindData(getItem(holder.getAbsoluteAdapterPosition()), holder.getAbsoluteAdapterPosition(), value);
            }
        }
    }

    public void updateData(List<T> dataList) {

        // The mirror is cleared even for null, so a null submit empties both lists.
        list.clear();

        if (dataList != null) {
            list.addAll(dataList);
            // A fresh copy is submitted because ListAdapter ignores a list that is the same
            // reference as its current one.
            submitList(new ArrayList<>(dataList));
        } else {
            submitList(null);
        }
    }

    public void updateItem(int position, T data) {
        // Out-of-range positions are ignored. With the default equals callback, a replaced item
        // that no longer equals the old one is diffed as a removal plus an insertion.
        if (position >= 0 && position < getItemCount()) {
            list.set(position, data);
            submitList(new ArrayList<>(list));
        }
    }
}
