/*
 * Shows a preloaded web page for the current little phase and decides when the local reader may
 * confirm it. The page list arrives as a serialized UrlModel list in the arguments and is handed
 * to CustomH5PreLoadView for preloading once the view is created. initEvent asks
 * showCurrentWebView for the current phase's page and falls back to the file-show fragment when
 * none can be shown. show resets the read state, starts the timer for the local role and watches
 * scrolling. The read button appears only after both the timer has completed and the page has
 * reached the bottom; confirming it queues a stop-phase message.
 */
package com.galravo.module_remote.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.listener.ToastListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_base.util.h5preload.CustomH5PreLoadView;
import com.galravo.module_base.util.h5preload.CustomPreLoadWebView;
import com.galravo.module_base.util.h5preload.UrlModel;
import com.galravo.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * recordManager is set only by the one-argument constructor; the no-argument one leaves it null,
 * and most methods here dereference it.
 */
public class H5PreLoadFragment extends PhaseFragment {

    private View rootView;
    private CustomH5PreLoadView mH5PreloadView;
    public static final String H5URL_DATAS_KEY = "h5urlDatasKey";
    /**
     * The first hidden transition is skipped in onHiddenChanged, so the preload view is only
     * hidden from the second hide onward.
     */
    public boolean isFirstHide = true; // 过滤掉第一次隐藏
    private AlreadyReadManager mAlreadyReadManager;
    private NestedScrollView scrollView;
    private ConstraintLayout mContainer;

    private StTimerHelper stTimerHelper;
    /**
     * Set once per show, the first time the page cannot scroll further down; reset by show.
     */
    private boolean isScrollToBottom = false;//是否滑到了底部
    /**
     * Set by the timer's onCompletion; reset by show. Together with isScrollToBottom it gates the
     * read button.
     */
    private boolean isFiveSecond = false;//是否阅读了五秒

    public H5PreLoadFragment() {
    }

    /**
     * Must run after initView, because mH5PreloadView is created there. With no arguments nothing
     * is loaded until start() is called.
     */
    private void initData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            List<UrlModel> datas = (ArrayList<UrlModel>) arguments.getSerializable(H5URL_DATAS_KEY);
            mH5PreloadView.setData(datas);
            mH5PreloadView.firstPreLoad();
        }
    }

    public H5PreLoadFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        // An Android view may have only one parent, so the shared preload view is detached before
        // it is added to the container or the scroll view again.
        if (mH5PreloadView.getParent() != null) {
            ((ViewGroup) mH5PreloadView.getParent()).removeView(mH5PreloadView);
        }
        if (recordManager.isRoleInLocal()) {
            mContainer.setVisibility(View.VISIBLE);
            mContainer.addView(mH5PreloadView);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            scrollView.addView(mH5PreloadView);
            // Consuming every touch stops the remote side from scrolling by hand; its page moves
            // only through scrollH5.
            scrollView.setOnTouchListener((v, event) -> true);
        }
    }

    private void initTimer(Context context) {
        stTimerHelper = StTimerHelper.config(context).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onCompletion() {
                isFiveSecond = true;
                // Whichever of the two conditions is met second shows the button: if the bottom
                // was reached first, the timer's completion shows it here.
                if (isScrollToBottom) {
                    showAlreadyRead();
                }
            }
        });
        // Five matches the read-for-five-seconds flag above; the timer is started only in show and
        // only for the local role.
        stTimerHelper.setMaxTime(5);
    }

    private void initView() {
        mH5PreloadView = new CustomH5PreLoadView(requireActivity());

        TextView tvReadNote = rootView.findViewById(R.id.tv_read_note);
        Button btnRead = rootView.findViewById(R.id.btn_read);
        scrollView = rootView.findViewById(com.chad.library.R.id.scrollView);
        mContainer = rootView.findViewById(R.id.ctl_container);

        mAlreadyReadManager = new AlreadyReadManager(tvReadNote, btnRead);
        mAlreadyReadManager.setOnReadClickListener(() -> {
            //阅读完成,保存截屏
            recordManager.saveH5FilePopScreenShot();
            recordManager.showClassifySuccessToast("阅读完成", new ToastListener() {
                @Override
                public void onCancel() {
                    // Result code 1 is set only after the success toast is dismissed, just before
                    // the stop-phase message is queued.
                    recordManager.setCurrentLittlePhaseResultCode(1);

                    // Each sequence is sent as the stored value plus one, so stored 0 goes out as
                    // 1.
                    recordManager.addMsgQueue(
                            MsgFactory.createMsgStopPhase(
                                    recordManager.getCurrentLittlePhaseIdentityNum(),
                                    recordManager.getCurrentBigPhaseSequence() + 1,
                                    recordManager.getCurrentLittlePhaseSequence() + 1
                            )
                    );
                }
            });
        });

        initTimer(getActivity());
    }

    public void initEvent() {
        rootView.setVisibility(View.VISIBLE);
        // A false result covers both a missing page and a page in the error state; in either case
        // the file-show fragment takes over and no sound plays.
        if (!showCurrentWebView()) {
            recordManager.showFileShowFragment();
        } else {
            playNativeSoundInH5FilePopLittlePhase();
        }
    }

    private void showAlreadyRead() {
        // Resetting the button before making it visible means each show starts with a fresh,
        // clickable button.
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.VISIBLE);
    }

    public void hide() {
        CLog.e("H5PreLoadFragment hide");
        mH5PreloadView.hide();
    }

    /**
     * Overridden with an empty body, so the base class's animation cancelling does not run for
     * this fragment.
     */
    @Override
    public void hideAndShowContent(boolean hidden) {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, and both before the view is returned.
        rootView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_h5_preload, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releasing the web view and cancelling the timer before super keeps the timer from firing
        // after the view is gone.
        if (mH5PreloadView != null) {
            mH5PreloadView.release();
        }
        if (stTimerHelper != null) {
            stTimerHelper.cancel();
        }
        super.onDestroyView();
    }

    public void onH5TransferController() {
        // Queues the same stop-phase message as the read button, but without setting the result
        // code.
        recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The flag is cleared on the first hide, so every later hide calls hide().
            if (isFirstHide) {
                isFirstHide = false;
                return;
            }
            hide();
        }
    }

    // --------------------------------------文件详情的语音播放-----------------------------

    public void playNativeSoundInH5FilePopLittlePhase() {
        // The begin time is recorded even when TTS is off, in which case no clip plays and no
        // finish time is set here.
        recordManager.setLittlePhaseTTsBeginTime();
        if (recordManager.isTtsOpened()) {
            playNativeSoundInH5FilePopLittlePhase(0);
        }
    }

    private void playNativeSoundInH5FilePopLittlePhase(final int i) {
        // Checked again for each clip, so turning TTS off mid-sequence ends the chain without
        // setting the classifier or the finish time.
        if (!recordManager.isTtsOpened()) {
            return;
        }
        String playPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
        // Clips are played in index order, each one's completion starting the next. If clips 0 and
        // 1 exist and index 2 yields no path or an empty file, playback stops after two clips and
        // face detection begins.
        if (null != playPath && StFileUtil.getInstance().getFileSize(new File(playPath)) > 0) {
            recordManager.playBGM(playPath, () -> {
                //回调语音播放完成
                playNativeSoundInH5FilePopLittlePhase(i + 1);
            });
        } else {
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            recordManager.setLittlePhaseTTsFinishTime();
        }
    }

    public void refreshSignatureShowH5() {
        if (mH5PreloadView == null) {
            return;
        }
        mH5PreloadView.refreshSignatureShowH5();
    }

    /**
     * Only the remote layout blocks touches, so this is how its page follows the other side's
     * scroll position.
     */
    public void scrollH5(float y) {
        mH5PreloadView.remoteScroll(y);
    }

    public void show(CustomPreLoadWebView currentWebView) {
        initLayout();

        // The read state is cleared on every show, so the same fragment can be reused for each
        // page.
        isFiveSecond = false;
        isScrollToBottom = false;
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);

        // The timer is cancelled before an optional restart, so a timer still running from the
        // previous page cannot mark this one as read.
        stTimerHelper.cancel();


        CLog.e("H5PreLoadFragment show");
        mH5PreloadView.show(currentWebView);

        if (recordManager.isRoleInLocal()) {
            stTimerHelper.start();
        }

        currentWebView.setOnCustomScrollChangeListener((scrollWebView, l, t, oldL, oldT) -> {
            // canScrollVertically(1) is false once no content remains below, which is taken as
            // reaching the bottom.
            if (!scrollWebView.canScrollVertically(1)) {
                //滑动到了底部
                if (isScrollToBottom) {
                    // Only the first arrival at the bottom counts; later scroll events at the
                    // bottom do nothing.
                    return;
                }
                isScrollToBottom = true;
                if (isFiveSecond) {
                    showAlreadyRead();
                }
            }
        });
    }

    public boolean showCurrentWebView() {
        CustomPreLoadWebView currentWebView = mH5PreloadView.getCurrentWebView(recordManager.getCurrentLittlePhaseIdentityNum());
        if (null == currentWebView) {
            return false;
        }
        // 3 为加载出错状态
        if (currentWebView.getLoadingStatus() != 3) {
            show(currentWebView);
            return true;
        } else {
            // The failed page is handed back to the preload view, and the caller treats the phase
            // as having no page to show.
            mH5PreloadView.onErrorLoadNext(currentWebView);
            return false;
        }
    }

    public void start() {
        mH5PreloadView.firstPreLoad();
    }
}
