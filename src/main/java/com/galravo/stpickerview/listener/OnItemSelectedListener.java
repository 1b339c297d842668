package com.galravo.stpickerview.listener;

/**
 * 滚轮选中项变化
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
