/*
 * Draws a cover of mCoverColor over the screen with a circular hole cut through it, sized from the
 * display metrics rather than from the view's own bounds. The constructor turns on a software
 * layer so that the SRC_OUT paint in onDraw blends with the circle drawn just before it. The
 * styled attributes are obtained and recycled without any value being read.
 */
package com.galravo.module_videoRecordLocal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.galravo.app.R;

public class RoundRectCoverView extends View {
    private int mPadding = 200, mRoundCorner = 400;
    private String mCoverColor = "#000000";
    private Paint paint;
    private PorterDuffXfermode porterDuffXfermode;


    public RoundRectCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A software layer makes the SRC_OUT mode blend against the pixels this view has already
        // drawn in the same pass.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.RoundRectCoverView);
        type.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();
        final int width = outMetrics.widthPixels;
        final int height = outMetrics.heightPixels;
        // The centre is 50 px right of the screen centre and the radius is 0.95 of half the
        // height, so a height of 2000 gives a radius of 950.
        canvas.drawCircle(width/2+50, height/2, (float) (height * 0.95/2),paint);
        paint.setColor(Color.parseColor(mCoverColor));
        // SRC_OUT keeps the cover only outside the circle drawn above
        paint.setXfermode(porterDuffXfermode);
        // The rect runs 100 px past the screen on each axis, so a width of 1080 gives a right edge
        // of 1180.
        canvas.drawRect(0, 0, Float.parseFloat(""+(width+100)), Float.parseFloat(""+(height+100)), paint);
        // Clearing the mode keeps the next frame's circle from being drawn with SRC_OUT.
        paint.setXfermode(null);


    }
}
