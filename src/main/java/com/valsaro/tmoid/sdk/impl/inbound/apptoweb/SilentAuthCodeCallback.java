/*
 * Handles the result of an auth-code request made silently on behalf of a RatCall, and ends that
 * call through asyncCallRunner. The RatCall's progress dismissal runs first. A successful body
 * without an "actions" key is parsed into an AuthCode, logged for analytics and returned. In the
 * auth-code state, or when the body's statusCode is 203, the code is also stored and its SSO
 * session details are handed to ssoManager. A body with an "actions" key is passed to
 * ratCall.startNalActivity, which moves the flow to the NAL screen. A failure shows a short toast,
 * logs analytics, and goes to doError. doError finishes the call right away, unless the server
 * supplied an error description; in that case it first waits for the user to dismiss a modal
 * dialog.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Callback for handling all actions related to authcode obtained silently
 */
public class SilentAuthCodeCallback extends AuthCodeCallback {

    /**
     * Receives every final result of this callback, whether success or error.
     */
    @Inject
    public AsyncCallRunner asyncCallRunner;

    //reference to calling object
    public RatCall ratCall;
    //reference to alert dialog builder
    public AlertDialog.Builder alertDialogBuilder;


    /**
     * Injection runs before ratCall is assigned; it fills only the injected fields and leaves
     * ratCall unchanged.
     */
    public SilentAuthCodeCallback(RatCall ratCall) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
    }
    private void doError(RunnerResponse<String> runnerResponse,AgentException error) {
        super.onError(error);
        // Final so that the dialog's click listener can capture it and return it later.
        final RunnerResponse<AuthCode> r = RunnerResponse.error(runnerResponse.getError());

        // Show the server's error description, if any, before returning to the agent
        if (error instanceof BadHttpResponseException) {
            BadHttpResponseException e = (BadHttpResponseException) error;
            // The empty default separates "no server text" from a real description, so the isEmpty
            // check decides between showing a dialog and returning at once.
            String serverErrorMessage = e.getServerErrorDescription("");


            if (!serverErrorMessage.isEmpty()) {
                // The dialog needs the RatCall's activity as its context, so that activity must
                // still be alive at this point.
                final Context context = ratCall.getActivity();


                alertDialogBuilder = new AlertDialog.Builder(context);
                // The dialog cannot be canceled, so the OK button is the way out, and pressing it
                // is what finishes the call.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(serverErrorMessage);
                alertDialogBuilder.setPositiveButton(context.getString(R.string.btn_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The error result reaches the runner only after the user
                                // confirms; until then, the call stays open.
                                returnToAgent(r);
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }else {
                returnToAgent(r);
            }

        } else {
            returnToAgent(r);
        }
    }

    /**
     * Finishes the current call with the given response
     */
    private void returnToAgent(RunnerResponse<AuthCode> runnerResponse){
        // Completes whichever call the runner currently considers in progress.
        asyncCallRunner.finishCurrentCall(runnerResponse);
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) throws Exception {
            // Progress is dismissed before parsing, so a JSONException thrown below does not leave
            // the spinner on screen.
            ratCall.getRunDismissProgress().run();

            if (runnerResponse.isSuccess()) {
                // Get response and convert to JSONObject
                String result = runnerResponse.getResult();
                JSONObject jsonObject = new JSONObject(result);

                // Check that the JSONObject contains server actions after 200
                if (!jsonObject.has("actions")) { // onSuccess


                    Timber.d("UserLoginOutcomeDuration = "+DateUtil.getInstance().getDuration());
                    TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", true,DateUtil.getInstance().getDuration()).build();
                     Timber.d("detected auth code: 200 flow");
                    AuthCode ac;
                    State tmobileIdState = Store.getInstance().getState();
                    // optInt returns 0 when statusCode is absent. For example, a body of
                    // {"statusCode":203} takes the auth-code branch even when the store is not in
                    // the auth-code state, while {} depends on the state alone.
                    if (tmobileIdState.isAuthCode() || jsonObject.optInt("statusCode") == 203) {
                        Timber.d("Received Authcode", runnerResponse.getResult() );
                        ac = super.onSuccessCode(runnerResponse.getResult());
                        ActionCreator.getInstance().gotAuthCode(ac);
                        ssoManager.setSessionId(ac.ssoSessionId());
                        ssoManager.setSessionTtl(ac.ssoSessionTtl());
                    }else {
                        ac = super.onSuccess(runnerResponse.getResult());
                    }
                    RunnerResponse r = RunnerResponse.success(ac);
                    // Dismissal runs a second time just before the success result is returned.
                    ratCall.getRunDismissProgress().run();
                    returnToAgent(r);
                } else {
                    Timber.e("200 Server Action flow");
                    // Server Actions are present after a 200 status code.
                    try {
                        // The raw body is handed over under the "ACTION_200_SERVER_ACTION" label,
                        // and the call stays open for the NAL flow.
                        ratCall.startNalActivity("ACTION_200_SERVER_ACTION",runnerResponse.getResult());
                    } catch (AgentException throwable) {
                        // If the NAL screen cannot start, the call is ended with an error result
                        // instead of being left open.
                        returnToAgent(RunnerResponse.<AuthCode>error(runnerResponse.getError()));
                    }
                }
            } else {
                Timber.e("Failed: Silent error flow handling: ");
                // A short toast tells the user that the silent attempt failed, before any dialog
                // from doError appears.
                Toast.makeText(ratCall.getActivity(), "Silent auth code failed", Toast.LENGTH_SHORT).show();
                Timber.d("UserLoginOutcomeDuration = "+DateUtil.getInstance().getDuration());
                TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", false,DateUtil.getInstance().getDuration()).setLoginFailReason(
                        runnerResponse.getError().toMsg()).build();


                AgentException exception = runnerResponse.getError();
                // Passes both the response and its error to doError, which does the base error
                // handling and decides between the dialog and an immediate return.
                doError(runnerResponse,exception);
            }
    }
}
