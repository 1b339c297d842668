/*
 * Shows a document as one page image at a time, with arrows to move between pages and a
 * read-confirmation checkbox and button. Callers first call resetView, then one of the add
 * methods, which build the page URLs and start loading. load fetches the current page and blocks
 * the next arrow until that page is ready. It either shows the image directly, or first draws
 * signature or comment bitmaps onto it. A read timer started on the first load, together with
 * updateView, decides when the arrows and the read controls appear. Clicks are reported to the
 * caller through IPageCallBack.
 */
package com.galravo.module_remote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_base.util.glide.LoadImgNotifier;
import com.galravo.module_dialog.StAlertDialog;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PdfBoardView extends FrameLayout {

    /**
     * Used both as the number of the first page and as the page count of a single-page document.
     */
    private static final int MAX_PAGES = 1;
    /**
     * Max time for the read timer; updateView shows the read controls only after this timer
     * completes.
     */
    private int mp3Length = 5;
    private int loadFailTimes = 0;//加载失败的次数
    private int btnNextClickTimes = 0;//规避按照频繁的问题 1 表示已经点击，0 表示未点击
    //是否可用，是否能点击
    private boolean enable = true;
    private ImageView ivPrePage;
    private ImageView ivNextPage;
    private TextView tvReadNote;
    private Button btnRead;
    private ProgressBar pbLoading;
    private TextView tvTis;
    private PhotoView largeImageView;

    private boolean ifShowReadNoteView = false;
    private boolean ifHasRead5Sec = false;
    private boolean isReadyToShowButton;
    private boolean isSignShowOperation;
    private boolean isCanGoNext;

    private StTimerHelper stTimerHelper;

    /**
     * Set when the read timer starts, so later loads do not restart it; resetView clears it. While
     * it is false, showAlertDialog shows nothing.
     */
    private boolean isBoardOpened = false;

    private Activity mContext;

    /**
     * May stay null; each click handler checks it before calling.
     */
    private IPageCallBack mIPageCallBack;
    //弹窗
    private StAlertDialog alertDialog;
    private boolean isNeedCombination;

    /**
     * A private copy of the list given to addPdfImageFilesAndCombination, read by
     * getCombinationImage for each page it draws.
     */
    private List<SignConfirmData> mSignConfirmDataList;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * timer is created before initView, because later loads need it.
     */
    public PdfBoardView(@NonNull Context context) {
        super(context);
        this.mContext = (Activity) context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = (Activity) context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = (Activity) context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = (Activity) context;
        initTimer(context);
        initView();
    }

    //stTimerHelper初始化
    private void initTimer(Context context) {
        // The listener marks the read time as done and refreshes the view. This can reveal the
        // read controls on a single page or on the last page.
        stTimerHelper = StTimerHelper.config(context).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
                CLog.e("白板开启，开始计时");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCompletion() {
                CLog.e("白板开启，计时结束");
                ifHasRead5Sec = true;
                updateView();
            }
        });
    }

    private void initView() {
        isSignShowOperation = false;
        // -1 is MATCH_PARENT, so the inflated layout fills this frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.view_pdf_board, null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.view_pdf_board, null);
        }
        ivPrePage = view.findViewById(R.id.iv_prePage);
        ivNextPage = view.findViewById(R.id.iv_nextPage);
        tvReadNote = view.findViewById(R.id.tv_read_note);
        btnRead = (Button) view.findViewById(R.id.btn_read);
        pbLoading = view.findViewById(com.galravo.ai.R.id.pb_loading);

        largeImageView = (PhotoView) view.findViewById(R.id.largeImageView);
        tvTis = view.findViewById(R.id.tvTis);

        // Rendered as HTML, so the second sentence goes on a new line in bold.
        tvTis.setText(Html.fromHtml("请投保人操作，<br><b>他人代操作需重新双录！</b>"));
        this.addView(view, params);
        addListener();
    }

    private void addListener() {
        ivPrePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PdfBoardView.class);
                prePage();
                if (mIPageCallBack != null) {
                    mIPageCallBack.onPrePageClick(currentPage);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PdfBoardView.class);
                // While a page is still loading, isCanGoNext is false, so the click is ignored and
                // the page is not reported.
                if (!isCanGoNext) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                nextPage();
                if (mIPageCallBack != null) {
                    mIPageCallBack.onNextPageClick(currentPage);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PdfBoardView.class);
                doNextClick();
                MethodInfo.onClickEventEnd();
            }
        });

        tvReadNote.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The icon is picked from the button state before it flips. A button that is
                // enabled now becomes disabled and shows the unchecked box, and the reverse.
                tvReadNote.setCompoundDrawablesWithIntrinsicBounds(btnRead.isEnabled() ? R.drawable.ic_checkbox_2_nor : R.drawable.ic_checkbox_2_checked, 0, 0, 0);
                btnRead.setEnabled(!btnRead.isEnabled());
                btnRead.setBackgroundResource(btnRead.isEnabled() ? R.drawable.bg_rounded_btn_read_enable_main_color : R.drawable.bg_rounded_btn_read_disable_main_color);
            }
        });
    }

    /**
     * 规避按照频繁的问题
     */
    private synchronized void doNextClick() {
        // Only the first click after resetView reaches onReadClick. Later clicks are dropped until
        // resetView sets the counter back to 0.
        if (btnNextClickTimes == 0) {
            btnNextClickTimes = 1;
            if (mIPageCallBack != null) {
                mIPageCallBack.onReadClick();
            }
        }
    }

    public interface IPageCallBack {
        void onPrePageClick(int currentPage);

        void onNextPageClick(int currentPage);

        void onReadClick();
    }

    /**
     * Locks the checkbox, the button and the image, and draws them as checked or unchecked without
     * letting the user change them.
     */
    public void setCheckBoxState(boolean isChecked) {
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);
        btnRead.setBackgroundResource(isChecked ? R.drawable.bg_rounded_btn_read_enable_main_color : R.drawable.bg_rounded_btn_read_disable_main_color);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.ic_checkbox_2_checked : R.drawable.ic_checkbox_2_nor, 0, 0, 0);
    }


    private int totalPages;
    /**
     * A 1-based page number; load reads pdfImageList at currentPage - 1.
     */
    private int currentPage = 1;
    private List<String> pdfImageList = new ArrayList<>();

    private LittlePhase littlePhase;


    /**
     * Same as addPdfImageFiles except for the button label. Page URLs are baseUrl plus the page
     * number and ".jpg", so totalPages 3 gives baseUrl + "1.jpg", "2.jpg" and "3.jpg". Loading
     * always restarts at page 1.
     */
    public void addCAPdfImageFiles(int totalPages, String baseUrl, int mp3Length, LittlePhase littlePhase) {
        this.littlePhase = littlePhase;
        isReadyToShowButton = false;
        btnRead.setText("确 认");
        this.mp3Length = mp3Length;
        this.isNeedCombination = false;
        this.totalPages = totalPages;
        pdfImageList.clear();
        currentPage = 1;
        for (int i = 1; i <= totalPages; i++) {
            pdfImageList.add(baseUrl + String.format("%d.jpg", i));
            CLog.e("文件链接为："+baseUrl + String.format("%d.jpg", i));
        }
        load();
    }

    //pdf文件和url链接
    public void addPdfImageFiles(int totalPages, String baseUrl, int mp3Length, LittlePhase littlePhase) {
        this.littlePhase=littlePhase;
        isReadyToShowButton = false;
        btnRead.setText("我已阅读");
        this.mp3Length = mp3Length;
        this.isNeedCombination = false;
        this.totalPages = totalPages;
        pdfImageList.clear();
        currentPage = 1;
        for (int i = 1; i <= totalPages; i++) {
            pdfImageList.add(baseUrl + String.format("%d.jpg", i));
            CLog.e("文件链接为："+baseUrl + String.format("%d.jpg", i));
        }
        load();
    }

    /**
     * Keeps the current mp3Length and button label, and turns on combination, so load draws each
     * page's signature or comment images over the page picture before showing it.
     */
    public void addPdfImageFilesAndCombination(int totalPages, String baseUrl, List<SignConfirmData> signConfirmDataList) {
        mSignConfirmDataList = new ArrayList<>();
        mSignConfirmDataList.addAll(signConfirmDataList);
        this.isNeedCombination = true;
        this.totalPages = totalPages;
        pdfImageList.clear();
        currentPage = 1;
        for (int i = 1; i <= totalPages; i++) {
            pdfImageList.add(baseUrl + String.format("%d.jpg", i));
            CLog.e("文件链接为："+baseUrl + String.format("%d.jpg", i));
        }
        load();
    }

    /**
     * Any open failure dialog is closed first, so a retry or a page change does not leave a stale
     * prompt. The read timer starts only once per opening of the board.
     */
    private void load() {
        closeAlertDialog();
        if (!isBoardOpened) {
            stTimerHelper.setMaxTime(mp3Length);
            //开启倒计时
            stTimerHelper.start();
            isBoardOpened = true;
        }

        if (!pdfImageList.isEmpty()) {
            // pdfImageList is indexed from 0 while currentPage counts from 1. An empty list skips
            // loading, and the arrows keep their previous gating.
            String imagePath = pdfImageList.get(currentPage - 1);
            //判断图片地址是否为null
            if (!TextUtils.isEmpty(imagePath)) {
                //不能滑动，不能点击
                isCanGoNext = false;
            }

            if (isNeedCombination) {
                // Captured so that a file arriving after the user changed page can be told apart
                // from the current one.
                final int loadPage = currentPage;
                GlideUtils.loadForFile(mContext, imagePath, new GlideUtils.LoadImgListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        LoadImgNotifier.notifyBitmapReady(this, bitmap);
                    }

                    @Override
                    public void onResourceReady(Drawable drawable) {
                        LoadImgNotifier.notifyDrawableReady(this, drawable);
                    }

                    @Override
                    public void onResourceReady(File file) {
                        // The page is taken from when the load began; a file for a page no longer
                        // current is dropped.
                        if (loadPage != currentPage) {
                            return;
                        }
                        getCombinationImage(file, loadPage);
                        isCanGoNext = true;
                    }

                    @Override
                    public void onLoadFailed() {
                        LoadImgNotifier.notifyLoadFailed(this);
                    }
                });
            } else {
                // Without combination, a returned bitmap counts as success. Failure comes either
                // from Glide or from the 10-step timeout timer started just before the request.
                GlideUtils.LoadImgListener listener = new GlideUtils.LoadImgListener() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        //可以滑动，可以点击
                        closeAlertDialog();
                        // The page is shown, so the next arrow works again. Cancelling the timeout
                        // stops it from later reporting a failure for a page that did load.
                        isCanGoNext = true;
                        cancelCardShowHelper();
                        //点击翻页接口调用
                        generalPageValue();
                    }

                    @Override
                    public void onResourceReady(Drawable drawable) {
                        LoadImgNotifier.notifyDrawableReady(this, drawable);
                    }

                    @Override
                    public void onResourceReady(File file) {
                        LoadImgNotifier.notifyFileReady(this, file);
                    }

                    @Override
                    public void onLoadFailed() {
                        //请重试
                        showAlertDialog(new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Counts retry clicks. The first two call load again. On the
                                // third, loading stops and the next arrow is unlocked so the user
                                // is not stuck. updateView sets the counter back to 0, so it
                                // counts per page visit.
                                loadFailTimes = loadFailTimes + 1;
                                if (loadFailTimes < 3) {
                                    load();
                                } else {
                                    isCanGoNext = true;
                                }
                            }
                        });
                        cancelCardShowHelper();
                    }
                };
                // Started before the request, so a request that never answers still ends in
                // onLoadFailed and the retry dialog.
                startCardShowWhenTimeout(10, listener);
                GlideUtils.loadForBitmap(mContext, imagePath, largeImageView, listener);
            }
        }
    }

    private StTimerHelper mCardTimeoutHelper;

    /**
     * Any earlier timeout is cancelled first, so only the latest request can raise a failure when
     * its timer completes.
     */
    private synchronized void startCardShowWhenTimeout(int maxTime,
                                                       GlideUtils.LoadImgListener listener) {
        cancelCardShowHelper();
        mCardTimeoutHelper = StTimerHelper.config(mContext).setMaxTime(maxTime).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
        mCardTimeoutHelper.start();
    }

    private void cancelCardShowHelper() {
        // A helper that has already finished is left in place and not cleared. Only a running one
        // is cancelled and dropped.
        if (mCardTimeoutHelper != null && mCardTimeoutHelper.isRunning()) {
            mCardTimeoutHelper.cancel();
            mCardTimeoutHelper = null;
        }
    }

    //点击翻页接口调用
    private void generalPageValue() {
        //点击翻页接口调用
        ThreadPoolAppUtil.getInstance().execute(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("oslpId", littlePhase.getOslpId());
                jsonObject.put("currentPage",currentPage);
                new STHttpUtils(mContext).postJsonRequestWithVersion(BaseServiceImpl.getUrl() + "order/generalPageValue", JSONObjectInstrumentation.toString(jsonObject), "v1.0.0");
            } catch (JSONException e) {
            }
        });
    }

    private void nextPage() {
        // Stays on the last page instead of going past it. load and updateView still run and
        // reload the same page.
        if (currentPage < totalPages) {
            currentPage++;
        }
        load();
        updateView();
    }

    private void prePage() {
        // Page 1 is the lower bound, so on the first page this only reloads.
        if (currentPage > MAX_PAGES) {
            currentPage--;
        }
        load();
        updateView();
    }

    private void updateView() {
        loadFailTimes = 0;

        if (enable) {
            // With one page there is nothing to move to, so only the read controls depend on the
            // timer.
            if (totalPages == MAX_PAGES) {//1页
                ivPrePage.setVisibility(GONE);
                ivNextPage.setVisibility(GONE);
                showReadNoteView(ifHasRead5Sec);
            } else {//多页
                if (currentPage == MAX_PAGES) {//第一页
                    ivPrePage.setVisibility(GONE);
                    ivNextPage.setVisibility(VISIBLE);
                } else if (currentPage == totalPages) {//最后一页
                    ivPrePage.setVisibility(VISIBLE);
                    ivNextPage.setVisibility(GONE);
                } else {//中间页
                    ivPrePage.setVisibility(VISIBLE);
                    ivNextPage.setVisibility(VISIBLE);
                }

                //判断是否点击了底部的我已阅读按钮
                if (!isReadyToShowButton) {
                    // Runs until the controls have been shown once. After that, going back from
                    // the last page does not hide them again.
                    showReadNoteView(currentPage >= totalPages && ifHasRead5Sec);
                }
            }
        } else {//不可点击
            // When disabled, the read controls stay visible only if setSignShowOperation(true) was
            // called.
            ivPrePage.setVisibility(GONE);
            ivNextPage.setVisibility(GONE);

            if (!isSignShowOperation) {
                tvReadNote.setVisibility(GONE);
                btnRead.setVisibility(GONE);
            }
        }

        pbLoading.setVisibility(GONE);
    }


    /**
     * 显示或隐藏阅读说明与阅读按钮
     *
     * @param show
     */
    private void showReadNoteView(boolean show) {
        if (show) {
            // Once set, updateView stops re-checking visibility for multi-page documents until
            // resetView or an add method clears the flag.
            isReadyToShowButton = true;
        }
        // Both views appear only when the caller allows them (ifShowReadNoteView) and the page and
        // timer conditions are met.
        tvReadNote.setVisibility((!show || !ifShowReadNoteView) ? GONE : VISIBLE);
        btnRead.setVisibility((!show || !ifShowReadNoteView) ? GONE : VISIBLE);

        // Each time the controls are revealed, the box starts unchecked and the button disabled,
        // so the user must tick the box before the button works.
        if (show && ifShowReadNoteView) {
            tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
            btnRead.setBackgroundResource(R.drawable.bg_rounded_btn_read_disable_main_color);
            btnRead.setEnabled(false);
        }
    }


    /**
     * Returns the board to its closed state: read controls hidden and unchecked, click gate
     * reopened, read time cleared. isBoardOpened is cleared so the next load starts the timer
     * again.
     */
    public void resetView() {
        btnNextClickTimes = 0;
        isSignShowOperation = false;

        isReadyToShowButton = false;
        ifShowReadNoteView = false;
        ivNextPage.setVisibility(GONE);
        ivPrePage.setVisibility(GONE);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
        tvReadNote.setVisibility(GONE);
        tvReadNote.setEnabled(true);
        btnRead.setEnabled(false);
        btnRead.setBackgroundResource(R.drawable.bg_rounded_btn_read_disable_main_color);
        largeImageView.setEnabled(true);
        btnRead.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        ifHasRead5Sec = false;

        isBoardOpened = false;
        closeAlertDialog();

        loadFailTimes = 0;
    }

    //关闭弹窗
    private void closeAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void showAlertDialog(OnNonDoubleClickListener listener) {
        // A dialog on a finishing Activity would fail to attach to its window, so nothing is
        // shown.
        if (mContext.isFinishing()) {
            //warning 弹出dialog前判断当前context
            return;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Checked after the old dialog is dismissed, so a failure reported after resetView leaves
        // no dialog open.
        if (!isBoardOpened) {
            return;
        }

        alertDialog = new StAlertDialog(mContext)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The dialog closes before the retry runs, and load closes any dialog
                        // again anyway.
                        alertDialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setTitle("温馨提示")
                .setContent("图片加载失败!")
                .setConfirmButtonTextColor(com.galravo.ai.R.color.main_theme_color)
                .setConfirmButtonText("重试");

        alertDialog.show();
    }


    public void setCallBack(IPageCallBack iPageCallBack) {
        this.mIPageCallBack = iPageCallBack;
    }

    /**
     * pageNum is used without a bounds check. While the list is non-empty, load reads index
     * pageNum - 1, so pageNum must lie between 1 and the page count.
     */
    public void gotoPage(int pageNum) {
        this.currentPage = pageNum;
        load();
        updateView();
    }

    /**
     * 选择框与阅读按钮[显示]
     */
    public void showCheckBox() {
        tvReadNote.setVisibility(View.VISIBLE);
        btnRead.setVisibility(View.VISIBLE);
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
        btnRead.setBackgroundResource(R.drawable.bg_rounded_btn_read_disable_main_color);
    }

    /**
     * Sets the page position without loading an image. The timer starts with whatever max time it
     * already has if the board is not yet open.
     */
    public void updatePages(int pages, int totalPages) {
        this.currentPage = pages;
        this.totalPages = totalPages;
        if (!isBoardOpened) {
            stTimerHelper.start();
            isBoardOpened = true;
        }

        updateView();
    }

    /**
     * 设置是否显示阅读说明
     *
     * @param ifShowReadNoteView
     */
    public void setIfShowReadNoteView(boolean ifShowReadNoteView) {
        this.ifShowReadNoteView = ifShowReadNoteView;
        updateView();
    }
    /**
     * 设置是否可用
     * @param enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Locks the controls and image. The page picture is fitted into the image view, so its
     * bottom is already in view and the picture stays where it is drawn.
     */
    public void goToBottom() {
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void showTis() {
        if (tvTis != null) {
            tvTis.setVisibility(View.VISIBLE);
        }
    }

    public void setSignShowOperation(boolean isSignShowOperation) {
        this.isSignShowOperation = isSignShowOperation;
    }



    /**
     * Each entry whose index matches the page is drawn on, in list order, so several entries stack
     * on one page. Offsets are scaled by 1.333 and y is measured up from the bottom. For example,
     * with a page 1000 px high, an overlay 60 px high, xOffset "30" and yOffset "100": the hidden
     * height is 1000 - 79.98, which gives 920. x becomes 39, and y becomes 920 - 133.3, which
     * gives 786.
     */
    private void getCombinationImage(File file, int currentPage) {
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
        try {
            for (SignConfirmData signConfirmData : mSignConfirmDataList) {
                if (signConfirmData.getIndex() == currentPage) {
                    Bitmap qrCodeBitmap = BitmapFactoryInstrumentation.decodeFile(signConfirmData.getSignOrCommentFilePath());
                    int bitmapHeightNoShow = (int) (bitmap.getHeight() - qrCodeBitmap.getHeight() * 1.333);

                    //先转化为px，在处理
                    int qrCodeXOffset = (int) (Integer.parseInt(signConfirmData.getXOffset()) * 1.333);
                    int qrCodeYOffset = (int) (bitmapHeightNoShow - Integer.parseInt(signConfirmData.getYOffset()) * 1.333);

                    bitmap = StImageUtil.combineBitmap(bitmap, qrCodeBitmap, qrCodeXOffset, qrCodeYOffset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Caching is turned off because each page bitmap is built fresh, so no earlier composite
        // is reused for the same view.
        RequestOptions requestOptions = new RequestOptions()
                .timeout(10 * 1000)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        Glide.with(mContext).load(bitmap).apply(requestOptions).into(largeImageView);
    }
}
