/*
 * Base holder that keeps its item view's binding, forwards binds from the adapter to bindItem
 * after dropping null items, and wires child views to the adapter's child-click listener. The
 * adapter link must be set, as createViewHolder does, before any child view is clicked.
 */
package com.galravo.module_base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;

@Instrumented
abstract public class BaseRVHolder<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {

    private final ViewBinding binding;

    public BaseRVHolder(@NonNull View itemView) {
        // wraps the plain view in a binding whose root is that view
        this(() -> itemView);
    }

    public BaseRVHolder(@NonNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Receives only non-null items, for full binds and, by default, payload binds.
     */
    protected abstract void bindItem(@NonNull T data, int position);

    // <editor-fold defaultstate="collapsed" desc="adapter">
    protected BaseRVAdapter<T> adapter;

    public void setAdapter(BaseRVAdapter<T> adapter) {
        this.adapter = adapter;
    }

    final public void toBindData(T data, int position, Object payload) {
        if (data == null) return;
        bindData(data, position, payload);
    }

    final public void toBindData(T data, int position) {
        if (data == null) return;
        bindItem(data, position);
    }

    /**
     * Override to apply a payload as a partial update; the default ignores it and rebinds fully.
     */
    public void bindData(@NonNull T data, int position, Object payload) {
        bindItem(data, position);
    }
    // </editor-fold>

    public BaseRVHolder<T, VB> addClick(View... views) {
        for (View view : views) {
            if (view == null) continue;
            // The listener is looked up on each click, so setting it after holder creation still
            // works; the position may be NO_POSITION (-1).
            view.setOnClickListener(v -> {
                MethodInfo.onClickEventEnter(v, BaseRVHolder.class);
                if (adapter.getOnItemChildClickListener() != null)
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getBindingAdapterPosition());
                MethodInfo.onClickEventEnd();
            });
        }
        return this;
    }

    @NonNull
    public VB getBinding() {
        // Unchecked cast: VB must match the binding actually passed in, or the caller's assignment
        // fails with ClassCastException.
        return (VB) binding;
    }
}
