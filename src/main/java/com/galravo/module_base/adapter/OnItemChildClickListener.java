/*
 * Callback for clicks on a list item's child views, with the item position.
 */
package com.galravo.module_base.adapter;

import android.view.View;

public interface OnItemChildClickListener<T> {
    void onItemChildClick(BaseRVAdapter<T> adapter, View v, int position);
}
