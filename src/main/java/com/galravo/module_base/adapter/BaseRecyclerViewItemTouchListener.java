/*
 * Reports taps and long presses on RecyclerView children as adapter positions, feeding every
 * intercepted event to a GestureDetector. Taps are detected in the interception hook, long presses
 * in the detector's callback; both are looked up on the RecyclerView given to the constructor.
 */
package com.galravo.module_base.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    private Consumer<Integer> itemClickListener;
    private Consumer<Integer> itemLongClickListener;

    /**
     * 对RecyclerView加入触摸事件的控制,在该方法中通过GestureDetector判断是否产生了点击动作
     *
     * @param recyclerView 被监听的recyclerView
     */
    public BaseRecyclerViewItemTouchListener(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true on the release of a single tap,
                // which triggers the click report; a release that ends a long press is not
                // reported as a tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                //长按
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // NO_POSITION (-1) is passed on when the press is not over a child, so listeners
                // must check it.
                int position = childView != null ? recyclerView.getChildAdapterPosition(childView) : RecyclerView.NO_POSITION;
                if (itemLongClickListener != null) {
                    itemLongClickListener.accept(position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            //单击事件
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            int position = childView != null ? recyclerView.getChildAdapterPosition(childView) : RecyclerView.NO_POSITION;
            if (itemClickListener != null) {
                itemClickListener.accept(position);
            }
        }
        // The superclass returns false, so events are only observed and still reach child views
        // and scrolling.
        return super.onInterceptTouchEvent(rv, e);

    }

    public void setItemClickListener(Consumer<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(Consumer<Integer> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
