package com.welvilio.sdk.event2;

/** Told once when a counted stream ends (its byte count in the event) or fails. */
public interface StreamListener {
    void onStreamComplete(StreamEvent event);

    void onStreamError(StreamEvent event);
}
