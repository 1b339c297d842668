/*
 * Registration contract shared by both counting streams, which forward these calls to their
 * dispatcher.
 */
package com.welvilio.sdk.event2;

public interface ListenerRegistry {

    void removeListener(StreamListener listener);

    void addListener(StreamListener listener);
}
