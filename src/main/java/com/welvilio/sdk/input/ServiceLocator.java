package com.welvilio.sdk.input;

/** Where the input side reaches the replay engine it reports to. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public InputSessionReplayEngine getReplayEngine() {
        return InputSessionReplayEngine.getInstance();
    }
}
