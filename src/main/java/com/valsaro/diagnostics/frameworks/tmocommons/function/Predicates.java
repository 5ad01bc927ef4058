package com.valsaro.diagnostics.frameworks.tmocommons.function;

import io.reactivex.functions.Predicate;

/**
 * Common predicates.
 */
public final class Predicates {

    private Predicates() {
    }

    /**
     * @return a predicate that accepts every value
     */
    public static <T> Predicate<T> alwaysTrue() {
        return new Predicate<T>() {
            @Override
            public boolean test(T t) {
                return true;
            }
        };
    }
}
