/*
 * Closes the activity's input-confirm dialog, then stores its typed text in the clicked view's tag
 * and forwards the click to the wrapped listener. The input is read after dismissal.
 */
package com.galravo.module_base.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class InputConfirmWithTagListener extends OnNonDoubleClickListener {
    OnNonDoubleClickListener listener;
    StBaseActivity activity;

    @Override
    public void onNonDoubleClick(View v) {
        activity.inputConfirmDialog.dismiss();

        if (listener != null) {
            // 将输入内容通过tag传给监听者
            v.setTag(activity.inputConfirmDialog.getInput());
            listener.onClick(v);
        }
    }
}
