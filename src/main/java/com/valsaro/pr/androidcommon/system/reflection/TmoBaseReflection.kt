package com.valsaro.pr.androidcommon.system.reflection

import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Base of the reflection helpers: lookups of classes, methods, fields and constructors on a class
 * and its superclasses, and calls through them.
 */
open class TmoBaseReflection {

    /** Selects methods during a class walk. */
    interface MethodFilter {
        fun matches(method: Method): Boolean
    }

    /** Receives each method found during a class walk. */
    interface MethodCallback {
        fun doWith(method: Method)
    }

    /** Receives each field found during a class walk. */
    interface FieldCallback {
        @Throws(IllegalArgumentException::class, IllegalAccessException::class)
        fun doWith(field: Field)
    }

    companion object {

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        fun findClassByName(name: String): Class<*> = Class.forName(name)

        @JvmStatic
        fun Any.findClassByObject(): Class<*> = this.javaClass

        /** Finds a method declared on [clazz] or one of its superclasses, public or not. */
        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun findMethod(clazz: Class<*>?, name: String, vararg parameterTypes: Class<*>?): Method {
            if (clazz == null) throw NoSuchMethodException(name)
            var type: Class<*>? = clazz
            while (type != null) {
                try {
                    return type.getDeclaredMethod(name, *parameterTypes)
                } catch (ignored: NoSuchMethodException) {
                    type = type.superclass
                }
            }
            return clazz.getMethod(name, *parameterTypes)
        }

        /** Finds a field declared on [clazz] or one of its superclasses, public or not. */
        @JvmStatic
        @Throws(NoSuchFieldException::class)
        fun findField(clazz: Class<*>, name: String): Field {
            var type: Class<*>? = clazz
            while (type != null) {
                try {
                    return type.getDeclaredField(name)
                } catch (ignored: NoSuchFieldException) {
                    type = type.superclass
                }
            }
            return clazz.getField(name)
        }

        /** All methods named [name] declared on [clazz] and its superclasses. */
        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun getAllDeclaredMethodsWithSameName(clazz: Class<*>, name: String): List<Method> {
            val filter = TmoBaseReflectionCompanionGetAllDeclaredMethodsWithSameNameMethodFilterClosure(name)
            val methods = mutableListOf<Method>()
            val callback = TmoBaseReflectionCompanionGetUniqueDeclaredMethodsClosure(methods)
            var type: Class<*>? = clazz
            while (type != null) {
                type.declaredMethods.filter { filter.matches(it) }.forEach { callback.doWith(it) }
                type = type.superclass
            }
            if (methods.isEmpty()) throw NoSuchMethodException("${clazz.name}.$name")
            return methods
        }

        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun <T> getConstructor(clazz: Class<T>, vararg parameterTypes: Class<*>): Constructor<T> =
            clazz.getDeclaredConstructor(*parameterTypes).setAccessible()

        @JvmStatic
        @Throws(
            InstantiationException::class,
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        fun <T> newInstance(constructor: Constructor<T>, vararg args: Any?): T = constructor.newInstance(*args)

        /** Calls [method] on [target] (null or a class for static methods). */
        @JvmStatic
        @Throws(IllegalAccessException::class)
        fun invokeMethod(method: Method, target: Any?, vararg args: Any?): Any? {
            return try {
                method.invoke(target, *args)
            } catch (ex: InvocationTargetException) {
                val cause = ex.targetException
                if (cause is RuntimeException) throw cause
                throw IllegalStateException(cause)
            }
        }

        /** Reads [field] of [target]; an inaccessible field is an IllegalStateException. */
        @JvmStatic
        fun getField(field: Field, target: Any?): Any? {
            return try {
                field.setAccessible()
                field.get(target)
            } catch (ex: IllegalAccessException) {
                throw IllegalStateException(ex)
            }
        }

        @JvmStatic
        fun <T : AccessibleObject> setAccessible(accessible: T): T {
            if (!accessible.isAccessible) accessible.isAccessible = true
            return accessible
        }

        @JvmStatic
        @JvmName("makeAccessible")
        fun <T : AccessibleObject> T.setAccessible(): T = setAccessible(this)

        @JvmStatic
        fun logReflectionFailure(context: String, exception: Throwable) {
            CommonSdkLog.e("Reflection failed in $context", exception)
        }

        /** Throws [ex] as it is when unchecked, else wrapped in a RuntimeException. */
        @JvmStatic
        fun rethrowRuntimeException(ex: Throwable): Nothing {
            if (ex is RuntimeException) throw ex
            if (ex is Error) throw ex
            throw RuntimeException(ex)
        }
    }
}
