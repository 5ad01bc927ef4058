/*
 * Turns the fallback login page's callbacks into events on one ObservableEmitter of
 * AuthCodeResponse, passed in at construction. A success whose result is an AuthCodeResponse is
 * emitted and completes the stream. Each other outcome becomes onError while the subscriber is
 * still attached.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;

import io.reactivex.ObservableEmitter;

/**
 * Hands the fallback login auth code page's result to the subscriber: the response's result on success, the page's
 * exception as the stream's error.
 */
public final class NalControllerImpl$FallbackAuthCode$Listener implements FallbackResponseListener {
    private final ObservableEmitter<AuthCodeResponse> emitter;

    public NalControllerImpl$FallbackAuthCode$Listener(ObservableEmitter<AuthCodeResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Response<?> response) {
        AsdkLog.d("fallback login auth code success response : " + response);
        // A null response, or a result of another type, fails the instanceof test and falls to the
        // server-error branch below.
        if (response != null && response.getResult() instanceof AuthCodeResponse) {
            emitter.onNext((AuthCodeResponse) response.getResult());
            emitter.onComplete();
        } else if (!emitter.isDisposed()) {
            emitter.onError(new ServiceException.ServerErrorException(
                    ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                    "Fallback login auth code response had no auth code"));
        }
    }

    @Override
    public void onError(Exception ex) {
        AsdkLog.d("fallback login auth code error response : " + ex.getMessage());
        // The isDisposed check stops an error meant for a subscriber that has already gone from
        // reaching RxJava's global error handler.
        if (!emitter.isDisposed()) {
            emitter.onError(ex);
        }
    }

    @Override
    public void onError(FallbackLoginError error) {
        AsdkLog.d("fallback login error response : " + error);
        // Wrapped as a ServerErrorException that carries the SERVER_ERROR_EXCEPTION code and the
        // failing URL taken from the error.
        if (!emitter.isDisposed()) {
            emitter.onError(new ServiceException.ServerErrorException(
                    ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                    "Fallback login failed for URL: " + error.getFailingUrl()));
        }
    }
}
