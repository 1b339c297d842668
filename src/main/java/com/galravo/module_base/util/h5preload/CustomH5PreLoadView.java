/*
 * Shows an ordered list of H5 pages one at a time in this layout, while the next page loads in the
 * background. setData fills the list and firstPreLoad starts loading entry 0. Each web view calls
 * back onLoadNext when it is shown or skipped, which starts the next entry, so loading stays one
 * step ahead of display. Views that are loading or loaded sit in mWorkList, keyed by identityNum.
 * When a newer page is shown, the old one is reset and moved to mIdleList for reuse. remoteScroll
 * turns a fraction of the page height into an animated scroll of the parent view, which
 * computeScroll drives frame by frame.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据  H5地址  唯一标识 即小环节ID   是否预加载
 * 假设传入时 所有都不预加载
 * 那么加载第一个  滑动第一页  渲染完毕
 * 直接开启预加载  且只是加载 双重状态处理
 * <p>
 * <p>
 * 流程：
 * 1.展示第一个页面
 * 2.展示完毕后开始预加载
 * 3.预加载是按照顺序去加载
 * 4.加载和销毁时需要缓存任务WebView和空闲WebView
 * 5.当处于需要直接加载的环节时 如果已经预加了 直接展示  如果没有 直接加载展示
 */
public class CustomH5PreLoadView extends FrameLayout implements OnLoadNextCallBack {
    public static final String TAG = "CustomH5PreLoadView";
    private final Context mContext;
    /**
     * 数据源
     */
    private List<UrlModel> mData;
    /**
     * 页面数量
     */
    private int mMaxWebViewSize = 6;
    /**
     * 正在运行的webView
     */
    private HashMap<Integer, CustomPreLoadWebView> mWorkList;
    /**
     * 空闲的webView
     */
    private List<CustomPreLoadWebView> mIdleList;
    /**
     * Animates the parent's scroll offset for remoteScroll; computeScroll reads its position on
     * each frame.
     */
    private Scroller mScroller;
    /**
     * 当前正在加载的下标
     */
    private int mCurrentLoadIndex = 0;
    /**
     * 当前正在展示的下标
     */
    private int mCurrentShowIndex = -1;

    /**
     * Together with lastTime, drops a repeated percent that arrives within 100 ms of the previous
     * one that was accepted.
     */
    private float lastPercent;
    /**
     * 当前WebView展示页面的高度
     */
    private int currentHeight = 0;

    public CustomH5PreLoadView(@NonNull Context context) {
        this(context, null);
    }

    public CustomH5PreLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomH5PreLoadView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        mScroller = new Scroller(mContext);
        mWorkList = new HashMap<>();
        mIdleList = new ArrayList<>();
    }

    /**
     * 在webView未对外显示时 刷新页面
     */
    public void refreshSignatureShowH5() {
        // Reloads every view still in mWorkList. This includes the page on screen, which stays
        // there until the next show, but not views already retired to mIdleList.
        for (Integer key : mWorkList.keySet()) {
            CustomPreLoadWebView customPreLoadWebView = mWorkList.get(key);
            if (customPreLoadWebView != null) customPreLoadWebView.refresh();
        }
    }

    public void setMaxWebViewSize(int size) {
        this.mMaxWebViewSize = size;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<UrlModel> list) {
        // Copies the entries into a list owned by this view, so later changes to the caller's list
        // leave mData alone. The indices are not reset here; firstPreLoad does that.
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        mData.addAll(list);
    }

    /**
     * create WebView用于预加载 渐进式的加载
     */
    private CustomPreLoadWebView createNewWebView(UrlModel item) {
        // Registering this view as the callback is how showing or skipping a page triggers the
        // next preload.
        CustomPreLoadWebView newWebView = CustomPreLoadWebViewFactory.createWebView(mContext);
        newWebView.setUniqueIdentification(item.identityNum);
        newWebView.setOnLoadNextCallBack(this);
        // A null url is written back into the model as "", so later checks such as preload's
        // TextUtils.isEmpty see an empty string.
        if (item.url == null) {
            item.url = "";
        }
        newWebView.loadUrl(item.url);
        // Keyed by identityNum, so a duplicate id replaces the earlier map entry.
        mWorkList.put(item.identityNum, newWebView);
        return newWebView;
    }

    private int totalWebViewSize() {
        return mWorkList.size() + mIdleList.size();
    }

    /**
     * 初始化索引
     */
    private void initIndex() {
        // The show index starts at -1 because show() increments it after displaying, so the first
        // show moves it to 0, matching entry 0.
        mCurrentLoadIndex = 0;
        mCurrentShowIndex = -1;
    }

    /**
     * 开始加载
     */
    public void firstPreLoad() {
        initIndex();

        // setData must run first, since mData starts null. An empty list returns here without
        // loading anything.
        if (mCurrentLoadIndex < 0 || mCurrentLoadIndex >= mData.size()) return;

        UrlModel item = mData.get(mCurrentLoadIndex);

        CLog.d("h5h5", "firstLoad  number=" + item.identityNum + " url=" + item.url);

        preload(item);
    }

    /**
     * 预加载 流程
     */
    private void preload(UrlModel item) {
        // Reuses the oldest idle view only for a non-empty url. An empty or null url always gets a
        // fresh view through createNewWebView.
        if (mIdleList.size() > 0 && !TextUtils.isEmpty(item.url)) {
            CustomPreLoadWebView idleLoadWebView = mIdleList.get(0);
            idleLoadWebView.loadUrl(item.url);
            idleLoadWebView.setUniqueIdentification(item.identityNum);
            mWorkList.put(item.identityNum, idleLoadWebView);
            // Taking from index 0 uses idle views in the order they were retired.
            mIdleList.remove(0);
        } else {
            //没有空闲的WebView 重新new新的
            createNewWebView(item);
            CLog.d("h5h5", "new load  number=" + item.identityNum + " url=" + item.url + "===" +
                    mWorkList.size());
        }
        // Set once loading has started, not once it has finished; the view's own status tracks
        // completion.
        item.isPreLoaded = true;
    }

    /**
     * 预加载时
     * 当前展示的补充预加载逻辑
     * 即将展示的页面可以根据是否需要预加载来做逻辑
     */
    public void show(CustomPreLoadWebView item) {
        //修改当前显示页面的WebView的状态
        changeCurrentPreLoadViewStatus();
        // Also detaches a direct-load view if one is attached.
        removeAllViews();
        //显示页面
        addWebView(item);

        // Clearing these makes remoteScroll measure the new page's height on its first call and
        // drops any percent banked for the previous page.
        prePercent = 0;
        currentHeight = 0;

        //滚动到顶部
        scrollToTop();
        // Scrolled explicitly because scrollToTop looks the page up by the not-yet-advanced show
        // index, whose view was just moved out of mWorkList.
        item.scrollTo(0, 0);

        this.setVisibility(VISIBLE);

        //开始显示
        item.show();

        // Advances by one per show, so pages are expected to be shown in the same order as mData.
        mCurrentShowIndex++;
    }

    public void hide() {
        // Only the direct-load view is removed; the page shown through show() stays attached.
        scrollToTop();
        removeDirectLoadView();
    }

    /**
     * 获取当前预加载的webView
     */
    public CustomPreLoadWebView getCurrentWebView(int withIdentityNum) {
        // Compares each view's own identification, not the map key. Returns null when the map is
        // empty or nothing matches.
        if (mWorkList != null && mWorkList.size() > 0) {
            Set<Integer> integers = mWorkList.keySet();
            for (Integer integer : integers) {
                CustomPreLoadWebView mCurrentWebView = mWorkList.get(integer);
                if (mCurrentWebView == null) continue;
                if (mCurrentWebView.getUniqueIdentification() == withIdentityNum) {
                    return mCurrentWebView;
                }
            }
        }
        return null;
    }

    /**
     * Skips a page that failed. onLoadError starts preloading the next entry, and the show index
     * still advances so it stays aligned with the entry that page held.
     */
    public void onErrorLoadNext(CustomPreLoadWebView view) {
        view.onLoadError();
        mCurrentShowIndex++;
    }

    /**
     * 加载下一个  让当前页面负责通知
     */
    @Override
    public void onLoadNext() {
        // Loads the next entry only while one remains. With 3 entries and the cursor at 2, 2 < 2
        // fails and nothing happens.
        if (mCurrentLoadIndex < mData.size() - 1) {
            UrlModel item = mData.get(++mCurrentLoadIndex);
            preload(item);
        }
    }

    /**
     * 需要时直接加载url
     * 底部浮层逻辑加载
     *
     * @param item
     */
    public void directLoad(UrlModel item) {
        // Always builds a new view, which createNewWebView also puts in mWorkList. bringToFront
        // draws it above the page added at index 0.
        CustomPreLoadWebView newWebView = createNewWebView(item);
        mDirectShowWebView = addWebView(newWebView);
        mDirectShowWebView.bringToFront();
    }

    /**
     * The most recent direct-load view; hide detaches it and release destroys it.
     */
    private CustomPreLoadWebView mDirectShowWebView;

    private void removeDirectLoadView() {
        if (mDirectShowWebView != null) removeView(mDirectShowWebView);
    }

    @NonNull
    private CustomPreLoadWebView addWebView(CustomPreLoadWebView item) {
        // Index 0 places the view lowest in drawing order. The height wraps content, so a page
        // taller than the screen is scrolled through the parent, not inside this layout.
        addView(item, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private View getParentView() {
        return (View) getParent();
    }

    private CustomPreLoadWebView getCurrentView() {
        try {
            // An index of -1 before the first show, or one past the end, throws here. The catch
            // logs it and returns null.
            UrlModel currentUrlModel = mData.get(mCurrentShowIndex);
            //查找现正在运行的预加载任务里
            if (currentUrlModel != null) {
                return mWorkList.get(currentUrlModel.identityNum);
            }
        } catch (Exception e) {
            CLog.e("getCurrentView error:" + e.getMessage());
        }
        return null;
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        View parentView = getParentView();
        if (parentView != null) parentView.scrollTo(0, 0);
        CustomPreLoadWebView customWebView = getCurrentView();
        if (customWebView != null) customWebView.scrollTo(0, 0);
    }

    /**
     * 将当前展示的WebView从任务中撤出，重置后放入空闲集合
     */
    private void changeCurrentPreLoadViewStatus() {
        // Does nothing before the first show (index -1) or when the index is past the end of
        // mData.
        if (mCurrentShowIndex >= 0 && mCurrentShowIndex < mData.size()) {
            UrlModel currentUrlModel = mData.get(mCurrentShowIndex);
            CustomPreLoadWebView item = mWorkList.get(currentUrlModel.identityNum);
            if (item == null) return;
            //当前预加载的目前被显示了，需要从任务中撤出，轮到下一个
            mWorkList.remove(item.getUniqueIdentification());
            mIdleList.add(item);
            // reset clears the id to -1 and loads a blank page, so a reused view never shows stale
            // content.
            item.reset();
        }
    }

    /**
     * 远程控制滑动时间
     */
    private long lastTime = 0L;
    private float prePercent = 0f;

    /**
     * Scrolls the parent by a fraction of the current page's height, measured once per show. On
     * pages no taller than the screen, percent is banked in prePercent and used at the next real
     * scroll. Example: height 3000, banked 0.1, percent 0.2 gives dy = 3000 × 0.3 = 900, animated
     * from the parent's current scrollY over 500 ms.
     */
    public void remoteScroll(float percent) {
        if (currentHeight == 0) {
            CustomPreLoadWebView currentView = getCurrentView();
            if (currentView != null) {
                currentHeight = currentView.getRealHeight();
            }
        }

        // If no current view was found, currentHeight stays 0 and the call is banked.
        if (currentHeight <= StScreenUtil.getScreenHeight(getContext())) {
            prePercent += percent;
            return;
        }

        View parentView = getParentView();
        if (parentView == null) return;

        // The duplicate check runs after the height check, so banked calls are never filtered by
        // it.
        if (this.lastPercent == percent &&
                SystemClock.elapsedRealtime() - lastTime < 100) {
            return;
        }
        this.lastPercent = percent;

        lastTime = SystemClock.elapsedRealtime();

        int dy = (int) (currentHeight * (prePercent + percent));
        // The backlog is used once and then cleared.
        prePercent = 0;
        int parentScrollY = parentView.getScrollY();
        // startScroll is relative: dy is added to the parent's current scrollY. invalidate leads
        // to computeScroll running the animation.
        mScroller.startScroll(0, parentScrollY, 0, dy, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true until the 500 ms animation ends. Each frame moves the
        // parent and invalidates again to request the next frame.
        if (mScroller.computeScrollOffset()) {
            //超出屏幕大小的滚动
            View parentView = getParentView();
            if (parentView != null)
                parentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    public void release() {
        // The direct-load view is destroyed here as well as through mWorkList, where
        // createNewWebView also placed it.
        if (null != mDirectShowWebView) {
            mDirectShowWebView.destroy();
        }
        if (null != mWorkList && !mWorkList.isEmpty()) {
            Set<Map.Entry<Integer, CustomPreLoadWebView>> entries = mWorkList.entrySet();
            for (Map.Entry<Integer, CustomPreLoadWebView> obj : entries) {
                CustomPreLoadWebView webView = obj.getValue();
                if (webView != null) {
                    webView.destroy();
                }
            }
            mWorkList.clear();
        }
        if (null != mIdleList && !mIdleList.isEmpty()) {
            Iterator<CustomPreLoadWebView> iterator = mIdleList.iterator();
            while (iterator.hasNext()) {
                CustomPreLoadWebView webView = iterator.next();
                if (webView != null) {
                    webView.destroy();
                }
            }
            mIdleList.clear();
        }
    }
}
