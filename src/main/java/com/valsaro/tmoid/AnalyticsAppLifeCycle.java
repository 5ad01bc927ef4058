package com.valsaro.tmoid;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs;
import com.valsaro.pr.connectionsdk.sdk.CreateEndEventCallable;
import com.valsaro.pr.connectionsdk.sdk.CreateStartEventCallable;

import java.util.UUID;

/**
 * This app lifecycle handler handles all activity/inactivity handlers for the analytics library
 */

public class AnalyticsAppLifeCycle implements LifecycleObserver {

    public Context context;
    public long sessionStartTime;
    public static final String ANALYTICS_LAUNCH_PREF = "ANALYTICS_LAUNCH";

    public AnalyticsAppLifeCycle(Context context){
        this.context=context;
    }

    public boolean firstStart = false;
    public UUID traceUuid = UUID.randomUUID();
    public UUID activationUuid = null;

    public static long retrieveFirstTimeInMills(@NonNull Context context) {

        SharedPreferences preferences = context.getSharedPreferences(ANALYTICS_LAUNCH_PREF, Context.MODE_PRIVATE);
        long firstLaunchInMillis = preferences.getLong("first_launch_time",0);

        preferences.edit().putLong("first_launch_time", 0).apply();

        return firstLaunchInMillis;
    }

    /*
        Set app metadata, like trace id and activation id, and the first launch time if not saved yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        TraceId.getInstance().setTraceId(UUID.randomUUID());
        ActivationId.getInstance().setActivationUuid(UUID.randomUUID());
        if (AnalyticsPrefs.getFirstLaunchTime() == 0) {
            AnalyticsPrefs.saveFirstLaunchTime();
        }
        firstStart=true;
    }

    /*
        Fires foreground stop event.
        Fires a connection end event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        TmoAnalytics.foregroundStopEvent(this.traceUuid).componentId(AnalyticsAppLifeCycle.class.getName()).build();
        new CreateEndEventCallable(AnalyticsAppLifeCycle.class.getCanonicalName(), 1200, activationUuid.toString(), System.currentTimeMillis() - sessionStartTime).call();

    }

    /*
        Last launch time is set here.
        Fires a foreground start event (If it is a newly acquired activation id, fires
        it with the new activation id. Has a boolean to distinguish the branches)
        Fires a connection start event when no first launch time is stored,
        otherwise the stored time becomes the session start time.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        AnalyticsPrefs.saveLastLaunchTime();
        activationUuid=UUID.randomUUID();
        if(this.firstStart){
            TmoAnalytics.foregroundStartEvent(traceUuid,this.firstStart).componentId(AnalyticsAppLifeCycle.class.getName()).build();
            this.firstStart=false;
        }
        else{
            ActivationId.getInstance().setActivationUuid(activationUuid);
            TmoAnalytics.foregroundStartEvent(traceUuid,this.firstStart).componentId(AnalyticsAppLifeCycle.class.getName()).build();
        }

        // reading the stored time resets it, so it is read only once
        long firstTimeInMillis = retrieveFirstTimeInMills(context);
        if (firstTimeInMillis == 0) {
            new CreateStartEventCallable(AnalyticsAppLifeCycle.class.getCanonicalName(), activationUuid.toString()).call();
            sessionStartTime = System.currentTimeMillis();
        } else {
            sessionStartTime = firstTimeInMillis;
        }



    }
}
