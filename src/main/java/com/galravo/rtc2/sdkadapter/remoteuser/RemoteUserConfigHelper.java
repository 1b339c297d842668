package com.galravo.rtc2.sdkadapter.remoteuser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide list of the remote users seen in the room, with the streams they publish.
 */
public class RemoteUserConfigHelper {
    private static final RemoteUserConfigHelper INSTANCE = new RemoteUserConfigHelper();

    private final Map<String, Integer> userStreams = new LinkedHashMap<>();

    private RemoteUserConfigHelper() {
    }

    public static RemoteUserConfigHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addStream(String userId, int streamType) {
        Integer mask = userStreams.get(userId);
        userStreams.put(userId, (mask == null ? 0 : mask) | (1 << streamType));
    }

    public synchronized void removeStream(String userId, int streamType) {
        Integer mask = userStreams.get(userId);
        if (mask != null) {
            userStreams.put(userId, mask & ~(1 << streamType));
        }
    }

    public synchronized void removeUser(String userId) {
        userStreams.remove(userId);
    }

    public synchronized boolean hasStream(String userId, int streamType) {
        Integer mask = userStreams.get(userId);
        return mask != null && (mask & (1 << streamType)) != 0;
    }

    public synchronized void clear() {
        userStreams.clear();
    }
}
