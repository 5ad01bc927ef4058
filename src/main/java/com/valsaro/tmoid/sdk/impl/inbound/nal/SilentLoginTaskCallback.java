/*
 * Turns the outcome of a silent login request into either a finished async call or the start of a
 * NAL activity. accept hides the progress indicator, then sends a successful string result to
 * doSuccess and an error to doError. doSuccess parses the result as JSON. Without an "actions" key
 * it takes an access token through the superclass and finishes the call with that token
 * serialized. With "actions" it records a RAS_Response action and starts the server-action
 * activity. doError chooses among a NAL activity, the 500-flow activity or returning the error,
 * based on the error type, its server description and the stored user info.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Handles the result of a silent login call to RAS:
 *      fail: error flow handling
 *      success:
 *         does not contain actions
 *            -> Return Result
 *         contains actions
 *            handle the actions (aka 200 flow)
 */
public class SilentLoginTaskCallback extends LoginTaskCallback {

    /**
     * Used only by returnToAgent to finish the current async call; it is set by injection in the
     * constructor.
     */
    @Inject
    public AsyncCallRunner asyncCallRunner;

    /**
     * Asked in doError whether biometrics are enrolled on the device.
     */
    @Inject
    public AndroidUtils androidUtils;

    public AlertDialog.Builder alertDialogBuilder;

    /**
     * Supplies the progress-dismiss runnable and starts every NAL activity this callback opens.
     */
    public RatCall ratCall;
    public IAMUser iamUser;
    public Context context;

    public SilentLoginTaskCallback(RatCall ratCall, IAMUser iamUser, Context context) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
        this.iamUser = iamUser;
        this.context = context;

    }


    /**
     * The superclass's onError runs first. The response built here carries the original error
     * unless starting an activity fails, in which case that failure replaces it.
     */
    public void doError(AgentException error) {
        super.onError(error);
        APIResponse apiResponse = new APIResponse(context);
        apiResponse.setAgent_exception(error);

        // Only BadHttpResponseException gets NAL handling; every other error is returned to the
        // agent as it is.
        if (error instanceof BadHttpResponseException) {
            //handle parsed error/errorDescription
            if (!error.getServerErrorDescription("").isEmpty()) {
                // A non-empty server error description clears the stored access token before the
                // user is sent back into the NAL activity to log in again.
                ActionCreator.getInstance().clearAccessToken();

                try {
                    UserInfo userInfo = Store.getInstance().getState().userInfo();
                    // The biometric scan action is chosen only when all three hold: biometrics
                    // enabled and registered in user info, and enrolled on the device. Otherwise
                    // null is passed as the action.
                    String actionName = userInfo.isBioEnabled()
                            && userInfo.isBioRegistered()
                            && androidUtils.isBioEnrolled() ?
                            "ACTION_BIO_AUTH_SCAN" : null;
                    ratCall.startNalActivity(actionName, null);

                } catch (AgentException ae) {
                    // The launch failure, not the original HTTP error, is what the agent receives.
                    apiResponse.setAgent_exception(ae);
                    returnToAgent(apiResponse);
                }
            } else if (!Store.getInstance().getState().userInfo().isBioEnabled()) {
                // This is reached with no server description. Biometrics disabled starts the 500
                // flow; biometrics enabled falls to the else branch and returns the error.
                try {
                    //start 500 flow
                    ratCall.startNalActivity("ACTION_500_FLOW", null);
                } catch (AgentException ae) {
                    apiResponse.setAgent_exception(ae);
                    returnToAgent(apiResponse);
                }
            } else {
                //Silent login failed just return to agent
                returnToAgent(apiResponse);
            }
        } else {
            returnToAgent(apiResponse);
        }
    }

    /**
     * If parsing fails, resultJson stays an empty object, so has("actions") is false and the raw
     * string goes down the token path. For example, "not json" reaches super.onSuccess, which
     * parses it again.
     */
    public void doSuccess(String result) {
        APIResponse apiResponse = new APIResponse(context);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!resultJson.has("actions")) {
            Timber.d("detected access_token: 200 flow");
            //do access_token flow
            try {
                //get access token
                AccessToken accessToken = super.onSuccess(result);

                //return to agent
                String tokenUrls = accessTokenSerializer.toString(accessToken);
                // The token is serialized by the inherited accessTokenSerializer before being
                // placed in the response.
                apiResponse.setToken(tokenUrls);
                returnToAgent(apiResponse);

            } catch (AuthenticationException e) {

                // The REM action records the exception, and the same exception is then returned to
                // the agent.
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", e));
                Timber.e("Silent Login AuthenticationException :", e.getMessage());
                apiResponse.setAgent_exception(e);
                returnToAgent(apiResponse);
            }
        } else {//Action exist
            //200 Server action flow
            Timber.e("200 Server Action flow");
            // A RAS_Response action with no error is recorded, and the unparsed result string is
            // handed to the activity.
            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));

            try {
                ratCall.startNalActivity("ACTION_200_SERVER_ACTION", result);
            } catch (AgentException ae) {
                apiResponse.setAgent_exception(ae);
                returnToAgent(apiResponse);
                Timber.e("Silent Login AgentException :", ae.getMessage());
            }
        }
    }


    /**
     * Converts the response to a RunnerResponse and completes the call held by AsyncCallRunner;
     * the paths that start an activity skip this.
     */
    public void returnToAgent(APIResponse apiResponse) {
        asyncCallRunner.finishCurrentCall(apiResponse.toRunnerResponse());
    }

    @Override
    public void accept(final RunnerResponse<String> runnerResponse) {

        // Progress is dismissed before branching, so it is hidden on both success and failure.
        ratCall.getRunDismissProgress().run();

        if (runnerResponse.isSuccess()) {
            String result = runnerResponse.getResult();
            doSuccess(result);

        } else {
            //Silent login fail flow.
            Timber.e("Failed: error flow handling: ");
            doError(runnerResponse.getError());
        }
    }
}
