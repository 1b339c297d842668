/*
 * Adapts BaseActivity to ViewBinding. Subclasses supply createBinding, and its root becomes
 * contentView. The other hooks get empty defaults, and one shared click listener routes clicks to
 * onViewClick.
 */
package com.galravo.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galravo.base.listener.OnNonDoubleClickListener;

public abstract class BaseVBActivity<T extends ViewBinding> extends BaseActivity {

    protected T viewBinding;
    private final OnNonDoubleClickListener actClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            onViewClick(v);
        }
    };

    /**
     * Null views are skipped, and every view shares actClickListener.
     */
    protected void setClickListeners(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(actClickListener);
                }
            }
        }
    }

    /**
     * Called with flContent as the parent. inflateContent here does not add the root to flContent,
     * so the implementation must attach it.
     */
    abstract protected T createBinding(ViewGroup parent);

    /**
     * Creates the binding at most once. It returns false when createBinding gives null, and
     * contentView then stays unset.
     */
    protected boolean initBinding() {
        if (viewBinding == null) {
            viewBinding = createBinding(binding.flContent);
        }
        return viewBinding != null;
    }

    @Override
    protected void inflateContent() {
        if (initBinding()) {
            contentView = viewBinding.getRoot();
        }
    }

    protected void onViewClick(View view) {
    }

    public OnNonDoubleClickListener getActClickListener() {
        return actClickListener;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout-id inflation path is replaced in this class.
        return 0;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }
}
