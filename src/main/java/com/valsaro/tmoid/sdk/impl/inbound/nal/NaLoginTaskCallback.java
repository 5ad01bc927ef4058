/*
 * Handles the result of a login request for the NAL screen. A successful body is one of two
 * things: an access token, which is stored through the superclass and returned to the presenter,
 * or a server action list, which is handed to the view. Failures go through the superclass and are
 * reported to analytics. They are then sorted by HTTP status into either an alert on the screen or
 * a result returned to the client with the activity closed. showAlert returns and finishes instead
 * whenever the agent is not connected, so alerts appear only while it is. Login state is read from
 * and written to the shared Store and ActionCreator singletons.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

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

public class NaLoginTaskCallback extends LoginTaskCallback {

    @Inject
    public Context   context;
    public NalPresenter  presenter;
    public IAMUser iamUser;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public AndroidUtils utils;

    public NaLoginTaskCallback(IAMUser iamUser, NalPresenter loginPresenter) {
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = loginPresenter;
    }


    /**
     * Saves whichever credential the Store holds, preferring the access token when its uuid is
     * non-empty and otherwise the auth code; if neither uuid is non-empty nothing is saved. Each
     * is written as Gson JSON of its Immutable class.
     */
    private void savePrimaryUserInfo() {
        if(utils.isNotEmpty(Store.getInstance().getState().accessToken().uuid())){
            AccessToken token = Store.getInstance().getState().accessToken();
            String tokenStr = new Gson().toJson(token, ImmutableAccessToken.class);
            ActionCreator.getInstance().savePrimaryUserTokenResponse(tokenStr);
        } else if(utils.isNotEmpty(Store.getInstance().getState().authCode().uuid())) {
            AuthCode authCode = Store.getInstance().getState().authCode();
            String authCodeStr = new Gson().toJson(authCode, ImmutableAuthCode.class);
            ActionCreator.getInstance().savePrimaryUserCodeResponse(authCodeStr);
        }
    }

    /**
     * Shows the message as a dialog of the given error type only while the agent is connected;
     * otherwise the error goes back to the client and the activity closes.
     */
    private void showAlert(String msg, RunnerResponse<AccessToken> errorResponse, String errorType) {
        if (Store.getInstance().getState().isAgentConnected()) {
            presenter.getView().popAlertDialog(msg, errorType);
        } else {
            returnResultAndFinish(errorResponse);
        }
    }

    /**
     * Delivers the result to the presenter without closing the screen; returnResultAndFinish adds
     * the close.
     */
    public void returnResult(RunnerResponse<AccessToken> runnerAccessTokenResponse) {
        presenter.returnApiResponse(toAPIResponse(runnerAccessTokenResponse));
    }

    public void returnResultAndFinish(RunnerResponse<AccessToken> runnerAccessTokenResponse) {
        returnResult(runnerAccessTokenResponse);
        presenter.getView().finishActivity();
    }

    /**
     * Success puts the token, serialized by accessTokenSerializer, into the APIResponse; failure
     * puts the AgentException instead, so this method sets exactly one of the two.
     */
    public APIResponse toAPIResponse(RunnerResponse<AccessToken> runnerAccessTokenResponse) {
        APIResponse apiResponse = new APIResponse(context);
        if (runnerAccessTokenResponse.isSuccess()) {
            apiResponse.setToken(accessTokenSerializer.toString(runnerAccessTokenResponse.getResult()));
        } else {
            apiResponse.setAgent_exception(runnerAccessTokenResponse.getError());
        }
        return apiResponse;
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) {
        if (runnerResponse.isSuccess()) {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            Timber.d("Succeeded");
            presenter.getView().showProgress(false);
            String response = runnerResponse.getResult();
            // Starts as an empty object, so a body that fails to parse has no actions key and is
            // treated as the token flow below, where super.onSuccess still receives the raw text.
            JSONObject jsonAccessToken = new JSONObject();
            try {
                jsonAccessToken = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!jsonAccessToken.has("actions")) {
                Timber.d("detected access_token: 200 flow");
                RunnerResponse<AccessToken> runnerAccessTokenResponse;
                try {
                    // Which user this attempt is for decides the bookkeeping; for any other value
                    // neither block runs, and only the token handling and the keep-me-logged-in
                    // flag apply.
                    LoginAttemptUser user = Store.getInstance().getState().currentLoginAttempt();
                    if (user == LoginAttemptUser.MAIN_USER) {
                        presenter.checkNewUserRegister(iamUser.getUserId());
                        ActionCreator.getInstance().setPrimaryUser(true);
                    } else if (user == LoginAttemptUser.NOT_ME_USER) {
                        ActionCreator.getInstance().setPrimaryUser(false);
                        ActionCreator.getInstance().setNotMeUserId(iamUser.getUserId());
                        // Runs before super.onSuccess, so the credential saved as the primary
                        // user's is the one the Store holds before this response is processed.
                        savePrimaryUserInfo();
                        ActionCreator.getInstance().logInNotMe();
                    }
                    // May throw AuthenticationException, which skips the main-user login state and
                    // keep-me-logged-in updates and turns the outcome into an error response.
                    AccessToken accessToken = super.onSuccess(response);
                    if (user == LoginAttemptUser.MAIN_USER) {
                        iamAgentStateHolder.getLogin_state().setUserIdentifier(iamUser.getUserId());
                        iamAgentStateHolder.getLogin_state().change(LoginState.LOGGED_IN);
                    }
                    ActionCreator.getInstance().setKeepMeLoggedIn(iamUser.getKeepMeLoggedIn());
                    runnerAccessTokenResponse = RunnerResponse.success(accessToken);
                } catch (AuthenticationException ex) {
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",ex));
                    Timber.e("NAL Login Access Token Response :", ex.getMessage());
                    runnerAccessTokenResponse = RunnerResponse.error(ex);
                }
                // Both outcomes are returned to the presenter, but the activity stays open.
                returnResult(runnerAccessTokenResponse);
            } else {
                Timber.e("200 Server Action flow");
                // The response carries server actions: the timestamp is reset, and analytics
                // labels the attempt Auth Code or Access Token according to the Store, before the
                // raw body goes to the view.
                DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
                if (Store.getInstance().getState().isAuthCode()) {
                    try {
                        TmoAnalytics.userLoginAttempt(jsonAccessToken.get("actions").toString(), "Auth Code").build();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        TmoAnalytics.userLoginAttempt(jsonAccessToken.get("actions").toString(), "Access Token").build();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response",null));
                presenter.getView().showProgress(false);
                presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", response);

            }
        } else {
            Timber.e("Failed: NAL error flow handling: ", runnerResponse.getError().getMessage());
            // Every failure first clears the current login attempt to UNKNOWN.
            ActionCreator.getInstance().currentUserLoginAttempt(LoginAttemptUser.UNKNOWN);

            AgentException error = runnerResponse.getError();
            super.onError(error);
            String responseDataJSON = "";
            String responseErrorDesc = "";
            // These stay 0 and empty unless the error is a BadHttpResponseException, so
            // client-side errors reach the final branch with code 0.
            int responseCode = 0;
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

            // Two outcome events are built: the first uses toMsg as the fail reason and is only
            // built, while the second uses getMessage and its JSON goes to the presenter.
            TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(runnerResponse.getError().toMsg()).build();
            presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(runnerResponse.getError().getMessage()).returnJsonObject().toString());

            if (error instanceof BadHttpResponseException) {
                responseCode = ((BadHttpResponseException) error).getResponseCode();
                responseDataJSON = ((BadHttpResponseException) error).getMessage();
                responseErrorDesc = ((BadHttpResponseException) error).getServerErrorDescription("Unknown error.");
            }

            RunnerResponse<AccessToken> errorResponse = RunnerResponse.error(runnerResponse.getError());
            Timber.v("response code: %s, msg: %s", responseCode, responseDataJSON);
            presenter.getView().showProgress(false);

            // Status routing: 400 shows the server description, 401 and other HTTP errors show the
            // generic error500 text, 403 returns and closes, and non-HTTP errors return and close.
            // For example, a 500 skips the below-500 check and, being an HTTP error, shows the
            // generic alert.
            if (responseCode == 400) { // HTTP 400 error codes stay on the NAL with the server's description
                Timber.v("All 400 errors should stay on the NAL");
                showAlert(responseErrorDesc, errorResponse, "Error400");
            } else {
                if (responseCode == 401) {
                    // HTTP 401 Unauthorized: fallback login should happen
                    Timber.v("401 flow. Follows fallback login");
                    presenter.getView().showProgress(false);
                    showAlert(context.getString(R.string.error500_message), errorResponse, "Error500");
                } else {
                    if (responseCode == 403) {
                        // HTTP 403: return the error to the client and close the NAL
                        Timber.v("403 errors should return response to client & close NAL");
                        returnResultAndFinish(errorResponse);
                    } else {
                        // Reached for HTTP codes below 500 other than 400, 401 and 403, such as
                        // 404, when the message contains the text responseDataJSON in any case;
                        // the lock texts are then matched case-insensitively by upper-casing both
                        // sides.
                        if (responseCode < 500 && responseDataJSON.toUpperCase().contains("responseDataJSON".toUpperCase())) {
                            // HTTP 400 errors
                            //        400 Bad Request error codes with error code string in the 'responseDataJSON' field,
                            //        fallback login should happen except hard/soft lock cases
                            // The above error codes use server error description string
                            Timber.v("All 400 errors should follow fallback login except hard/soft lock cases");
                            // A soft or hard lock shows the server description with type Error400;
                            // any other message shows the same description with type Error500.
                            if (responseDataJSON.toUpperCase().contains("iam_user_account_soft_locked".toUpperCase()) || responseDataJSON.toUpperCase().contains("Hard_lock_reason".toUpperCase())) {
                                showAlert(responseErrorDesc, errorResponse, "Error400");
                            } else {
                                showAlert(responseErrorDesc, errorResponse, "Error500");
                            }
                        } else {
                            // Code 0 from a non-HTTP error lands here and is returned to the
                            // client with the activity closed.
                            if (error instanceof BadHttpResponseException) {
                                Timber.v("Remaining error codes. Follows fallback login");
                                presenter.getView().showProgress(false);
                                showAlert(context.getString(R.string.error500_message), errorResponse, "Error500");
                            } else {
                                Timber.v("All client side exceptions reported immediately");
                                returnResultAndFinish(errorResponse);
                            }
                        }
                    }
                }
            }
        }
    }

}
