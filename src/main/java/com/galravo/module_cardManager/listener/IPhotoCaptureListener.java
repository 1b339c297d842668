/*
 * Notified after a photo is taken, with a mode id and whether the photo shows an ID card.
 */
package com.galravo.module_cardManager.listener;

public interface IPhotoCaptureListener {
    void onPhotoCaptured(int modeId, boolean isPhotoIdCard);
}
