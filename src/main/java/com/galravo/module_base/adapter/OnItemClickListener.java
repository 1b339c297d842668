/*
 * Callback for a tap on a whole list item, given its position.
 */
package com.galravo.module_base.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(BaseRVAdapter<T> adapter, View v, int position);
}
