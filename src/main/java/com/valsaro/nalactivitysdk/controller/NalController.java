/*
 * Declares the login screen's controller calls as RxJava Observables, plus a few getters that
 * return directly. Six flows come in pairs, one call answering with an AccessTokenResponse and its
 * twin with an AuthCodeResponse: biometric auth, biometric registration, fallback login, forgot
 * password, login and sign-up. The callback listeners in this package turn page callbacks into
 * events on emitters of these same response types for fallback login, sign-up and server actions.
 * webViewAction returns a stream of WebViewAction values rather than one answer.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.models.WebViewAction;
import com.valsaro.ras.model.UserInfo;

import java.util.Map;

import io.reactivex.Observable;

/**
 * What the login screen asks of its controller: RAS login, biometric (BAS) login and registration,
 * the fallback login, sign-up, forgot-password and server-action pages, the profile calls, and the
 * stream of web actions the answers carry.
 */
public interface NalController {
    Observable<AccessTokenResponse> basAuthAccessToken(String APIUrl, String transId) throws ASDKException;

    Observable<AuthCodeResponse> basAuthCode(String APIUrl, String transId) throws ASDKException;

    Observable<BasDeregisterResponse> basDeRegister(String APIUrl, UserInfo userInfo, String transId, boolean isSingleUser, TemplateId templateId) throws ASDKException;

    Observable<BasListResponse> basRegisteredList(String APIUrl, UserInfo userInfo, String transId) throws ASDKException;

    /**
     * Registration takes UserInfo first, while deregistration and the list take the API URL first,
     * so the String arguments are easy to swap by mistake.
     */
    Observable<AccessTokenResponse> basRegistrationAccessToken(UserInfo userInfo, String APIUrl, String transId, boolean isSingleUser) throws ASDKException;

    Observable<AuthCodeResponse> basRegistrationAuthCode(UserInfo userInfo, String APIUrl, String transId, boolean isSingleUser) throws ASDKException;

    /**
     * A plain synchronous check on an action string, with no Observable involved.
     */
    boolean containsDeregisterAction(String action);

    Observable<AccessTokenResponse> fallbackLoginAccessToken(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException;

    Observable<AuthCodeResponse> fallbackLoginAuthCode(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException;

    Observable<AccessTokenResponse> forgotPasswordAccessToken(Context context, Map<String, String> headers, String transId, String msisdn) throws ASDKException;

    Observable<AuthCodeResponse> forgotPasswordAuthCode(Context context, Map<String, String> headers, String transId, String msisdn) throws ASDKException;

    /**
     * The login pair declares no checked ASDKException, unlike most calls here, so failures arrive
     * through the Observable or as unchecked exceptions.
     */
    Observable<AccessTokenResponse> loginAccessToken(String msisdn, String code, String clientId, Map<String, String> headers);

    Observable<AuthCodeResponse> loginAuthCode(String msisdn, String code, String clientId, Map<String, String> headers);

    Observable<WebViewAction> webViewAction();

    /**
     * The send-email error function in this package maps a Throwable to false, so a failed send
     * may surface as false rather than as onError.
     */
    Observable<Boolean> sendEmail(String emailId, String emailBody, UserInfo userInfo, Context context, TemplateId templateId);

    /**
     * getUUID and the two current-token reads return their value directly and report failure by
     * throwing ASDKException.
     */
    String getUUID() throws ASDKException;

    AccessToken getCurrentAccessToken(Context context) throws ASDKException;

    AuthCode getCurrentAuthCode(Context context) throws ASDKException;

    Observable<Response> startServerAction(String action, boolean srpEnabled, Map<String, String> headers, String webType, String appCode);

    /**
     * Uses a raw Observable and declares Exception, so callers must cast items and catch broadly.
     */
    Observable makeProfileCall(Map<String, String> headers, String memoName, Context context) throws Exception;

    Observable<String> profileV3Call(String accessToken, String msisdn, String transId, String memoName);

    Observable<AccessTokenResponse> signUpAccessToken(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException;

    Observable<AuthCodeResponse> signUpAuthCode(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException;
}
