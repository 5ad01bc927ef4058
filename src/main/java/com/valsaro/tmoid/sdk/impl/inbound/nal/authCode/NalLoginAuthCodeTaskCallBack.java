/*
 * Handles the result of the native login's auth-code request and decides what the screen does
 * next. A successful body is routed three ways: server actions go to the view, a 303 status goes
 * to SprintNalLoginCallback, and anything else is parsed as an auth code. Before parsing, the
 * primary or not-me user flags are updated. Failures are reported, logged to analytics and mapped
 * by HTTP status to either an alert that keeps the screen open or a result returned to the caller
 * that closes it. State is shared through the global Store and ActionCreator singletons.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import android.content.Context;

import com.google.gson.Gson;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SprintNalLoginCallback;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NalLoginAuthCodeTaskCallBack extends LoginTaskAuthCodeCallBack {

    public NalPresenter presenter;
    public IAMUser iamUser;
    @Inject
    public AndroidUtils utils;
    @Inject
    public Context context;
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Injection runs first, filling both this class's fields and the inherited serializer, factory
     * and SSO manager that accept relies on.
     */
    public NalLoginAuthCodeTaskCallBack(IAMUser iamUser, NalPresenter presenter) {
        Injection.instance().getComponent().inject(this) ;
        this.iamUser = iamUser;
        this.presenter = presenter;
    }

    /**
     * Prefers the stored access token when its uuid is non-empty, else the stored auth code; if
     * neither has a uuid nothing is saved. It runs before the new code is published, so it
     * captures the previous user's data.
     */
    private void savePrimaryUserInfo() {
        if (utils.isNotEmpty(Store.getInstance().getState().accessToken().uuid())) {
            AccessToken accessToken = Store.getInstance().getState().accessToken();
            String tokenResponse = new Gson().toJson(accessToken, ImmutableAccessToken.class);
            ActionCreator.getInstance().savePrimaryUserTokenResponse(tokenResponse);
        } else if (utils.isNotEmpty(Store.getInstance().getState().authCode().uuid())) {
            AuthCode authCode = Store.getInstance().getState().authCode() ;
            String codeResponse = new Gson().toJson(authCode, ImmutableAuthCode.class);
            ActionCreator.getInstance().savePrimaryUserCodeResponse(codeResponse);
        }
    }

    /**
     * With the agent connected the screen stays open and shows the dialog; otherwise errorMsg and
     * errorType are ignored and the result is returned and the screen closed.
     */
    private void showAlert(String errorMsg, RunnerResponse<AuthCode> authCodeRunnerResponse, String errorType) {
        if (Store.getInstance().getState().isAgentConnected()) {
            presenter.getView().popAlertDialog(errorMsg,errorType);
        } else {
            returnResultAndFinish(authCodeRunnerResponse);
        }
    }

    /**
     * Returns the result but leaves the activity open; success and parse failures go through here.
     */
    public void returnResult(RunnerResponse<AuthCode> authCodeRunnerResponse) {
        presenter.returnApiResponseAuthCode(toAPIResponse(authCodeRunnerResponse));
    }

    public void returnResultAndFinish(RunnerResponse<AuthCode> authCodeRunnerResponse) {
        returnResult(authCodeRunnerResponse);
        presenter.getView().finishActivity();
    }

    /**
     * Exactly one of the auth code or the error is set, chosen by isSuccess; the auth-code flag is
     * set in both cases.
     */
    public APIResponse toAPIResponse(RunnerResponse<AuthCode> authCodeRunnerResponse) {
        APIResponse apiResponse = new APIResponse(context);
        apiResponse.setIsAuthCode(true);

        if (authCodeRunnerResponse.isSuccess()) {
            apiResponse.setAuthCode(authCodeSerializer.toString(authCodeRunnerResponse.getResult()));
        } else {
            apiResponse.setAgent_exception(authCodeRunnerResponse.getError());

        }
        return apiResponse;
    }

    @Override
    public void accept(RunnerResponse<String> loginCallbackResponse) {
        String check200ServerActions = "";
        if (loginCallbackResponse.isSuccess()) {
            Timber.d("Succeeded");
            presenter.getView().showProgress(false);
            check200ServerActions = loginCallbackResponse.getResult();
            // If the body is not valid JSON the object stays empty, so it has no "actions" key and
            // falls into the auth-code branch with the raw text.
            JSONObject object = new JSONObject();
            try {
                object = new JSONObject(check200ServerActions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // handle both access_token and authCode
            if (!object.has("actions")) {
                Timber.d("detected access_token/code flow");
                // Check for SPRINT Code 303
                if (object.has("statusCode") && object.optInt("statusCode") == 303) {
                    // The 303 response is handed on whole, so the Sprint callback sees the same
                    // body and success flag.
                    SprintNalLoginCallback sprintNalCallback = new SprintNalLoginCallback(iamUser, presenter);
                    sprintNalCallback.accept(loginCallbackResponse);
                } else {
                    RunnerResponse<AuthCode> authCodeRunnerResponse;
                    try {
                        // Values other than MAIN_USER and NOT_ME_USER skip both blocks and leave
                        // the primary-user flag unchanged.
                        LoginAttemptUser currentLoginUser = Store.getInstance().getState().currentLoginAttempt();
                        if (currentLoginUser == LoginAttemptUser.MAIN_USER) {
                            presenter.checkNewUserRegister(iamUser.getUserId());
                            ActionCreator.getInstance().setPrimaryUser(true);
                        } else if (currentLoginUser == LoginAttemptUser.NOT_ME_USER) { // save primary user info
                            ActionCreator.getInstance().logInNotMe();
                            ActionCreator.getInstance().setPrimaryUser(false);
                            savePrimaryUserInfo();
                        }

                        // Reached after the primary-user flags are set; the agent is marked logged
                        // in only once the code has been parsed.
                        AuthCode authCode = super.onSuccess(check200ServerActions);
                        // Only a main-user login changes the agent state to LOGGED_IN; a not-me
                        // login parses the code without it.
                        if (currentLoginUser == LoginAttemptUser.MAIN_USER) {
                            iamAgentStateHolder.getLogin_state().setUserIdentifier(iamUser.getUserId());
                            iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_IN);
                        }
                        ActionCreator.getInstance().setKeepMeLoggedIn(iamUser.getKeepMeLoggedIn());
                        authCodeRunnerResponse = RunnerResponse.success(authCode);

                    } catch (AuthenticationException e) {
                        // Only AuthenticationException is caught, so flags already set for the
                        // main or not-me user stay set after a parse failure.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", e));
                        authCodeRunnerResponse = RunnerResponse.error(e);
                        Timber.e("NAL login Auth Code Exception: ", authCodeRunnerResponse.getError().getMessage());
                    }

                    returnResult(authCodeRunnerResponse);
                }
            } else {
                Timber.e("200 Server Action flow");
                // A server-action body is reported with a null error, then the raw body is passed
                // to the view unparsed.
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                presenter.getView().showProgress(false);
                presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", check200ServerActions);
            }
        } else {
            Timber.e("Failed: NAL error flow handling: ", loginCallbackResponse.getError().getMessage());
            // Resets the attempt marker so a later response is not treated as main or not-me.
            ActionCreator.getInstance().currentUserLoginAttempt(LoginAttemptUser.UNKNOWN);
            AgentException error = loginCallbackResponse.getError();
            super.onError(error);
            RunnerResponse<AuthCode> authCodeRunnerResponse = RunnerResponse.error(loginCallbackResponse.getError());
            // Two analytics events are built: this one uses toMsg, and the one sent to the
            // presenter as JSON uses getMessage.
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                    .setLoginFailReason(loginCallbackResponse.getError().toMsg())
                    .build();
            presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                    .setLoginFailReason(loginCallbackResponse.getError().getMessage())
                    .returnJsonObject().toString());
            // Stays 0 for errors that are not BadHttpResponseException, so such errors reach only
            // the message check or the final branch.
            int code = 0;
            String errorDescription = "";
            String msg = "";
            if (error instanceof BadHttpResponseException) {
                BadHttpResponseException badHttpResponseException = (BadHttpResponseException) error;
                code = badHttpResponseException.getResponseCode();
                msg = badHttpResponseException.getMessage();
                errorDescription = badHttpResponseException.getServerErrorDescription("Unknown error.");
            }
            Timber.v("response code: %s, msg: %s", code, msg);
            presenter.getView().showProgress(false);
            if (code == 400) {
                Timber.v("All 400 errors should stay on the NAL");
                showAlert(errorDescription, authCodeRunnerResponse, "Error400");
            } else if (code == 401) {
                Timber.v("401 flow. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), authCodeRunnerResponse, "Error500");
            } else if (code == 403) {
                Timber.v("403 errors should return response to client & close NAL");
                returnResultAndFinish(authCodeRunnerResponse);
            } else if (!(code >= 500) && msg.toUpperCase().contains("responseDataJSON".toUpperCase())) {
                Timber.v("All 400 errors should follow fallback login except hard/soft lock cases");
                // Soft or hard lock messages get the Error400 type; any other marked message gets
                // Error500, both with the server description.
                if (msg.toUpperCase().contains("iam_user_account_soft_locked".toUpperCase()) || msg.toUpperCase().contains("Hard_lock_reason".toUpperCase())) {
                    showAlert(errorDescription, authCodeRunnerResponse, "Error400");
                } else {
                    showAlert(errorDescription, authCodeRunnerResponse, "Error500");
                }
            } else if (error instanceof BadHttpResponseException) {
                Timber.v("Remaining error codes. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(context.getString(R.string.error500_message), authCodeRunnerResponse, "Error500");
            } else {
                Timber.v("All client side exceptions reported immediately");
                returnResultAndFinish(authCodeRunnerResponse);
            }
        }
    }
}
