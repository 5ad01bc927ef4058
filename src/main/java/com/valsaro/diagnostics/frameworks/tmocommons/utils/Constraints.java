package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * The Constraints utility class used either in the business logic or the unit tests cases.
 * It is used to throw some exceptions if a condition is not satisfied.
 */
public class Constraints {

    private Constraints() {}

    /**
     * Throws exception if string is empty
     *
     * @param string input string
     * @return same input string
     */
    @SuppressWarnings("all")
    public static String throwIfEmpty(String string) {
        // TextUtils.isEmpty is true for null as well, so null also gives IllegalArgumentException
        // rather than NullPointerException.
        throwIfTrue(TextUtils.isEmpty(string));
        return string;
    }

    /**
     * Throws exception if false is provided
     *
     * @param condition boolean value
     */
    public static void throwIfFalse(boolean condition) {
        // The variants without a message throw an IllegalArgumentException with no message.
        throwIfFalse(condition, new IllegalArgumentException());
    }

    /**
     * Throws the given exception if the two values differ.
     */
    public static void throwIfNotEqual(boolean valueA, boolean valueB, RuntimeException cce) {
        // XOR: this throws only when exactly one of the two values is true.
        if (valueA ^ valueB) {
            throw cce;
        }
    }

    /**
     * Throws exception if null is provided
     * This method returns T as well so it can be used more elegant. E.g.:
     * public final void validateBean(ActivationBeanWithContainer beanWithContainer)
     * Constraints.throwIfNull(beanWithContainer.getActivationBean()).getBillingInfo().validateBean();
     *
     * @param type the reference
     * @return same reference if condition satisfies
     */
    public static <T> T throwIfNull(T type) {
        return throwIfNull(type, new NullPointerException());
    }

    /**
     * Throws exception if true is provided
     *
     * @param condition boolean value
     */
    public static void throwIfTrue(boolean condition) {
        throwIfTrue(condition, new IllegalArgumentException());
    }

    /**
     * Log message if true
     *
     * @param condition boolean
     */
    public static void warnIfTrue(boolean condition) {
        // Logs instead of throwing. This works only because throwIfTrue(boolean) throws
        // IllegalArgumentException, which is what gets caught.
        try {
            throwIfTrue(condition);
        } catch (IllegalArgumentException iae) {
            Timber.e(iae);
        }
    }

    /**
     * Throws exception if false is provided
     *
     * @param condition boolean value
     * @param message   the message of exception
     */
    public static void throwIfFalse(boolean condition, String message) {
        throwIfFalse(condition, new IllegalArgumentException(message));
    }

    /**
     * Throws exception if null is provided
     * This method returns T as well so it can be used more elegant. E.g.:
     * public final void validateBean(ActivationBeanWithContainer beanWithContainer)
     * Constraints.throwIfNull(beanWithContainer.getActivationBean()).getBillingInfo().validateBean();
     *
     * @param type    the reference
     * @param message the message for the exception
     * @return same reference if condition satisfies
     */
    public static <T> T throwIfNull(T type, String message) {
        return throwIfNull(type, new NullPointerException(message));
    }

    /**
     * Throws exception if true is provided
     *
     * @param condition boolean value
     * @param message   the message of exception
     */
    public static void throwIfTrue(boolean condition, String message) {
        throwIfTrue(condition, new IllegalArgumentException(message));
    }

    /**
     * Throws exception if false is provided
     *
     * @param condition boolean value
     * @param e         the runtime exception
     */
    public static void throwIfFalse(boolean condition, RuntimeException e) {
        if (!condition) {
            throw e;
        }
    }

    /**
     * Throws exception if null is provided
     * This method returns T as well so it can be used more elegant. E.g.:
     * public final void validateBean(ActivationBeanWithContainer beanWithContainer)
     * Constraints.throwIfNull(
     * beanWithContainer.getActivationBean()).getBillingInfo().validateBean();
     *
     * @param type the reference
     * @param e    the runtime exception to be thrown
     * @return same reference if condition satisfies
     */
    public static <T> T throwIfNull(T type, RuntimeException e) {
        if (type == null) {
            throw e;
        }

        return type;
    }

    /**
     * Throws exception if true is provided
     *
     * @param condition boolean value
     * @param e         the runtime exception
     */
    public static void throwIfTrue(boolean condition, RuntimeException e) {
        if (condition) {
            throw e;
        }
    }

    /**
     * Log message if true
     *
     * @param condition boolean
     * @param message   the message of exception
     */
    public static void warnIfTrue(boolean condition, String message) {
        try {
            throwIfTrue(condition, message);
        } catch (IllegalArgumentException iae) {
            Timber.e(iae);
        }
    }

    /**
     * Log message if true
     *
     * @param condition boolean
     * @param e         the runtime exception
     */
    public static void warnIfTrue(boolean condition, RuntimeException e) {
        // Only IllegalArgumentException and its subclasses are caught and logged. Any other
        // RuntimeException passed in still reaches the caller.
        try {
            throwIfTrue(condition, e);
        } catch (IllegalArgumentException iae) {
            Timber.e(iae);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception escapes without being declared.
     * The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
     * sees a throw. It never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Throws the given exception, unchecked, if null is provided.
     *
     * @param type the reference
     * @param e    the exception to be thrown
     * @return same reference if condition satisfies
     */
    public static <T, E extends Exception> T throwIfNull(T type, E e) {
        // The catch rethrows whatever was thrown unchanged, so the caller receives e itself, even
        // when it is a checked exception.
        try {
            if (type == null) {
                throw sneakyThrow(e);
            }
            return type;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
}
