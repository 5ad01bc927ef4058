package com.valsaro.diagnostics.frameworks.tmocommons.function;

/**
 * Interface designed similarly to {@link java.util.function.Predicate}.
 *
 */
public interface Predicate<T> {

    /**
     * Returns whether t satisfies the condition this predicate represents.
     */
    boolean test(T t);

}
