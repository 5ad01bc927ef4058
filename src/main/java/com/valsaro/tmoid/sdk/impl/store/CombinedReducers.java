/*
 * Folds one action through an ordered list of reducers, passing each one the state returned by the
 * one before.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.Arrays;
import java.util.List;

public class CombinedReducers<A extends Action, S extends State> implements Store.Reducer<A, S> {

    public final List<? extends Store.Reducer<A, S>> reducers;

    public CombinedReducers(List<? extends Store.Reducer<A, S>> reducers) {
        this.reducers = reducers;
    }

    @SafeVarargs
    public static <A extends Action, S extends State> CombinedReducers<A, S> from(Store.Reducer<A, S>... reducers) {
        // Arrays.asList wraps the given array in a fixed-size list backed by that array.
        return new CombinedReducers<>(Arrays.asList(reducers));
    }

    @Override
    public S reduce(A action, S state) {
        // With an empty list the input state is returned unchanged. For reducers [r1, r2] the
        // result is r2.reduce(a, r1.reduce(a, s)).
        S reduction = state;
        for (Store.Reducer<A, S> reducer : reducers) {
            reduction = reducer.reduce(action, reduction);
        }
        return reduction;
    }
}
