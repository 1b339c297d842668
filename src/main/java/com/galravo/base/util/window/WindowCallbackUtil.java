/*
 * Replaces a window's Window.Callback with a dynamic proxy. Every callback call is then routed
 * through a WindowCallbackIHandler, together with the callback that was installed before.
 */
package com.galravo.base.util.window;

import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.galravo.base.log.CLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WindowCallbackUtil {
    /**
     * 拦截创建
     */
    public static WindowCallbackUtil createUtil(Window window, WindowCallbackIHandler iHandler) {
        return new WindowCallbackUtil(window, iHandler);
    }

    private final WindowCallbackIHandler iHandler;

    private WindowCallbackUtil(Window window, WindowCallbackIHandler iHandler) {
        this.iHandler = iHandler;
        if (window != null) {
            try {
                // The proxy implements WindowCallbackWrapper's interfaces and captures the current
                // callback once. On failure the error is logged and the original callback stays in
                // place.
                window.setCallback((Window.Callback) Proxy.newProxyInstance(
                        WindowCallbackWrapper.class.getClassLoader(),
                        WindowCallbackWrapper.class.getInterfaces(),
                        new InvocationHandlerUtil(window.getCallback())));
            } catch (Exception e) {
                CLog.e("WindowCallbackUtil：" + e.getMessage());
            }
        }
    }

    /**
     * An inner class, so it can reach iHandler. Object methods such as equals and hashCode on the
     * proxy also arrive here.
     */
    private class InvocationHandlerUtil implements InvocationHandler {

        private final Window.Callback callback;

        public InvocationHandlerUtil(Window.Callback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            return iHandler.interceptMethod(method, args, callback);
        }
    }
}
