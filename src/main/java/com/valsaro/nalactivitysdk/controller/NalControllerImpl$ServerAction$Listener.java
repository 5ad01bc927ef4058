/*
 * Feeds a server-action page's callbacks into an ObservableEmitter of Response. Successes are
 * emitted as items, and both error callbacks end the stream with an error while a subscriber is
 * attached.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.actions.ResponseCallbackListener;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.ObservableEmitter;

/**
 * Hands the server-action page's result to the subscriber: the response itself on success, the
 * page's exception or error code as the stream's error.
 */
public final class NalControllerImpl$ServerAction$Listener implements ResponseCallbackListener {
    private final ObservableEmitter<Response> emitter;

    public NalControllerImpl$ServerAction$Listener(ObservableEmitter<Response> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Response response) {
        AsdkLog.d("server action success response : " + response);
        // A null response is logged but emits nothing, because RxJava 2 does not accept null
        // items.
        if (response != null) {
            emitter.onNext(response);
        }
    }

    @Override
    public void onError(Exception exception) {
        AsdkLog.d("server action error response : " + exception.getMessage());
        if (!emitter.isDisposed()) {
            emitter.onError(exception);
        }
    }

    @Override
    public void onError(int errorCode, String title, String statusCode) {
        AsdkLog.d("server action error response : " + title);
        if (!emitter.isDisposed()) {
            // The numeric error code becomes the ASDKException's code as a string, and the title
            // becomes its message; for example, errorCode 500 gives code "500".
            emitter.onError(new ASDKException(String.valueOf(errorCode), title));
        }
    }
}
