/*
 * Keeps one inflated root view per fragment instance and reattaches it on each onCreateView, wraps
 * the create, start, resume, pause, hidden-change and visibility-hint callbacks in ActivityInfo
 * start/end calls, and drives subclass setup through abstract hooks. onViewCreated reads the
 * arguments, runs initUI and initListener only the first time, then tries loadData.
 * setUserVisibleHint also tries loadData, so updateContent fires once, when the hint is true and
 * the UI is initialized, whichever happens last. A lazily created loading dialog is shared by the
 * show and close calls.
 */
package com.galravo.module_orderCreatePaper.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.module_dialog.StConfirmDialog;

/**
 * 现在fragment和activity一样 不能在构造方法里执行intent,和去获取数据
 * <p>
 * 只能在生命周期里执行. 不在activity一样
 */
@Instrumented
public abstract class BaseFragment extends Fragment {

    /**
     * Last value passed to setUserVisibleHint; it starts false, so updateContent never runs until
     * the hint has been set to true.
     */
    protected boolean userVisible;

    protected View rootView;
    /**
     * Set after the first onViewCreated; later view creations skip initUI and initListener because
     * the reused rootView already carries their setup.
     */
    protected boolean uiInitialized;
    /**
     * Set just before updateContent so that it runs at most once per instance.
     */
    protected boolean dataLoaded;
    private StLoadingDialog mLoadingDialog;
    private StConfirmDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(), this);
        super.onCreate(savedInstanceState);
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // A view kept from an earlier onCreateView may still be attached to its old container;
        // removing it first lets the new container add it without an IllegalStateException for a
        // child that already has a parent.
        if (rootView == null) {
            rootView = inflateView(inflater, container, savedInstanceState);
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null)
                ((ViewGroup) viewParent).removeView(rootView);
        }
        View view;
        view = rootView;
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing here makes the next onCreateView inflate a new view instead of reusing this
        // one.
        rootView = null;

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this);
        super.onPause();
        ActivityInfo.endOnPauseFragment(getActivity(), this);
    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read again on every view creation, before initUI, so subclasses can use
        // them during setup.
        handlerIntent(getArguments());

        if (!uiInitialized) {
            initUI(view);
            initListener(view);
        }
        uiInitialized = true;

        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        loadData();
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }

    private void loadData() {
        // All three conditions must hold. For example, a true hint that arrives before
        // onViewCreated does nothing, and the later onViewCreated call then triggers
        // updateContent.
        if (userVisible && uiInitialized && !dataLoaded) {
            dataLoaded = true;

            updateContent();
        }
    }

    public abstract void initUI(View rootView);

    public abstract void handlerIntent(Bundle arguments);

    public abstract View inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    public abstract void updateContent();

    public abstract void initListener(View rootView);

    /**
     * 关闭进度条
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示加载框
     *
     * @param msg 显示的文案
     */
    public void showLoadingDialog(String msg) {
        // A finishing activity gets no dialog; otherwise the same dialog instance is reused with
        // the new text.
        if (getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new StLoadingDialog(getContext());
        }
        mLoadingDialog.setLoadingContent(msg).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
