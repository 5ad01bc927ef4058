/*
 * Fetches the app configuration with a PUT request and stores the result in the shared
 * AppConfiguration.configuration. A JSON object response replaces the configuration and is saved.
 * A non-object response, a request error or an exception while setting up the request all fall
 * back to the saved configuration. Every path ends in reportDownloadCompleted, so the machine
 * always receives download_config_completed.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import android.annotation.SuppressLint;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.io.ConfigurationRequestCallable;
import com.valsaro.pr.mytmobile.localization.LocaleManager;
import com.valsaro.pr.mytmobile.sharedpreferences.AppConfigPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.test.env.TestJson;

import unnamed.ConfigErrorConsumer;
import unnamed.ConfigSuccessConsumer;

public final class DownloadAppConfiguration extends StartUpAction {

    /**
     * The response must be a NetworkResponse whose result is a JsonElement, because both casts are
     * unchecked.
     */
    private void applyDownloadedConfig(InteractiveStateMachine machine, Object response) {
        NetworkResponse networkResponse = (NetworkResponse) response;
        JsonElement jsonElement = (JsonElement) networkResponse.getResult();
        AppConfigPreferences appConfigPreferences = new AppConfigPreferences();

        if (jsonElement != null && jsonElement.isJsonObject()) {

            AppConfiguration.configuration = jsonElement.getAsJsonObject();

            // Save app configuration
            appConfigPreferences.setAppConfiguration(AppConfiguration.configuration);
            // Only a usable JSON object refreshes the last-request record, so a null or non-object
            // result leaves it as it was.
            appConfigPreferences.updateDataLastConfigRequest();
        } else {
            AppConfiguration.configuration = appConfigPreferences.getAppConfiguration(true);
        }
        reportDownloadCompleted(machine);
    }

    /**
     * The error is cast to Throwable for logging; the configuration then comes from preferences,
     * exactly as in the non-object branch above.
     */
    private void applyDefaultConfig(InteractiveStateMachine machine, Object error) {
        TmoLog.w((Throwable) error);
        AppConfiguration.configuration = (new AppConfigPreferences().getAppConfiguration(true));
        reportDownloadCompleted(machine);
    }

    public void onDownloadSuccess(InteractiveStateMachine machine, Object response) {
        applyDownloadedConfig(machine, response);
    }

    public void onDownloadFailure(InteractiveStateMachine machine, Object error) {
        applyDefaultConfig(machine, error);
    }

    /**
     * Applies the test configuration override after the configuration is set and before the event
     * is reported, so the next step sees the final values.
     */
    public final void reportDownloadCompleted(InteractiveStateMachine machine) {
        TestJson.overrideWithTestAppCfg();
        machine.reportEvent(new BusEvent("startup.event.download_config_completed"));
    }

    @VisibleForTesting
    public JsonObject buildRequestPayload() {
        JsonObject config = new JsonObject();

        // Sends "android" in lower case; the client version is sent as the string "73502", not as
        // a number.
        config.addProperty("platform", "Android".toLowerCase());
        config.addProperty("language", LocaleManager.getDefaultLanguageCode());
        config.addProperty("clientVersion", Integer.toString(73502));

        return config;
    }

    /**
     * The handle returned by subscribe is not kept, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {
        // Records the production flag in the context before the request starts, so it is set even
        // if setup throws.
        context.isAppEnvProduction = ConfigurationRequestCallable.isAppProduction();

        try {
            ConfigurationRequestCallable callable = new ConfigurationRequestCallable();
            callable.setTimeouts(5000,5000)
                    .setRequestMethod(HttpMethods.PUT)
                    .setPayload(buildRequestPayload().toString())
                    .setUrl(ConfigurationRequestCallable.getUrl())
                    .setBackoff(new Backoff(3, 0.5))
                    .asObservable()
                    .subscribe(new ConfigSuccessConsumer(this, machine),
                            new ConfigErrorConsumer(this, machine));

        } catch (Exception e) {
            // A synchronous failure still loads the saved configuration and reports completion, so
            // the machine is not left without the completion event.
            TmoLog.e(e);
            AppConfiguration.configuration = new AppConfigPreferences().getAppConfiguration(true);

            reportDownloadCompleted(machine);
        }
    }

    @Override
    public String getName() {
        return "Downloading app configuration";
    }
}
