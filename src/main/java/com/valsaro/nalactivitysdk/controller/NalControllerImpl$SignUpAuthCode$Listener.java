/*
 * Relays the sign-up page's callbacks to an ObservableEmitter of AuthCodeResponse passed in at
 * construction. A success whose result is an AuthCodeResponse is emitted as an item. An exception
 * or a SignUpError ends the stream with an error unless the subscriber has already gone.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.signupsdk.model.SignUpError;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

import io.reactivex.ObservableEmitter;

/**
 * Hands the sign up auth code page's result to the subscriber: the response's result on success, the page's
 * exception as the stream's error.
 */
public final class NalControllerImpl$SignUpAuthCode$Listener implements SignUpResponseListener {
    private final ObservableEmitter<AuthCodeResponse> emitter;

    public NalControllerImpl$SignUpAuthCode$Listener(ObservableEmitter<AuthCodeResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Response<?> response) {
        AsdkLog.d("sign up auth code success response : " + response);
        // A null response, or a result of another type, is only logged, and no item is emitted.
        if (response != null && response.getResult() instanceof AuthCodeResponse) {
            emitter.onNext((AuthCodeResponse) response.getResult());
        }
    }

    @Override
    public void onError(Exception ex) {
        AsdkLog.d("sign up auth code error response : " + ex.getMessage());
        // The disposed check keeps RxJava 2 from routing this error to its global handler after
        // the subscriber has left.
        if (!emitter.isDisposed()) {
            emitter.onError(ex);
        }
    }

    @Override
    public void onError(SignUpError error) {
        AsdkLog.d("sign up error response : " + error);
        if (!emitter.isDisposed()) {
            // Reported as a ServerErrorException with the generic server-error code, naming the
            // failing URL from the SignUpError.
            emitter.onError(new ServiceException.ServerErrorException(
                    ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                    "Signup failed for Invalid URL: " + error.getFailingUrl()));
        }
    }
}
