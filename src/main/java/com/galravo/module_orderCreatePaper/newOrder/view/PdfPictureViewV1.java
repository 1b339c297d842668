/*
 * Shows a PDF scaled to the view's width and reveals a confirm button, handled through
 * AlreadyReadManager, once the reader has scrolled to the end and a countdown has run out. loadPdf
 * drives each round: resetStatus clears the flags and cancels the timer, createAndStartCountdown
 * restarts the shared StTimerHelper, and showPdfReader loads the file with callbacks that track
 * paging and scrolling. The timer listener and the page-scroll callback each check the other's
 * flag, so whichever condition is met second reveals the button. A load error shows the button at
 * once and opens an alert dialog.
 */
package com.galravo.module_orderCreatePaper.newOrder.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.galravo.app.R;
import com.galravo.app.databinding.LayoutPdfPictureBinding;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_base.view.CustomScrollHandle;
import com.galravo.module_dialog.StAlertDialog;
import com.galravo.module_orderCreatePaper.newOrder.adapter.PdfPictureAdapterV1;
import com.galravo.module_orderCreatePaper.newOrder.listener.IPdfLocalCallBack;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 自适应宽度的pdf view
 */
public class PdfPictureViewV1 extends ConstraintLayout {
    private LayoutPdfPictureBinding binding;
    private IPdfLocalCallBack callBack;
    private boolean ttsFinished = false;
    private AlreadyReadManager manager;
    /**
     * Set by showAlreadyRead so that it acts only once per load, and cleared by resetStatus.
     */
    private boolean isReadButtonShow;
    //是否滑动到底部
    private boolean isScrollToBottom = false;
    private Activity mContext;
    private StTimerHelper stTimerHelper;
    /**
     * Set true by the timer's onCompletion and false at each countdown start. It is read together
     * with isScrollToBottom.
     */
    private boolean isCountdownFinished;
    private boolean isNeedScale;
    private final PdfPictureAdapterV1 adapter = new PdfPictureAdapterV1();
    private final StTimerHelper.IStTimerListener iStTimerListener = new StTimerHelper.IStTimerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {
        }

        // If the reader reached the bottom before the countdown ended, this is the point where the
        // button is revealed.
        @Override
        public void onCompletion() {
            isCountdownFinished = true;
            if (isScrollToBottom) {
                showAlreadyRead();
            }
        }
    };

    public PdfPictureViewV1(@NonNull Context context) {
        this(context, null);
        // The context must be an Activity or this cast throws. initView also assigns mContext
        // by unwrapping the view's context to its Activity.
        mContext = (Activity) context;
    }

    public PdfPictureViewV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfPictureViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PdfPictureViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Takes a duration in milliseconds and counts in whole seconds plus one. For example, 4500
     * gives 4 + 1 = 5 seconds and 999 gives 0 + 1 = 1; zero or a negative value falls back to 5.
     * An existing helper is cancelled and reused, so the listener is attached only when the helper
     * is first built.
     */
    private void createAndStartCountdown(int totalDuration) {
        final int countdownInSeconds;
        if (totalDuration > 0) {
            // 增加一秒缓冲，并转换成秒
            countdownInSeconds = (totalDuration / 1000) + 1;
        } else {
            // 默认5秒
            countdownInSeconds = 5;
        }
        // Cleared before the restart so that a finish left over from the previous round cannot
        // count toward this one.
        isCountdownFinished = false;

        if (stTimerHelper != null) {
            if (stTimerHelper.isRunning()) {
                stTimerHelper.cancel();
            }
        } else {
            // 仅当需要新建时才配置
            stTimerHelper = StTimerHelper.config(getContext()).addListener(iStTimerListener);
        }
        stTimerHelper.setMaxTime(countdownInSeconds);
        stTimerHelper.start();
    }

    /**
     * Runs from the three- and four-argument constructors. It inflates the layout into this view,
     * lowers the PDF fling speed, relabels the read button, and wraps the note text and button in
     * the AlreadyReadManager that later shows or hides them.
     */
    private void initView() {
        mContext = findActivity(getContext());
        binding = LayoutPdfPictureBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setMaxFlingVelocity(binding.signPdfReader, 2000);
        Button btn_know = binding.getRoot().findViewById(R.id.btn_read);
        btn_know.setText("确 认");
        TextView tv_note = binding.getRoot().findViewById(R.id.tv_read_note);
        manager = new AlreadyReadManager(tv_note, btn_know);
    }

    /**
     * Unwraps base contexts one level at a time until it meets an Activity. Returns null once the
     * chain reaches a context that is not a ContextWrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Writes a private field by reflection. getDeclaredField searches only the runtime class
     * itself, and any failure is swallowed, so the library's own fling limit stays in place.
     */
    private void setMaxFlingVelocity(PDFView pdfView, int velocity) {
        try {
            Field field = pdfView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(pdfView, velocity);
        } catch (Exception ignore) {
        }
    }

    /**
     * Keeps at most one dialog open: a dialog still held is dismissed first, and nothing opens
     * while the activity is finishing. Tapping confirm closes the dialog and then forwards the tap
     * to confirmListener, if one was given.
     */
    private void showAlertDialog(String msg, OnNonDoubleClickListener confirmListener) {
        if (mContext.isFinishing()) {
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(mContext)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        alertDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setContent(msg)
                .setConfirmButtonTextColor(com.galravo.ai.R.color.main_theme_color)
                .setConfirmButtonText("确定");
        alertDialog.show();
    }

    /**
     * Held so that the next showAlertDialog call can dismiss it.
     */
    private StAlertDialog alertDialog;

    private void closeAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Swipe starts disabled and is switched on in onLoad, so the document cannot be dragged before
     * it has loaded.
     */
    private void showPdfReader(File file) {
        binding.signPdfReader.fromFile(file)
                .enableSwipe(false)
                .enableDoubletap(false)
                .enableAnnotationRendering(true)
                .onPageChange((page, pageCount) -> {
                    CLog.e("page = " + page + ",pageCount = " + pageCount);
                    // page is zero-based, so the first of 3 pages shows as 1/3.
                    binding.tvCurrentPage.setText(String.format(Locale.getDefault(), "%d/%d", (1 + page), pageCount));
                })
                .scrollHandle(new CustomScrollHandle(getContext()))
                .onPageScroll((page, positionOffset) -> {
                    // An offset of 1 means the scroll reached the end of the document. The flag
                    // only moves from false to true here and is cleared only by resetStatus.
                    if (positionOffset == 1) {
                        if (!isScrollToBottom) {
                            isScrollToBottom = true;
                        }
                    }
                    // When the countdown finished first, reaching the bottom reveals the controls
                    // here directly rather than through showAlreadyRead.
                    if (isCountdownFinished && isScrollToBottom) {
                        manager.changeShowStatus(View.VISIBLE);
                    }
                })
                .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {

                })
                .onLoad(nbPages -> {
                    binding.signPdfReader.setSwipeEnabled(true);
                })
                .onDrawAll((canvas, pageWidth, pageHeight, displayedPage) -> {

                })
                .onError(t -> {
                    // A failed load makes the controls visible right away, skipping both the
                    // countdown and the scroll check.
                    manager.changeShowStatus(View.VISIBLE);
                    //此处报错
                    showAlertDialog("pdf文件加载出错了" + t.getMessage() + "请尝试重新打开", null);
                })
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }

    /**
     * tts is a duration in milliseconds handed to the countdown. The order matters: resetStatus
     * cancels the old timer before the new countdown starts, and the controls are reset and hidden
     * after loading begins.
     */
    public void loadPdf(File file, int tts) {
        resetStatus();
        createAndStartCountdown(tts);
        showPdfReader(file);
        if (manager != null) {
            manager.resetIsReadyButton();
            manager.changeShowStatus(View.GONE);
        }
    }

    //重置
    public void resetStatus() {
        // isCountdownFinished is left alone here; createAndStartCountdown clears it.
        isReadButtonShow = false;
        ttsFinished = false;
        this.isScrollToBottom = false;
        if (stTimerHelper != null) {
            if (stTimerHelper.isRunning()) {
                stTimerHelper.cancel();
            }
        }
    }

    public void setCallBack(IPdfLocalCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnReadClickListener(AlreadyReadManager.OnReadClickListener onReadClickListener) {
        if (manager != null) {
            manager.setOnReadClickListener(onReadClickListener);
        }
    }

    /**
     * Guarded so that repeated calls within one load do nothing. The flag is set even when manager
     * is null.
     */
    public void showAlreadyRead() {
        if (isReadButtonShow) {
            return;
        }
        isReadButtonShow = true;
        if (manager == null) {
            return;
        }
        manager.resetIsReadyButton();
        manager.changeShowStatus(View.VISIBLE);
    }
}
