package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is used as a callback for silently logging in the user.
 */
public class SilentLoginTaskCallbackConsumer implements Consumer<RunnerResponse<String>> {
    /**
     * The RatCall this callback belongs to.
     */
    public final RatCall ratCall;
    /**
     * The object that contains a user object.
     */
    public final IAMUser iamUser;
    /**
     * The context used to build the APIResponse.
     */
    public Context context;

    @Inject
    public AsyncCallRunner asyncCallRunner;

    @Inject
    public RemActionFactory remActionFactory;

    /**
     * Class constructor for the Silent Login Callback Consumer
     * @param ratCall This is the RatCall of the silent login consumer
     * @param iamUser This is a user-object with silent login information needed to login
     * @param context This is the context used to build the APIResponse returned to the agent.
     */
    public SilentLoginTaskCallbackConsumer(RatCall ratCall, IAMUser iamUser, Context context) {
        Injection.instance().getComponent().inject(this);
        this.ratCall = ratCall;
        this.iamUser = iamUser;
        this.context = context;
    }

    /**
     * Finishes the current async call with the given response.
     * @param apiResponse This is the APIResponse that will be returned to the agent.
     */
    public void returnToAgent(APIResponse apiResponse) {
        asyncCallRunner.finishCurrentCall(apiResponse.toRunnerResponse());
    }

    /**
     * The method that will be in charge of accepting the RunnerResponse as a callback for a
     * process.
     * @param runnerResponse This is the RunnerResponse from the current step in the process.
     * @throws Exception This is an exception that can be thrown if something goes wrong when
     * calling accept.
     */
    @Override
    public void accept(final RunnerResponse<String> runnerResponse) throws Exception {
        //1. dismiss progress spinner
        ratCall.getRunDismissProgress().run();
        // This response is used only when starting the server-action activity fails.
        APIResponse apiResponse = new APIResponse(context);

        //2. detect authcode or access_token flow
        if (runnerResponse.isSuccess()) {
            String result = runnerResponse.getResult();



            //200 server flow  & AuthCode & Access token flow

            try {
                // A body that is not JSON falls through to the catch and is handed unchanged to
                // SilentLoginTaskCallback.
                JSONObject resultJson = new JSONObject(result);


                // Action responses are handled here and never reach the delegate callbacks.
                if (!resultJson.has("actions")) {
                    //get token
                    //detect auth code flow
                    if (resultJson.has("access_token")) {
                        // The outcome is logged and sent before delegating. The delegate then runs
                        // the dismiss-progress step again.
                        Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", true, DateUtil.getInstance().getDuration()).build();
                        new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
                    } else if (resultJson.has("code") && resultJson.optInt("statusCode") == 203){
                        Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        TmoAnalytics.userLoginOutcome("Silent Login", "Auth Code", true, DateUtil.getInstance().getDuration()).build();
                        new SilentAuthCodeCallback(ratCall).accept(runnerResponse);
                    } else {
                        // Neither token nor code: SilentLoginTaskCallback gets the raw response
                        // and treats it as the token flow.
                        new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
                    }
                } else {//Action exist
                    //200 Server action flow
                    Timber.e("200 Server Action flow");
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                    try {
                        ratCall.startNalActivity("ACTION_200_SERVER_ACTION", result);

                    } catch (AgentException ae) {
                        apiResponse.setAgent_exception(ae);
                        returnToAgent(apiResponse);
                        Timber.e("Silent login AgentException :", ae.getMessage());
                    }
                }
            } catch (JSONException e) {
                //parse fail. old flow
                new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
            }

        } else {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            // The failure reason comes from the error's toMsg().
            TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(runnerResponse.getError().toMsg()).build();
            new SilentLoginTaskCallback(ratCall, iamUser, context).accept(runnerResponse);
        }
    }
}
