/*
 * Routes each login response to the callback that handles it. A successful body is parsed as JSON,
 * and an actions key sends it straight to the view as a server action. An access_token key, or any
 * body that matches nothing else, goes to NaLoginTaskCallback. A code with statusCode 203 goes to
 * the auth-code callback, and statusCode 303 goes to SprintNalLoginCallback. Unparseable bodies
 * and failed responses also go to NaLoginTaskCallback, and a new callback is created for every
 * response.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NalLoginTaskCallbackConsumer implements Consumer<RunnerResponse<String>> {

    @Inject
    public Context context;

    @Inject
    public RemActionFactory remActionFactory;
    public final IAMUser iamUser;
    public final NalPresenter presenter;

    public NalLoginTaskCallbackConsumer(IAMUser iamUser, NalPresenter presenter) {
        Injection.instance().getComponent().inject(this);
        this.iamUser = iamUser;
        this.presenter = presenter;
    }


    @Override
    public void accept(RunnerResponse<String> runnerResponse) {
        if (runnerResponse.isSuccess()) {
            JSONObject jsonObject;
            String result = runnerResponse.getResult();
            try {
                jsonObject = new JSONObject(result);
                if (!jsonObject.has("actions")) {
                    if (jsonObject.has("access_token")) {
                        new NaLoginTaskCallback(iamUser, presenter).accept(runnerResponse);
                    } else if ((jsonObject.has("code") && (jsonObject.optInt("statusCode") == 203))) {
                        new NalLoginAuthCodeTaskCallBack(iamUser, presenter).accept(runnerResponse);
                    } else if(jsonObject.optInt("statusCode")== 303) {
                        new SprintNalLoginCallback(iamUser, presenter).accept(runnerResponse);
                    } else {
                        new NaLoginTaskCallback(iamUser, presenter).accept(runnerResponse);
                    }
                } else {
                    Timber.e("200 Server Action flow");
                    // Unlike NaLoginTaskCallback's own actions branch, no analytics event is sent
                    // and no timestamp reset happens here.
                    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", null));
                    presenter.getView().showProgress(false);
                    presenter.getView().serverActionType("ACTION_200_SERVER_ACTION", result);
                }
            } catch (JSONException ex) {
                new NaLoginTaskCallback(iamUser, presenter).accept(runnerResponse);
            }
        } else {
            new NaLoginTaskCallback(iamUser, presenter).accept(runnerResponse);
        }
    }

    /**
     * Sends a RAS_Response action carrying the error through ActionCreator, then logs it.
     */
    public void onError(AgentException error) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", error));
        Timber.e("Server Exception :", error.getMessage());
    }
}
