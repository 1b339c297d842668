/*
 * Filters rapid repeat clicks: onClick keeps two view tags on the clicked view, one for which
 * listener last fired and one for when it fired. It forwards to the subclass's onNonDoubleClick
 * only when at least 500 ms of elapsed realtime have passed since that listener's last accepted
 * click.
 */
package com.galravo.base.listener;

import android.os.SystemClock;
import android.view.View;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.galravo.sample.common.R;

/**
 * 重复点击事件拦截
 */
@Instrumented
public abstract class OnNonDoubleClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔不能少于500毫秒
    private static final long MIN_CLICK_DELAY = 500;

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OnNonDoubleClickListener.class);
        long lastClickTime = 0;
        int key = R.id.id_view_double_click_obj;
        Object tag = v.getTag(key);
        // The stored time counts only if this same listener instance set it; otherwise
        // lastClickTime stays 0 and the click is judged against zero.
        if (tag == this) {
            Object time = v.getTag(R.id.id_view_double_click_time);
            if (time instanceof Long) {
                lastClickTime = (Long) time;
            }
        }
        long currentTime = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 and 1300 ms give 300 < 500, so the second is dropped without
        // moving the stored time, and a click at 1500 passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY) {
            v.setTag(R.id.id_view_double_click_time, currentTime);
            v.setTag(key, this);
            onNonDoubleClick(v);
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击的控件
     */
    public abstract void onNonDoubleClick(View v);
}
