package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class serves as a callback for the result of a Sprint user's NAL login.
 */
public class SprintNalLoginCallback extends SprintLoginTaskCallback {
    /**
     * The user that is trying to log in.
     */
    public IAMUser iamUser;
    /**
     * The presenter for the Nal login that receives the result.
     */
    public NalPresenter presenter;

    @Inject
    public AndroidUtils utils;

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;
    public SprintNalLoginCallback(IAMUser iamUser, NalPresenter presenter) {
        // Injection also supplies context and the fields declared in SprintLoginTaskCallback. They
        // are set before iamUser and presenter are assigned.
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = presenter;
    }

    /**
     * This method converts the result into an API response and hands it to the presenter
     * @param sprintCallbackDataRunnerResponse  This is the runner response that will be converted
     *                                          into an API response
     */
    public void returnResult(RunnerResponse<SprintCallbackData> sprintCallbackDataRunnerResponse) {
        APIResponse apiResponse = toAPIResponse(sprintCallbackDataRunnerResponse);
        presenter.returnApiResponseSprintCallback(apiResponse);
    }

    /**
     * This method returns the callback and also finishes the activity that the callback was started in.
     * @param sprintCallbackDataRunnerResponse  This is the runner response that will be converted
     *                                          into an API response
     */
    public void returnResultAndFinish(RunnerResponse<SprintCallbackData> sprintCallbackDataRunnerResponse) {
        returnResult(sprintCallbackDataRunnerResponse);
        presenter.getView().finishActivity();
    }

    /**
     * This method takes a RunnerResponse of SprintCallbackData and makes it into an APIResponse.
     * @param sprintCallbackDataRunnerResponse This is the RunnerResponse that will be converted
     *                                         into an API response
     * @return The APIResponse in which the RunnerResponse will be made into.
     */
    public APIResponse toAPIResponse(RunnerResponse<SprintCallbackData> sprintCallbackDataRunnerResponse) {
        // The Sprint flag is set on both success and error responses.
        final APIResponse apiResponse = new APIResponse(context);
        apiResponse.setSprintData(true);

        if (sprintCallbackDataRunnerResponse.isSuccess()) {
            SprintCallbackData sprintCallbackData = sprintCallbackDataRunnerResponse.getResult();
            apiResponse.setSprintCallbackData(sprintCallbackDataSerializer.toString(sprintCallbackData));
        } else {
            AgentException error = sprintCallbackDataRunnerResponse.getError();
            apiResponse.setAgent_exception(error);
        }
        return apiResponse;
    }

    /**
     * This method determines what to do if there is a failure or success with the login callback.
     * @param resultRunnerResponse This is the RunnerResponse that will determine which path the
     *                       method takes. (Determines failure or success of login)
     */
    @Override
    public void accept(final RunnerResponse<String> resultRunnerResponse) {
        //return result
        RunnerResponse<SprintCallbackData> runnerResponse;
        // The progress is hidden on every success path before the body is inspected.
        if(resultRunnerResponse.isSuccess()) {
            Timber.d("Succeeded");
            // dismiss
            presenter.getView().showProgress(false);

            String result = resultRunnerResponse.getResult();
            // If the result cannot be parsed, resultJson stays an empty object with no "actions",
            // so the token/code path runs and super.onSuccess decides.
            JSONObject resultJson = new JSONObject();
            try {
                resultJson = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A body without actions always ends with a returnResult call, whether parsing
            // succeeded or failed.
            if (!resultJson.has("actions")) {
                //get token
                Timber.d("detected access_token/code flow");
                try {
                    SprintCallbackData sprintCallbackData = super.onSuccess(result);
                    runnerResponse = RunnerResponse.success(sprintCallbackData);

                } catch (AuthenticationException e) {
                    // An AuthenticationException becomes an error RunnerResponse, so returnResult
                    // still hands the presenter a response.
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", e));
                    runnerResponse = RunnerResponse.error(e);
                    Timber.e("Sprint login Exception: ", runnerResponse.getError().getMessage());
                }
                // The store's isAuthCode flag picks the "Access Token" or "Auth Code" label. Each
                // outcome is built twice: once sent through build(), once as JSON for the
                // presenter.
                if (!Store.getInstance().getState().isAuthCode()) {
                    TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason("Sprint User Login").build();
                    presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration())
                            .setLoginFailReason("Sprint User Login").returnJsonObject().toString());
                } else {
                    TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration()).setLoginFailReason("Sprint User Login").build();
                    presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                            .setLoginFailReason("Sprint User Login").returnJsonObject().toString());
                }

                // returnResult leaves the activity open, unlike returnResultAndFinish.
                returnResult(runnerResponse);


            } else {//Action exist
                //200 Server action flow
                Timber.e("200 Server Action flow");
                ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                presenter.getView().showProgress(false);
                // The raw result body is handed to the view unchanged for the server-action flow.
                presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", result);

            }

        } else {
            //failure: report the login outcome
            Timber.e("Failed: NAL error flow handling: ", resultRunnerResponse.getError().getMessage());
            // This branch records the outcome and then hands the presenter an error APIResponse.
            // The sent event uses toMsg(), while the presenter's JSON uses getMessage().
            if (!Store.getInstance().getState().isAuthCode()) {
                TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration()).setLoginFailReason(resultRunnerResponse.getError().toMsg()).build();
                presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Access Token", false, DateUtil.getInstance().getDuration())
                        .setLoginFailReason(resultRunnerResponse.getError().getMessage()).returnJsonObject().toString());
            } else {
                TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration()).setLoginFailReason(resultRunnerResponse.getError().toMsg()).build();
                presenter.getLoginOutcomeJson(TmoAnalytics.userLoginOutcome("Login", "Auth Code", false, DateUtil.getInstance().getDuration())
                        .setLoginFailReason(resultRunnerResponse.getError().getMessage()).returnJsonObject().toString());
            }
            presenter.getView().showProgress(false);
            runnerResponse = RunnerResponse.error(resultRunnerResponse.getError());
            returnResult(runnerResponse);
        }
    }
}
