package com.welvilio.sdk.core;

/** The agent's network side: its uploader. */
public class NetworkManager {
    private final Uploader uploader = new Uploader();

    public Uploader getUploader() {
        return uploader;
    }
}
