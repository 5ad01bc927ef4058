/*
 * Handles the result of an auth-code request started from the NAL screen and drives its
 * presenter's view. On success, it looks for an "actions" key in the JSON body. Without that key,
 * it logs a login-outcome analytics event, builds an AuthCode, closes the view and finishes the
 * current async call. With that key, it passes the raw body to the view's startServerAction. On
 * failure, it records the error and sends an analytics event with the failure reason. It then
 * picks an outcome from the HTTP status code and message, either an alert that keeps the user on
 * the screen or an immediate return of the error to the presenter. When the SDK state reports an
 * auth-code flow, the parsed code is also stored through ActionCreator, and its SSO session id and
 * TTL are handed to ssoManager.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Handles all actions related to authcode obtained from NAL
 */
public class NalAuthCodeCallback extends AuthCodeCallback {
    /**
     * Used to read the generic error500 message string for 401 responses and the remaining HTTP
     * errors.
     */
    @Inject
    public Context con;
    @Inject
    public AsyncCallRunner asyncCallRunner;

    //reference to calling object
    public NalPresenter presenter;

    /**
     * Injection runs before presenter is assigned; it fills only the injected fields and leaves
     * presenter unchanged.
     */
    public NalAuthCodeCallback(NalPresenter presenter) {
        Injection.instance().getComponent().inject(this);
        this.presenter = presenter;
    }

    /**
     * Returns the response to the presenter
     */
    private void returnResult(RunnerResponse<AuthCode> runnerResponse){
        // With a null presenter, the converted response is dropped silently.
        if (presenter != null) {
            presenter.returnApiResponse(super.toAPIResponse(runnerResponse));
        }
    }

    /**
     * Shows a custom alert with appropriate message
     */
    private void showAlert(String errorMsg, RunnerResponse<AuthCode> runnerResponse,String errorDescription) {
        // Check if the agent is connected
        boolean isAgentConnected = Store.getInstance().getState().isAgentConnected();
        // A connected agent keeps the user on the screen with a dialog; otherwise the error goes
        // straight back. When the agent is connected but presenter is null, nothing happens at
        // all.
        if (isAgentConnected) {
            if(presenter != null)
            presenter.getView().popAlertDialog(errorMsg,errorDescription);
        } else {
            returnResult(runnerResponse);
        }
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) throws Exception {

        if (presenter != null) {
            // dismiss progress bar
            presenter.getView().showProgress(false);
        }

        if (runnerResponse.isSuccess()) {
            // Get response and convert to JSONObject
            String result = runnerResponse.getResult();
            // A body that is not a JSON object throws JSONException, which accept passes on
            // through its throws clause.
            JSONObject jsonObject = new JSONObject(result);

            // Check if the JSONObject contains server actions after 200
            if (!jsonObject.has("actions")) {
                Timber.d("UserLoginOutcomeDuration = "+DateUtil.getInstance().getDuration());
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", true,DateUtil.getInstance().getDuration()).build();
                Timber.d("detected auth code: 200 flow");
                AuthCode ac;
                State tmobileIdState = Store.getInstance().getState();
                // In the auth-code flow, the result is parsed with onSuccessCode and shared with
                // the store and ssoManager; otherwise onSuccess builds the AuthCode.
                if (tmobileIdState.isAuthCode()){
                    ac = super.onSuccessCode(result);
                    ActionCreator.getInstance().gotAuthCode(ac);
                    ssoManager.setSessionId(ac.ssoSessionId());
                    ssoManager.setSessionTtl(ac.ssoSessionTtl());
                }else {
                    ac = super.onSuccess(result);
                }
                RunnerResponse r = RunnerResponse.success(ac);
                // The view is closed before the runner receives the successful AuthCode.
                presenter.getView().finishActivity();
                asyncCallRunner.finishCurrentCall(r);
            } else {
                Timber.e("200 Server Action flow");
                // Server Actions are present after a 200 status code.
                presenter.getView().startServerAction(result,4);
            }
        } else {
            Timber.e("Failed: NAL error flow handling: ");

            AgentException error = runnerResponse.getError();
            // Lets the base class process the error before any UI or analytics work.
            super.onError(error);
            Timber.d("UserLoginOutcomeDuration = "+DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Login", "Auth Code", false,DateUtil.getInstance().getDuration()).setLoginFailReason(
                    runnerResponse.getError().toMsg()).build();


            // If failed, send error back with code and message
            RunnerResponse<AuthCode> r = RunnerResponse.error(runnerResponse.getError());
            // These defaults hold for errors that are not HTTP errors. For example, a client-side
            // exception keeps code 0 and message "", matches none of the status branches or the
            // "responseDataJSON" branch, and ends in returnResult.
            int code = 0;
            String serverErrorMessage = "";
            String message = "";

            if (error instanceof BadHttpResponseException) {
                BadHttpResponseException e = (BadHttpResponseException) error;
                code = e.getResponseCode();
                message = e.getMessage();
                // "Unknown error." is used when the server sent no error description.
                serverErrorMessage = e.getServerErrorDescription("Unknown error.");
            }
            Timber.v("response code: %s, msg: %s",code,message);
            presenter.getView().showProgress(false);
            //Handles all errors
            if (code == 400) {
                //all 400 errors should stay on the NAL
                Timber.v("All 400 errors should stay on the NAL");
                // A 400 keeps the user on the NAL screen and shows the server's description under
                // the "Error400" tag.
                showAlert(serverErrorMessage,r,"Error400");

            } else if(code == 401) {
                // A 401 shows the generic error500 string under the "Error500" tag, not the
                // server's text.
                Timber.v("401 flow. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(con.getString(R.string.error500_message), r,"Error500");
            } else if (code == 403) {
                Timber.v("403 errors should return response to client & close NAL");
                // A 403 skips the alert and hands the error to the presenter directly.
                returnResult(r);
            } else if(code < 500 && message.toUpperCase().contains(("responseDataJSON").toUpperCase())){
                Timber.v("All 400 errors should follow fallback login except hard/soft lock cases");
                //fallback scenario except for the soft & hard lock scenarios which should stay on the NAL
                if (message.toUpperCase().contains("iam_user_account_soft_locked".toUpperCase())
                        || message.toUpperCase().contains("Hard_lock_reason".toUpperCase())) {
                    showAlert(serverErrorMessage,r,"Error400");
                } else {

                    showAlert(serverErrorMessage,r,"Error500");
                }
            } else if (error instanceof BadHttpResponseException) {
                // Any other HTTP error, such as a 500 or a 4xx without the "responseDataJSON"
                // marker, shows the generic error500 message.
                Timber.d("Remaining error codes. Follows fallback login");
                presenter.getView().showProgress(false);
                showAlert(con.getString(R.string.error500_message), r,"Error500");
            } else {
                //all client side exceptions should be reported immediately
                Timber.v("All client side exceptions reported immediately");
                // Errors that did not come from an HTTP response are returned without any dialog.
                returnResult(r);
            }
        }
    }
}
