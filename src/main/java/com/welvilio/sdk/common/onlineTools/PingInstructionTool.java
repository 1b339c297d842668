/*
 * Runs a ping through native code. The constructor initializes the native bridge if it is not
 * ready, and ping returns null instead of calling nativePing whenever the bridge is still not
 * ready.
 */
package com.welvilio.sdk.common.onlineTools;

import com.welvilio.sdk.agent.engine.external.Keep;
import com.welvilio.sdk.util.NativeBridge;

public class PingInstructionTool {
    public PingInstructionTool() {
        if (!NativeBridge.getInstance().isReady()) {
            NativeBridge.getInstance().initialize();
        }
    }

    public PingResultBean ping(String url, int timeout, int packetLossCount, boolean otherOperator) {
        if (!NativeBridge.getInstance().isReady()) {
            return null;
        }
        PingResultBean pingResultBean = nativePing(url, timeout, packetLossCount, otherOperator);
        return pingResultBean;
    }

    @Keep
    public native PingResultBean nativePing(String url, int timeout, int packetLossCount, boolean otherOperator);
}
