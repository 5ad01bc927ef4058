/*
 * Declares the push-authentication calls, each returning an RxJava Observable: checking a push
 * request ID, updating a push status, a bio-authentication check and PIN validation.
 * PushAuthControllerImpl implements them.
 */
package com.valsaro.pushhandlersdk.controller;

import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;

import io.reactivex.Observable;

public interface PushAuthController {

    Observable<PushRequestResponse> validatePushRequestId(String assertionBody, String url);
    Observable<PushStatusResponse> updatePushStatus(String status,String url, String transId,String authcode,String assertionBody);
    Observable<String> validateBioAuthentication();
    Observable<PinResponse> validatePushPin(String pin,String transId,String uuid,String assertionBody);
}
