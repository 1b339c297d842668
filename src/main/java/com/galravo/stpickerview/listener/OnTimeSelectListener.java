package com.galravo.stpickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
