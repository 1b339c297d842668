/*
 * Single callback raised once the last picture has been read.
 */
package com.galravo.module_orderCreatePaper.newOrder.listener;

public interface OnLastPictureLoadedCallback {
    void onLastPictureRead();
}
