/*
 * Legacy entry point of the RAS SDK: a lazily created singleton that turns each token, auth code
 * or logout call into an RxJava chain. When the runtime flag for the refactored code is set, it
 * hands the call to AgentObservableInterface instead. In the legacy path each chain starts with a
 * request-building ObservableOnSubscribe and flatMaps it into a requester that performs the call.
 * It then attaches an error handler and, for token and auth code responses, records the sprint
 * user callback data. All chains share one RasSessionManager, and the synchronous getters read the
 * session id and UUID from RasPrefs.
 */
package com.valsaro.ras;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import auth.AccessTokenErrorHandler;
import auth.AccessTokenRequester;
import auth.SessionErrorHandler;
import auth.AuthCodeRequester;
import auth.LogoutErrorHandler;
import auth.LogoutRequester;

/**
 * Implementation for RasAgent, represents the public facing API to access from the RAS SDK.
 */
@Deprecated
public class RasAgentImpl implements RasAgent {
    public static RasAgentImpl instance;
    /**
     * Holds the last sprint user callback data seen by a token or auth code chain, or set through
     * setSprintUserCallBackData; a response that carries none overwrites it with null.
     */
    public SprintUserCallBackData sprintUserCallBackData;
    /**
     * One session manager per agent, shared by every chain this agent builds, so concurrent
     * requests write into the same state.
     */
    public final RasSessionManager tokenManager = new RasSessionManager();

    @Deprecated
    public static synchronized RasAgentImpl getInstance() {
        // The method is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (instance == null) {
            instance = new RasAgentImpl();
        }
        return instance;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void sessionHasBeenInvalidated() {
        RasPrefs.sessionHasBeenInvalidated();
    }

    @Override
    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void cancelPendingAccessAuthCall() {
        // Sets the terminate flag on both callables held by the session manager; it does not
        // dispose any Observable subscription.
        tokenManager.loginCallable.setTerminate(true);
        tokenManager.tokenCallable.setTerminate(true);
    }

    @Override
    @Deprecated
    public AccessToken getAccessToken(Context context) throws ASDKException {
        // Differs from getCurrentAccessToken only in the false flag passed to the session manager.
        return tokenManager.getAccessToken(context, false);
    }

    @Override
    public Observable<AccessTokenResponse> getAccessToken(final Context context, final Map<String, String> oAuthParams, final String userId
            , final String datToken, FlowTypes flowTypes) {
        // With the refactored flag set, context and datToken are not used, and userId and password
        // are passed as null.
        if (RunTimeVariables.getInstance().getUseRasRefactoredCode().get()) {
            return AgentObservableInterface.INSTANCE.getAccessToken(oAuthParams, null, null, flowTypes);
        } else {
            // reported flow: the given type, else the current REM flow, else the default
            PrimaryAppParams primaryAppParams = GenerateRemReport.getCurrentRemFlowPrimaryAppParams();
            String flowType;
            // The flow type is chosen by precedence: for example, flowTypes null with a current
            // REM flow of login gives login, and with both absent the result is access_token.
            if (flowTypes != null) {
                flowType = flowTypes.getFlowType();
            } else if (primaryAppParams != null && primaryAppParams.getFlow() != null) {
                flowType = primaryAppParams.getFlow();
            } else {
                flowType = "access_token";
            }
            // create builds the request on each subscription and flatMap sends it. doOnError sits
            // upstream of doOnNext, so the error handler sees request and network failures but not
            // the 303 error thrown below.
            return Observable.create(new UserTokenRequestObservable(tokenManager, context, oAuthParams, datToken, null, null))
                    .flatMap(new AccessTokenRequester(tokenManager, flowType, null, datToken, context))
                    .doOnError(new AccessTokenErrorHandler(tokenManager, context, flowType))
                    .doOnNext(new Consumer<AccessTokenResponse>() {
                        @Override
                        public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
                            // Stored before the status check, so after a 303 error
                            // getSprintUserCallBackData still returns the data that caused it.
                            sprintUserCallBackData = accessTokenResponse.getSprintUserCallBackData();
                            // Status 303 turns a successful response into an
                            // UN_SUPPORTED_SPRINT_USER error delivered to the subscriber.
                            if (sprintUserCallBackData != null && sprintUserCallBackData.getStatusCode() == 303) {
                                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription());
                            }
                        }
                    });
        }
    }

    @Override
    public Observable<AccessTokenResponse> getAccessToken(final Context context, final Map<String, String> oAuthParams,
                                                          final String userId, final String password, final String datToken, final FlowTypes flowTypes) {
        // Works like the overload without a password, except that userId and password reach both
        // the refactored path and the request body, and userId is also passed to the requester.
        if (RunTimeVariables.getInstance().getUseRasRefactoredCode().get()) {
            return AgentObservableInterface.INSTANCE.getAccessToken(oAuthParams, userId, password, flowTypes);
        } else {
            // reported flow: the given type, else the current REM flow, else the default
            PrimaryAppParams primaryAppParams = GenerateRemReport.getCurrentRemFlowPrimaryAppParams();
            String flowType;
            if (flowTypes != null) {
                flowType = flowTypes.getFlowType();
            } else if (primaryAppParams != null && primaryAppParams.getFlow() != null) {
                flowType = primaryAppParams.getFlow();
            } else {
                flowType = "access_token";
            }
            return Observable.create(new UserTokenRequestObservable(tokenManager, context, oAuthParams, datToken, userId, password))
                    .flatMap(new AccessTokenRequester(tokenManager, flowType, userId, datToken, context))
                    .doOnError(new AccessTokenErrorHandler(tokenManager, context, flowType))
                    .doOnNext(new Consumer<AccessTokenResponse>() {
                        @Override
                        public void accept(AccessTokenResponse accessTokenResponse) throws Exception {
                            sprintUserCallBackData = accessTokenResponse.getSprintUserCallBackData();
                            if (sprintUserCallBackData != null && sprintUserCallBackData.getStatusCode() == 303) {
                                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription());
                            }
                        }
                    });
        }
    }

    @Override
    @Deprecated
    public AccessToken getCurrentAccessToken(Context context) throws ASDKException {
        return tokenManager.getAccessToken(context, true);
    }

    @Override
    @Deprecated
    public AuthCode getCurrentAuthCode(Context context) throws ASDKException {
        return tokenManager.getAuthCode(context);
    }

    @Override
    @Deprecated
    public String getCurrentSessionId(Context context) throws ASDKException {
        String session_id = null;
        if (Utility.isSessionValid(context)) {
            // Assigning the prefs here updates the shared manager as a side effect; the id is read
            // only while the session is valid.
            session_id = (tokenManager.prefs = RasPrefs.getInstance()).readString("com.valsaro.rassdk_session_id", null);
        } else {
            // When the session is not valid the exception handler is notified; if that call
            // returns instead of throwing, null is returned.
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_SESSION,
                    context.getString(R.string.no_session_initialized));
        }
        return session_id;
    }

    @Override
    @Deprecated
    public String getCurrentUUID(Context context) throws ASDKException {
        // Read whether or not a session is valid, and null when no UUID is stored; prefs on the
        // shared manager is updated as a side effect.
        return (tokenManager.prefs = RasPrefs.getInstance()).readString("com.valsaro.uuid", null);
    }

    @Override
    @Deprecated
    public SprintUserCallBackData getSprintUserCallBackData() {
        return sprintUserCallBackData;
    }

    @Override
    @Deprecated
    public Observable<AuthCodeResponse> getAuthCode(final Context context, final Map<String, String> extraParams, final String userId,
                                                    final String password, final String datToken) {
        if (RunTimeVariables.getInstance().getUseRasRefactoredCode().get()) {
            return AgentObservableInterface.INSTANCE.getAuthCode(extraParams, userId, password);
        } else {
            PrimaryAppParams primaryAppParams = GenerateRemReport.getCurrentRemFlowPrimaryAppParams();
            // This method has no flow type parameter, so only the current REM flow or the default
            // auth_code applies.
            String flowType = primaryAppParams != null && primaryAppParams.getFlow() != null
                    ? primaryAppParams.getFlow() : "auth_code";
            // Failures go to SessionErrorHandler rather than the access token handler; the 303
            // check after it works as in getAccessToken.
            return Observable.create(new AuthCodeRequestObservable(tokenManager, context, extraParams, datToken, userId, password))
                    .flatMap(new AuthCodeRequester(tokenManager, flowType, userId, context))
                    .doOnError(new SessionErrorHandler(tokenManager, context, flowType))
                    .doOnNext(new Consumer<AuthCodeResponse>() {
                        @Override
                        public void accept(AuthCodeResponse authCodeResponse) throws Exception {
                            sprintUserCallBackData = authCodeResponse.getSprintUserCallBackData();
                            if (sprintUserCallBackData != null && sprintUserCallBackData.getStatusCode() == 303) {
                                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription());
                            }
                        }
                    });
        }
    }

    @Override
    @Deprecated
    public Observable<LogoutResponse> logout(Context context, Map<String, String> logoutParams, String dataToken) {
        if (RunTimeVariables.getInstance().getUseRasRefactoredCode().get()) {
            // The refactored path takes only the parameters; context and dataToken are not passed
            // on.
            return AgentObservableInterface.INSTANCE.logout(logoutParams);
        } else {
            // There is no doOnNext in this chain, so logout responses leave the sprint user
            // callback data unchanged.
            return Observable.create(new LogoutSubscriber(tokenManager, context, dataToken, logoutParams))
                    .flatMap(new LogoutRequester(tokenManager, context, dataToken))
                    .doOnError(new LogoutErrorHandler(tokenManager, context, dataToken));
        }
    }

    /**
     * Lets other code replace or clear the value that getSprintUserCallBackData returns.
     */
    public void setSprintUserCallBackData(SprintUserCallBackData sprintUserCallBackData) {
        this.sprintUserCallBackData = sprintUserCallBackData;
    }

}
