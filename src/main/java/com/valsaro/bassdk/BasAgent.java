/*
 * Declares the BAS operations as RxJava Observables, so each result or failure arrives through the
 * returned stream rather than as a return value or a thrown exception.
 */
package com.valsaro.bassdk;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;

/**
 * The biometric (BAS) agent's api: bio authentication and registration for an access token or an
 * auth code, deregistration and the list of registrations.
 */
public interface BasAgent {

    Observable<AccessTokenResponse> basAuthAccessToken(UserInfo userInfo, String msisdn, String uniqueDeviceIdStorageFile);

    /**
     * Differs from basAuthAccessToken in the extra isDeviceTokenRegistered flag and in emitting an
     * auth code response instead of an access token.
     */
    Observable<AuthCodeResponse> basAuthCode(UserInfo userInfo, String msisdn, String uniqueDeviceIdStorageFile,
                                             boolean isDeviceTokenRegistered);

    Observable<BasDeregisterResponse> basDeRegister(String deviceId, UserInfo userInfo, String msisdn, boolean isBioChange,
                                                    TemplateId template);

    Observable<BasListResponse> basRegisteredList(String deviceId, UserInfo userInfo, String msisdn);

    /**
     * The registration calls take the same user, msisdn and storage file as the auth calls, plus
     * an authToken; the auth-code variant takes isBioPush where this one takes isBioChange.
     */
    Observable<AccessTokenResponse> basRegistrationAccessToken(UserInfo userInfo, String msisdn, String uniqueDeviceIdStorageFile,
                                                               String authToken, boolean isBioChange);

    Observable<AuthCodeResponse> basRegistrationAuthCode(UserInfo userInfo, String msisdn, String uniqueDeviceIdStorageFile,
                                                         String authToken, boolean isBioPush);

    /**
     * The only member that returns nothing: it receives a failed deregistration's exception and
     * may rethrow it, as its throws clause allows.
     */
    void handleDeregisterFail(ASDKException throwable) throws ASDKException;
}
