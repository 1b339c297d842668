/*
 * Draws a ring chart: each slice is a filled sector sized by its fraction of 360 degrees, and a
 * white circle drawn last covers the middle. onMeasure sets the radius from the width, onDraw
 * reads the parallel rate and color lists, and setRatesAndColors replaces both lists and requests
 * a redraw. Until data is set, a two-slice 60/40 sample is shown.
 */
package com.galravo.module_finish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.base.util.StDeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class StPieView extends View {

    private final Context mContext;
    //半径
    private float radius;
    private Paint mPaint;
    //百分比列表
    private final List<Float> mRateList = new ArrayList<>();
    //各圆弧颜色列表
    private final List<Integer> mColorList = new ArrayList<>();
    //间隙
    private int centerPointRadius;
    //开始角度
    private int startAngle = 90;

    public StPieView(Context context) {

        this(context, null);
    }

    public StPieView(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public StPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
        initData();
    }

    private void init() {
        //间隙半径
        centerPointRadius = StDeviceInfoUtil.dip2px(mContext, 0);
        float textSize = StDeviceInfoUtil.dip2px(mContext, 10);
        //画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
    }

    //赋初值
    private void initData() {
        float[] initRates = {60, 40};
        // Resource ids, resolved with ContextCompat.getColor only at draw time.
        int[] initColors = {R.color.red, R.color.color2};
        for (int i = 0; i < 2; i++) {
            //百分比
            mRateList.add(initRates[i] / 100);
            //颜色集合
            mColorList.add(initColors[i]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square runs from centerPointRadius to 2*radius+centerPointRadius on both axes, so
        // the circle fits inside the inset.
        RectF mRectF = new RectF(centerPointRadius,
                centerPointRadius,
                2 * radius + centerPointRadius,
                2 * radius + centerPointRadius);
        //扇形
        startAngle = 90;
        // startAngle is reset to 90 before this loop so repeated draws do not rotate the chart;
        // canvas angles run clockwise from 3 o'clock, so slices begin at the bottom. Each sweep is
        // the fraction times 360 truncated to int, e.g. 0.6 gives 216 and 0.4 gives 144; a
        // fractional sweep loses its remainder and can leave a small gap.
        for (int i = 0; i < mRateList.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ContextCompat.getColor(mContext, mColorList.get(i)));
            canvas.drawArc(mRectF, startAngle, (int) (mRateList.get(i) * 360), true, mPaint);
            startAngle += (int) (mRateList.get(i) * 360);
        }
        //中心
        mPaint.setColor(ContextCompat.getColor(mContext, com.galravo.ai.R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
        // The inner radius is radius/1.3, e.g. 100 px gives about 76.9, leaving a ring about 23 px
        // wide.
        canvas.drawCircle(radius + centerPointRadius, radius + centerPointRadius, radius / 1.3f, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width sets the radius, using int division: a 301 px width gives 150 before
        // subtracting the inset.
        radius = MeasureSpec.getSize(widthMeasureSpec) / 2 - centerPointRadius;
    }

    /**
     * Rates are percentages and are divided by 100 here; resourceColors sets the slice count, so
     * rates needs at least as many entries.
     */
    public void setRatesAndColors(int[] resourceColors, float[] rates) {

        mColorList.clear();
        mRateList.clear();
        for (int i = 0; i < resourceColors.length; i++) {

            mColorList.add(resourceColors[i]);
            mRateList.add(rates[i] / 100);
        }
        invalidate();
    }

}
