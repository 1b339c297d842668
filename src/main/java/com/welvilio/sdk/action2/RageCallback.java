/*
 * Callback contract that receives one MethodData event through handle.
 */
package com.welvilio.sdk.action2;

public interface RageCallback {
    void handle(MethodData data);
}
