package com.welvilio.sdk.hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a system service's interface (named by serviceName and interfaceName) so that each call
 * is shown to the callback before it reaches the real service.
 */
public class BinderProxy {

    /** Sees the calls made through the proxy. */
    public interface Callback {
        /** Answers a call itself; null lets the call go on to the real service. */
        Object invoke(Object proxy, Method method, Object[] args);

        void forwardCall(Method method, Object[] args);
    }

    private final String serviceName;
    private final String interfaceName;
    private final Callback callback;

    public BinderProxy(String serviceName, String interfaceName, Callback callback) {
        this.serviceName = serviceName;
        this.interfaceName = interfaceName;
        this.callback = callback;
    }

    public String getServiceName() {
        return serviceName;
    }

    /** A proxy of the interface that shows each call to the callback, then makes it on target. */
    public Object wrap(final Object target) throws ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                callback.forwardCall(method, args);
                Object answer = callback.invoke(proxy, method, args);
                if (answer != null) {
                    return answer;
                }
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }
}
