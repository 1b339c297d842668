package com.galravo.sdk.listener;

import com.galravo.sdk.entity.StLocationInfo;

/**
 * Gao de positioning callback
 */
public interface ILocationListener {
    /**
     * Receives each fix as converted by IStLocationListener. Fields may be null.
     */
    void onReceiveLocation(StLocationInfo info);
}
