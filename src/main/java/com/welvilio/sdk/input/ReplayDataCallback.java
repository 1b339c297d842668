/*
 * Single-method interface that receives each replay event.
 */
package com.welvilio.sdk.input;

public interface ReplayDataCallback {
    void onReplayData(ReplayEvent replayEvent);
}
