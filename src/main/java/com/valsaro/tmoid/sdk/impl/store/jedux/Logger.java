/*
 * Middleware that logs each action through Timber, both before and after passing it down the
 * chain.
 */
package com.valsaro.tmoid.sdk.impl.store.jedux;

import com.valsaro.tmoid.sdk.impl.store.AppAction;

import timber.log.Timber;

public class Logger<A,S> implements Store.Middleware<A, S> {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    @Override
    public void dispatch(Store<A, S> store, A action, Store.NextDispatcher<A> next) {

        Timber.i("--> " + action.toString());

        // Hands the action to the next middleware, or to the reducer at the end of the chain.
        next.dispatch(action);

        // Actions must be AppAction for this cast. It runs after the reduction has already
        // happened.
        Timber.d("<-- " + ((AppAction)action).getType());
    }
}
