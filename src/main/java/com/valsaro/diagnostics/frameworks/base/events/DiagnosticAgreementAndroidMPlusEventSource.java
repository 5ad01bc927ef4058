/*
 * Relays an agreement broadcast on Android M and later. init registers this receiver with the
 * app's LocalBroadcastManager for the DIAGNOSTIC_AGREED action, and onReceive latches that
 * agreement. Each latch or start re-checks three conditions before sending the M-plus event:
 * started, agreed and SDK level, so the event goes out from whichever of start or onReceive comes
 * second. init must run before start for the agreement to be heard, and stop unregisters only when
 * init had registered.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends an event that the DM-SDK agreement has been accepted, and that we're running under a device with SDK >= MNC
 */
public class DiagnosticAgreementAndroidMPlusEventSource extends BroadcastReceiver implements IEventSource {

    public static final String DIAGNOSTIC_AGREED_ANDROID_M_PLUS_EVENT_NAME = "com.valsaro.pr.mytmobile.DIAGNOSTIC_AGREED_ANDROID_M_PLUS";

    /**
     * Matches the action DiagnosticAgreementEventSource sends as its start event; the disagreed
     * action is not matched, so nothing here clears the agreement flag.
     */
    private final IntentFilter intentFilter = new IntentFilter("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED");

    /**
     * True between init's registration and stop's unregistration, so a stop without a prior init
     * skips the unregister call.
     */
    private boolean initialized;
    private boolean started;

    /**
     * Once onReceive sets it, it stays true for the life of the instance, across stop and start
     * too.
     */
    private boolean diagnosticAgreed;

    @Inject
    public Context context;

    @Inject
    public DiagnosticAgreementAndroidMPlusEventSource() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * initialize this event source
     */
    @Override
    public void init() {
        initializeInternal();
    }

    /**
     * dispose this event source
     */
    @Override
    public boolean stop() {
        Timber.d("stop()");
        if (initialized)
            uninitializeInternal();
        started = false;
        return true;
    }

    @Override
    public boolean start() {
        Timber.d("start()");
        if (!started) {
            // Set before the check because checkEventRequirementsMet reads isStarted(); a repeated
            // start returns false and sends nothing.
            started = true;
            broadcastEventIfRequirementsMet();
            return true;
        } else
            return false;
    }

    /**
     * started state of the event source
     */
    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive():" + new IntentUtil().getIntentAsFormattedString(intent));
        if ("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED".equals(intent.getAction())) {
            diagnosticAgreed = true;
            broadcastEventIfRequirementsMet();
        }
    }


    private void broadcastEventIfRequirementsMet() {
        if (checkEventRequirementsMet()) {
            Intent intent = new Intent(DIAGNOSTIC_AGREED_ANDROID_M_PLUS_EVENT_NAME);
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        }
    }

    private boolean checkEventRequirementsMet() {
        Timber.d("checkEventRequirementsMet: isStarted()=" + isStarted() + ", diagnosticAgreed=" + diagnosticAgreed + ", isVersionGreaterOrEqualM()=" + isVersionGreaterOrEqualM());
        return isStarted() && diagnosticAgreed && isVersionGreaterOrEqualM();
    }

    private void initializeInternal() {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, intentFilter);
        initialized = true;
    }

    /**
     * unregisters this receiver from local broadcasts
     */
    private void uninitializeInternal() {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
        initialized = false;
    }

    private boolean isVersionGreaterOrEqualM() {
        // M is API level 23, so on API 22 this fails and no M-plus event is ever sent, even after
        // agreement.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
