package com.galravo.stpickerview.listener;

import android.view.View;

/**
 * 选项选择器确定回调，依次为三列的选中位置（未用的列为 0）
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
