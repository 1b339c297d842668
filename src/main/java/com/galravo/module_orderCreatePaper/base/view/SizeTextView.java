package com.galravo.module_orderCreatePaper.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SizeTextView extends AppCompatTextView {
    public SizeTextView(Context context) {
        super(context);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selected means 18sp bold on the default typeface; unselected means 16sp normal on sans
     * serif.
     */
    private void initSize() {
        if (isSelected()) {
            setTextSize(18f);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextSize(16f);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after drawing, so the size and typeface for the current selected state appear
        // from the next layout and draw pass.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
