package com.welvilio.sdk.agent.engine.webview;

import com.welvilio.sdk.jsbridge.JsMessage;

/** Told of the messages web pages send through the agent's JS bridge. */
public interface JsDataCallback {
    void onJsDataCallback(JsMessage jsData);
}
