/*
 * Validates the inputs and builds one signed POST request for the token endpoint, emitted when the
 * Observable is subscribed. It follows the same steps as the auth code request builder, but the
 * body comes from the session manager's getProfileParamsAsString and the endpoint is API_TOKEN.
 * subscribe stores network time, preferences when missing, and a new session action builder on the
 * shared RasSessionManager. Any exception thrown in subscribe reaches the subscriber through
 * onError.
 */
package com.valsaro.ras;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Builds the request that obtains the user token.
 */
public final class UserTokenRequestObservable implements ObservableOnSubscribe<GeneralRequest> {

    public final Context context;
    /**
     * This is a raw map, and it must be non-empty by the time subscribe runs.
     */
    public final Map oauthParams;
    public final String datToken;
    public final String userId;
    /**
     * userId and password may be null; the getAccessToken overload without a password passes null
     * for both.
     */
    public final String password;
    public final RasSessionManager tokenManager;

    /**
     * Ctor with all inputs
     */
    public UserTokenRequestObservable(RasSessionManager tokenManager, Context context, Map oauthParams, String datToken, String userId, String password) {
        this.tokenManager = tokenManager;
        this.context = context;
        this.oauthParams = oauthParams;
        this.datToken = datToken;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
        if (context == null) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT,
                    ExceptionCode.MISSING_APPLICATION_CONTEXT.getErrorDescription());
        }
        if (oauthParams == null || oauthParams.size() == 0) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                    context.getString(R.string.bad_oauth_params));
        }
        if (datToken == null || datToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT,
                    context.getString(R.string.bad_dat_token));
        }
        // Existing prefs are kept, so prefs is set here only when no earlier call has set it.
        if (tokenManager.prefs == null) {
            tokenManager.prefs = RasPrefs.getInstance();
        }
        tokenManager.networkTime = NetworkTime.getInstance();

        // Logged as given, including null when the overload without a password is used.
        AsdkLog.d("Ras UserId: " + userId);

        //x-authorization
        String xAuthorizationKey = "x-authorization";
        // build the headers
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
        headers.put("authorization", datToken);
        // build the ras params
        String paramsString = tokenManager.getProfileParamsAsString(oauthParams, userId, password, context, false);
        // generate and place pop in header
        String popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(headers, paramsString);
        // Put in after signing, so the token covers the other headers and the body built above but
        // not this header itself.
        headers.put(xAuthorizationKey, popToken);

        // A missing token is rejected after it has already been put into the headers; the request
        // is then not emitted.
        if (popToken == null || popToken.isEmpty()) {
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
        }
        // The token endpoint is resolved from the current environment on every subscription.
        String baseUrl  = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig( RunTimeVariables.getInstance().getEnvironment() , "API_TOKEN");
        tokenManager.sessionActionBuilder = new SessionAction.Builder();
        tokenManager.sessionActionBuilder
                .addExtraAction(new Pair("apiRoute", baseUrl), new Pair("apiProvider", "ras"))
                .addTimestamp("apiStartTime", tokenManager.networkTime.getSystemOrCachedTime());
        final GeneralRequest generalRequest = new GeneralRequest(baseUrl, headers, paramsString);
        // The single request is emitted to the subscriber.
        emitter.onNext(generalRequest);
    }
}
