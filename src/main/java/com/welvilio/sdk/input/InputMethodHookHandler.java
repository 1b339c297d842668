/*
 * Bridges the binder proxy to InputMethodHooker: calls that reach forwardCall go to the hooker's
 * handleProxyCall, while invoke returns null and does nothing else.
 */
package com.welvilio.sdk.input;

import com.welvilio.sdk.hook.BinderProxy;

import java.lang.reflect.Method;

final class InputMethodHookHandler implements BinderProxy.Callback {
    /**
     * Set once by the constructor. This is the hooker that receives every forwarded call.
     */
    private InputMethodHooker hooker;

    InputMethodHookHandler(InputMethodHooker inputMethodHooker) {
        this.hooker = inputMethodHooker;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }

    @Override
    public final void forwardCall(Method method, Object[] args) {
        this.hooker.handleProxyCall(method, args);
    }
}
