/*
 * Static helpers around the Apptentive SDK: register initialises the SDK with the application
 * instance and its key and signature, and engage sends a named event. The two named wrappers fix
 * the event strings for the feedback button and the home page visit. All of them log through
 * TmoLog.
 */
package com.valsaro.pr.mytmobile.apptentive;

import android.content.Context;

import androidx.annotation.NonNull;

import com.apptentive.android.sdk.Apptentive;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.TMobileApplication;

import unnamed.ApptentiveHost;

public final class TmoApptentive implements ApptentiveHost
{
    //
    // Application events registration
    //

    public static void engageFeedbackButton(@NonNull Context context)
    {
        engage(context, "feedback_survey");
    }

    public static void engageHomePageVisit(@NonNull Context context)
    {
        engage(context, "home_page_visit_event");
    }

    public static void register()
    {
        TmoLog.d("<Apptentive> Registering...");

        // Register with Apptentive Sdk.
        Apptentive.register(TMobileApplication.tmoapp,
                "YOUR_APPTENTIVE_APP_KEY",
                "YOUR_APPTENTIVE_APP_SIGNATURE"
        );

        TmoLog.d("<Apptentive> Registered");
    }

    /**
     * The SDK reports through the callback whether an interaction will be displayed; didDisplay
     * true logs WILL, false logs WON'T, and the event name is passed on unchanged.
     */
    public static void engage(@NonNull Context context, @NonNull String event)
    {
        TmoLog.i("<Apptentive> Engaged with event : %s", event);

        Apptentive.engage(context, event, didDisplay ->
                TmoLog.i("<Apptentive> Event (%s) interaction %s be shown.", event, didDisplay
                ? "WILL"
                : "WON'T"));
    }
}
