package com.welvilio.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** Looks up classes, fields and methods by name. */
public class ClassUtils {

    public static boolean classExists(String className) {
        try {
            Class.forName(className, false, ClassUtils.class.getClassLoader());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Whether the class or one of its superclasses has one of the names. */
    public static boolean matchesAny(Class<?> clazz, List<String> classNames) {
        if (classNames == null) {
            return false;
        }
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (classNames.contains(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the object's class or one of its superclasses has the name. */
    public static boolean isInstanceOf(Object object, String className) {
        return object != null && matchesAny(object.getClass(), java.util.Collections.singletonList(className));
    }

    /** The field of the named declaring class (a superclass of clazz), made accessible. */
    public static Field findField(Class<?> clazz, String declaringClassName, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (declaringClassName == null || c.getName().equals(declaringClassName)) {
                try {
                    Field field = c.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    if (declaringClassName != null) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static Object getFieldValue(Object object, String declaringClassName, String fieldName) {
        if (object == null) {
            return null;
        }
        try {
            Field field = findField(object.getClass(), declaringClassName, fieldName);
            return field == null ? null : field.get(object);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The value of a field declared by the object's class or a superclass. */
    public static Object getFieldValue(Object object, String fieldName) {
        return getFieldValue(object, null, fieldName);
    }

    public static boolean setFieldValue(String fieldName, Object object, Object value) {
        if (object == null) {
            return false;
        }
        try {
            Field field = findField(object.getClass(), null, fieldName);
            if (field == null) {
                return false;
            }
            field.set(object, value);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Calls a method declared by the object's class or a superclass, matched by name and arg count. */
    public static Object invokeMethod(Object object, String methodName, Object[] args) {
        if (object == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(object, args);
                    } catch (IllegalArgumentException e) {
                        // Argument types do not fit this overload; try the next one.
                    } catch (Throwable t) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
