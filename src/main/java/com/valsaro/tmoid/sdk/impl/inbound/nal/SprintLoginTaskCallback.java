/*
 * Base callback for Sprint login results. onSuccess turns the raw RAS response string into
 * SprintCallbackData through the injected serializer. onError records a RAS_Response REM action
 * holding the error, then logs it. The empty constructor injects nothing, so the @Inject fields
 * must be set before onSuccess or onError runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class SprintLoginTaskCallback implements Consumer<RunnerResponse<String>> {
    @Inject
    public SsoManager ssoManager;

    @Inject
    public SprintCallbackDataSerializer sprintCallbackDataSerializer;

    @Inject
    public RemActionFactory remActionFactory;

    public SprintLoginTaskCallback() {

    }

    /**
     * Any AuthenticationException comes from fromRasJson and propagates to the caller unchanged.
     */
    public SprintCallbackData onSuccess(String runnerResponse) throws AuthenticationException {
        SprintCallbackData sprintCallbackData = sprintCallbackDataSerializer.fromRasJson(runnerResponse);
        return sprintCallbackData;
    }

    /**
     * The REM action is recorded before logging, using the injected factory.
     */
    public void onError(AgentException error) {
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", error));
        Timber.e("Login Auth Code Exception: ", error.getMessage());
    }

    @Override
    public void accept(RunnerResponse<String> runnerResponse) {
    }
}
