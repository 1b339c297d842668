/*
 * Base fragment that defers the subclass's loadData until its view exists and it is visible, then
 * runs it once per attach. onAttach arms pendingLoad, and onCreateView, onResume, onHiddenChanged
 * and setUserVisibleHint all call dispatchLazyLoad. While the view does not exist yet,
 * dispatchLazyLoad keeps retrying every 10 ms. Once it does, tryLoadData runs onPreLoad and clears
 * pendingLoad before calling loadData. The fragment also manages two loading dialogs, one closed
 * through a weakly referenced Handler so it stays up a minimum time, and wraps short toasts.
 */
package com.galravo.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * Fragment的基类，支持懒加载
 * </pre>
 */
@Instrumented
@SuppressWarnings("unchecked")
public abstract class LazyLoadFragment extends RxFragment {
    /**
     * 初始化引用
     */
    public Context mContext;
    /**
     * Set in onCreateView; findView dereferences it, so it must only be called after the view is
     * inflated.
     */
    public View parentView;
    /**
     * Cleared just before loadData runs, so repeated dispatches do not reload until the next
     * onAttach sets it again.
     */
    protected boolean pendingLoad;
    /**
     * Set only after initView and setListener have run, so loadData always sees initialized
     * widgets.
     */
    protected boolean viewCreated;
    /**
     * 是否已开始懒加载
     */
    protected boolean lazyLoadStarted = false;
    private StLoadingDialog mLoadingDialog;
    /**
     * Becomes true on the first setUserVisibleHint call and selects the user visible hint, rather
     * than isVisible(), as the visibility test.
     */
    private boolean mIsInViewPager;
    private StLoadingDialog mDelayLoadingDialog;
    private static final int DISMISS_DELAY_DIALOG = 256;
    /**
     * The fragment is held through a WeakReference, so a queued delayed message does not keep it
     * from being garbage collected.
     */
    private Handler handler = new MyHandler(this);
    /**
     * The time the delayed dialog was last shown, read by dismissDelayCloseDialog.
     */
    private long startTime;

    @Instrumented
    private static class MyHandler extends Handler {
        WeakReference<LazyLoadFragment> fragmentRef;

        public MyHandler(LazyLoadFragment fragment) {
            fragmentRef = new WeakReference<LazyLoadFragment>(fragment);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            if (null != fragmentRef) {
                LazyLoadFragment fragment = fragmentRef.get();
                // If the fragment has already been collected, the message is dropped.
                if (null != fragment) {
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            fragment.dismissDelayLoadingDialog();
                            break;
                    }
                }
            }
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    private void dismissDelayLoadingDialog() {
        if (mDelayLoadingDialog != null) {
            StAppUtil.closeDialog(getActivity(), mDelayLoadingDialog);
        }
    }

    /**
     * Recurses up the parent chain, so a fragment counts as visible only if every ancestor is
     * visible too. Parents are cast to LazyLoadFragment, so a parent of another type throws
     * ClassCastException.
     */
    private boolean isVisibleToUser(LazyLoadFragment fragment) {
        if (fragment == null) {
            return false;
        }

        if (fragment.getParentFragment() != null) {
            return isVisibleToUser((LazyLoadFragment) fragment.getParentFragment()) && (fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible());
        } else {
            return fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible();
        }
    }

    /**
     * 关闭加载动画
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            StAppUtil.closeDialog(getActivity(), mLoadingDialog);
        }
    }

    public void dismissDelayCloseDialog() {
        long nowTime = System.currentTimeMillis();
        long stayTime = nowTime - startTime;
        // Example: if the dialog was shown 400 ms ago, it closes 300 ms later; if shown 1500 ms
        // ago, the message is sent immediately.
        if (stayTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            AsynchronousInstrumentation.sendEmptyMessage(handler, DISMISS_DELAY_DIALOG);
        }
    }

    public boolean isInViewPager() {
        return mIsInViewPager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so attaching with a non-Activity context throws
        // ClassCastException.
        mContext = (Activity) context;
        pendingLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        parentView = inflater instanceof LayoutInflater? XMLParseInstrumentation.inflate(inflater,layoutId, container, false): inflater.inflate(layoutId, container, false);
        initView(savedInstanceState);
        setListener();
        viewCreated = true;
        // Loading only starts here when this is the sole LazyLoadFragment in its manager. With
        // sibling lazy fragments, such as tabs, it waits for the visibility callbacks.
        if (isSoleLazyFragment() && !lazyLoadStarted && (getUserVisibleHint() || isVisible() || !isHidden())) {
            dispatchLazyLoad(true);
        }
        return parentView;
    }

    /**
     * 初始化控件
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 提供页面布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 为页面控件设置监听事件
     */
    protected abstract void setListener();

    /**
     * 根据业务加载相应的数据
     */
    protected abstract void loadData();

    /**
     * 在页面布局中查找控件
     */
    protected <T extends View> T findView(int viewId) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment. A
        // missing id yields null.
        return (T) parentView.findViewById(viewId);
    }

    /**
     * 判断当前fragment是否是FragmentManager中唯一的一个懒加载fragment
     */
    protected boolean isSoleLazyFragment() {
        // Returns true when there is no manager or fragment list. The count includes this
        // fragment, so a count of 1 gives true and 2 gives false.
        boolean soleLazyFragment = true;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                int lazyFragmentCount = 0;
                for (Fragment fragment : fragments) {
                    if (fragment instanceof LazyLoadFragment) {
                        lazyFragmentCount++;
                    }
                }
                soleLazyFragment = lazyFragmentCount > 1 ? false : true;
            }
        }
        return soleLazyFragment;
    }


    /**
     * onPreLoad runs on every dispatch once the view exists, but loadData runs only while
     * pendingLoad is still set.
     */
    protected void tryLoadData() {
        if (viewCreated) {
            onPreLoad();
        }
        if (pendingLoad && viewCreated) {
            pendingLoad = false;
            loadData();
        }
    }

    @SuppressLint("CheckResult")
    protected void dispatchLazyLoad(final boolean preLoad) {
        // Set even when preLoad is false, so a hide or not-visible callback also stops
        // onCreateView from auto-dispatching.
        this.lazyLoadStarted = true;
        if (preLoad) {
            if (!viewCreated) {
                // 视图尚未创建，稍后重试
                Observable.just(10)
                        .delay(10, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                dispatchLazyLoad(true);
                            }
                        });
            } else {
                tryLoadData();
            }
        }
    }


    /**
     * Empty hook for subclasses. It runs before any loadData on each dispatch that finds the view
     * created.
     */
    protected void onPreLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming shown dispatches a load; becoming hidden only marks lazy loading as started.
        dispatchLazyLoad(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded() guards against a resume while detached, where getParentFragment and the
        // visibility checks would not be meaningful.
        if (isAdded() && isVisibleToUser(this)) {
            dispatchLazyLoad(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any call marks ViewPager mode, even one with false, so isVisibleToUser then relies on
        // the hint.
        mIsInViewPager = true;
        dispatchLazyLoad(isVisibleToUser);
    }

    /**
     * 有延时关闭对话框的功能，适合需要显示一定的显示时间才关闭对话框的场景
     */
    public void showDelayCloseDialog(String msg) {
        // Created lazily and reused. Unlike showLoadingDialog, there is no isAdded or
        // getActivity() check here.
        if (mDelayLoadingDialog == null) {
            mDelayLoadingDialog = StAppUtil.getLoadingDialog(getActivity());
        }

        // startTime is reset only when the dialog is newly shown, so repeated calls keep the
        // original start for the minimum-time rule.
        if (!mDelayLoadingDialog.isShowing()) {
            mDelayLoadingDialog.setLoadingContent(msg);
            mDelayLoadingDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog(String msg) {
        // Outside an attached activity no dialog is created, and the call then does nothing.
        if (mLoadingDialog == null && isAdded() && getActivity() != null) {
            mLoadingDialog = StAppUtil.getLoadingDialog(getActivity());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.setLoadingContent(msg);
            mLoadingDialog.show();
        }
    }

    /**
     * 显示消息
     *
     * @param msg message
     */
    public void showToast(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            StToastUtil.showShort(msg);
        }
    }

    /**
     * 显示消息
     *
     * @param strId stringId
     */
    public void showToast(int strId) {
        // The id is passed straight to StToastUtil without any check.
        StToastUtil.showShort(strId);
    }
}
