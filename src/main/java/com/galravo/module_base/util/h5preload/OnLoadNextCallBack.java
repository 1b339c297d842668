/*
 * Called by a web view to have its container start loading the next page.
 */
package com.galravo.module_base.util.h5preload;

public interface OnLoadNextCallBack {
    void onLoadNext();
}
