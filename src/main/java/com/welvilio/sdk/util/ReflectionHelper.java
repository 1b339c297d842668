package com.welvilio.sdk.util;

import android.app.Application;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/** Reflection helpers and the name of the current process. */
public class ReflectionHelper {

    /** Calls a static method by name; null when it cannot be called. */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, types == null ? new Class<?>[0] : types);
            method.setAccessible(true);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getCurrentProcessName() {
        return getProcessName();
    }

    /** The name of this process: from the platform, else from /proc/self/cmdline. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        Object name = invokeStaticMethod("android.app.ActivityThread", "currentProcessName", null, null);
        if (name instanceof String) {
            return (String) name;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline"), "UTF-8"))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Throwable t) {
            return null;
        }
    }
}
