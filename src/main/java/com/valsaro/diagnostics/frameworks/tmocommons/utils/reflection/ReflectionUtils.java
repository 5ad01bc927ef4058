package com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers for platform and vendor classes the SDK can't link against.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    public static Class<?> findClassByName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Class<?> findClassByObject(Object object) {
        return object.getClass();
    }

    public static <T> Constructor<T> getConstructor(Class<T> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
        Constructor<T> constructor = clazz.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor;
    }

    public static <T> T newInstance(Constructor<T> constructor, Object... args)
            throws InstantiationException, IllegalAccessException, InvocationTargetException {
        return constructor.newInstance(args);
    }

    /**
     * A public method of the class or its super types, else a method declared on the class or one
     * of its superclasses (made accessible).
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                    // try the superclass
                }
            }
            throw e;
        }
    }

    /**
     * Invokes the method; an exception the method itself throws is rethrown unchecked, with it as
     * the cause.
     */
    public static Object invokeMethod(Method method, Object target, Object... args) throws IllegalAccessException {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(method.getName() + " failed", e.getCause());
        }
    }

    public static void setAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }

    /**
     * @return the methods declared on the class itself with this name (any parameters)
     */
    public static List<Method> getAllDeclaredMethodsWithSameName(Class<?> clazz, String name) {
        List<Method> methods = new ArrayList<>();
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                methods.add(method);
            }
        }
        return methods;
    }
}
