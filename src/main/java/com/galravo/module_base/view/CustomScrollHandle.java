package com.galravo.module_base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * PDF 阅读时右侧显示当前页码的滚动指示条，随滚动位置上下移动，停止滚动后自动隐藏。
 */
public class CustomScrollHandle extends AppCompatTextView implements ScrollHandle {

    private static final int HIDE_DELAY_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private PDFView pdfView;

    public CustomScrollHandle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(4));
        setBackground(background);
        int padding = dp(6);
        setPadding(padding, padding / 2, padding, padding / 2);
        setVisibility(INVISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    @Override
    public void setScroll(float position) {
        if (pdfView != null) {
            setY(Math.max(0, (pdfView.getHeight() - getHeight()) * position));
        }
        show();
        hideDelayed();
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }
}
