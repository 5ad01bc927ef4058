package com.valsaro.tmoid.sdk.impl.store.jedux;

/**
 * Subscribe to the store by implementing this interface and passing the
 * implementation to the Store.subscribe method.
 */

public interface Subscriber {

    /**
     * Called back whenever the store has an updated state.
     */

    void onStateChanged();
}
