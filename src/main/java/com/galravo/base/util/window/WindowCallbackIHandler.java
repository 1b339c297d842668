package com.galravo.base.util.window;

import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WindowCallbackIHandler {
    /**
     * By default the call is forwarded unchanged to the original callback. Overrides should end
     * with super to keep that behaviour.
     */
    public Object interceptMethod(Method method, Object[] args, Window.Callback callback) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(callback, args);
    }
}
