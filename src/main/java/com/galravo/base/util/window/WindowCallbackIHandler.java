/*
 * By default, each intercepted call is forwarded reflectively to the original Window.Callback.
 * Subclasses override interceptMethod and call super to keep normal handling.
 */
package com.galravo.base.util.window;

import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WindowCallbackIHandler {
    public Object interceptMethod(Method method, Object[] args, Window.Callback callback) throws IllegalAccessException, InvocationTargetException {
        try {
            return method.invoke(callback, args);
        } catch (InvocationTargetException e) {
            // The callback's own unchecked exceptions and errors are unwrapped so they propagate
            // as if called directly, while checked causes stay wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        }
    }
}
