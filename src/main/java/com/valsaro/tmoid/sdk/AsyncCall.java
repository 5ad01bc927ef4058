/*
 * A handle to an asynchronous operation that can be cancelled and checked for cancellation.
 */
package com.valsaro.tmoid.sdk;

public interface AsyncCall {

    void cancel();

    boolean isCancelled();

}
