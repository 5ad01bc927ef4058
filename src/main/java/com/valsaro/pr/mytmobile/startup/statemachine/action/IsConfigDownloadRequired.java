/*
 * Reports exactly one of two events to the machine: config.download.required or
 * config.download.not_required. The checks run in order: whether this app version has downloaded
 * before, whether a configuration is loaded, and whether the last request is within the TTL. Any
 * failed check means a download is required.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.sharedpreferences.AppConfigPreferences;
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext;
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction;
import com.valsaro.pr.mytmobile.test.env.TestJson;

/**
 * Decide whether app configuration should be downloaded or not.
 * Download of app configuration is not required,
 * when it was already downloaded in current version
 * and it is within ttl period.
 */

public final class IsConfigDownloadRequired extends StartUpAction {

    /**
     * Reads ttl from AppConfiguration.configuration, which must be non-null; action calls this
     * only after checking that. A missing or unreadable ttl falls back to 86000.
     */
    public final long getTtlSeconds() {
        long defaultTTL = 86000;
        JsonElement jsonTtl = AppConfiguration.configuration.get("ttl");
        if (jsonTtl != null) {
            try {
                return jsonTtl.getAsInt();
            } catch (ClassCastException e) {
                TmoLog.w("<StartUp> ttl element is of not a {@link JsonPrimitive}" +
                        " and is not a valid integer value.");
                return defaultTTL;
            } catch (IllegalStateException e) {
                TmoLog.w("<StartUp> ttl element element is of the type {@link JsonArray}" +
                        " but contains more than a single element.");
                return defaultTTL;
            }
        } else {
            TmoLog.w("<StartUp> ttl element not found.");
            return defaultTTL;
        }
    }

    public final boolean isWithinTtl(@NonNull AppConfigPreferences appConfigPreferences) {

        long timeLastConfigRequest = appConfigPreferences.getTimeLastConfigRequest();
        long currentTime = System.currentTimeMillis();
        // Integer division truncates: 90,500 ms elapsed gives 90 s. Compared below, 90 < 86000, so
        // the configuration counts as fresh.
        long timeSinceLastRequestSec = (currentTime - timeLastConfigRequest) / 1000;
        TmoLog.d("<StartUp> " + timeSinceLastRequestSec + " sec since last request. " +
                "timeLastRequestMs: " + timeLastConfigRequest + ", now: " + currentTime);

        return timeSinceLastRequestSec < getTtlSeconds();
    }

    @Override
    public void action(InteractiveStateMachine machine, StartUpStateMachineContext context) {

        AppConfigPreferences appConfigPreferences = new AppConfigPreferences();

        String eventName;

        if (appConfigPreferences.didThisAppVersionDownloadConfig()) {
            // Checked before isWithinTtl, which reads the configuration and needs it to be
            // non-null.
            if (AppConfiguration.configuration != null) {
                if (isWithinTtl(appConfigPreferences)) {
                    // Applied only on the not-required path; the download path applies the same
                    // override in DownloadAppConfiguration.reportDownloadCompleted.
                    TestJson.overrideWithTestAppCfg();
                    eventName = "startup.event.config.download.not_required";
                } else {
                    eventName = "startup.event.config.download.required";
                }
            } else {
                TmoLog.w("No configuration.");
                eventName = "startup.event.config.download.required";
            }
        } else {
            TmoLog.d("App should download configuration, as this version of the app did not done this yet.");
            eventName = "startup.event.config.download.required";
        }

        machine.reportEvent(new BusEvent(eventName));
    }

    @Override
    public String getName() {
        return "Is Config Download Required?";
    }
}
