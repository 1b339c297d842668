/*
 * A text view whose text is larger and bold while selected and smaller and plain otherwise. Every
 * constructor and each setSelected call run initSize, so the size and typeface follow the selected
 * state: 18 sp bold in the default typeface when selected, 16 sp normal sans serif when not.
 */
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
        initSize();
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    public SizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super.setSelected must run first because initSize reads isSelected to choose the style.
        initSize();
    }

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
        // The size and typeface are already applied by the constructors and setSelected, so this
        // only re-applies the current selected state and normally changes nothing.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to the superclass, so measuring uses whatever size initSize last applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
