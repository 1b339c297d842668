/*
 * Callback for a long press on a list item; returning true consumes it.
 */
package com.galravo.module_base.adapter;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(BaseRVAdapter<T> adapter, View v, int position);
}
