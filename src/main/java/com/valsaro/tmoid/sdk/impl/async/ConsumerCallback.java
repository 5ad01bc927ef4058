/*
 * Consumer that stores the value it accepts for later reading through getResponse; each accept
 * overwrites the previous value.
 */
package com.valsaro.tmoid.sdk.impl.async;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ConsumerCallback<T> implements Consumer<T> {
    public T response;

    @Override
    public void accept(@NonNull T result) throws Exception {
        response = result;
    }

    public T getResponse() {
        return response;
    }
}
