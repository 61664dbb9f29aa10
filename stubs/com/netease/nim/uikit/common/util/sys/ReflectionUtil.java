// Stand-in for the NetEase IM UI kit: calls a method by name, also a non-public one.
package com.netease.nim.uikit.common.util.sys;

import java.lang.reflect.Method;

public class ReflectionUtil {
    /** Calls the named method of obj (searching its superclasses); null when none or it fails. */
    public static Object invokeMethod(Object obj, String methodName, Object[] args) {
        if (obj == null) {
            return null;
        }
        Object[] params = args == null ? new Object[0] : args;
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == params.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(obj, params);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
