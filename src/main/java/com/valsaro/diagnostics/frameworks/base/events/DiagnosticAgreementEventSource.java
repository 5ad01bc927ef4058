/*
 * Combines two inputs, the diagnostics opt-in flag and the READ_PHONE_STATE grant, into one
 * edge-triggered status and broadcasts it locally as DIAGNOSTIC_AGREED or DIAGNOSTIC_DISAGREED.
 * start subscribes to DiagnosticStateChangedEvent on the DiagnosticsBus and registers a permission
 * listener, then reads both inputs directly. Each later callback updates its own flag and funnels
 * into updateOverallStatusAndNotify, which broadcasts only when the combined value flips. stop
 * undoes both registrations but keeps the last-seen flags, so after a restart an event goes out
 * only if the combined value differs from the one held at stop.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends an agreed event once diagnostics are allowed and the phone state permission is granted,
 * and a disagreed event when either of them is lost
 */
public class DiagnosticAgreementEventSource implements IEventSource, PermissionUtil.OnPermissionAvailableListener {

    private static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;

    @Inject
    public OptInStatus optInStatus;

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public Context context;

    private boolean lastDiagnosticStatus;
    private boolean lastPermissionStatus;
    /**
     * Starts false, so a first combined value of false sends nothing and only a true one sends an
     * agreed event.
     */
    private boolean lastOverallStatus;
    private boolean started;

    /**
     * Held so stop can hand it back to the bus to end the subscription.
     */
    public Disposable disposable;

    @Inject
    public DiagnosticAgreementEventSource() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void init() {
    }

    @Override
    public boolean start() {
        if (started) {
            return false;
        }
        started = true;
        disposable = diagnosticsBus.register(DiagnosticStateChangedEvent.class)
                .subscribe(new Consumer<DiagnosticStateChangedEvent>() {
                    @Override
                    public void accept(DiagnosticStateChangedEvent diagnosticStateChangedEvent) {
                        onDiagnosticStateChanged(diagnosticStateChangedEvent);
                    }
                });

        // Both listeners are in place before the direct read below, so a change landing between
        // the read and the subscription is still delivered.
        new PermissionUtil().registerListener(context, this, PERMISSION);
        updateValuesSynchronously();
        return true;
    }

    @Override
    public boolean stop() {
        if (!started) {
            return false;
        }
        diagnosticsBus.unregister(disposable);
        new PermissionUtil().unregisterListener(this, PERMISSION);
        started = false;
        return true;
    }

    /**
     * started state of the event source
     */
    @Override
    public boolean isStarted() {
        return started;
    }

    public void onDiagnosticStateChanged(DiagnosticStateChangedEvent event) {
        Timber.d("onDiagnosticStateChanged: %s", event);
        // A repeated event with the same state is dropped before the combined status is
        // recomputed.
        if (event.getState() == lastDiagnosticStatus) {
            return;
        }
        lastDiagnosticStatus = event.getState();
        updateOverallStatusAndNotify();
    }

    @Override
    public void onPermissionAvailable(String permission) {
        Timber.d("onPermissionAvailable: %s", permission);
        // Only this callback and start's direct read change the permission flag, and this callback
        // only sets it true.
        lastPermissionStatus = true;
        updateOverallStatusAndNotify();
    }

    private void updateOverallStatusAndNotify() {
        // Example: opt-in true and permission true give true; if lastOverallStatus was false an
        // agreed event is sent, and a later opt-in of false flips it back and sends a disagreed
        // event.
        boolean overallStatus = lastDiagnosticStatus && lastPermissionStatus;
        if (overallStatus == lastOverallStatus) {
            return;
        }
        lastOverallStatus = overallStatus;
        if (overallStatus) {
            Timber.d("sendStartEvent");
            sendStartEvent();
        } else {
            sendStopEvent();
            Timber.d("sendStopEvent");
        }
    }

    private void updateValuesSynchronously() {
        lastPermissionStatus = new PermissionUtil().hasPermission(context, PERMISSION);
        lastDiagnosticStatus = optInStatus.isDiagnosticsAllowed();
        updateOverallStatusAndNotify();
    }

    private void sendEvent(String eventType) {
        Intent intent = new Intent(eventType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendStartEvent() {
        sendEvent("com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED");
    }

    private void sendStopEvent() {
        sendEvent("com.valsaro.diagnosticsdk.DIAGNOSTIC_DISAGREED");
    }
}
