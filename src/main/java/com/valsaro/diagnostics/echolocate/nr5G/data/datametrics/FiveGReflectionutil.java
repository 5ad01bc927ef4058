/*
 * Supports the copy constructors of the log classes. getclass resolves and returns the runtime
 * class of a source object, and callMethod invokes a named getter on that object and returns its
 * result as a string. Lookup failures are logged through Timber and turned into a null result
 * instead of an exception.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import timber.log.Timber;

public class FiveGReflectionutil {
    /**
     * Finds the method by name, invokes it with no arguments and returns toString() of the result.
     * A NullPointerException, which occurs for example when the getter returns null, is caught
     * together with NoSuchMethodException and IllegalAccessException. In each of these cases the
     * exception is logged and null is returned. Other exceptions propagate to the caller.
     */
    public static String callMethod(Class<?> cl, String methodName, Object myObject) {
        String str = null;
        try {
            return ReflectionUtils.invokeMethod(ReflectionUtils.findMethod(cl, methodName), myObject).toString();
        } catch (NoSuchMethodException | IllegalAccessException | NullPointerException e) {
            Timber.e(e);
            return str;
        }
    }

    /**
     * The argument must be non-null because getClass is called on it directly, so callers check
     * for null first. The class's public method names and declared field names are logged at debug
     * level as comma-separated lists. If the class name cannot be resolved, null is returned.
     */
    public static Class getclass(Object myObject) {
        String className = myObject.getClass().getName();
        try {
            Class myClass = ReflectionUtils.findClassByName(className);
            StringBuilder methods = new StringBuilder();
            for (Method method : myClass.getMethods()) {
                methods.append(method.getName()).append(",");
            }
            Timber.d("Methods %s was found in %s class", methods.toString(), className);
            StringBuilder fields = new StringBuilder();
            for (Field field : myClass.getDeclaredFields()) {
                fields.append(field.getName()).append(",");
            }
            Timber.d("Fields %s was found in %s class", fields.toString(), className);
            return myClass;
        } catch (ClassNotFoundException e) {
            Timber.e("Couldn't find class %s", className);
            return null;
        }
    }
}
