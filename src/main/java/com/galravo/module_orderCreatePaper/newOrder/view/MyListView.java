/*
 * A ListView that reports the full height of all its rows when measured, so the list grows with
 * its content instead of scrolling inside a limited viewport.
 */
package com.galravo.module_orderCreatePaper.newOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list take its rows' total height. Shifting right
        // by two keeps the value inside the size bits of a MeasureSpec, so the mode bits stay
        // intact.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


}
