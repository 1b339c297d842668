/*
 * A CustomWebView that, once a vertical scroll is clamped at the content's top or bottom edge,
 * allows ancestor views to intercept touches again so an enclosing scroller can continue the
 * gesture.
 */
package com.galravo.module_signatureAndComment.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galravo.module_base.view.CustomWebView;

public class MyWebView extends CustomWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY) {
            requestDisallowInterceptTouchEvent(false);
        }
    }

}
