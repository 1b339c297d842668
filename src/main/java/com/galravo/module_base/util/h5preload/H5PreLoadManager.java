/*
 * Connects a layout that holds a CustomH5PreLoadView and a read-confirmation bar, and decides when
 * the bar appears. traversalBigPhrase collects the H5 pop-up entries and passes them to the view,
 * and start() begins preloading. show(id) displays a preloaded page unless it failed. The bar
 * becomes visible only once the timer (max 5) has completed and the page has been scrolled to the
 * bottom, whichever comes last. Both flags are cleared on every show and hide, and a click on the
 * bar goes to the listener set with setOnH5PreloadListener.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.CLog;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_base.view.CustomWebView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class H5PreLoadManager {
    private final CustomH5PreLoadView mH5PreloadView;
    private final AlreadyReadManager mAlreadyReadManager;
    private final ConstraintLayout mCtlH5Preload;

    private StTimerHelper stTimerHelper;

    /**
     * Latched the first time the shown page reaches its bottom; cleared on each show and hide.
     */
    private boolean isScrollToBottom = false;
    /**
     * Set when the timer completes; cleared on each show and hide.
     */
    private boolean isFiveSecond = false;

    public H5PreLoadManager(ConstraintLayout ctlH5Preload) {
        mCtlH5Preload = ctlH5Preload;
        // Hidden until show() finds a page it can display.
        mCtlH5Preload.setVisibility(View.GONE);
        mH5PreloadView = ctlH5Preload.findViewById(R.id.h5PreLoadView);
        TextView tvReadNote = ctlH5Preload.findViewById(R.id.tv_read_note);
        Button btnRead = ctlH5Preload.findViewById(R.id.btn_read);
        mAlreadyReadManager = new AlreadyReadManager(tvReadNote, btnRead);
        mAlreadyReadManager.setOnReadClickListener(() -> {
            if (mListener != null) mListener.onAlreadyReadClick();
        });

        initTimer(ctlH5Preload.getContext());
    }

    private void initTimer(Context ctlH5Preload) {
        stTimerHelper = StTimerHelper.config(ctlH5Preload).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
                CLog.e("H5弹屏开始计时");
            }

            @Override
            public void onCompletion() {
                // If the bottom was already reached, the bar appears now; otherwise the scroll
                // listener shows it once the bottom is reached.
                isFiveSecond = true;
                if (isScrollToBottom) {
                    showAlreadyRead();
                }
            }

            @Override
            public void onProgress(int step) {
            }
        }).setMaxTime(5);
    }

    public void start() {
        mH5PreloadView.firstPreLoad();
    }

    public void refreshSignatureShowH5() {
        if (mH5PreloadView != null) mH5PreloadView.refreshSignatureShowH5();
    }

    public void release() {
        if (mH5PreloadView != null) mH5PreloadView.release();
    }

    /**
     * Returns false when no view in the work list holds this id, or when its page failed, in which
     * case the view skips to the next entry. A page that is still LOADING is shown anyway.
     */
    public boolean show(int withIdentityNum) {
        CustomPreLoadWebView currentWebView = mH5PreloadView.getCurrentWebView(withIdentityNum);
        //没有webView预加载 直接返回
        if (currentWebView == null) return false;
        if (currentWebView.getLoadingStatus() == LoadingStatus.ERROR) {
            mH5PreloadView.onErrorLoadNext(currentWebView);
            return false;
        }

        // Both conditions start over for the new page before the timer restarts.
        isFiveSecond = false;
        isScrollToBottom = false;
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);

        stTimerHelper.start();

        mCtlH5Preload.setVisibility(View.VISIBLE);
        mH5PreloadView.show(currentWebView);

        // A new listener is set on every show; reset() clears it when the view is later retired.
        currentWebView.setOnCustomScrollChangeListener(new CustomWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is false once there is no more content below. The latch
                // makes only the first arrival at the bottom count.
                if (!view.canScrollVertically(1)) {
                    //判断是否滑到页面底部
                    if (isScrollToBottom) {
                        return;
                    }
                    isScrollToBottom = true;
                    if (isFiveSecond) {
                        showAlreadyRead();
                    }

                }
            }
        });

        return true;
    }

    private void showAlreadyRead() {
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.VISIBLE);
    }

    public void hide() {
        isFiveSecond = false;
        isScrollToBottom = false;
        // Cancelling the timer and clearing both flags means the next show starts both conditions
        // from scratch.
        stTimerHelper.cancel();
        mCtlH5Preload.setVisibility(View.GONE);
        mH5PreloadView.hide();
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);
    }

    public void setOnH5PreloadListener(OnH5PreloadListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 查找列表中目前需要预加载的
     *
     * @param list
     * @param isAdditionalRecord
     */
    public void traversalBigPhrase(List<BigPhase> list, boolean isAdditionalRecord) {
        // When isAdditionalRecord is true, only phases flagged as additional are scanned;
        // otherwise every phase is. Only H5_FILE_POP entries are kept, in list order, and that
        // order is the one preload and show follow.
        List<UrlModel> urls = new ArrayList<>();
        for (BigPhase bigPhase : list) {
            if (isAdditionalRecord && !bigPhase.isAdditionalRecord()) continue;
            List<LittlePhase> littlePhases = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhases) {
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP
                        .getValue()) {
                    //拿到H5地址
                    UrlModel model = new UrlModel();
                    model.url = littlePhase.getH5Url();
                    model.identityNum = littlePhase.getIdentityNum();
                    model.isPreLoad = littlePhase.isNeedPreload();
                    urls.add(model);
                }
            }
        }

        // Replaces the view's data without resetting its indices; start() resets them through
        // firstPreLoad.
        mH5PreloadView.setData(urls);
    }

    /**
     * Receives clicks on the read bar; null means clicks are ignored.
     */
    public OnH5PreloadListener mListener;

    public interface OnH5PreloadListener {
        void onAlreadyReadClick();
    }
}
