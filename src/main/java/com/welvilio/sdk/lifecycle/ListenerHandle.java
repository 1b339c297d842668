package com.welvilio.sdk.lifecycle;

/** What ActivityObserver.removeListener takes back: a registered listener. */
public interface ListenerHandle {
}
