/*
 * Closes the activity's input-confirm dialog on click, then passes the click to an optional
 * wrapped listener. Both fields must be set first.
 */
package com.galravo.module_base.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class InputConfirmListener extends OnNonDoubleClickListener {
    OnNonDoubleClickListener listener;
    StBaseActivity activity;

    @Override
    public void onNonDoubleClick(View v) {
        activity.inputConfirmDialog.dismiss();

        if (listener != null) {
            listener.onClick(v);
        }
    }
}
