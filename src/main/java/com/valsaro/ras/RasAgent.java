package com.valsaro.ras;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Represents the RAS SDK
 */
public interface RasAgent {
    /**
     * Returns an access_token.
     *
     * @param context - Context of android Application or Activity.
     * @return Access Token Object with Tokens
     * @throws ASDKException - Exception with reasons why the access_token can't be returned.
     */
    @Deprecated
    AccessToken getAccessToken(Context context) throws ASDKException;

    /**
     * An Asynchronous way to get an access_token. An Rxjava observable will subscribe to the call made
     * to RAS to kick off the login procedure.
     *
     * @param context     - Reference to the Application Context or Activity Context.
     * @param oAuthParams - Parameters sent along with the token request
     * @param userId      - The mobile User Identification number
     * @param datToken    - The digital access token.
     * @return AccessTokenResponse - Tokens and expires date.
     */
    @Deprecated
    Observable<AccessTokenResponse> getAccessToken(Context context, Map<String, String> oAuthParams, String userId,
                                                   String datToken, FlowTypes flowTypes);

    /**
     * An Asynchronous way to get an access_token. An Rxjava observable will subscribe to the call made
     * to RAS to kick off the login procedure.
     *
     * @param context     - Reference to the Application Context or Activity Context.
     * @param oAuthParams - Parameters sent along with the token request
     * @param userId      - The mobile User Identification number
     * @param password    - The password of the user.
     * @param datToken    - The digital access token.
     * @return - Tokens and expires date.
     */
    @Deprecated
    Observable<AccessTokenResponse> getAccessToken(Context context, Map<String, String> oAuthParams, String userId,
                                                   String password, String datToken, FlowTypes flowTypes);

    /**
     * An Asynchronous way to get an auth code. An Rxjava observable will subscribe to the call made
     * to RAS to kick off the login procedure.
     *
     * @param context     - Reference to the Application Context or Activity Context.
     * @param extraParams - Parameters sent along with the auth code request
     * @param userId      - The mobile User Identification number
     * @param password    - The password of the user.
     * @param datToken    - The digital access token.
     * @return Observable AuthCodeObservable - Auth code response.
     */
    @Deprecated
    Observable<AuthCodeResponse> getAuthCode(Context context, Map<String, String> extraParams, String userId,
                                             String password, String datToken);

    /**
     * Cancel any pending auth_code, login or access_token observable calls.
     */
    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void cancelPendingAccessAuthCall();

    /**
     * Delivers and already generated access_token
     *
     * @return the existing access_token or a new token
     * @throws ASDKException Exception with reasons why the access_token can't be returned.
     */
    @Deprecated
    AccessToken getCurrentAccessToken(Context context) throws ASDKException;

    /**
     * Delivers and already generated auth_code
     *
     * @return the existing auth_code or a new auth_code
     * @throws ASDKException Exception with reasons why the auth_code can't be returned.
     */
    @Deprecated
    AuthCode getCurrentAuthCode(Context context) throws ASDKException;

    /**
     * Returns the current session_id.
     *
     * @param context - The current application or activity context
     * @return The current session_id.
     */
    @Deprecated
    String getCurrentSessionId(Context context) throws ASDKException;

    /**
     * Returns the stored UUID.
     *
     * @param context - The current application or activity context
     * @return The stored UUID.
     */
    @Deprecated
    String getCurrentUUID(Context context) throws ASDKException;

    /**
     * Returns the sprint user callback data
     */
    @Deprecated
    SprintUserCallBackData getSprintUserCallBackData();

    /***
     * Logs out.
     * @param context         - Reference to the Context for your application or activity.
     * @param logoutParams - Parameters sent along with the logout request.
     * @param dataToken       - The digital access token.
     * @return LogoutResponse Observable
     */
    @Deprecated
    Observable<LogoutResponse> logout(Context context, Map<String, String> logoutParams, String dataToken)
            throws ASDKException;


}
