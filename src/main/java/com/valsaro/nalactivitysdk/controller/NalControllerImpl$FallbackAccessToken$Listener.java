/*
 * Bridges the fallback login page's callbacks into one RxJava ObservableEmitter of
 * AccessTokenResponse, held from construction. A success carrying an AccessTokenResponse emits it
 * and completes the stream. Any other success, an exception or a FallbackLoginError ends the
 * stream with an error instead.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;

import io.reactivex.ObservableEmitter;

/**
 * Hands the fallback login access token page's result to the subscriber: the response's result on success, the page's
 * exception as the stream's error.
 */
public final class NalControllerImpl$FallbackAccessToken$Listener implements FallbackResponseListener {
    private final ObservableEmitter<AccessTokenResponse> emitter;

    public NalControllerImpl$FallbackAccessToken$Listener(ObservableEmitter<AccessTokenResponse> emitter) {
        this.emitter = emitter;
    }

    /**
     * instanceof is false for a null result, so a success with no result, or with a result of
     * another type, is reported as a server error rather than left open.
     */
    @Override
    public void onSuccess(Response<?> response) {
        AsdkLog.d("fallback login access token success response : " + response);
        if (response != null && response.getResult() instanceof AccessTokenResponse) {
            emitter.onNext((AccessTokenResponse) response.getResult());
            emitter.onComplete();
        } else if (!emitter.isDisposed()) {
            emitter.onError(new ServiceException.ServerErrorException(
                    ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                    "Fallback login access token response had no access token"));
        }
    }

    @Override
    public void onError(Exception ex) {
        AsdkLog.d("fallback login access token error response : " + ex.getMessage());
        // In RxJava 2, onError on an already disposed emitter goes to the global error handler, so
        // the error is skipped once the subscriber has gone.
        if (!emitter.isDisposed()) {
            emitter.onError(ex);
        }
    }

    @Override
    public void onError(FallbackLoginError error) {
        AsdkLog.d("fallback login error response : " + error);
        // The page error becomes a ServerErrorException with the generic server-error code; only
        // the failing URL is carried into the message.
        if (!emitter.isDisposed()) {
            emitter.onError(new ServiceException.ServerErrorException(
                    ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                    "Fallback login failed for URL: " + error.getFailingUrl()));
        }
    }
}
