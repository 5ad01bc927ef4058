/*
 * Fronts the login-related agents (BAS biometrics, RAS login, fallback login, forgot password,
 * sign-up, server actions, email and profile) and exposes each operation as an RxJava Observable.
 * Agents that report through listeners are wrapped in Observable.create, so their page opens only
 * on subscription, and once per subscription, with the emitter handed to the listener. Responses
 * or server errors that carry an action string are turned into WebViewAction items and pushed into
 * one shared PublishSubject, which webViewAction() exposes. Most flows first write the shared
 * userInfo and the RunTimeVariables singleton and then build their request from those values, so
 * the order of those calls matters.
 */
package com.valsaro.nalactivitysdk.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.valsaro.actions.ActionsAgentImpl;
import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.FallbackLoginAgentImpl;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl;
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener;
import com.valsaro.nalactivitysdk.models.WebViewAction;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.profile.ProfileTaskHelper;
import com.valsaro.ras.profile.ProfileTaskImpl;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remreporting.FlowTypes;
import com.valsaro.signupsdk.SignUpAgentImpl;
import com.valsaro.signupsdk.model.SignUpAPIRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import loginflow.EventHandler;

public class NalControllerImpl implements NalController {
    /**
     * Not final, unlike the other fields; used to get the BAS agent and as the host for the
     * fallback, sign-up and server-action pages.
     */
    public Activity activity;
    /**
     * Application context taken from the activity; used for RAS calls, the profile task and login,
     * while the page flows use the activity.
     */
    public final Context context;
    public final UserInfo userInfo;
    public final ProfileTaskImpl profileTask;
    /**
     * Hot subject shared by every flow of this instance; it does not replay, so a subscriber sees
     * only actions pushed after it subscribed.
     */
    public final PublishSubject<WebViewAction> webViewActions;

    public static Boolean isBasAvailable() {
        Boolean available;
        try {
            // never taken; BAS is always reported as available
            if (false) {
                throw (ClassNotFoundException) null;
            }
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
            AsdkLog.e(e);
        }
        return available;
    }

    @Keep
    public NalControllerImpl(Activity activity, UserInfo userInfo) {
        this.activity = activity;
        // The activity must be non-null here, or getApplicationContext throws before any field is
        // set.
        this.context = activity.getApplicationContext();
        this.userInfo = userInfo;
        // The profile task is fetched once and reused by every profileV3Call.
        profileTask = ProfileTaskImpl.getInstance(context);
        webViewActions = PublishSubject.create();
    }

    @Override
    public final Observable<AccessTokenResponse> basAuthAccessToken(String APIUrl, String transId) throws ASDKException {
        if (isBasAvailable()){
            // The doOnNext and doOnError hooks only add side effects; items and errors reach the
            // subscriber unchanged.
            return BasAgentImpl.getInstance(activity).basAuthAccessToken(userInfo, APIUrl, transId)
                    .doOnNext(this::onBasAccessTokenSuccess)
                    .doOnError(this::onBasAccessTokenFailure);
        } else {
            // Reports BIO_NOT_ENABLED through the handler and returns an empty Observable, so a
            // subscriber gets completion with no item.
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    public final void onBasAccessTokenSuccess(AccessTokenResponse accessTokenResponse) {
        AsdkLog.d("basAuth accessToken: " + accessTokenResponse);
        // Only a non-null, non-empty action is forwarded, with code 7, while the dispatch helpers
        // below use 4; an empty string pushes nothing.
        if(accessTokenResponse.getAction() != null && !accessTokenResponse.getAction().isEmpty()) {
            WebViewAction webViewAction = new WebViewAction(accessTokenResponse.getAction(), 7);
            webViewActions.onNext(webViewAction);
        }
    }

    private void onBasAccessTokenFailure(Throwable e) {
        try {
            AsdkLog.d(EventHandler.buildMessage(e, new StringBuilder("basAuth accessToken failure: ")));
            // Only a ServerActionsException is inspected; its whole message is the payload, and it
            // is forwarded with code 4 only when Utility.getWebAction finds an action in it.
            if(e instanceof ServiceException.ServerActionsException){
                String responseString = e.getMessage();
                if(Utility.getWebAction(responseString) != null){
                    WebViewAction webViewAction = new WebViewAction(responseString, 4);
                    webViewActions.onNext(webViewAction);
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown while logging or pushing the action leaves this hook unchanged;
            // rethrow avoids wrapping checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Observable<AuthCodeResponse> basAuthCode(String APIUrl, String transId) throws ASDKException {
        if (isBasAvailable()) {
            return BasAgentImpl.getInstance(activity).basAuthCode(userInfo, APIUrl, transId, false)
                    .doOnNext(this::onBasAuthCodeSuccess)
                    .doOnError(this::onBasAuthCodeFailure);
        } else {
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    public final void onBasAuthCodeSuccess(AuthCodeResponse authCodeResponse) {
        AsdkLog.d("basAuth authCode: " + authCodeResponse);
        // The auth code itself is not logged, only a fixed placeholder.
        AsdkLog.d("Auth code: [redacted]");
        if(authCodeResponse.getAction() != null && !authCodeResponse.getAction().isEmpty()) {
            WebViewAction webViewAction = new WebViewAction(authCodeResponse.getAction(), 7);
            webViewActions.onNext(webViewAction);
        }
    }

    private void onBasAuthCodeFailure(Throwable e) {
        try {
            AsdkLog.d(EventHandler.buildMessage(e, new StringBuilder("basAuth authCode failure: ")));
            if(e instanceof ServiceException.ServerActionsException){
                String responseString = e.getMessage();
                if(Utility.getWebAction(responseString) != null){
                    WebViewAction webViewAction = new WebViewAction(responseString, 4);
                    webViewActions.onNext(webViewAction);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Observable<BasDeregisterResponse> basDeRegister(String APIUrl, UserInfo userInfo, String transId, boolean isSingleUser, TemplateId templateId) throws ASDKException {
        if(isBasAvailable()){
            // Uses the userInfo parameter, not the field, so the caller picks which user is
            // deregistered.
            return BasAgentImpl.getInstance(activity).basDeRegister(APIUrl, userInfo, transId, isSingleUser, templateId).doOnNext(new NalControllerImpl$DeregisterSuccessConsumer()).doOnError(new NalControllerImpl$DeregisterErrorConsumer());
        }else{
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    @Override
    public final Observable<BasListResponse> basRegisteredList(String APIUrl, UserInfo userInfo, String transId) throws ASDKException {
        if(isBasAvailable()){
            // Like deregister, this passes the caller's userInfo rather than the field.
            return BasAgentImpl.getInstance(activity).basRegisteredList(APIUrl, userInfo, transId).doOnNext(new NalControllerImpl$ListSuccessConsumer()).doOnError(new NalControllerImpl$ListErrorConsumer());
        }else{
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    @Override
    public final Observable<AccessTokenResponse> basRegistrationAccessToken(UserInfo userInfo,String APIUrl, String transId, boolean isSingleUser) throws ASDKException {
        if (isBasAvailable()) {
            String ssoSessionId;
            try{
                // Prefers the current access token's session id. Any Exception, including a
                // NullPointerException from a null token, switches to the auth code's id. The
                // second lookup is unguarded, so its failure leaves the method.
                ssoSessionId = RasAgentImpl.getInstance().getCurrentAccessToken(activity).getSsoSessionId();
            }catch(Exception e){
                ssoSessionId = RasAgentImpl.getInstance().getCurrentAuthCode(activity).getSsoSessionId();
            }
            return BasAgentImpl.getInstance(activity).basRegistrationAccessToken(userInfo,ssoSessionId,APIUrl, transId,isSingleUser).doOnNext(new NalControllerImpl$RegistrationAccessTokenSuccessConsumer()).doOnError(new NalControllerImpl$RegistrationAccessTokenErrorConsumer());
        } else {
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    @Override
    public final Observable<AuthCodeResponse> basRegistrationAuthCode(UserInfo userInfo,String APIUrl, String transId, boolean isSingleUser) throws ASDKException {
        if (isBasAvailable()) {
            String ssoSessionId;
            try{
                // The reverse of the access-token variant: the auth code's session id is tried
                // first and the access token is used only if that throws.
                ssoSessionId = RasAgentImpl.getInstance().getCurrentAuthCode(activity).getSsoSessionId();
            }catch(Exception e){
                ssoSessionId = RasAgentImpl.getInstance().getCurrentAccessToken(activity).getSsoSessionId();
            }
            return BasAgentImpl.getInstance(activity).basRegistrationAuthCode(userInfo,ssoSessionId,APIUrl, transId,isSingleUser).doOnNext(new NalControllerImpl$RegistrationAuthCodeSuccessConsumer()).doOnError(new NalControllerImpl$RegistrationAuthCodeErrorConsumer());
        } else {
            ExceptionCode exceptionCode = ExceptionCode.BIO_NOT_ENABLED;
            ExceptionHandler.getInstance().handleCustomException(exceptionCode, "BAS not loaded.");
            return Observable.empty();
        }
    }

    @Override
    public final boolean containsDeregisterAction(String action) {
        // Lower-casing both sides makes the match case-insensitive; for example "Error:
        // user_not_enrolled" contains "user_not_enrolled" and returns true, while null returns
        // false.
        action = action != null ? action.toLowerCase() : null;
        return action != null &&
                (action.contains("KEY_DISAPPEARED_PERMANENTLY".toLowerCase()) ||
                        action.contains("AUTHENTICATOR_ACCESS_DENIED".toLowerCase()) ||
                        action.contains("USER_NOT_ENROLLED".toLowerCase()));
    }

    @Override
    public final Observable<AccessTokenResponse> fallbackLoginAccessToken(String transId, String appId, boolean srpEnabled,
                                                                    Map<String, String> headers) throws ASDKException {
        // These writes go to a process-wide singleton that the request below reads back, so they
        // must come before the request is built.
        RunTimeVariables.getInstance().setWebViewAction("Login");
        // Stores the inverse flag: srpEnabled true stores false.
        RunTimeVariables.getInstance().setAccessToken(!srpEnabled);
        // Stores transId through msisdn on the shared userInfo before the request reads
        // userInfo.getTransId().
        userInfo.msisdn(transId);
        // headers must be non-null and mutable, because the caller's map is edited in place; a
        // null response_selection value would throw on contains.
        if(headers.containsKey("response_selection")) {
            String responseSelection = headers.get("response_selection");
            if(responseSelection.contains("userinfo")) {
                // Removes every "userinfo" substring from the value; for example
                // "userinfo,profile" becomes ",profile".
                headers.put("response_selection", headers.get("response_selection").replace("userinfo",""));
            }
        }
        // Built at call time, so it captures the "Login" action and userInfo as they are now, not
        // as they are when subscribed.
        FallbackLoginAPIRequest fallbackLoginAPIRequest = new FallbackLoginAPIRequest(transId, RunTimeVariables.getInstance().getWebViewAction(), userInfo.getTransId(), headers);
        return Observable.create(new ObservableOnSubscribe<AccessTokenResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws Exception {
                // Each subscription opens the fallback page again; results reach the subscriber
                // only through the listener that holds this emitter.
                FallbackLoginAgentImpl.getInstance().showAccessTokenFallbackLogin(activity, appId, fallbackLoginAPIRequest,
                        new NalControllerImpl$FallbackAccessToken$Listener(emitter));
            }
        });
    }

    @Override
    public final Observable<AuthCodeResponse> fallbackLoginAuthCode(String transId, String appId, boolean srpEnabled,
                                                              Map<String, String> headers) throws ASDKException {
        RunTimeVariables.getInstance().setWebViewAction("Login");
        RunTimeVariables.getInstance().setAccessToken(!srpEnabled);
        userInfo.msisdn(transId);
        // Unlike the access-token variant, the headers go through without removing "userinfo".
        FallbackLoginAPIRequest fallbackLoginAPIRequest = new FallbackLoginAPIRequest(transId, RunTimeVariables.getInstance().getWebViewAction(), userInfo.getTransId(), headers);
        return Observable.create(new ObservableOnSubscribe<AuthCodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AuthCodeResponse> emitter) throws Exception {
                FallbackLoginAgentImpl.getInstance().showAuthCodeFallbackLogin(activity, appId, fallbackLoginAPIRequest,
                        new NalControllerImpl$FallbackAuthCode$Listener(emitter));
            }
        });
    }

    @Override
    public final Observable<AccessTokenResponse> forgotPasswordAccessToken(Context context, Map<String, String> headers, String transId, String msisdn) throws ASDKException {
        userInfo.msisdn(msisdn);
        return Observable.create(new ObservableOnSubscribe<AccessTokenResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws Exception {
                ForgotPasswordAgentImpl.getInstance().showForgotPasswordPageAccessToken(context, transId,
                        msisdn, headers, new ForgotPasswordResponseCallbackListener() {
                            @Override
                            public void onSuccess(Response response) {
                                // A null response is only logged; nothing is emitted and the
                                // stream does not end. A result of another type is likewise
                                // dropped silently.
                                if (response != null) {
                                    if (response.getResult() instanceof AccessTokenResponse) {
                                        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) response.getResult();
                                        SprintUserCallBackData sprintUserCallBackData = accessTokenResponse.getSprintUserCallBackData();
                                        // Status 303 stores the user callback data in RAS and
                                        // fails the stream with the unsupported-user custom
                                        // exception.
                                        if (sprintUserCallBackData != null && sprintUserCallBackData.getStatusCode() == 303) {
                                            RasAgentImpl.getInstance().setSprintUserCallBackData(sprintUserCallBackData);
                                            emitter.onError(ExceptionHandler.getInstance().getCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                                                    ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
                                        } else {
                                            // The action is dispatched only when an access token
                                            // is present; a response without a token is still
                                            // emitted below.
                                            if (accessTokenResponse.getAccessToken() != null) {
                                                dispatchAccessTokenAction(accessTokenResponse);
                                                AsdkLog.d("Forgot Password success response : " + accessTokenResponse);
                                            }
                                        }
                                        // Runs on both branches; after the 303 onError the create
                                        // emitter drops this item, so only the non-303 path
                                        // delivers it.
                                        emitter.onNext(accessTokenResponse);
                                    }
                                } else {
                                    AsdkLog.d("forgot password access token  response is null: ");
                                }

                            }

                            @Override
                            public void onError(Exception ex) {
                                AsdkLog.d("Forgot Password access token error response : " + ex.getMessage());
                                // Skips emitting once the subscriber has disposed; the original
                                // exception is replaced by a bare Throwable that keeps only its
                                // message.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Throwable(ex.getMessage()));
                                }
                            }

                            @Override
                            public void onError(int code, String message, String action) {
                                AsdkLog.d("Forgot Password access token error response : " + message);
                                if (!emitter.isDisposed()) {
                                    // The int code is compared as a decimal string; only a match
                                    // with BAD_REQUEST's code yields an ASDKException keeping the
                                    // code, and any other code becomes a plain Throwable with only
                                    // the message.
                                    if (String.valueOf(code).equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
                                        emitter.onError(new ASDKException(String.valueOf(code), message));
                                    } else {
                                        emitter.onError(new Throwable(message));
                                    }
                                }
                            }
                        });
            }
        });


    }

    public final void dispatchAccessTokenAction(AccessTokenResponse accessTokenResponse) {
        if(accessTokenResponse.getAction() != null && !accessTokenResponse.getAction().isEmpty()) {
            // Dispatches with code 4, unlike the BAS success handlers, which use 7; an empty or
            // null action pushes nothing.
            WebViewAction webViewAction = new WebViewAction(accessTokenResponse.getAction(), 4);
            webViewActions.onNext(webViewAction);
        }
    }

    @Override
    public final Observable<AuthCodeResponse> forgotPasswordAuthCode(Context context, Map<String, String> headers, String transId, String msisdn) throws ASDKException {
        userInfo.msisdn(msisdn);
        return Observable.create(new ObservableOnSubscribe<AuthCodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AuthCodeResponse> emitter) throws Exception {
                ForgotPasswordAgentImpl.getInstance().showForgotPasswordPageAuthCode(context, transId,
                        msisdn, headers, new ForgotPasswordResponseCallbackListener() {
                            @Override
                            public void onSuccess(Response response) {
                                // Unlike the access-token variant, the action is dispatched
                                // without checking the code.
                                if (response != null && response.getResult() instanceof AuthCodeResponse) {
                                    AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.getResult();
                                    SprintUserCallBackData sprintUserCallBackData = authCodeResponse.getSprintUserCallBackData();
                                    if (sprintUserCallBackData != null && sprintUserCallBackData.getStatusCode() == 303) {
                                        RasAgentImpl.getInstance().setSprintUserCallBackData(sprintUserCallBackData);
                                        emitter.onError(ExceptionHandler.getInstance().getCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                                                ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
                                    } else {
                                        dispatchAuthCodeAction(authCodeResponse);
                                    }
                                    // Logged and emitted even after the 303 error above, in which
                                    // case the emitter ignores the item.
                                    AsdkLog.d("Forgot Password success response : "+authCodeResponse);
                                    emitter.onNext(authCodeResponse);
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                AsdkLog.d("Forgot Password auth code error response : "+ex.getMessage());
                                // Like the access-token variant, this callback checks isDisposed.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Throwable(ex.getMessage()));
                                }
                            }

                            @Override
                            public void onError(int code, String message, String action) {
                                AsdkLog.d("Forgot Password auth code error response : "+message);
                                if (!emitter.isDisposed()) {
                                    if (String.valueOf(code).equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
                                        emitter.onError(new ASDKException(String.valueOf(code), message));
                                    } else {
                                        emitter.onError(new Throwable(message));
                                    }
                                }
                            }

                        });
            }
        });
    }

    public final void dispatchAuthCodeAction(AuthCodeResponse authCodeResponse) {
        if(authCodeResponse.getAction() != null && !authCodeResponse.getAction().isEmpty()) {
            WebViewAction webViewAction = new WebViewAction(authCodeResponse.getAction(), 4);
            webViewActions.onNext(webViewAction);
        }
    }

    @Override
    public final Observable<AccessTokenResponse> loginAccessToken(String msisdn, String code, String clientId, Map<String, String> headers) {
        userInfo.msisdn(msisdn);
        // Runs through RAS in the access-token flow type; failures are only logged, and the error
        // still reaches the subscriber.
        return RasAgentImpl.getInstance().getAccessToken(context,headers, msisdn, code, clientId, FlowTypes.ACCESS_TOKEN_FLOW)
                .doOnNext(this::onLoginAccessTokenSuccess)
                .doOnError(it -> AsdkLog.d(EventHandler.buildMessage(it, new StringBuilder("loginAccessToken accessToken failure: "))));
    }

    @Override
    public final Observable<AuthCodeResponse> loginAuthCode(String msisdn, String code, String clientId, Map<String, String> headers) {
        userInfo.msisdn(msisdn);
        // Same as the access-token login but without a flow type argument; successes dispatch any
        // action with code 4.
        return RasAgentImpl.getInstance().getAuthCode(context, headers, msisdn, code, clientId)
                .doOnNext(this::onLoginAuthCodeSuccess)
                .doOnError(it -> AsdkLog.d(EventHandler.buildMessage(it, new StringBuilder("loginAuthCode authCode failure: "))));
    }

    private void onLoginAccessTokenSuccess(AccessTokenResponse accessTokenResponse) {
        AsdkLog.d("loginAccessToken accessToken success: " + accessTokenResponse);
        dispatchAccessTokenAction(accessTokenResponse);
    }

    private void onLoginAuthCodeSuccess(AuthCodeResponse authCodeResponse) {
        AsdkLog.d("loginAuthCode authCode success: " + authCodeResponse);
        dispatchAuthCodeAction(authCodeResponse);
    }

    @Override
    public final Observable<WebViewAction> webViewAction() {
        // Returns the subject itself as an Observable, shared by all callers of this instance.
        return webViewActions;
    }

    @Override
    public final Observable<Boolean> sendEmail(String emailId, String emailBody, UserInfo userInfo, Context context, TemplateId templateId) {
        // onErrorReturn turns an error into the value returned by the error function and then
        // completes, so subscribers never receive onError.
        return EmailAgentImpl.getInstance().sendEmail(templateId, emailId, emailBody, userInfo, context)
                .onErrorReturn(new NalControllerImpl$SendEmailErrorFunction());
    }

    @Override
    public final String getUUID() throws ASDKException {
        return RasAgentImpl.getInstance().getCurrentUUID(context);
    }

    @Override
    public final AccessToken getCurrentAccessToken(Context context) throws ASDKException {
        return RasAgentImpl.getInstance().getCurrentAccessToken(context);
    }

    @Override
    public final AuthCode getCurrentAuthCode(Context context) throws ASDKException {
        return RasAgentImpl.getInstance().getCurrentAuthCode(context);
    }

    @Override
    public final Observable<Response> startServerAction(String action, boolean srpEnabled, Map<String, String> headers, String webType, String appCode) {
        // Stores srpEnabled as is, whereas the login and sign-up flows store its inverse through
        // setAccessToken.
        RunTimeVariables.getInstance().setAuthCode(srpEnabled);

        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                // Unlike the other flows, userInfo is written at subscription time, and it is
                // written again on each subscription.
                userInfo.msisdn(appCode);
                ActionsAgentImpl.getInstance().showServerActionPage(activity, action, headers, webType, appCode, new NalControllerImpl$ServerAction$Listener(emitter));
            }
        });
    }

    @Override
    public final Observable makeProfileCall(Map<String, String> headers, String memoName, Context context) throws Exception {
        // Builds a new helper with the given context on each call instead of using the shared
        // profileTask.
        return new ProfileTaskHelper(context).doV3ProfileCall(headers, memoName);
    }

    @Override
    public final Observable<String> profileV3Call(String accessToken, String msisdn, String transId, String memoName) {

        // The request map carries the transaction id, the token and msisdn under the user_id key
        // for the shared profile task.
        Map<String, String> request = new HashMap<>();
        request.put("trans_id", transId);
        request.put("access_token", accessToken);
        request.put("user_id",msisdn);

        Observable<String> observable = profileTask.doV3ProfileCall(request, memoName)
                .doOnNext(profile -> AsdkLog.d("profileV3Call profileV3Call success: " + profile))
                .doOnError(error -> AsdkLog.d(EventHandler.buildMessage(error, new StringBuilder("profileV3Call profileV3Call error: "))));

        return observable;
    }

    @Override
    public final Observable<AccessTokenResponse> signUpAccessToken(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException {
        RunTimeVariables.getInstance().setWebViewAction("SignUp");
        RunTimeVariables.getInstance().setAccessToken(!srpEnabled);
        userInfo.msisdn(transId);
        // Captures the "SignUp" action and userInfo.getTransId() at call time, after the writes
        // above.
        SignUpAPIRequest apiRequest = new SignUpAPIRequest(transId, RunTimeVariables.getInstance().getWebViewAction(), userInfo.getTransId(), headers);
        return Observable.create(new ObservableOnSubscribe<AccessTokenResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws Exception {
                SignUpAgentImpl.getInstance().showAccessTokenSignUp(activity, appId, apiRequest,
                        new NalControllerImpl$SignUpAccessToken$Listener(emitter));
            }
        });
    }

    @Override
    public final Observable<AuthCodeResponse> signUpAuthCode(String transId, String appId, boolean srpEnabled, Map<String, String> headers) throws ASDKException {
        // Like signUpAccessToken, this sets the sign-up web view action and uses userInfo's
        // transaction id.
        RunTimeVariables.getInstance().setWebViewAction("SignUp");
        RunTimeVariables.getInstance().setAccessToken(!srpEnabled);
        userInfo.msisdn(transId);
        SignUpAPIRequest apiSignUpRequest = new SignUpAPIRequest(transId, RunTimeVariables.getInstance().getWebViewAction(), userInfo.getTransId(), headers);
        return Observable.create(new ObservableOnSubscribe<AuthCodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<AuthCodeResponse> emitter) throws Exception {
                // Each subscription opens the sign-up page again; the listener holding the emitter
                // delivers the result.
                SignUpAgentImpl.getInstance().showAuthCodeSignUp(activity, appId, apiSignUpRequest,
                        new NalControllerImpl$SignUpAuthCode$Listener(emitter));
            }
        });
    }

    // rethrows any throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw rethrow(x) so the compiler sees the path end.
        throw (T) thrown;
    }

}
